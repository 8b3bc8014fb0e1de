/*
 * Looks up the four views of a location banner item by id and assigns them to the holder's fields.
 * unbind sets those fields to null, so the holder no longer refers to the views.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class LocationBannerItemViewHolder_ViewBinding implements Unbinder {
  public LocationBannerItemViewHolder target;

  public LocationBannerItemViewHolder_ViewBinding(LocationBannerItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivRibbon = Utils.findRequiredViewAsType(source, R.id.iv_ribbon, "field 'ivRibbon'", ImageView.class);
    target.ivContactlessItemImage = Utils.findRequiredViewAsType(source, R.id.iv_contactless_item_image, "field 'ivContactlessItemImage'", AppCompatImageView.class);
    target.tvContactLessText = Utils.findRequiredViewAsType(source, R.id.tv_contact_less_text, "field 'tvContactLessText'", AppCompatTextView.class);
    target.consLocationItem = Utils.findRequiredViewAsType(source, R.id.cons_location_item, "field 'consLocationItem'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    LocationBannerItemViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRibbon = null;
    target.ivContactlessItemImage = null;
    target.tvContactLessText = null;
    target.consLocationItem = null;
  }
}
