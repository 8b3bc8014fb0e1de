package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

/**
 * Data binding for a rating item layout that maps its star icon, label and rating bar views but
 * binds no variables. The dirty flags only record whether a rebind is pending: invalidateAll sets
 * them and requests a rebind, and executeBindings clears them.
 */
public final class RateItemBinding extends ViewBindingBase {

  /**
   * Maps layout ids to slots in the views array passed to the base constructor; slot 0 holds the
   * root.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1;

  static {
    viewIds.put(R.id.iv_star, 1);
    viewIds.put(R.id.tv_rate_label, 2);
    viewIds.put(R.id.rating_bar, 3);
  }

  public RateItemBinding(DataBindingComponent bindings, View root) {
    // The array has 4 slots, one for the root and one for each of the three mapped ids.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, viewIds));
  }

  // Receives the mapped views so they can be handed to the base constructor.
  private RateItemBinding(DataBindingComponent bindings, View root, Object[] views) {
    // Only slot 0, the root layout, and slot 3, the rating bar, are passed on; the star and label
    // views are not kept.
    super(bindings, root, (ConstraintLayout) views[0], (RatingBar) views[3]);
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view so it can be looked up from that view
    // later.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
