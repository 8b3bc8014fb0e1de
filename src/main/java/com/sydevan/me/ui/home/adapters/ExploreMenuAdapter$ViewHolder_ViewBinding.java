/*
 * Binds the six views of an explore-menu tile holder and later releases them. The constructor
 * looks up each view by id in the inflated item and stores it, cast to the declared widget type,
 * in the matching holder field. unbind drops those references again. ButterKnife.bind in
 * ExploreMenuAdapter.ViewHolder finds and creates this class by its name.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;

public class ExploreMenuAdapter$ViewHolder_ViewBinding implements Unbinder {

   /**
    * Holds the bound holder until unbind runs; a null value afterwards marks the bindings as
    * cleared.
    */
   public ExploreMenuAdapter.ViewHolder target;

   public ExploreMenuAdapter$ViewHolder_ViewBinding(ExploreMenuAdapter.ViewHolder target, View source) {
      this.target = target;

      // Each lookup throws an exception naming the field if the id is missing or the view has
      // another type, so the tile layout must contain all six views.
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
      target.tvRibbonTitle = Utils.findRequiredViewAsType(source, R.id.tv_ribbon_title, "field 'tvRibbonTitle'", AppCompatTextView.class);
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
      target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
      target.ivExclusive = Utils.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'ivExclusive'", AppCompatImageView.class);
   }

   @Override
   public final void unbind() {
      ExploreMenuAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivImage = null;
      target.tvTitle = null;
      target.tvRibbonTitle = null;
      target.container = null;
      target.shimmer = null;
      target.ivExclusive = null;
   }
}
