/*
 * Handles clicks for the cash payment option, a saved-address popup action, the checkout
 * delivery-fee info, adding a free reward item to the cart and a failure dialog, choosing the
 * branch by an integer kind. As with the other listeners, the three Object fields are cast only on
 * click. Kind 3 does the most work: it rewrites the product's category, discount flag and
 * composite key, then pushes a one-unit quantity update through the cart view model's repository.
 */
package com.sydevan.me.ui.feedback;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;

import java.util.List;

import app.core.common.shared.support.internal.AddressAdapter;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartFragmentCallback;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartScreenViewModel;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public DispatchClickListener(Object target, int kind, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaymentOptionAdapter adapter = (PaymentOptionAdapter) target;
                List models = (List) data;
                PaymentOptionAdapter.ViewHolder holder = (PaymentOptionAdapter.ViewHolder) extra;
                // Passes the inverse of the cash checkbox's state, so an unchecked box asks the
                // adapter to select cash.
                adapter.onPaymentCashClick(models, holder, !holder.cbCash.isChecked());
                break;
            }
            case 1:
                SavedAddressViewHolder viewHolder = (SavedAddressViewHolder) target;
                SavedAddressViewHolder.ClickListener clickListener = (SavedAddressViewHolder.ClickListener) data;
                PopupWindow popupWindow = (PopupWindow) extra;
                int numView = SavedAddressViewHolder.DEFAULT_VALUE;
                // The adapter position can be negative when the holder isn't bound, so the range
                // check below guards the lookup. With a list of 3, position 3 or -1 is skipped,
                // and the popup is dismissed either way.
                final int position = viewHolder.getAdapterPosition();
                // The click listener passed as data must be the AddressAdapter itself, whose
                // listener field is read directly.
                AddressAdapter adapter = (AddressAdapter) clickListener;
                final AddressAdapter.AddressListener listener = adapter.listener;
                if (listener != null) {
                    if (adapter.getCurrentList().size() > position && position >= 0) {
                        listener.onAddressAction(((Address) adapter.getCurrentList().get(position)).getId());
                    }
                }
                popupWindow.dismiss();
                break;
            case 2:
                CheckOutFragment fragment_ = (CheckOutFragment) target;
                Amount amount = (Amount) data;
                TextView textView = (TextView) extra;

                int i0 = CheckOutFragment.REQUEST_CODE;
                // Same choice as on the thank-you screen: the itemised popup needs a non-empty
                // breakup list and placeholder, with a fallback to the plain fee text. Tracking
                // runs afterwards either way, tagged "Checkout".
                if (null != amount.getDeliveryBreakup() && amount.getDeliveryBreakup().size() > 0 && !CartTextUtils.isEmpty(PrefManager.getInstance().getDeliveryFeeBreakupPlaceholder())) {

                    Amount finalAmount = amount;
                    DialogUtils.showDeliveryBreakupPopup(textView, PrefManager.getInstance().getDeliveryFeeBreakupPlaceholder(), finalAmount.getDeliveryBreakup(), PrefManager.getInstance().isArabic());
                } else if (!CartTextUtils.isEmpty(PrefManager.getInstance().getDeliveryFeeBreakup()))
                    DialogUtils.showDpodPopup(textView, PrefManager.getInstance().getDeliveryFeeBreakup());
                fragment_.presenter.trackDeliveryFeeClick(amount, "Checkout");
                break;
            case 3: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                DialogUtils.PriceListener priceListener = (DialogUtils.PriceListener) data;
                ProductUiDto[] baseItems = (ProductUiDto[]) extra;

                // The sheet is cancelled first, and the callback's shared clicked[0] flag is set
                // to true before any cart work.
                bottomSheetDialog.cancel();
                ProductUiDto baseItem = baseItems[0];
                CartFragmentCallback callback = (CartFragmentCallback) priceListener;
                callback.clicked[0] = true;
                CartFragment cartFragment = callback.fragment;
                // Without the cart's deal, nothing is added to the cart, but the analytics event
                // below still fires.
                if (cartFragment.deal != null) {
                    PrefManager prefManager = AppComponent.getInstance().prefManager;
                    // Composite key stored through setLangMenuIdCatIdProductId
                    String prefix = PrefManager.getLanguage() + "#" + prefManager.getMenuId() + "#" + PrefManager.getCountryCode().toUpperCase();
                    // Example: language "en", menu 12, country "ae", category 5, product 40 give
                    // "en#12#AE#5#40"; only the country code is upper-cased.
                    String key = prefix + "#" + cartFragment.deal.getCategoryId() + "#" + baseItem.productDbDto.getId();
                    // The item is moved into the deal's category and marked as a discount item,
                    // matching the category used in the key.
                    baseItem.getProductDbDto().setCatId(cartFragment.deal.getCategoryId());
                    baseItem.productDbDto.setIsDiscountItem(1);
                    baseItem.productDbDto.setLangMenuIdCatIdProductId(key);
                    CartValidationResModel cartValidation = cartFragment.validationResponse;
                    int loyaltyStatus;
                    // The loyalty status comes from the validation's discount deal and is also
                    // copied onto the view model. Without a validation or deal it is 0 locally,
                    // and the view model's value is left as it was.
                    if (cartValidation != null && cartValidation.getDiscountDeal() != null) {
                        loyaltyStatus = cartFragment.validationResponse.getDiscountDeal().getLoyaltyStatus();
                        cartFragment.cartViewModel.loyaltyStatus = cartFragment.validationResponse.getDiscountDeal().getLoyaltyStatus();
                    } else {
                        loyaltyStatus = 0;
                    }
                    CartScreenViewModel viewModel = cartFragment.cartViewModel;
                    QuantityChange change = new QuantityChange(1, true);
                    ProductDbDto productDbDto = baseItem.getProductDbDto();
                    // The deal works out the discount from the product's final price.
                    float discountAmount = cartFragment.deal.getCalculatedDiscountAmount(baseItem.getProductDbDto().getFinalPrice());
                    // With the quantity of 1 built above, the update path is taken, passing the
                    // discount, the loyalty status and the product.
                    if (change.getQuantity() <= 0) {
                        viewModel.cartRepository.removeCartItem(null, false);
                    } else {
                        viewModel.cartRepository.updateQuantity(discountAmount, 1, loyaltyStatus, null, null, productDbDto, change);
                    }
                }
                FirebaseLoyaltyEvents.INSTANCE.loyaltyFreeRewardsItemClicked("AddToCart");


                break;
            }
            default: {
                DialogUtils.FailureCallback failureCallback = (DialogUtils.FailureCallback) target;
                FailureResponse message = (FailureResponse) data;
                Dialog alertDialog = (Dialog) extra;

                // Requires a non-null message. The callback gets the first attribute, false and a
                // null identifier only when the attribute list is non-empty, and the dialog is
                // dismissed in all cases.
                if (null != failureCallback && null != message.getAttributesList() && message.getAttributesList().size() > 0)
                    failureCallback.onFailureAction((Attributes) message.getAttributesList().get(0), false, null);
                alertDialog.dismiss();
                break;
            }
        }
    }
}
