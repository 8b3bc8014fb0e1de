/*
 * Generated-style ButterKnife binding that sets MenuDetailViewHolder's title field from the row
 * view and clears it again in unbind.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class MenuDetailViewHolder_ViewBinding implements Unbinder {
  public MenuDetailViewHolder target;

  public MenuDetailViewHolder_ViewBinding(MenuDetailViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row layout lacks tv_title or it is not an AppCompatTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    MenuDetailViewHolder target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvTitle = null;
  }
}
