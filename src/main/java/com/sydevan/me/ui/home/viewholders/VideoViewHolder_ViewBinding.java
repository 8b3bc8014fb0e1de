/*
 * Binds VideoViewHolder's thumbnail and icon views by id through ButterKnife and clears them again
 * in unbind, which throws if called a second time.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  public VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.ivYoutubeIcon = Utils.findRequiredViewAsType(source, R.id.iv_youtube_icon, "field 'ivYoutubeIcon'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so only the first unbind does any work.
    this.target = null;

    target.ivVideo = null;
    target.ivYoutubeIcon = null;
  }
}
