/*
 * Routes clicks from several screens through one OnClickListener. The type code chosen at
 * construction picks a handler, and target and data carry the two objects that handler casts and
 * uses. Codes 0 to 6 serve a cart surprise-coupon box, a free-item image, the explore-menu card, a
 * deal, a saved card's delete action, a confirm dialog's positive button and a loyalty redeem
 * button. Any other code reports a country change. Each handler assumes target and data have the
 * types it casts to, so the code and objects must match when the listener is built.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyOfferAdapter;

import app.shared.Analytics;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Fixed selector read by onClick for each click.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ViewClickListener(int type, Object object, Object object2) {
        this.type = type;
        this.target = object;
        this.data = object2;
    }

    /**
     * Removes the surprise coupon before it is applied. It hides the box, stops the fragment from
     * showing it again, stores the current time in preferences, logs a removal event and applies
     * an empty code.
     */
    private void onClick1(View view) {
        ApplyCouponCartViewHolder holder = (ApplyCouponCartViewHolder) target;
        ApplyCouponCartViewHolder.ApplyCouponCartListener listener = (ApplyCouponCartViewHolder.ApplyCouponCartListener) data;

        holder.hideCouponView();
        // The listener is cast to CartAdapter, and that adapter's own listener is cast to the
        // CartFragment.
        CartFragment cartFragment = (CartFragment) ((CartAdapter) listener).listener;
        cartFragment.canShowSurprise = false;
        PrefManager prefManager = cartFragment.cartViewModel.repository.container.prefManager;
        // apply() writes the timestamp in the background, so the click does not wait on storage.
        prefManager.prefs.edit().putLong("SUSRPRISE_COUPON_APPLY_LATER", System.currentTimeMillis()).apply();
        String str = cartFragment.couponCode;
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "ClickonSurpriseCouponBox");
        bundle.putString("EventAction", "RemoveSurpriseCoupon");
        // The label is added only when a coupon code is present and is upper-cased, so "abc" and
        // "ABC" log the same label.
        if (!CartTextUtils.isEmpty(str)) {
            bundle.putString("EventLabel", str.toUpperCase());
        }
        bundle.putString("Removed", "BeforeCouponApply");
        Analytics.logEvent("CouponFailure", "Cart", bundle);
        // Runs after logging, so the event carries the code that was set before this click clears
        // it.
        cartFragment.applyCouponCode("");
    }

    private void onClick2(View view) {
        CommonMenuFreeCartViewHolder holder = (CommonMenuFreeCartViewHolder) target;
        CartMenuItemViewHolder.CartItemListener listener = (CartMenuItemViewHolder.CartItemListener) data;

        // The position is read at click time, so it reflects any moves since the holder was bound.
        listener.onImageClick(holder.getAdapterPosition());
    }

    private void onClick3(View view) {
        ExploreMenuCartViewHolder holder = (ExploreMenuCartViewHolder) target;
        ExploreMenuCartViewHolder.ExploreMenuCartListener listener = (ExploreMenuCartViewHolder.ExploreMenuCartListener) data;

        // The position is only logged; the explore click reaches the fragment's listener without
        // it.
        int adapterPosition = holder.getAdapterPosition();
        Log.d("", "onExploreClick: " + adapterPosition + "   ");
        ((CartFragment) ((CartAdapter) listener).listener).listener.onExploreMenuClicked();
    }

    private void onClick4(View view) {
        PromotionViewHolder holder = (PromotionViewHolder) target;
        PromotionViewHolder.Listener listener = (PromotionViewHolder.Listener) data;

        int adapterPosition = holder.getAdapterPosition();

        // The listener is cast to DealsAdapter, and the deal at the clicked position comes from
        // its list.
        final Deal deal = (Deal) ((DealsAdapter) listener).deals.get(adapterPosition);

        DealsAndOffersFragment dealsAndOffersFragment = (DealsAndOffersFragment) ((DealsAdapter) listener).fragment;
        // A replace dialog appears only when a different coupon is already applied. With no
        // coupon, or with the same code ignoring case (applied "ABC", deal "abc"), the deal opens
        // directly.
        if (!CartTextUtils.isEmpty(dealsAndOffersFragment.viewModel.getAppliedCouponCode()) && !dealsAndOffersFragment.viewModel.getAppliedCouponCode().equalsIgnoreCase(deal.getCouponCode())) {
            // DealDialogListener receives the fragment and this deal, so the dialog's confirm
            // action refers to the clicked deal.
            LoyaltyDialogUtils.INSTANCE.showReplaceCouponDialog(dealsAndOffersFragment.getActivity(), dealsAndOffersFragment.getString(R.string.replace_existing_voucher), dealsAndOffersFragment.getString(R.string.only_one_discount_voucher_can_be_used), dealsAndOffersFragment.getString(R.string.replace), new DealDialogListener(dealsAndOffersFragment, deal));
            return;
        }
        dealsAndOffersFragment.onDealClicked(deal);
    }

    private void onClick5(View view) {
        SavedCardsItemViewHolder holder = (SavedCardsItemViewHolder) target;
        SavedCardsItemViewHolder.Listener listener = (SavedCardsItemViewHolder.Listener) data;

        // Nothing happens when no listener is set or the holder has no adapter position (-1,
        // RecyclerView.NO_POSITION).
        if (listener != null) {
            if (holder.getAdapterPosition() != -1) {
                int adapterPosition = holder.getAdapterPosition();
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) ((SavedCardsAdapter) listener).fragment;
                // The dialog opens only when the position indexes an existing entry in the
                // fragment's saved card list.
                if (savedCardsFragment.savedCards.size() > adapterPosition) {
                    SavedCardDeleteListener deleteListener = new SavedCardDeleteListener(savedCardsFragment, adapterPosition);
                    Dialog dialog = new Dialog(savedCardsFragment.getContext());
                    dialog.setContentView(R.layout.dialog_delete_save_cards);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = AppContextHolder.prepareWindowParams(0, window);
                    // Gravity 17 is Gravity.CENTER, and height -2 is WRAP_CONTENT. The width is 90
                    // percent of the screen, so a 1080 px screen gives 972 px.
                    attributes.gravity = 17;
                    attributes.width = (int) (AppUtils2.getScreenWidth() * 0.9d);
                    attributes.height = -2;
                    window.setAttributes(attributes);
                    AppCompatButton appCompatButton = (AppCompatButton) dialog.findViewById(R.id.btn_remove);
                    ((AppCompatTextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new RemoveClickListener(deleteListener, dialog, 2));
                    // Both buttons share one delete listener and the dialog; codes 1 (remove) and
                    // 2 (cancel) let RemoveClickListener tell them apart.
                    appCompatButton.setOnClickListener(new RemoveClickListener(deleteListener, dialog, 1));
                    // Back press and outside touches cannot close the dialog, leaving its two
                    // buttons as the only way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                return;
            }
        }
    }

    private void onClick6(View view) {
        DialogUtils.DialogCallback dialogCallback = (DialogUtils.DialogCallback) target;
        ConfirmDialog dialog = (ConfirmDialog) data;

        // The callback is optional. The dialog is dismissed in either case, after onPositive has
        // run when a callback was given.
        if (dialogCallback != null) {
            dialogCallback.onPositive();
        }
        dialog.dismiss();
    }

    private void onClick7(View view) {
        // Delegates to a static handler on the view holder class, passing the adapter, the holder
        // and the clicked view.
        LoyaltyOfferAdapter.LoyaltyOfferViewHolder.onRedeemClick((LoyaltyOfferAdapter) target, (LoyaltyOfferAdapter.LoyaltyOfferViewHolder) data, view);
    }

    private void onClick8(View view) {
        ChangeCountryDialog changeCountryDialog = (ChangeCountryDialog) target;
        CountryListAdapter countryListAdapter = (CountryListAdapter) data;

        // Reads the adapter's selected country at click time and hands it to the dialog.
        changeCountryDialog.onCountryChanged(countryListAdapter.selectedCountry);
    }

    @Override
    public void onClick(View view) {
        // Any code outside 0 to 6, including a negative one, goes to the country-change handler.
        switch (type) {

            case 0:
                onClick1(view);
                break;
            case 1:
                onClick2(view);
                break;
            case 2:
                onClick3(view);
                break;
            case 3:
                onClick4(view);
                break;
            case 4:
                onClick5(view);
                break;
            case 5:
                onClick6(view);
                break;
            case 6:
                onClick7(view);
                break;
            default:
                onClick8(view);
                break;
        }
    }
}
