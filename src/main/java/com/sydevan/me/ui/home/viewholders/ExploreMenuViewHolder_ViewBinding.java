/*
 * Looks up the required title view of an explore-menu holder and then ends with throw null. Its
 * unbind always throws IllegalStateException, so it keeps no bound state.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class ExploreMenuViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuViewHolder_ViewBinding(ExploreMenuViewHolder target, View source) {
    AppCompatTextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
