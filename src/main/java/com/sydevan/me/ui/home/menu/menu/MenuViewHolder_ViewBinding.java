/*
 * Looks up each child view of one menu row by id and assigns it, already cast, to the matching
 * MenuViewHolder field. unbind reverses this by nulling the same fields and dropping the reference
 * to the holder. The holder's fields can be used only after the constructor has run on an inflated
 * row layout, and only until unbind is called.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.me.R;

/**
 * Each instance is tied to one holder and one row view, and its target reference is the only state
 * it keeps.
 */
public class MenuViewHolder_ViewBinding implements Unbinder {
  public MenuViewHolder target;

  @UiThread
  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    // Stored so that unbind knows whose fields to clear and can tell whether they were already
    // cleared.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row layout, with the
    // field name in the message. A view of the wrong class also fails here, so the layout and
    // these types must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AddToCartView.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", TextView.class);
    // findRequiredView returns a plain View with no cast, because this field needs no subtype.
    target.vFadeOver = Utils.findRequiredView(source, R.id.v_fade_over, "field 'vFadeOver'");
    target.llEditContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEditContainer'", LinearLayout.class);
    target.llCustumizationEditContainer = Utils.findRequiredViewAsType(source, R.id.ll_customize_edit, "field 'llCustumizationEditContainer'", LinearLayout.class);
    target.tvdots = Utils.findRequiredViewAsType(source, R.id.tv_dots, "field 'tvdots'", AppCompatTextView.class);
    // The see-more text view is a custom view class, so the layout must declare this exact type or
    // a subclass of it.
    target.tvBevDescription = Utils.findRequiredViewAsType(source, R.id.tv_beverages_description, "field 'tvBevDescription'", SeeMoreTextView.class);
    target.llSpicyContainer = Utils.findRequiredViewAsType(source, R.id.ll_spicy_container, "field 'llSpicyContainer'", FlexboxLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", AppCompatTextView.class);
    // Both header views are bound as plain Views with no cast.
    target.vHeaderOne = Utils.findRequiredView(source, R.id.v_header_one, "field 'vHeaderOne'");
    target.vheaderTwo = Utils.findRequiredView(source, R.id.v_header_two, "field 'vheaderTwo'");
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    // The timer field is a Chronometer, so the layout must declare a Chronometer at tv_timer.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", Chronometer.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);
    target.tvLTOTag = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag, "field 'tvLTOTag'", AppCompatTextView.class);
    target.offerNotAvailable = Utils.findRequiredViewAsType(source, R.id.fl_offer_not_available, "field 'offerNotAvailable'", FrameLayout.class);
    // The generic id tv_text is bound to the offer-not-available label, so renaming that id in the
    // row layout breaks this binding.
    target.tvOfferNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvOfferNotAvailable'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call hits the check above.
    this.target = null;

    // Each field that the constructor set is nulled here, so the holder keeps no references to
    // views from the unbound row.
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvLatestPrice = null;
    target.tvOrignalPrice = null;
    target.ivItemImage = null;
    target.ivFav = null;
    target.tvAddToCart = null;
    target.tvPrevious = null;
    target.tvCustomization = null;
    target.vFadeOver = null;
    target.llEditContainer = null;
    target.llCustumizationEditContainer = null;
    target.tvdots = null;
    target.tvBevDescription = null;
    target.llSpicyContainer = null;
    target.tvDiscount = null;
    target.tvCategory = null;
    target.vHeaderOne = null;
    target.vheaderTwo = null;
    target.flTimer = null;
    target.tvTimer = null;
    target.tvTimerText = null;
    target.tvLTOTag = null;
    target.offerNotAvailable = null;
    target.tvOfferNotAvailable = null;
  }
}
