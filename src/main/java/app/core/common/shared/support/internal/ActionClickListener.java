/*
 * Turns a click into one of thirteen actions, chosen by the integer passed at construction: cases
 * 0 to 11 and a default branch. Each branch casts target and extra to the classes it expects, so
 * the creator must pair each type with matching objects or the click fails with a
 * ClassCastException. Most branches go from a list item's view holder to its adapter, then to the
 * fragment or listener behind that adapter. The cases cover the cart stepper, coupon and voucher
 * actions, the menu, order tracking, the loyalty popup, dialog buttons and country selection.
 * Other branches dismiss a dialog or popup and report to its callback.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.custonviews.StepperQuantityCallback;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CouponValidationCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.PaymentSelectionCallback;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.deals_offers.LoyaltyVoucherPromotionViewHolder;
import com.sydevan.me.ui.home.menu.menu.CommonMenuViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.DismissSheetPlainClickListener;
import com.sydevan.me.util.PromoCodeCopyListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

import java.util.List;

import app.support.LoyaltyTermsItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * target and extra are the two objects the chosen branch casts and acts on; the classes they
     * must have depend entirely on type.
     */
    public final Object target;
    public final Object extra;
    public final int type;

    /**
     * The first argument, id, is stored as type and picks the branch in onClick; it is not a view
     * id.
     */
    public ActionClickListener(int id, Object target, Object extra) {
        this.type = id;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CartStepperView cartStepperView = (CartStepperView) target;
                Context context = (Context) extra;
                // The quantity is read from the stepper's observable event content, so that value
                // must already be set when the minus control is clicked.
                int quantity = cartStepperView.quantityObservable.getValue().peekContent().getQuantity();
                // At zero or below the click does nothing, so the quantity never goes negative
                // from this control.
                if (quantity > 0) {

                    // Removing the last unit asks for confirmation when the stepper allows it;
                    // otherwise it is a plain decrement. For example, quantity 3 requests 2, and
                    // quantity 1 with the dialog disabled requests 0.
                    if (quantity == 1 && cartStepperView.emptyDialogEnabled) {
                        DialogUtils.showRemoveItemDialog(context, cartStepperView, cartStepperView.productImageUrl);
                    } else {
                        int i = quantity - 1;
                        // The new quantity is not applied here; the listener decides, and the
                        // callback carries the requested value and the false flag back to the
                        // stepper.
                        cartStepperView.ltoMinMaxListener.onQuantityChanged(new QuantityChange(i, false), new StepperQuantityCallback(cartStepperView, i, false));
                    }
                }
                return;
            }
            case 1: {
                ApplyCouponCartViewHolder applyCouponCartViewHolder = (ApplyCouponCartViewHolder) target;
                ApplyCouponCartViewHolder.ApplyCouponCartListener applyCouponListener = (ApplyCouponCartViewHolder.ApplyCouponCartListener) extra;
                int i = ApplyCouponCartViewHolder.DEFAULT_VALUE;
                int adapterPosition = applyCouponCartViewHolder.getAdapterPosition();
                CartAdapter cartAdapter = (CartAdapter) applyCouponListener;
                cartAdapter.getClass();
                // The position is only logged; the delete goes to the cart fragment whatever the
                // position, which requires the adapter's listener to be a CartFragment.
                Log.d("a", "onDeleteClicked: " + adapterPosition + "   ");
                ((CartFragment) cartAdapter.listener).onCouponDeleteClicked();
                return;
            }
            case 2: {
                CommonMenuFreeCartViewHolder commonMenuFreeCartViewHolder = (CommonMenuFreeCartViewHolder) target;
                CartMenuItemViewHolder.CartItemListener cartItemListener = (CartMenuItemViewHolder.CartItemListener) extra;
                int i = CommonMenuFreeCartViewHolder.DEFAULT_VALUE;
                // RecyclerView reports -1 for a holder that is no longer bound to an item, so such
                // a click is ignored instead of reaching the listener with an invalid index.
                if (commonMenuFreeCartViewHolder.getAdapterPosition() >= 0) {
                    cartItemListener.onImageClick(commonMenuFreeCartViewHolder.getAdapterPosition());
                }
                return;
            }
            case 3: {
                CouponValidationCartViewHolder couponValidationCartViewHolder = (CouponValidationCartViewHolder) target;
                CouponValidationCartViewHolder.CartValidationListener couponValidationListener = (CouponValidationCartViewHolder.CartValidationListener) extra;
                int i = CouponValidationCartViewHolder.DEFAULT_VALUE;
                // The position is read but not used; the branch depends only on the deal stored on
                // the cart fragment.
                couponValidationCartViewHolder.getAdapterPosition();
                CartFragment cartFragment = (CartFragment) ((CartAdapter) couponValidationListener).listener;
                Deal deal = cartFragment.deal;
                // With a deal stored, it goes to the fragment's listener to apply; with none, the
                // user sees the no-coupon message.
                if (deal != null) {
                    cartFragment.listener.applyDeal(deal);
                } else {
                    cartFragment.showMessage(cartFragment.getString(R.string.no_coupon_code_exist));
                }
                return;
            }
            case 4: {
                LoyaltyVoucherPromotionViewHolder loyaltyVoucherPromotionViewHolder = (LoyaltyVoucherPromotionViewHolder) target;
                LoyaltyVoucherPromotionViewHolder.VoucherListener voucherListener = (LoyaltyVoucherPromotionViewHolder.VoucherListener) extra;
                int i = LoyaltyVoucherPromotionViewHolder.DEFAULT_VALUE;
                int adapterPosition = loyaltyVoucherPromotionViewHolder.getAdapterPosition();
                // An unbound holder returns -1, which would be an invalid index into the voucher
                // list below.
                if (adapterPosition < 0) {
                    return;
                }
                VoucherClickListener voucherClickListener = (VoucherClickListener) voucherListener;
                // The adapter position indexes the voucher list held by the VoucherClickListener,
                // so that list must be in the same order as the displayed items.
                Voucher voucher = (Voucher) voucherClickListener.vouchers.get(adapterPosition);
                DealsAndOffersFragment dealsAndOffersFragment = (DealsAndOffersFragment) voucherClickListener.fragment;
                Context requireContext = dealsAndOffersFragment.requireContext();
                BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext);
                LayoutInflater inflater = LayoutInflater.from(requireContext);
                int contentDefault = ContentDetailBinding.bindingFlags;
                DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
                // The detail layout is inflated without a parent and then set as the sheet's whole
                // content.
                ContentDetailBinding contentDetailBinding = (ContentDetailBinding) DataBindingUtil
                        .inflate(inflater, R.layout.coupon_detail_bottomsheet, null, false);
                sheetDialog.setContentView(contentDetailBinding.getRoot());
                // The sheet's container background is cleared, so only the inflated layout's own
                // background shows.
                sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent);
                // Hides the web view and shows the scroll view.
                contentDetailBinding.webView.setVisibility(View.GONE);
                contentDetailBinding.scrollView.setVisibility(View.VISIBLE);
                // The localized promo-code label is filled in with the voucher's coupon code, and
                // the code inside it is highlighted in black.
                SpannableString promoText = AppUtils2.highlightText(String.format(AppStrings.provider.forContext(App.instance).getString(R.string.promo_code_label), voucher.getCouponCode()), voucher.getCouponCode(), R.color.black, requireContext);
                AppCompatTextView titleView = contentDetailBinding.titleView;
                titleView.setText(promoText);
                // The subtitle is set only when reward info exists and its description is
                // non-empty; otherwise the layout's own text stays.
                if (!(voucher.getRewardInfo() == null || CartTextUtils.isEmpty(voucher.getRewardInfo().getDescription()))) {
                    contentDetailBinding.subtitleView.setText(voucher.getRewardInfo().getDescription());
                }
                LinearLayout termsContainer = contentDetailBinding.container;
                // The container is cleared first, so it ends up holding only this voucher's term
                // rows.
                termsContainer.removeAllViews();
                // Terms are looked up for the language saved in preferences; a missing reward
                // info, extra data, term list or an empty list adds no rows.
                if (!(voucher.getRewardInfo() == null || voucher.getRewardInfo().getExtraJson() == null || voucher.getRewardInfo().getExtraJson().getLocalizedTnc(PrefManager.getInstance().getLanguage()) == null || voucher.getRewardInfo().getExtraJson().getLocalizedTnc(PrefManager.getInstance().getLanguage()).size() <= 0)) {
                    List<String> localizedTnc = voucher.getRewardInfo().getExtraJson().getLocalizedTnc(PrefManager.getInstance().getLanguage());
                    int termIndex = 0;
                    // Each localized term becomes its own inflated row, added in list order.
                    while (termIndex < localizedTnc.size()) {
                        LayoutInflater itemInflater = LayoutInflater.from(termsContainer.getContext());
                        int termsDefault = LoyaltyTermsItemBinding.DEFAULT_VALUE;
                        DataBinderMapperImpl termsMapper = BindingMapperHolder.mapper;
                        LoyaltyTermsItemBinding loyaltyTermsItemBinding = (LoyaltyTermsItemBinding) DataBindingUtil
                                .inflate(itemInflater, R.layout.loyalty_terms_item, null, false);
                        loyaltyTermsItemBinding.termText.setText(localizedTnc.get(termIndex).toString());
                        termsContainer.addView(loyaltyTermsItemBinding.getRoot());
                        termIndex++;
                    }
                }
                // The sheet opens fully expanded, so all terms are visible without dragging it up.
                BottomSheetBehavior.from(sheetDialog.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                // The image control dismisses the sheet, and tapping the title hands the binding
                // to the copy listener for the promo code.
                contentDetailBinding.imageView.setOnClickListener(new DismissSheetPlainClickListener(sheetDialog));
                titleView.setOnClickListener(new PromoCodeCopyListener(requireContext, contentDetailBinding));
                sheetDialog.show();
                return;
            }
            case 5: {
                CommonMenuViewHolder commonMenuViewHolder = (CommonMenuViewHolder) target;
                MenuViewHolder.MenuActionListener menuActionListener = (MenuViewHolder.MenuActionListener) extra;
                int i = CommonMenuViewHolder.DEFAULT_VALUE;
                int adapterPosition2 = commonMenuViewHolder.getAdapterPosition();
                MenuAdapter menuAdapter = (MenuAdapter) menuActionListener;
                MenuAdapter.MenuItemListener menuItemListener = menuAdapter.listener;
                // Both a listener and a bound position are required; with either missing the click
                // does nothing.
                if (menuItemListener != null && adapterPosition2 > -1) {
                    // The product comes from the adapter's current list at the clicked position,
                    // and its product data, customization and carts go to onViewCart.
                    ProductUiDto productUiDto = (ProductUiDto) menuAdapter.getCurrentList().get(adapterPosition2);
                    menuItemListener.onViewCart(productUiDto.getProductDbDto(), productUiDto.getCustomization(), productUiDto.getCarts());
                }
                return;
            }
            case 6: {
                TrackOrderViewHolder trackOrderViewHolder = (TrackOrderViewHolder) target;
                TrackOrderViewHolder.OrderClickListener orderClickListener = (TrackOrderViewHolder.OrderClickListener) extra;
                OrderInfo orderInfo = trackOrderViewHolder.orderInfo;
                HomeFragment homeFragment = (HomeFragment) ((HomeWidgetsAdapter) orderClickListener).host;
                homeFragment.getClass();
                // With no order, or an order without a status, nothing happens and no analytics
                // are logged.
                if (!(orderInfo == null || orderInfo.getStatus() == null)) {
                    homeFragment.viewModel.analytics.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("EventLabel", "Home");
                    // Two analytics events are logged before the home listener is told to open
                    // order tracking with the order and its status.
                    AnalyticsTracker.logEvent("trackOrderInOrderConfirmation", "Home", bundle);
                    homeFragment.viewModel.analytics.getClass();
                    AnalyticsTracker.trackEvent(null, "Home", "TrackOrder", "HomeScreen", "ClickedOnTrackOrder", null, null, null, null, null);
                    homeFragment.homeListener.onTrackOrderClicked(orderInfo, orderInfo.getStatus());
                }
                return;
            }
            case 7: {
                // Here target is the terms listener and extra the popup; the terms callback runs
                // first, then the popup closes.
                LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener termsListener = (LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener) target;
                PopupWindow popupWindow = (PopupWindow) extra;
                termsListener.termsConditionClicked();
                popupWindow.dismiss();
                return;
            }
            case 8: {
                DialogUtils.CountryListener countryListener = (DialogUtils.CountryListener) target;
                AppCompatDialog bottomSheetDialogBase = (BottomSheetDialog) extra;
                // The country listener must be a PaymentSelectionCallback, whose fragment runs the
                // OTP request.
                CheckOutFragment checkOutFragment = ((PaymentSelectionCallback) countryListener).fragment;
                // The order is: show progress, log the event, record checkout step 7, request the
                // OTP, then close the sheet.
                checkOutFragment.showProgress();
                checkOutFragment.presenter.trackEvent("RequestOTP", "Saved Cards", null);
                checkOutFragment.checkoutStep = 7;
                checkOutFragment.presenter.requestOtp();
                bottomSheetDialogBase.dismiss();
                return;
            }
            case 9: {
                // For the positive button the dialog is dismissed before onPositive runs, so the
                // callback starts with the dialog already gone.
                AppCompatDialog bottomSheetDialogBase = (BottomSheetDialog) target;
                DialogUtils.DialogCallback dialogCallback = (DialogUtils.DialogCallback) extra;
                bottomSheetDialogBase.dismiss();
                dialogCallback.onPositive();
                return;
            }
            case 10: {
                Dialog dialog = (Dialog) target;
                DialogUtils.DialogCallback dialogCallback = (DialogUtils.DialogCallback) extra;
                // Same order for the negative button: dismiss first, then onNegative.
                dialog.dismiss();
                dialogCallback.onNegative();
                return;
            }
            case 11:
                // The confirm click goes straight to the loyalty dialog helper, together with the
                // dialog, its listener and the clicked view.
                LoyaltyDialogUtils.onReplaceCouponConfirmClicked((Dialog) target, (loyaltyFailureDialogListener) extra, v);
                return;
            default:
                // Every type not matched above, including negative values, falls through to this
                // country-change branch.
                ChangeCountryDialog changeCountryDialog = (ChangeCountryDialog) target;
                CountryListAdapter countryListAdapter = (CountryListAdapter) extra;
                // Both null checks throw before the country is changed if either object is
                // missing.
                Intrinsics.checkNotNullParameter(changeCountryDialog, "$changeCountryListener");
                Intrinsics.checkNotNullParameter(countryListAdapter, "$mAdapter");
                // The adapter's currently selected country is passed on when the click happens,
                // not when the listener is created.
                changeCountryDialog.onCountryChanged(countryListAdapter.selectedCountry);
        }
    }
}
