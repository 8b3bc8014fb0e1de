/*
 * Reacts to edits in the rating description field of TrackOrderStatusFragment. Once the text has
 * changed, it hides the empty-description message, puts the field's normal background drawable
 * back and asks the fragment to re-check its send button. Only afterTextChanged does any work; the
 * other two callbacks are empty.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kfc.me.R;

import app.core.common.shared.support.internal.DrawableHelper;

public final class DescriptionWatcher implements TextWatcher {
   public final TrackOrderStatusFragment fragment;

   public DescriptionWatcher(TrackOrderStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      TrackOrderStatusFragment statusFragment = fragment;
      statusFragment.tvEmptyDes.setVisibility(View.GONE);
      View etDescription = statusFragment.etDescription;
      Context context = statusFragment.getContext();
      Object lock = DrawableHelper.lock;
      etDescription.setBackground(DrawableHelper.Compat.getDrawable(context, R.drawable.rating_desc_bg));
      // This runs after the edit is applied, so the send-button check sees the field's current
      // text.
      TrackOrderStatusFragment.updateSendButton(this.fragment);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
