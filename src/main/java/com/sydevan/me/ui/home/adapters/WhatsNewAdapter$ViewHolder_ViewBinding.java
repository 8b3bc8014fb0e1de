/*
 * Binds the five views of a what's-new tile holder. Each is looked up by id in the inflated item
 * and cast to the type of its holder field. unbind clears those fields again.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;

public class WhatsNewAdapter$ViewHolder_ViewBinding implements Unbinder {

   public WhatsNewAdapter.ViewHolder target;

   public WhatsNewAdapter$ViewHolder_ViewBinding(WhatsNewAdapter.ViewHolder target, View source) {
      this.target = target;

      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
      // WhatsNewAdapter gives this player view the same width as the image during a full bind.
      target.pvVideo = Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'pvVideo'", PlayerView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
      // The tv_order view must be an image view; the lookup throws on a missing id or on any other
      // type.
      target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatImageView.class);
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
   }

   @Override
   public final void unbind() {
      WhatsNewAdapter.ViewHolder target = this.target;
      // Calling unbind twice throws, because the first call has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivImage = null;
      target.pvVideo = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.container = null;
   }
}
