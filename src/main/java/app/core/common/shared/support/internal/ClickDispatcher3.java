/*
 * Routes clicks to one of many unrelated actions: the constructor stores a target object and an
 * int kind, and onClick switches on kind, casts the target to the type that branch expects, and
 * acts on it. Kinds 0 to 10 each have their own branch, and every other value falls to the
 * default, which treats the target as a LoyaltyHomeOfferViewHolder. A kind paired with a target of
 * the wrong type fails with ClassCastException only when the view is clicked. Branches dismiss
 * dialogs, step a cart quantity down, log a banner click and open the product, submit an order,
 * start phone verification, or route to notification permission.
 */
package app.core.common.shared.support.internal;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.profile.savedcards.GetNumberVerifiedViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.facebook.internal.WebDialog;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.widget.ToolTipPopup;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyVouchersAdapter;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeOfferViewHolder;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Chooses the onClick branch; it must match the runtime type of target or the cast fails on
     * click.
     */
    public final int kind;
    /**
     * Object the selected branch casts and acts on.
     */
    public final Object target;

    public ClickDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        // Stays null unless kind 6 finds an activity; kind 5 also uses it as the null fallback
        // when there is no user.
        String str = null;
        switch (kind) {
            case 0:
                AppCompatDialog bottomSheetDialogBase = (com.google.android.material.bottomsheet.BottomSheetDialog) obj;
                // Throws before dismiss if the dialog is null.
                Intrinsics.checkNotNullParameter(bottomSheetDialogBase, "$dialog");
                bottomSheetDialogBase.dismiss();
                return;
            case 1:
                TimeSlotAdapter.ViewHolder.onRadioClicked((TimeSlotAdapter.ViewHolder) obj);
                return;
            case 2:
                AddToCartView addToCartView = (AddToCartView) obj;
                int zeroValue = AddToCartView.ZERO_VALUE;
                addToCartView.getClass();
                // Debounce: acts only if more than 1000 ms have passed since the last accepted
                // tap; with lastUpdated at 5000, a tap at 5800 is ignored and one at 6200
                // proceeds.
                if (System.currentTimeMillis() - addToCartView.lastUpdated > 1000) {
                    addToCartView.lastUpdated = System.currentTimeMillis();
                    if (!addToCartView.showPopupOnRemoval) {
                        int quantity = addToCartView.quantityObservable.getValue().peekContent().getQuantity() - 1;
                        // A step from 1 to 0 is applied; from 0 the result is -1 and nothing
                        // changes.
                        if (quantity >= 0) {
                            addToCartView.changeQuantity(quantity, false, false);
                            return;
                        }
                        return;
                    }
                    // With showPopupOnRemoval set, the quantity is not changed here; a
                    // confirmation dialog is shown with a callback holding this view.
                    DialogUtils.showRemoveCustomizationDialog(addToCartView.getContext(), new RemoveConfirmCallback(addToCartView));
                    return;
                }
                return;
            case 3:
                WhatsNewAdapter.ViewHolder viewHolder = (WhatsNewAdapter.ViewHolder) obj;
                int viewType = WhatsNewAdapter.ViewHolder.VIEW_TYPE;
                int adapterPosition = viewHolder.getAdapterPosition();
                // Position is -1 when the holder has no adapter position, so such clicks do
                // nothing.
                if (adapterPosition >= 0) {
                    WhatsNewAdapter whatsNewAdapter = viewHolder.adapter;
                    ProductUiDto productUiDto = (ProductUiDto) whatsNewAdapter.items.get(adapterPosition);
                    String findMediaUrl = whatsNewAdapter.findMediaUrl(productUiDto.getProductDbDto().getId());
                    // The adapter's listener is assumed to be a WhatsNewViewHolder, whose widget
                    // sequence and listener are used below.
                    WhatsNewViewHolder whatsNewViewHolder = (WhatsNewViewHolder) whatsNewAdapter.listener;
                    int sequence = whatsNewViewHolder.homeWidgets.getSequence();
                    // Both content and EventLabel carry the media URL found for the product id.
                    Bundle bundleOf = CommonUtils.bundleOf("EventCategory", "banner_CTA", "content", findMediaUrl);
                    bundleOf.putString("EventAction", "homepageBannerCTA");
                    bundleOf.putString("EventLabel", findMediaUrl);
                    if (adapterPosition != -1) {
                        bundleOf.putInt("Position", adapterPosition);
                    }
                    // WidgetPosition is the widget's sequence, while Position is the item index
                    // inside the widget.
                    bundleOf.putInt("WidgetPosition", sequence);
                    AnalyticsTracker.logEvent("homepageBannerCTA", "Home", bundleOf);
                    ((HomeWidgetsAdapter) whatsNewViewHolder.listener).onProductClicked(productUiDto, whatsNewViewHolder.homeWidgets.getHomeWidget());
                    return;
                }
                return;
            case 4:
                CheckOutFragment checkOutFragment = (CheckOutFragment) obj;
                checkOutFragment.maxDelay = 300;
                checkOutFragment.submitOrder("ClickEmpty");
                return;
            case 5:
                GetNumberVerifiedViewHolder.Listener listener = (GetNumberVerifiedViewHolder.Listener) obj;
                int holderViewType = GetNumberVerifiedViewHolder.VIEW_TYPE;
                // The listener must be a SavedCardsNumberListener holding a SavedCardsFragment.
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) ((SavedCardsNumberListener) listener).fragment;
                AppComponent appComponent = savedCardsFragment.viewModel.repository.appComponent;
                List<MultiProfileData> multiProfileData = appComponent.prefManager.getMultiProfileData();
                MultiProfileData multiProfileData2 = null;
                // Pick the saved profile whose country matches the current country
                if (multiProfileData != null && multiProfileData.size() > 0) {
                    Iterator<MultiProfileData> it = multiProfileData.iterator();
                    // First match wins; null entries are skipped.
                    while (it.hasNext()) {
                        MultiProfileData next = it.next();
                        if (next != null) {
                            String countryName = next.getCountryName();
                            appComponent.prefManager.getClass();
                            if (countryName.equalsIgnoreCase(PrefManager.getCountryTag())) {
                                multiProfileData2 = next;
                                break;
                            }
                        }
                    }
                }
                // With no matching profile the click does nothing.
                if (multiProfileData2 != null) {
                    savedCardsFragment.selectedCountry = multiProfileData2.getCountryName();
                    String verificationType;
                    // Type by country: anything but uae gives ADD_NUMBER; uae gives SOCIAL when
                    // the user has a non-empty social key, else OTP; the country comparison
                    // ignores case.
                    if (!multiProfileData2.getCountryName().equalsIgnoreCase("uae")) {
                        verificationType = "ADD_NUMBER";
                    } else {
                        UserModel user = savedCardsFragment.viewModel.repository.appComponent.prefManager.getUser();
                        if (!CartTextUtils.isEmpty(user != null ? (String) user.getSocialKey() : null)) {
                            verificationType = "SOCIAL";
                        } else {
                            verificationType = "OTP";
                        }
                    }
                    savedCardsFragment.verificationType = verificationType;
                    savedCardsFragment.updateVerificationUi();
                    SavedCardsViewModel viewModel = savedCardsFragment.viewModel;
                    String countryName2 = multiProfileData2.getCountryName();
                    String countryCode = multiProfileData2.getCountryCode();
                    String phoneNumber = multiProfileData2.getPhoneNumber();
                    viewModel.getClass();
                    SavedCardsRepository repository = viewModel.repository;
                    UserModel user2 = repository.appComponent.prefManager.getUser();
                    // Channel depends only on the social key, not the country: a non-uae profile
                    // with a social key gets verificationType ADD_NUMBER but channel SOCIAL.
                    String channel = "OTP";
                    if (!CartTextUtils.isEmpty(user2 != null ? (String) user2.getSocialKey() : str)) {
                        channel = "SOCIAL";
                    }
                    OTPRequestModel oTPRequestModel = new OTPRequestModel(phoneNumber, countryCode, countryName2, "PHONE", channel, "");
                    MutableLiveData mutableLiveData = new MutableLiveData();
                    // The request is sent asynchronously; OtpResponseCallback receives a fresh
                    // MutableLiveData created for this click.
                    repository.appComponent.apiServiceManager.api.sendOTP(oTPRequestModel).enqueue(new OtpResponseCallback(mutableLiveData));
                    // Each click adds another source to otpLiveData, forwarded through
                    // ObserverDispatcher with kind 17.
                    viewModel.otpLiveData.addSource(mutableLiveData, new ObserverDispatcher(viewModel, 17));
                    return;
                }
                return;
            case 6:
                HomeDialogFragment homeDialogFragment = (HomeDialogFragment) obj;
                int dialogType = HomeDialogFragment.DIALOG_TYPE;
                Intrinsics.checkNotNullParameter(homeDialogFragment, "this$0");
                HomeWidgetsViewModel homeWidgetsViewModel = homeDialogFragment.homeViewModel;
                // If homeViewModel was never set, the branch throws
                // UninitializedPropertyAccessException and nothing else runs.
                if (homeWidgetsViewModel != null) {
                    // The count is incremented before either path is taken.
                    homeWidgetsViewModel.incrementNotiPermissionCount();
                    FragmentActivity requireActivity = homeDialogFragment.requireActivity();
                    PermissionConstant.PermissionType permissionType = PermissionConstant.PermissionType.NOTIFICATION;
                    // When a rationale should be shown, the permission is requested in place with
                    // request code 103; otherwise the app's notification settings screen is
                    // opened.
                    if (PermissionUtils.shouldShowRationale(requireActivity, permissionType)) {
                        FragmentActivity requireActivity2 = homeDialogFragment.requireActivity();
                        if (requireActivity2 != null && permissionType != null) {
                            ActivityCompat.requestPermissions(requireActivity2, PermissionUtils.getPermissions(permissionType), 103);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        Context activity = homeDialogFragment.getActivity();
                        if (activity != null) {
                            str = activity.getPackageName();
                        }
                        // The package extra is null when the fragment has no activity.
                        intent.putExtra("android.provider.extra.APP_PACKAGE", str);
                        homeDialogFragment.startActivity(intent);
                    }
                    // The dialog is dismissed after either path.
                    homeDialogFragment.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
                throw null;
            case 7:
                ((DialogUtils.DialogCallback) obj).onNegative();
                DialogUtils.minimumAmountDialog.dismiss();
                return;
            case 8:
                WebDialog webDialog = (WebDialog) obj;
                Intrinsics.checkNotNullParameter(webDialog, "this$0");
                webDialog.cancel();
                return;
            case 9:
                ToolTipPopup toolTipPopup = (ToolTipPopup) obj;
                // Skipped entirely while CrashShieldHandler flags ToolTipPopup as crashing; a
                // throwable from dismiss is reported to it instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(ToolTipPopup.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(toolTipPopup, "this$0");
                        toolTipPopup.dismiss();
                        return;
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, ToolTipPopup.class);
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                // Kind 10 expects the target to be the LoyaltyVouchersAdapter, passed along with
                // the clicked view.
                LoyaltyVouchersAdapter.LoyaltyEmptyViewHolder.onEmptyContainerClick((LoyaltyVouchersAdapter) obj, view);
                return;
            // Any kind outside 0 to 10 lands here.
            default:
                LoyaltyHomeOfferViewHolder.onViewRewardHistoryClick((LoyaltyHomeOfferViewHolder) obj, view);
                return;
        }
    }
}
