/*
 * Binds the two views of the view-more item holder by id from the inflated item, and clears them
 * again on unbind.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class ExploreMenuAdapter$ViewMoreViewHolder_ViewBinding implements Unbinder {

   public ExploreMenuAdapter.ViewMoreViewHolder target;

   public ExploreMenuAdapter$ViewMoreViewHolder_ViewBinding(ExploreMenuAdapter.ViewMoreViewHolder target,
                                                            View source) {
      this.target = target;

      // Both ids must exist in the view-more layout; a missing one or a view of another type makes
      // the lookup throw.
      target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", AppCompatTextView.class);
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
   }

   @Override
   public final void unbind() {
      ExploreMenuAdapter.ViewMoreViewHolder target = this.target;
      // A second unbind call finds the target already null and throws instead of clearing anything
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvViewMore = null;
      target.container = null;
   }
}
