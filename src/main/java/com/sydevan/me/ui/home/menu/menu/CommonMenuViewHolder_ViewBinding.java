/*
 * Extends the base menu row binding with the two labels of a common menu row. unbind nulls them
 * and the stored target, throwing if it is called twice, and then runs the base unbind.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.kfc.me.R;

public class CommonMenuViewHolder_ViewBinding extends MenuViewHolder_ViewBinding {
  public CommonMenuViewHolder target3;

  public CommonMenuViewHolder_ViewBinding(CommonMenuViewHolder target3, View source) {
    // The base binding runs first, so the inherited views are assigned before these labels.
    super(target3, source);

    this.target3 = target3;

    target3.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
    target3.tvAddOn = Utils.findRequiredViewAsType(source, R.id.tv_add_on, "field 'tvAddOn'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    CommonMenuViewHolder target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.tvCustomize = null;
    target3.tvAddOn = null;

    super.unbind();
  }
}
