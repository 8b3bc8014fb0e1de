package com.sydevan.me.ui.home.menu.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.PaymentModes;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.googlepayment.Info;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.sydevan.me.googlepayment.PaymentMethodData;
import com.sydevan.me.googlepayment.TokenizationData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.util.HideSheetClickListener;
import com.sydevan.me.util.PaymentOptionSelectionListener;
import com.sydevan.me.util.SavedCardSelectionListener;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.kfc.me.R;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.BackgroundTask2;
import app.core.common.shared.support.internal.BaseActivity;
import app.shared.common.core.base.support.BaseFragment;
import app.shared.common.core.base.support.BinPromotionPredicate;
import app.shared.common.core.base.support.CacheClearRunnable;
import com.sydevan.me.ui.home.menu.checkout.CheckOutStateObserver;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.shared.common.core.base.support.DialogDismissClickListener;
import app.shared.common.core.base.support.IoScheduler;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.PaymentMethodClickListener;
import app.core.common.shared.support.internal.RxSingleCreate;
import app.shared.common.core.base.support.SheetCancelClickListener;
import app.shared.common.core.base.support.SnackbarCancelListener;
import app.shared.common.core.base.support.SnackbarRetryListener;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.ThrowableConsumer;

public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    public String selectedTime;
    public CheckOutViewModel presenter;
    private final static int LOAD_PAYMENT_DATA_REQUEST_CODE = 1;
    public CheckOutStateObserver stateObserver;
    @BindView(R.id.rb_now)
    RadioButton rbNow;
    @BindView(R.id.rb_future)
    RadioButton rbFuture;
    @BindView(R.id.tv_now)
    AppCompatTextView tvNow;
    @BindView(R.id.cl_checkout_container)
    ConstraintLayout clCheckoutContainer;
    @BindView(R.id.tv_fo_change)
    AppCompatTextView tvFoChange;
    @BindView(R.id.tv_select_time_label)
    AppCompatTextView tvSelectTimeLabel;
    public boolean isBackPressed;
    public BottomSheetDialog bottomSheet;
    public long lastClickTime = 0;
    public boolean isCartLoading = false;
    public boolean hasCart = false;
    public int selectedMethodId;
    public String selectedToken;
    public SavedCard selectedCard;
    public String lastStatusText = "";
    public int lastErrorCode;
    public Snackbar snackbar;
    public CheckOutListener listener2;
    public Dialog loadingDialog;
    public BottomSheetDialog bottomSheetDialog;
    public float instructionTextSize;
    public float deliveryCharge;
    public PaymentOption paymentOption;
    public boolean isFirstLoad;
    public int selectedIndex = -1;
    public AdvanceOrderServiceStatus advanceOrderStatus;
    public boolean hasInstructions;
    public boolean isDefaultAddressFlag = true;
    public boolean instructionsEditable;

    public interface CheckOutListener extends LocationListener {
        void showProgress();
        void hideProgress();
        void onDiscountApplied(String voucherCode, float discount);
        void setCartLoading(boolean loading);
        void onItemUpdated(String orderId, String price, float subTotal);

        void onErrorMessage(String errorMsg);

        void onPaymentModeChanged(String voucherCode, boolean cartHasVoucher);

        void onOrderPlaced();

        void onValidationFailed(String itemId, List<FailureIdentifier> ids);

        void termsConditionClicked();

        void onCartValidated(CartValidationResModel resModel);

        void onAddressUpdated();

        void hideLoading();

        void onAddressTextChanged(String addressText);
    }

    public final void showPaymentSheet() {

        if (paymentOption == null) {
            return;
        }

        // A second tap while the sheet is open does nothing. bottomSheet is assigned only after
        // show() at the end.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            return;
        }

        // Returns when the views are not bound, since rbFuture decides which method list to offer.
        if(rbFuture == null) {
            return;
        }
        lastStatusText = "";

        FragmentActivity context = getActivity();

        int displayWidth=((BaseActivity) getActivity()).displayMetrics.widthPixels;

        PaymentOption paymentOptionFiltered = paymentOption;
        // Without advance delivery the full option list is used. A method that a previous
        // advance-order sheet forced to default (its id kept in selectedIndex) is reset to 0
        // first, and selectedIndex goes back to -1.
        if(!rbFuture.isChecked()) {
            if (selectedIndex != -1) {
                PaymentOption paymentOptionTemp = paymentOption;
                if(paymentOptionTemp!=null && paymentOptionTemp.getAvailableMethods()!=null) {
                    for (int i = 0; i < paymentOptionTemp.getAvailableMethods().size(); i++) {
                        if (selectedIndex == paymentOptionTemp.getAvailableMethods().get(i).getId()) {
                            paymentOptionTemp.getAvailableMethods().get(i).setDefaultValue(0);
                        }
                    }
                }
                paymentOptionFiltered = paymentOptionTemp;
                selectedIndex = -1;
            }
        } else {
            // advance orders only offer the payment methods allowed for them
            if (advanceOrderStatus != null && paymentOption!=null && paymentOption.getAvailableMethods()!=null && paymentOption.getAvailableMethods().size()>0) {
                selectedIndex= -1;
                PaymentOption paymentOptionTemp = new PaymentOption();
                ArrayList<MethodsData> methodsListTemp = new ArrayList<>();
                // The outer loop runs over the advance-order ids, so the filtered list follows
                // their order. An id listed twice there adds its method twice.
                for (Integer advancePaymentMethodId : advanceOrderStatus.getPaymentMethods()) {
                    for (MethodsData methodsData : paymentOption.getAvailableMethods()) {
                        if (advancePaymentMethodId != null && methodsData.getId() != null && advancePaymentMethodId.equals(methodsData.getId())) {

                            // Only the method whose id equals the pay-on-delivery limit value has
                            // its payment modes narrowed. Every other allowed method is added as
                            // it is.
                            if ((Integer) advancePaymentMethodId == presenter.dataRepository.localDataSource.prefManager.getPayOnDeliveryLimit()) {
                                MethodsData methodsDataTemp = null;
                                try {
                                    // The narrowed mode list is set on this clone rather than on
                                    // methodsData. If cloning throws, methodsDataTemp stays null
                                    // and the method is left out by the check below.
                                    methodsDataTemp = (MethodsData) methodsData.clone();
                                } catch (CloneNotSupportedException ignored) {}
                                if (methodsData.getPaymentModes() != null) {
                                    // Modes are removed from a copy while the loop walks the
                                    // original list, which avoids a
                                    // ConcurrentModificationException.
                                    ArrayList<PaymentModes> paymentModes = new ArrayList<>(methodsData.getPaymentModes());
                                    for (PaymentModes methodsData1 : methodsData.getPaymentModes()) {
                                        if (methodsData1 != null && !advanceOrderStatus.getPaymentMethods().contains(methodsData1.getId())) {
                                            paymentModes.remove(methodsData1);
                                        }
                                    }
                                    if (methodsDataTemp != null && methodsDataTemp.getPaymentModes() != null) {
                                        methodsDataTemp.setPaymentModes(paymentModes);
                                        // A narrowed method with no modes left is dropped from the
                                        // sheet.
                                        if (methodsDataTemp.getPaymentModes().size() > 0) {
                                            methodsListTemp.add(methodsDataTemp);
                                        }
                                    }
                                }
                            } else {
                                methodsListTemp.add(methodsData);
                            }
                        }
                    }
                }

                // When only one method remains, it is forced to be the default. If it was not the
                // default before, its id goes into selectedIndex so the next sheet in "now" mode
                // resets it. The method object may be the same one held by the paymentOption
                // field.
                if (methodsListTemp.size() == 1) {
                    if (methodsListTemp.get(0).getDefaultValue() == 0) {
                        selectedIndex = methodsListTemp.get(0).getId();
                    }
                    methodsListTemp.get(0).setDefaultValue(1);
                }

                paymentOptionTemp.setAvailableMethods(methodsListTemp);
                paymentOptionTemp.setShowSavedCards(paymentOption.isShowSavedCards());
                // Saved cards are copied over only when card payment is among the advance-order
                // methods. Otherwise the filtered option gets no cards from the original.
                if (advanceOrderStatus.getPaymentMethods().contains(presenter.dataRepository.localDataSource.prefManager.getCardPaymentId())) {
                    paymentOptionTemp.setUserCards(paymentOption.getUserCards());
                }
                paymentOptionFiltered = paymentOptionTemp;
            }
        }

        PaymentOption paymentOption = paymentOptionFiltered;
        // phone verification status of the first profile for the current country
        boolean prefsPhoneVerifiedStatus = false;
        List<MultiProfileData> multiProfilesList = presenter.dataRepository.localDataSource.prefManager.getMultiProfileData();
        if(multiProfilesList != null) {
            for (MultiProfileData profileData:multiProfilesList) {
                if(profileData.getCountryName().equalsIgnoreCase(PrefManager.getCountrySlug())){
                    // Verified only when the flag is exactly 1. A null list or no profile for the
                    // country leaves it false.
                    prefsPhoneVerifiedStatus = profileData.getIsPhoneVerified()==1;
                    break;
                }
            }
        }
        PrefManager prefManager = presenter.dataRepository.localDataSource.prefManager;
        String defaultVerifyNumber = AppStrings.instance.forContext(App.appContext).getString(R.string.verify_number_to_enable);
        // The preference value overrides the bundled string. The bundled one is used when the key
        // is absent.
        String labelVerifyNumber = prefManager.preferences.getString("CHECKOUT_VERIFY_NUM_MSG", defaultVerifyNumber);
        boolean isLightningMethodAllow = presenter.isLightningEnabled() && !this.paymentOption.isLightningBlocked();
        SavedCard selectedCard = this.selectedCard;
        Deal ddd = presenter.dataRepository.localDataSource.prefManager.getDeal();
        // Summed into one amount for the selection listeners, e.g. deliveryCharge 5.0 plus
        // instructionTextSize 2.5 gives 7.5.
        float amountAdjust=deliveryCharge+instructionTextSize;
        int defaultPaymentMethodId = selectedMethodId;
        int cardPayId = presenter.dataRepository.localDataSource.prefManager.getCardPaymentId();
        PaymentSelectionCallback paymentCallback = new PaymentSelectionCallback(this);

        // These are one-element holders, so the proceed button and both adapters' listeners read
        // and write the same current selection.
        MethodsData[] selectedMethod = new MethodsData[1];
        SavedCard[] selectedCardObject = new SavedCard[1];


        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.layout_bottomsheet_payment);
        final AppCompatCheckBox savePaymentCheckBox = dialog.findViewById(R.id.cb_save_payment);

        final AppCompatButton verifyNumber = dialog.findViewById(R.id.btn_verify_number);
        AppCompatImageView cross = dialog.findViewById(R.id.iv_cross);
        // The sheet container is made transparent so only the layout's own background shows.
        View sheetContainer = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        sheetContainer.setBackgroundResource(android.R.color.transparent);
        cross.setOnClickListener(new HideSheetClickListener(dialog));
        AppCompatButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new SheetCancelClickListener(dialog, 0));
        AppCompatButton btnProceed = dialog.findViewById(R.id.btn_payment);
        btnProceed.setOnClickListener(new PaymentMethodClickListener(selectedMethod, selectedCardObject, paymentCallback, savePaymentCheckBox, dialog));
        verifyNumber.setOnClickListener(new ActionClickListener(8, paymentCallback, dialog));
        NestedScrollView nestedScrollView = dialog.findViewById(R.id.payment_option_ns);
        AppCompatTextView saveCardsTitle = dialog.findViewById(R.id.tv_save_card_title);
        RecyclerView rvSavedCards = dialog.findViewById(R.id.rv_save_cards);
        RecyclerView rvPayments = dialog.findViewById(R.id.rv_payments);
        View card_payment_divider = dialog.findViewById(R.id.save_cart_divider);
        AppCompatTextView otherPayment = dialog.findViewById(R.id.tv_other_payment);
        AppCompatTextView saveCardTitle = dialog.findViewById(R.id.tv_congrats_title);
        androidx.constraintlayout.widget.a constraintSet = new androidx.constraintlayout.widget.a();
        LinearLayout message = dialog.findViewById(R.id.ll_save_card_error);
        ConstraintLayout parentLayout = dialog.findViewById(R.id.bottom_sheet);
        AppCompatTextView tv_verify_label = dialog.findViewById(R.id.tv_verify_label);
        tv_verify_label.setText(labelVerifyNumber);
        boolean isLinearLayoutVisibility = false;
        // A null or empty card list hides the whole saved-card section. Otherwise the title shows
        // the count with the singular or plural label, e.g. "1 " plus save_card, or "3 " plus
        // save_cards.
        if (paymentOption.getUserCards() == null || paymentOption.getUserCards().size() <= 0) {
            isLinearLayoutVisibility = true;
        } else {
            if(paymentOption.getUserCards().size() == 1)
                saveCardsTitle.setText(String.format("%d %s", paymentOption.getUserCards().size(), context.getString(R.string.save_card)));
            else
                saveCardsTitle.setText(String.format("%d %s", paymentOption.getUserCards().size(), context.getString(R.string.save_cards)));
        }
        // Guests get no option to save the payment method.
        if (PrefManager.getInstance().getGuestStatus() == 1) {

            savePaymentCheckBox.setVisibility(View.GONE);
        }
        SaveCardsAdapter saveCardsAdapter[] = new SaveCardsAdapter[1];
        Deal deal = ddd;
        PaymentOptionAdapter paymentOptionAdapter[] = new PaymentOptionAdapter[1];
        if (isLinearLayoutVisibility) {
            saveCardsTitle.setVisibility(View.GONE);
            rvSavedCards.setVisibility(View.GONE);
            card_payment_divider.setVisibility(View.GONE);
            otherPayment.setVisibility(View.GONE);
        } else {

            // When saved cards may not be shown, the card list is hidden and the error message is
            // shown in its place.
            if (paymentOption.isShowSavedCards()) {
                saveCardsTitle.setVisibility(View.VISIBLE);
                rvSavedCards.setVisibility(View.VISIBLE);
                card_payment_divider.setVisibility(View.VISIBLE);

                message.setVisibility(View.GONE);

                constraintSet.e(parentLayout);
                constraintSet.f(otherPayment.getId(), R.id.save_cart_divider, AppUtils2.dpToPx(22,
                        App.appContext));
                constraintSet.b(parentLayout);
            } else {
                saveCardsTitle.setVisibility(View.GONE);
                rvSavedCards.setVisibility(View.GONE);
                card_payment_divider.setVisibility(View.GONE);
                otherPayment.setVisibility(View.VISIBLE);
                message.setVisibility(View.VISIBLE);

                constraintSet.e(parentLayout);
                constraintSet.f(otherPayment.getId(), R.id.ll_save_card_error, AppUtils2.dpToPx
                                (22,
                        App.appContext));
                constraintSet.b(parentLayout);
            }

            final List<SavedCard> cards = paymentOption.getUserCards();

            // The card whose token matches the previously chosen card is marked default, but only
            // if the previous method was card payment. cards is not empty here because the empty
            // case took the other branch.
            if (selectedCard != null && defaultPaymentMethodId == cardPayId) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getToken().equals(selectedCard.getToken())) {
                        cards.get(i).setDefaultValue(1);
                    }
                }
            }

            // The bin-promotion rules apply only when there are cards, the deal has a card type
            // and its coupon type is "binPromotion", ignoring case.
            if (deal != null && !(cards == null || cards.isEmpty())) {
                if (deal.getCardType() != null && (deal.getCouponType() != null && deal.getCouponType().equalsIgnoreCase("binPromotion"))) {
                    boolean defaultBinSet = false;
                    boolean clearSelection = false;

                    // keep the selection when the first bin promotion card already has the deal's brand
                    List<SavedCard> binCards = cards.stream().filter(new BinPromotionPredicate()).collect(Collectors.toList());

                    if(binCards!=null && deal.getCardType() !=null && binCards.size()>0 && binCards.get(0).getBrand()!=null && binCards.get(0).getBrand().equalsIgnoreCase(deal.getCardType()))
                        defaultBinSet = true;
                    else
                        clearSelection = true;

                    // Example: the first bin card does not match, and cards are Visa, Mastercard,
                    // Visa with deal type "mastercard". The defaults become 0, 1, 0. If no card
                    // has the deal's brand, every default is cleared.
                    if (clearSelection) {
                        // make the first card of the deal's brand the default and clear the others
                        for (int i = 0; i < cards.size(); i++) {
                            if (!defaultBinSet && cards.get(i).getBrand() != null && cards.get(i).getBrand().equalsIgnoreCase(deal.getCardType())) {
                                cards.get(i).setDefaultValue(1);
                                defaultBinSet = true;
                            } else cards.get(i).setDefaultValue(0);
                        }

                    }
                }
            }
            // The card adapter exists only when there are cards. Otherwise rvSavedCards receives a
            // null adapter while it is hidden.
            saveCardsAdapter[0] = new SaveCardsAdapter(cards, isLightningMethodAllow, deal, new SavedCardSelectionListener(selectedCardObject, paymentOption, selectedMethod, btnProceed, paymentOptionAdapter, dialog, paymentCallback, savePaymentCheckBox, context, amountAdjust, saveCardsAdapter));


        }

        rvSavedCards.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSavedCards.setAdapter(saveCardsAdapter[0]);
        androidx.recyclerview.widget.r snapHelper = new androidx.recyclerview.widget.r();
        snapHelper.a(rvSavedCards);
        rvPayments.setLayoutManager(new LinearLayoutManager(context));
        // A null method list hides the payment list, but the sheet is still shown.
        if (paymentOption.getAvailableMethods() != null) {
            rvPayments.setVisibility(View.VISIBLE);
            PaymentOptionAdapter paymentAdapter = new PaymentOptionAdapter(paymentOption.getAvailableMethods(), prefsPhoneVerifiedStatus, ddd, new PaymentOptionSelectionListener(btnProceed, selectedMethod, selectedCardObject, saveCardsAdapter, paymentCallback, dialog, context, amountAdjust, paymentOptionAdapter));
            // The listener was given the array before this assignment, so it sees the adapter
            // through the array once it is set.
            paymentOptionAdapter[0] = paymentAdapter;
            rvPayments.setAdapter(paymentAdapter);
            // Posted so it runs after rvPayments has been laid out.
            rvPayments.post(new BackgroundTask2(paymentOptionAdapter, 0, rvPayments, nestedScrollView));
        } else rvPayments.setVisibility(View.GONE);
        dialog.show();
        // Opened fully expanded rather than at the peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet = dialog;
    }

    public final void showCartValidationDialog() {
        // Shown only when no dialog is held in loadingDialog and bottomSheetDialog is not showing.
        // This keeps the validation dialog from stacking.
        if (loadingDialog == null && (bottomSheetDialog == null || !bottomSheetDialog.isShowing())) {
            FragmentActivity context = getActivity();

            String title = getString(R.string.oops);
            String dialogText = getString(R.string.review_cart_description);
            String buttonText = getString(R.string.review_cart);

            CartReviewListener positiveListener = new CartReviewListener(this);
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_view_cart_validation_checkout);
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyAlertDialogTheme;

            TextView dialogTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header);
            TextView dialogInfoTextView = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg);
            AppCompatTextView positiveButton = (AppCompatTextView) dialog.findViewById(R.id.btn_positive);

            dialogTitle.setText(title);
            dialogInfoTextView.setText(dialogText);
            positiveButton.setText(buttonText);

            positiveButton.setOnClickListener(new DialogDismissClickListener(dialog, positiveListener));
            // The dialog cannot be dismissed by back or an outside touch, so only the positive
            // button closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            loadingDialog = dialog;
        }

    }

    public final void showSnackbar(String message) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // LENGTH_INDEFINITE keeps the bar visible until retry or cancel is used.
        snackbar = Snackbar.make(clCheckoutContainer, message, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // The padding is zeroed and the stock text hidden, so the custom view fills the bar and
        // carries the only visible message.
        snackBarLayout.setPadding(0, 0, 0, 0);
        TextView text = ((TextView) snackBarLayout.findViewById(R.id.snackbar_text));
        text.setVisibility(View.INVISIBLE);
        LayoutInflater snackbarInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.view_customize_snackbar, null);
        AppCompatTextView retry = ((AppCompatTextView) view.findViewById(R.id.tv_retry));
        AppCompatTextView cancel = ((AppCompatTextView) view.findViewById(R.id.tv_cancel));
        ((AppCompatTextView) view.findViewById(R.id.tv_snackbar_msg)).setText(message);
        cancel.setOnClickListener(new SnackbarCancelListener(this, 0));
        retry.setOnClickListener(new SnackbarRetryListener(this, 3));
        snackBarLayout.addView(view, params);
        snackbar.show();
    }

    public final void reloadCheckout() {
        // Returns when the fragment is detached or its view is gone, because the steps below touch
        // views.
        if(getActivity() == null || getView() == null)return;

        presenter.refresh();
        isFirstLoad = false;
        isCartLoading = true;
        hasCart = true;
        isDefaultAddressFlag=true;
        showSavedAddress(stateObserver.getSavedAddress());
        CheckOutPaymentActionHandler handler = new CheckOutPaymentActionHandler(this);
        // The handler runs on the IO scheduler. The flags above are set first so the loaders see
        // this reload state.
        new RxSingleCreate(handler).subscribeOn(IoScheduler.instance).subscribe(new CallbackCompletableObserver(new ThrowableConsumer(24), new CacheClearRunnable(this, 8)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            // The Google Pay result JSON is copied into the model with API version
                            // 2.0. A missing key raises JSONException, which ends in a
                            // RuntimeException instead of startGooglePay.
                            String paymentInformation = PaymentData.getFromIntent(data).toJson();
                            if (paymentInformation != null) {
                                PaymentDataModel model = new PaymentDataModel();
                                try {
                                    JSONObject paymentMethodData =
                                            new JSONObject(paymentInformation).getJSONObject("paymentMethodData");
                                    String cardInfo = paymentMethodData.getString("description");
                                    JSONObject tokenData = paymentMethodData.getJSONObject("tokenizationData");
                                    String tokenizationType = tokenData.getString("type");
                                    String token = tokenData.getString("token");
                                    JSONObject info = paymentMethodData.getJSONObject("info");
                                    String cardNetwork = info.getString("cardNetwork");
                                    String cardDetails = info.getString("cardDetails");

                                    model.apiVersion = 2;
                                    model.apiVersionMinor = 0;
                                    PaymentMethodData paymentData = new PaymentMethodData();
                                    paymentData.description = cardInfo;
                                    TokenizationData tokenizationData = new TokenizationData();
                                    tokenizationData.token = token;
                                    tokenizationData.type = tokenizationType;
                                    Info cardInfoData = new Info();
                                    cardInfoData.cardDetails = cardDetails;
                                    cardInfoData.cardNetwork = cardNetwork;
                                    paymentData.tokenizationData = tokenizationData;
                                    paymentData.info = cardInfoData;
                                    model.paymentMethodData = paymentData;
                                } catch (JSONException e) {
                                    throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
                                }
                                startGooglePay(model);
                            }
                        }
                        break;
                    // Errors show a generic message. A cancelled result falls through to default
                    // and does nothing.
                    case AutoResolveHelper.RESULT_ERROR:
                        showMessage3(getString(R.string.txt_something_went_wrong));
                        break;
                    default:
                        // Do nothing.
                }
                break;
            default:
                // Do nothing.
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CheckOutListener, or attaching fails at once.
        if (context instanceof CheckOutListener) {
            listener2 = (CheckOutListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getContext() != null && buttonView != null) {
            if(rbNow==null)return;
            if (buttonView.getId() == rbNow.getId()) {

                // Both listeners are detached while the other button is set in code, so setChecked
                // does not re-enter this method. They are reattached below.
                rbNow.setOnCheckedChangeListener(null);
                rbFuture.setOnCheckedChangeListener(null);
                if (isChecked) {
                    selectedTime = "";

                    if (tvFoChange != null)
                        tvFoChange.setVisibility(View.GONE);

                    SavedAddress savedAddress = presenter.getSelectedAddress();
                    if (savedAddress != null) {
                        savedAddress.getDeliveryType();
                        TextStyler.applyText(AppStrings.instance, App.appContext, R.string.s_select_date_time_of_order, tvSelectTimeLabel);
                    }

                    setFutureTextStyle(tvNow, false);
                    rbFuture.setChecked(false);
                    // The cart is reloaded only when the instructions are not in editable mode.
                    if (!instructionsEditable) {
                        isCartLoading = true;
                        tryLoadCart();
                    }
                } else {
                    // Unchecking the selected button checks it again, so one of the pair always
                    // stays selected.
                    rbNow.setChecked(true);
                }
                rbNow.setOnCheckedChangeListener(this);
                rbFuture.setOnCheckedChangeListener(this);
            } else if (buttonView.getId() == rbFuture.getId()) {
                rbNow.setOnCheckedChangeListener(null);
                rbFuture.setOnCheckedChangeListener(null);

                if (isChecked) {
                    // Future slots are loaded before "now" is cleared.
                    loadFutureSlots();
                    rbNow.setChecked(false);
                } else {
                    rbFuture.setChecked(true);
                }

                rbNow.setOnCheckedChangeListener(this);
                rbFuture.setOnCheckedChangeListener(this);
            }
            // Runs after any change to either button.
            subscribeDeliveryCheck();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof RelativeLayout) {

        }
    }

}
