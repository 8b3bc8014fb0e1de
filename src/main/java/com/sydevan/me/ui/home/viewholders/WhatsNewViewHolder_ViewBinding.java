/*
 * Binds WhatsNewViewHolder's title, end label and carousel RecyclerView by id through ButterKnife,
 * checking each view is of the required type, and clears them in unbind; a second unbind throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class WhatsNewViewHolder_ViewBinding implements Unbinder {
  public WhatsNewViewHolder target;

  public WhatsNewViewHolder_ViewBinding(WhatsNewViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    WhatsNewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.tvTitle = null;
    target.tvEnd = null;
    target.rv = null;
  }
}
