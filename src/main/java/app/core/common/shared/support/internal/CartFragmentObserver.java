/*
 * Observes cart LiveData for a CartFragment and acts according to kind. Kind 0 takes an event
 * holding discounted products and may build and show a bottom sheet. The sheet lists those
 * products with a prices view and a selectable row for each. The fragment's freeItemsBottomSheet
 * field records the sheet, which stops a second one from opening. It is set to null when no sheet
 * could be built. Every other kind treats the value as a progress state and shows or hides the
 * fragment's progress.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.DispatchClickListener;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.DismissSheetLoyaltyClickListener;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;

import java.util.ArrayList;
import java.util.List;

import lib.core.ui.common.support.helpers.FreeItemDismissListener;

public final class CartFragmentObserver implements Observer {
    /**
     * 0 selects the free-item sheet handler; any other value selects the progress handler.
     */
    public final int kind;
    public final CartFragment fragment;

    public CartFragmentObserver(CartFragment cartFragment, int kind) {
        this.kind = kind;
        this.fragment = cartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int intValue;
        int kind = this.kind;
        CartFragment cartFragment = this.fragment;
        // 0: discounted free-item event, otherwise a progress state
        switch (kind) {
            case 0:
                Event event = (Event) obj;
                int i11 = CartFragment.INITIAL_STATE;
                cartFragment.getClass();
                // Null or already handled events are ignored, so a re-delivered event does not
                // reopen the sheet.
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                List list = (List) event.getData();
                CartScreenViewModel cartScreenViewModel = cartFragment.cartViewModel;
                // The product list stops feeding the event before any early return, so one answer
                // of discounted products offers the sheet once, even when none ends up shown.
                cartScreenViewModel.productEvent.removeSource(cartScreenViewModel.productList);
                Log.e("CartFragment", "showBottomSheetDiscounted: ");
                // Stops when the cart is empty, the product list is null or empty, or a sheet is
                // already recorded.
                if (cartFragment.cartItems.size() == 0 || list == null || list.size() == 0 || cartFragment.freeItemsBottomSheet != null) {
                    return;
                }
                // A one-element array lets the callback and the sheet's listeners share a mutable
                // clicked flag.
                final boolean[] clicked = new boolean[1];
                final CouponReasons couponReasons = PrefManager.getInstance().getCouponReasons();
                PrefManager.getInstance().getClass();
                Integer couponErrRsn = cartFragment.validationResponse != null ? cartFragment.validationResponse.getCouponErrRsn() : null;
                // intValue becomes 1 only when the cart's coupon error reason equals the
                // usage-exhausted reason.
                if (couponErrRsn != null && couponReasons.getCouponUsageExhaust() == couponErrRsn.intValue()) {
                    intValue = 1;
                } else {
                    intValue = 0;
                }
                CartValidationResModel cartValidationResModel = cartFragment.validationResponse;
                // The sheet is skipped only when a validation exists, no coupon is applied, an
                // error reason is present and it is the exhausted one; any other combination
                // continues.
                if (cartValidationResModel == null || cartValidationResModel.getCouponApplied() != 0 || cartFragment.validationResponse.getCouponErrRsn() == null || intValue == 0) {
                    // Stays null if the activity, deal or discount amount is missing, and that
                    // null is then written to freeItemsBottomSheet.
                    BottomSheetDialog sheet = null;
                    final Context activity = cartFragment.getActivity();
                    final Deal deal = cartFragment.deal;
                    final CartFragmentCallback cartFragmentCallback = new CartFragmentCallback(cartFragment, clicked);
                    if (activity != null && deal != null && deal.getDiscountAmount() != null && list.size() != 0) {
                        // One-element holder for the selected product, preselected to the first
                        // list entry and shared with the confirm button and row listeners.
                        final ProductUiDto[] productUiDtoArr = {(ProductUiDto) list.get(0)};
                        BottomSheetDialog freeItemSheet = new BottomSheetDialog(activity);
                        freeItemSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                        freeItemSheet.setContentView(R.layout.bottomsheet_free_item);
                        freeItemSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                        AppCompatButton cancelButton = (AppCompatButton) freeItemSheet.findViewById(R.id.btn_cancel);
                        final AppCompatButton confirmButton = (AppCompatButton) freeItemSheet.findViewById(R.id.btn_confirm);
                        AppCompatImageView crossIcon = (AppCompatImageView) freeItemSheet.findViewById(R.id.iv_cross);
                        TextView descriptionText = (TextView) freeItemSheet.findViewById(R.id.tv_congrats_des);
                        TextView titleText = (TextView) freeItemSheet.findViewById(R.id.tv_title);
                        descriptionText.setText(activity.getString(R.string.discount_item_congrats_des));
                        titleText.setText(activity.getString(R.string.discount_item_title));
                        cancelButton.setText(activity.getString(R.string.remove));
                        cancelButton.setOnClickListener(new ClickDispatcher4(9, freeItemSheet, cartFragmentCallback));
                        confirmButton.setOnClickListener(new DispatchClickListener(freeItemSheet, 3, cartFragmentCallback, productUiDtoArr));
                        freeItemSheet.setOnDismissListener(new FreeItemDismissListener(cartFragmentCallback));
                        LinearLayout itemsContainer = (LinearLayout) freeItemSheet.findViewById(R.id.ll_free_item);
                        // Old rows are cleared so the container holds only the rows added below.
                        if ((itemsContainer != null ? itemsContainer.getChildCount() : 0) > 0) {
                            itemsContainer.removeAllViews();
                        }
                        final ArrayList rows = new ArrayList();
                        for (int i = 0; i < list.size(); i++) {
                            final ProductUiDto productUiDto = (ProductUiDto) list.get(i);
                            View row = LayoutInflater.from(itemsContainer.getContext()).inflate(R.layout.layout_free_item_new, itemsContainer, false);
                            View divider = row.findViewById(R.id.view_divider);
                            AppCompatTextView nameText = (AppCompatTextView) row.findViewById(R.id.tv_name);
                            AppCompatTextView priceText = (AppCompatTextView) row.findViewById(R.id.tv_price);
                            TextView freeText = (AppCompatTextView) row.findViewById(R.id.tv_free);
                            AppCompatImageView productImage = (AppCompatImageView) row.findViewById(R.id.iv_image);
                            // The last row hides its divider, so with 3 products only rows 0 and 1
                            // show one.
                            if (i == list.size() - 1) {
                                divider.setVisibility(View.GONE);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                            }
                            // With loyalty status 1 a viewed event is logged for each listed
                            // product.
                            if (deal.getLoyaltyStatus() == 1) {
                                FirebaseLoyaltyEvents.INSTANCE.loyaltyFreeRewardsViewed(String.valueOf(productUiDto.getProductDbDto().getId()));
                            }
                            Glide.with(productImage.getContext().getApplicationContext()).load(PrefManager.getInstance().getImageBaseUrl() + productUiDto.productDbDto.getImage()).placeholder(R.drawable.placeholder_bg).into(productImage);
                            nameText.setText(productUiDto.getProductDbDto().getName());
                            // The discount is subtracted from the product's final price; 12.0
                            // minus 12.0 gives 0 and shows the free text, 12.0 minus 5.0 shows
                            // 7.0.
                            double finalPrice = productUiDto.getProductDbDto().getFinalPrice() - deal.getDiscountAmount();
                            AppStrings.Provider stringsProvider = AppStrings.PROVIDER;
                            // The original price is shown struck through only when a positive
                            // discount exists.
                            if (deal.getDiscountAmount() > 0.0f) {
                                priceText.setVisibility(View.VISIBLE);
                                priceText.setBackgroundResource(R.drawable.strikethru_transp);
                                priceText.setText(String.format(stringsProvider.from(App.appContext).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productUiDto.getProductDbDto().getFinalPrice()), MenuRepository.getStoredString()));
                            } else {
                                priceText.setVisibility(View.GONE);
                            }
                            if (finalPrice <= 0.0d) {
                                freeText.setText(activity.getString(R.string.free));
                            } else {
                                freeText.setText(String.format(stringsProvider.from(App.appContext).getString(R.string.txt_product_price), CartTextUtils.formatPrice(finalPrice), MenuRepository.getStoredString()));
                            }
                            // Row clicks receive the list, the row views, the selection holder and
                            // the confirm button, so they can update the shown choice.
                            row.setOnClickListener(new FreeItemClickListener(list, rows, productUiDtoArr, confirmButton));
                            crossIcon.setOnClickListener(new DismissSheetLoyaltyClickListener(freeItemSheet));
                            // Each row is tagged with its product id.
                            row.setTag(Integer.valueOf(productUiDto.getProductDbDto().getId()));
                            // rows are kept in list order, so index i matches
                            // list.get(i) below.
                            rows.add(row);
                            itemsContainer.addView(row);
                        }
                        // The confirm button starts out matching the preselected first product.
                        DialogUtils.updateProductButton(confirmButton, productUiDtoArr[0]);
                        // Finds the first row whose product id equals the selection and checks its
                        // radio button; with the first entry preselected, this stops at index 0.
                        if (productUiDtoArr[0] != null) {
                            int i = 0;
                            while (true) {
                                if (i < list.size()) {
                                    if (productUiDtoArr[0].productDbDto.getId() == ((ProductUiDto) list.get(i)).getProductDbDto().getId()) {
                                        ((RadioButton) ((View) rows.get(i)).findViewById(R.id.rb_free_item)).setChecked(true);
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                        }
                        // The sheet is shown before it is stored on the fragment.
                        freeItemSheet.show();
                        sheet = freeItemSheet;
                    }
                    cartFragment.freeItemsBottomSheet = sheet;
                    return;
                }
                return;
            default:
                BaseFragment baseFragment = cartFragment;
                Integer num = (Integer) obj;
                int i12 = CartFragment.INITIAL_STATE;
                baseFragment.getClass();
                int state = num.intValue();
                // State 1 shows progress and 2 hides it; for example 3 or 0 changes nothing.
                if (state != 1) {
                    if (state == 2) {
                        baseFragment.hideProgress();
                    }
                } else {
                    baseFragment.showProgress();
                }
                return;
        }
    }
}
