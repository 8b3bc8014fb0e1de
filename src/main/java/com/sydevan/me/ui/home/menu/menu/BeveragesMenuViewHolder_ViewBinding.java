/*
 * Extends the base menu row binding with the FlexboxLayout of a beverages row. The constructor
 * looks up fl after the base fields are bound, and unbind clears it before handing off to the base
 * unbind, throwing if it is called twice.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.kfc.me.R;

public class BeveragesMenuViewHolder_ViewBinding extends MenuViewHolder_ViewBinding {
  public BeveragesMenuViewHolder target2;

  public BeveragesMenuViewHolder_ViewBinding(BeveragesMenuViewHolder target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlexboxLayout.class);
  }

  @Override
  public final void unbind() {
    BeveragesMenuViewHolder target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.fl = null;

    super.unbind();
  }
}
