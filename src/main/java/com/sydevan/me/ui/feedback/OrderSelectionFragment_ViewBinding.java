/*
 * Binds the fragment's views by id for ButterKnife and attaches click listeners to the back icon
 * and login text, both routing into onViewClicked. The constructor runs on the UI thread after the
 * layout is inflated. unbind reverses it once, clearing each field it set and detaching both
 * listeners.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class OrderSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  public OrderSelectionFragment target;

  /**
   * Kept so unbind can remove the back listener without looking the view up again.
   */
  public View backView;

  public View loginView;

  @UiThread
  public OrderSelectionFragment_ViewBinding(final OrderSelectionFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout change that drops a view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The found view is cast to its field type, and the description string goes into the error if
    // the type does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new OrderSelectionFragment_ViewBinding$BackClickListener(target));
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
    target.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
    target.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new OrderSelectionFragment_ViewBinding$LoginClickListener(target));
  }

  @Override
  public void unbind() {
    OrderSelectionFragment target = this.target;
    // A second call fails here because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvOrderList = null;
    target.tvEmptyHeader = null;
    target.ivErrorImage = null;
    target.clEmptyOrderContainer = null;
    target.tvEmptyErrorDesc = null;
    target.tvLogin = null;

    // Detaching the listeners drops their references to the fragment, so views that outlive the
    // binding do not keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
