/*
 * Binds the fragment's annotated views and click handler in the Butter Knife style. The
 * constructor finds each view in source, casts it and stores it in the target's fields. It also
 * sends clicks on the back, current-location and add-address views to onViewClicked through
 * debouncing listeners. unbind reverses all of this: it nulls the fields, detaches the listeners
 * and then lets the base binding release its own views. A binding can be cleared only once.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.kfc.me.R;

public class SavedAddressFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SavedAddressFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the other views only need
   * their target fields cleared.
   */
  public View backView;

  public View currentLocationView;

  public View addAddressView;

  public SavedAddressFragment_ViewBinding(final SavedAddressFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSavedAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_saved_address_label, "field 'tvSavedAddressLabel'", AppCompatTextView.class);
    target.rvSavedAddress = Utils.findRequiredViewAsType(source, R.id.rv_saved_address, "field 'rvSavedAddress'", RecyclerView.class);
    target.tvRecentAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_address_label, "field 'tvRecentAddressLabel'", AppCompatTextView.class);
    target.rvRecentAddress = Utils.findRequiredViewAsType(source, R.id.rv_recent_address, "field 'rvRecentAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_loc, "field 'tvCurrentLoc' and method 'onViewClicked'");
    target.tvCurrentLoc = Utils.castView(view, R.id.tv_current_loc, "field 'tvCurrentLoc'", TextView.class);
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSavedAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_saved_address_container, "field 'clSavedAddressContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address_label, "field 'tvAddAddressLabel' and method 'onViewClicked'");
    target.tvAddAddressLabel = Utils.castView(view, R.id.tv_add_address_label, "field 'tvAddAddressLabel'", AppCompatTextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    SavedAddressFragment target = this.target;
    // A repeated unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSavedAddressLabel = null;
    target.rvSavedAddress = null;
    target.tvRecentAddressLabel = null;
    target.rvRecentAddress = null;
    target.tvCurrentLoc = null;
    target.clSavedAddressContainer = null;
    target.tvAddAddressLabel = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // fragment no longer calls into it.
    backView.setOnClickListener(null);
    backView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
