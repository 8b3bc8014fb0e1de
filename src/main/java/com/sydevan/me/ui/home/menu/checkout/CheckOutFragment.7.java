package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelData;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelResponse;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.PopUpType;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import java.util.Locale;
import java.util.regex.Pattern;
import app.core.common.shared.lib.internal.ActionCompletable;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.lib.internal.AppUtils;
import app.core.common.shared.lib.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.lib.internal.DeliveryCheckAction;
import app.core.common.shared.support.internal.Disposable;
import app.core.common.shared.support.internal.ErrorConsumer;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.lib.internal.RxCompletable;
import app.core.common.shared.lib.internal.RxSchedulers;
import app.core.common.shared.support.internal.SuccessConsumer;

/**
 * Checkout screen that shows the chosen address or store, runs the delivery check for it, shows
 * loyalty points and starts payment. Order type strings set here drive both the labels shown and
 * the location check.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener{

    public static final int REQUEST_CODE;

    public SavedAddress savedAddress;

    public boolean isBackPressed, hasInstructions;
    public String deliveryInstructions;

    /**
     * Holds the order subtype, not a token: "DELIVERY", "STORE", "CARHOP", "DINEIN" or
     * "DRIVETHRU", as set in showSavedAddress.
     */
    public String sessionToken;

    /**
     * Holds the order type, not a phone number: "DELIVERY", "PICKUP", "DINEIN" or "DRIVETHRU". The
     * label lookup in showSavedAddress switches on it.
     */
    public String mobileNumber;

    public Store selectedStore;

    /**
     * Holds the selected address id for delivery, or the store id for the other order types.
     */
    public String promoCode = "";

    /**
     * Table number for dine-in, parsed from the store's instructions; 0 when there is none.
     */
    public int pendingStep = 0;

    public String instructionText = null;
    public CheckOutViewModel presenter;

    public PaymentOption paymentOption;

    public String lightningStatus = "";
    public String deliveryNote = "";
    public float potentialEarningPoints = 0.0F;
    public boolean isCardRequired = false;
    public boolean isOrderInProgress = false;

    @BindView(R.id.iv_address_image)
    AppCompatImageView ivAddressImage;
    @BindView(R.id.iv_address_type)
    AppCompatImageView ivAddressType;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_address_type)
    AppCompatTextView tvAddressType;
    @BindView(R.id.tv_address_label)
    AppCompatTextView tvAddressLabel;
    @BindView(R.id.tv_address_tag)
    AppCompatTextView tvAddressTag;
    @BindView(R.id.tv_store_name)
    AppCompatTextView tvStoreName;
    @BindView(R.id.tv_landmark)
    AppCompatTextView tvLandmark;
    @BindView(R.id.tv_delivery_instruction)
    AppCompatTextView tvDeliveryInstruction;
    @BindView(R.id.cl_delivery_instructions)
    ConstraintLayout clDeliveryInstructions;
    @BindView(R.id.iv_subtype_image)
    AppCompatImageView ivSubtypeImage;
    @BindView(R.id.tv_subtype_label)
    AppCompatTextView tvSubtypeLabel;

    @BindView(R.id.cb_contactless_delivery)
    AppCompatCheckBox cbContactlessDelivery;

    @BindView(R.id.rb_now)
    RadioButton rbNow;
    @BindView(R.id.rb_future)
    RadioButton rbFuture;

    @BindView(R.id.tv_now)
    AppCompatTextView tvNow;
    @BindView(R.id.tv_future)
    AppCompatTextView tvFuture;

    @BindView(R.id.ll_potential_earning)
    LinearLayout llPotentialEarning;
    @BindView(R.id.tv_potential_earning)
    AppCompatTextView tvPotentialEarning;
    @BindView(R.id.tv_loyalty_earning_not_applicable)
    AppCompatTextView tvLoyaltyEarningNotApplicable;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    public boolean isCheckoutReady;

    @BindView(R.id.ll_order_will_be_ready)
    LinearLayout llOrderWillBeReady;

    /**
     * Fills the header for the chosen order type and starts the delivery and location checks.
     * Returns without change when the fragment has no activity or view, or the address is null.
     */
    public final void showSavedAddress(SavedAddress address) {

        if(getActivity() == null || getView() == null || address == null) {
            return;
        }

        // Reset to "now" before the delivery check below, which reads rbFuture to decide whether
        // the order is a future one.
        rbNow.setChecked(true);

        // Must be stored before subscribeDeliveryCheck, which reads this field and skips the check
        // when it is null.
        this.savedAddress = address;
        subscribeDeliveryCheck();

        tvLandmark.setVisibility(View.GONE);

        // Cleared so that a table number from an earlier dine-in selection is not carried into
        // another order type.
        pendingStep = 0;

        // Delivery types: 2 = delivery, 1 = pickup / carhop, 4 = dine-in, 5 = drive-thru
        if(address.getDeliveryType() == 2 && address.getAddress() != null) {

            Address address1 = address.getAddress();

            // Which id is used depends on hasInstructions: getAddressId when set, getId otherwise.
            if(hasInstructions) {
                promoCode = address1.getAddressId();
            } else {
                promoCode = address1.getId();
            }


            instructionText = null;

            mobileNumber = "DELIVERY";

            tvAddressType.setVisibility(View.VISIBLE);
            tvAddressLabel.setVisibility(View.INVISIBLE);
            tvAddressTag.setText(getString(R.string.we_deliver_your_order_here));

            // The tag must not be null here. Each known tag matches either its Arabic or its
            // English form, ignoring case. Any other tag keeps the "other" text and leaves the
            // previous image in place.
            String typeAddress = address.getAddress().getTag();
            String typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.other);

            if (typeAddress.equalsIgnoreCase("المنزل") || typeAddress.equalsIgnoreCase("home")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.home);
                ivAddressImage.setImageResource(R.drawable.ic_home_checkout);
            } else if (typeAddress.equalsIgnoreCase("المكتب") || typeAddress.equalsIgnoreCase("Office")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.office);
                ivAddressImage.setImageResource(R.drawable.ic_office_checkout);
            } else if (typeAddress.equalsIgnoreCase("آخر") || typeAddress.equalsIgnoreCase("Other")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.other);
                ivAddressImage.setImageResource(R.drawable.ic_other_checkout);
            } else if (typeAddress.equalsIgnoreCase("الفندق") || typeAddress.equalsIgnoreCase("Hotel")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.hotel);
                ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout);
            }

            tvAddressType.setText(typeString);

            if(address.getAddress() != null) {
                // An empty or missing description leaves the previous address text on screen.
                if(address.getAddress().getDescription() != null && address.getAddress().getDescription().length() > 0) {
                    tvAddress.setText(address.getAddress().getDescription().trim());
                }
            }

            mobileNumber = "DELIVERY";

            sessionToken = "DELIVERY";

            // Shows flat then building, for example "12, Tower A".
            tvStoreName.setText(String.format(Locale.getDefault(), "%s, %s",address.getAddress().getFlatNum(), address.getAddress().getBuildingName()));

            clDeliveryInstructions.setVisibility(View.GONE);

            // For delivery, the address's instructions are shown as the nearest landmark, with the
            // landmark prefix highlighted.
            if(!CartTextUtils.isEmpty(address.getAddress().getDeliveryInstructions())) {
                tvLandmark.setVisibility(View.VISIBLE);
                tvLandmark.setText(AppUtils.highlightSubstring(String.format("%s: %s", getString(R.string.nearest_landmark), address.getAddress().getDeliveryInstructions()), getString(R.string.nearest_landmark), R.color.colorLandMarkText, App.b));
            } else {
                tvLandmark.setVisibility(View.GONE);
            }

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));

            tvNow.setText(getString(R.string.deliver_now));

            ivAddressType.setImageResource(R.drawable.ic_my_order);

            updateAdvanceOrderVisibility("DELIVERY");

            // No store is chosen yet for delivery, so store and area ids go as 0.
            validateLocation(address.getAddress().getLat(), address.getAddress().getLng(), "DELIVERY", 0, 0);

        } else if (address.getDeliveryType() == 1 && address.getStore() != null) {

            mobileNumber = "PICKUP";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);

            tvDeliveryInstruction.setVisibility(View.GONE);

            // A null or non-CARHOP subtype is treated as plain store pickup.
            if(address.getStore().getAddressSubType() != null && address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {

                tvSubtypeLabel.setText(getString(R.string.serving_order_to_vehicle));
                ivSubtypeImage.setImageResource(R.drawable.ic_checkout_carhop);

                tvDeliveryInstruction.setVisibility(View.VISIBLE);
                tvDeliveryInstruction.setText(address.getStore().getDeliveryInstructions());

                clDeliveryInstructions.setVisibility(View.VISIBLE);

                tvAddressTag.setText(getString(R.string.carhop_details));
                tvNow.setText(getString(R.string.carhop_now));

                ivAddressType.setImageResource(R.drawable.group_2);

                sessionToken = "CARHOP";
            } else {

                clDeliveryInstructions.setVisibility(View.GONE);

                tvAddressTag.setText(getString(R.string.pickup_store_details));
                tvNow.setText(getString(R.string.self_pickup_now));

                ivAddressType.setImageResource(R.drawable.pickup_icon);

                sessionToken = "STORE";
            }


            deliveryInstructions = address.getStore().getDeliveryInstructions();

            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddressLabel.setText(getString(R.string.store_address));
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));
            this.selectedStore = address.getStore();

            // The constant-first equalsIgnoreCase stays false on a null subtype, so a store with
            // no subtype maps to "STORE".
            updateAdvanceOrderVisibility("CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? "CARHOP" : "STORE");

            // Needs the store's location to be non-null.
            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? "CARHOP" : "STORE", address.getStore().getStoreId(), address.getStore().getAreaId());

        } else if (address.getDeliveryType() == 4 && address.getStore() != null) {

            mobileNumber = "DINEIN";

            sessionToken = "DINEIN";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            tvDeliveryInstruction.setVisibility(View.VISIBLE);

            clDeliveryInstructions.setVisibility(View.VISIBLE);

            tvSubtypeLabel.setText(getString(R.string.serving_order_to));
            ivSubtypeImage.setImageResource(R.drawable.ic_checkout_dine);
            tvAddressTag.setText(getString(R.string.dine_in_details));


            // With no instructions the field prompts for a table number instead.
            tvDeliveryInstruction.setText(CartTextUtils.isEmpty(address.getStore().getDeliveryInstructions()) ? getString(R.string.your_table_number) : address.getStore().getDeliveryInstructions());

            // A purely numeric instruction is taken as the table number
            if(!CartTextUtils.isEmpty(deliveryInstructions = address.getStore().getDeliveryInstructions())) {
                // For example "12" gives 12 and "T12" gives 0. A digit string beyond int range,
                // such as "99999999999", makes parseInt throw NumberFormatException. The field
                // deliveryInstructions is set even when the text is empty.
                pendingStep = deliveryInstructions != null && Pattern.compile("[0-9]+").matcher(deliveryInstructions).matches() ? Integer.parseInt(deliveryInstructions) : 0;
            }


            tvAddressLabel.setText(getString(R.string.store_address));
            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_dinein));

            tvNow.setText(getString(R.string.dine_now));
            ivAddressType.setImageResource(R.drawable.dine_in_icon);

            selectedStore = address.getStore();

            updateAdvanceOrderVisibility("DINEIN");

            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "DINEIN", address.getStore().getStoreId(), address.getStore().getAreaId());

        } else if (address.getDeliveryType() == 5 && address.getStore() != null) {

            mobileNumber = "DRIVETHRU";

            sessionToken = "DRIVETHRU";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            tvDeliveryInstruction.setVisibility(View.GONE);

            clDeliveryInstructions.setVisibility(View.GONE);

            tvAddressTag.setText(getString(R.string.drive_thru_store_details));


            deliveryInstructions = address.getStore().getDeliveryInstructions();

            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddressLabel.setText(getString(R.string.your_pickup_drivethru_store));
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));

            tvNow.setText(getString(R.string.drive_thru_now));
            ivAddressType.setImageResource(R.drawable.drive_thru);

            selectedStore = address.getStore();

            updateAdvanceOrderVisibility("DRIVETHRU");

            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "DRIVETHRU", address.getStore().getStoreId(), address.getStore().getAreaId());

        }

        // Advance order labels for the selected order type, in the app's language
        AdvanceOrderLabelData labelData = null;
        // This lookup runs after the branches above, so its labels replace the default "now" text
        // each branch set. Without a stored response, or without data for the type, that default
        // stays.
        PrefManager prefManager = presenter.checkOutManager.localDataSource.prefManager;
        AdvanceOrderLabelResponse labelResponse = prefManager.getAdvanceOrderLabelResponse();

        if (labelResponse != null) {
            // Picks Arabic or English labels to match the app language. Pickup splits further by
            // subtype, since store and carhop have their own labels.
            switch (mobileNumber) {
                case "PICKUP":
                    if (sessionToken != null && sessionToken.equalsIgnoreCase("STORE") && labelResponse.getStore() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getStore().getArData() : labelResponse.getStore().getEnData();
                    } else if (sessionToken != null && sessionToken.equalsIgnoreCase("CARHOP") && labelResponse.getCarhop() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getCarhop().getArData() : labelResponse.getCarhop().getEnData();
                    }
                    break;
                case "DRIVETHRU":
                    if (labelResponse.getDriveThru() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDriveThru().getArData() : labelResponse.getDriveThru().getEnData();
                    }
                    break;
                case "DELIVERY":
                    if (labelResponse.getDelivery() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDelivery().getArData() : labelResponse.getDelivery().getEnData();
                    }
                    break;
                case "DINEIN":
                    if (labelResponse.getDineIn() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDineIn().getArData() : labelResponse.getDineIn().getEnData();
                    }
                    break;
                default:
                    break;
            }
        }

        if (labelData != null) {
            tvNow.setText(labelData.getIMMEDIATE());
            tvFuture.setText(labelData.getFUTURE());
        }

    }

    /**
     * Shows the points this order would earn. Both loyalty views are hidden unless there is a
     * response, the user is a loyalty user, the loyalty flag in preferences is exactly 1 and
     * estimates are to be shown.
     */
    public final void showPotentialEarning(LoyaltyPotentialEarningResponse potentialEarningResponse) {

        if (potentialEarningResponse == null || !loyaltyViewModel.isLoyaltyUser()
                || PrefManager.getInstance().preferences.getInt("IS_PELROLIA_ENABLED", 0) != 1
                || !potentialEarningResponse.getShowEstimates()) {

            tvLoyaltyEarningNotApplicable.setVisibility(View.GONE);

            llPotentialEarning.setVisibility(View.GONE);

            return;
        }



        // isCheckoutReady only changes past the guard above, so a hidden estimate leaves its
        // earlier value.
        if (potentialEarningResponse.isStoreEnabled()) {

            isCheckoutReady = true;

            llPotentialEarning.setVisibility(View.VISIBLE);

            tvLoyaltyEarningNotApplicable.setVisibility(View.GONE);

            StringBuilder sbPotentialEarning = new StringBuilder();

            sbPotentialEarning.append(getString(R.string.loyalty_you_will_earn_upto));
            sbPotentialEarning.append(" ");
            // The estimate is cut to a whole number, so 12.9 shows as 12.
            sbPotentialEarning.append(String.valueOf(potentialEarningResponse.getEarnEstimates().intValue()));
            sbPotentialEarning.append(" ");
            sbPotentialEarning.append(getString(R.string.loyalty_cart_kfc_points));
            sbPotentialEarning.append(" ");
            sbPotentialEarning.append(getString(R.string.kfclub_points_for_this_order));

            // Stored with the same truncation, so the float only ever holds a whole number.
            potentialEarningPoints = potentialEarningResponse.getEarnEstimates().intValue();

            tvPotentialEarning.setText(sbPotentialEarning);

            loyaltyViewModel.firePotentialEarning(sbPotentialEarning.toString());

        } else {

            isCheckoutReady = false;

            llPotentialEarning.setVisibility(View.GONE);

            tvLoyaltyEarningNotApplicable.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Runs the delivery check for the saved address off the main thread and delivers results
     * through the presenter's LiveData. It does nothing until the fragment is added and its views
     * are bound.
     */
    public final void subscribeDeliveryCheck() {

        if(getActivity() == null || getView() == null || !isAdded() || llOrderWillBeReady == null) {
            return;
        }

        if(savedAddress != null) {

            CheckOutViewModel presenter = this.presenter;

            SavedAddress savedAddress = this.savedAddress;

            boolean isFutureOrder = rbFuture.isChecked();

            LiveData liveData = presenter.resultLiveData;

            CheckOutManager checkOutManager = presenter.checkOutManager;

            // Cancel a delivery check that is still running
            Disposable previousCheck = checkOutManager.deliveryCheckDisposable;
            if (previousCheck != null && !previousCheck.isDisposed()) {
                checkOutManager.deliveryCheckDisposable.dispose();
            }

            DeliveryCheckAction deliveryCheckAction = new DeliveryCheckAction(isFutureOrder, checkOutManager, savedAddress, liveData);

            // The check runs on the background scheduler and reports back on the main thread,
            // where views may be touched.
            RxCompletable completable = new ActionCompletable(deliveryCheckAction).subscribeOn(RxSchedulers.background).observeOn(AndroidSchedulers.mainThread());

            SuccessConsumer onComplete = new SuccessConsumer(22);
            ErrorConsumer onError = new ErrorConsumer(20);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            completable.subscribe(observer);

            // Kept as the current check so the next call can cancel it, and added to the shared
            // set so it is also disposed with the rest.
            checkOutManager.deliveryCheckDisposable = observer;
            checkOutManager.disposables.add(observer);

            // Bound to the view lifecycle, so updates stop when the view is destroyed.
            liveData.observe(getViewLifecycleOwner(), new CheckOutEventObserver(this, 0));

        }

    }
    /**
     * Starts payment. With lightning enabled and not blocked for this option, either the concern
     * popup is shown first or payment goes on directly. Otherwise the status is "LATER" and Google
     * Pay starts.
     */
    public final void selectPaymentMethod(String totalAmount, MethodsData methodsData, boolean lightning, SavedCard savedCard){
        if (presenter.isLightningEnabled() && !paymentOption.isLightningBlocked()) {
            LightningPopup popUp = presenter.getPopUp(PopUpType.CONCERN_POP_UP);
            boolean isLightningRequired = presenter.isConcernPopupRequired();
            if (isLightningRequired){
                // The popup's callback carries the method, card and flag, so the choice can go on
                // after the dialog.
                DialogUtils.showLightningPayDialog(getActivity(), popUp, totalAmount, new PaymentCallback(methodsData, savedCard, this, lightning), "Checkout");
            } else {
                if (savedCard != null) {
                    lightningStatus = "ENABLE";
                    // The card is marked as not blocked and synced before the method is shown, so
                    // the list refreshed below reflects it.
                    savedCard.setIsLightningBlocked(0);
                    syncCardLightningState();
                    deliveryNote = "";
                    isCardRequired = false;
                    showSelectedPaymentMethod(methodsData, savedCard, lightning);
                    refreshPaymentMethods();
                } else {
                    lightningStatus = "ENABLE";
                    deliveryNote = "";
                    startGooglePay(null);
                }
            }
        } else {
            lightningStatus = "LATER";
            deliveryNote = "";
            startGooglePay(null);
        }

    }


}
