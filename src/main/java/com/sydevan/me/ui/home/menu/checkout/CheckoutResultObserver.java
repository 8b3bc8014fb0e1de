/*
 * Observes two checkout result streams, and mode selects which one. Mode 0 takes failure events.
 * It clears the pending card token and the loading UI, then reacts by response code: 409 with a
 * limited-time-offer expiry type, 411, 409, 400, 457, 420, then null, 401 or 410, then anything
 * else. The reaction is a dialog, a bottom sheet, a snackbar or showFailure. Any other mode takes
 * checkout data and stores it on the fragment. It then shows cart validation, or waits for the
 * order through a Firestore listener and a delayed runnable held by the fragment's
 * CheckoutCountdown, or opens a payment redirection URL, or passes the data to handleOrderPlaced.
 */
package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.ActionClickListener;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.kfc.me.R;

import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.OneClickDataListener;
import app.core.common.shared.support.internal.AddressEditListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.PingRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.ProductDetailViewModel;

public final class CheckoutResultObserver implements Observer {
    /**
     * 0 selects the failure handling, and every other value selects the checkout-data handling.
     */
    public final int mode;
    public final CheckOutFragment fragment;

    public CheckoutResultObserver(CheckOutFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                Event event = (Event) value;
                int i = CheckOutFragment.REQUEST_CODE;
                CheckOutFragment checkOutFragment = this.fragment;
                // Null or already handled events are dropped, so the same event delivered again to
                // this observer is not shown twice.
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                // Every failure clears the pending card token, clears dialogs and loading, and
                // makes the pay button clickable again before the code-specific handling runs.
                checkOutFragment.pendingCardToken = null;
                checkOutFragment.dismissMessageDialog();
                checkOutFragment.dismissLoadingDialog();
                checkOutFragment.hideLoading();
                // cartState may be null; firstLaunch is cleared only when cartState exists.
                ProductDetailViewModel productDetailViewModel = checkOutFragment.cartState;
                if (productDetailViewModel != null) {
                    productDetailViewModel.firstLaunch = false;
                }
                checkOutFragment.tvMakePayment.setClickable(true);
                FailureResponse failureResponse = (FailureResponse) event.getData();
                if (checkOutFragment.isFirstLoad) {
                    checkOutFragment.isFirstLoad = false;
                }
                // This check must come before the general 409 branch below. A 409 with either
                // offer-expired type is handled only here; any other 409 gets the plain cart error
                // dialog.
                if (failureResponse != null && !CartTextUtils.isEmpty(failureResponse.getType()) && failureResponse.getCode() == 409 && (failureResponse.getType().equalsIgnoreCase("LTO_DEAL_EXPIRED_WITHOUT_NON_LTO_ITEMS") || failureResponse.getType().equalsIgnoreCase("LTO_DEAL_EXPIRED_WITH_NON_LTO_ITEMS"))) {
                    String message = failureResponse.getMessage();
                    List<CartUiDto> list = checkOutFragment.cartItems;
                    if (list != null && list.size() > 0) {
                        // Reports the limited-time-offer items that were still in the cart
                        try {
                            StringBuilder sb = new StringBuilder();
                            int index = 0;
                            boolean hasLimitedOffer = false;
                            // Only items whose product has limitedOffer 1 and a product qty above
                            // 0 are written, as ID, Qty and Price entries. Price is finalPrice
                            // times the cart quantity; for example, price 5 and quantity 2 give a
                            // Price entry of 10.
                            while (index < checkOutFragment.cartItems.size()) {
                                Cart cart = checkOutFragment.cartItems.get(index).getCart();
                                if (cart.getProductDbDto().getLimitedOffer() == 1 && cart.getProductDbDto().getQty() > 0) {
                                    hasLimitedOffer = true;
                                    sb.append("ID:").append(cart.getProductDbDto().getId());
                                    sb.append(", ");
                                    sb.append("Qty:").append(cart.getQuantity());
                                    sb.append(", ");
                                    // The separator after Price is left off only when the item is
                                    // the last one in the cart.
                                    if (index == checkOutFragment.cartItems.size() - 1) {
                                        sb.append("Price:").append(cart.getProductDbDto().getFinalPrice() * cart.getQuantity());
                                    } else {
                                        sb.append("Price:").append(cart.getProductDbDto().getFinalPrice() * cart.getQuantity()).append(", ");
                                    }
                                }
                                index++;
                            }
                            // The analytics event is sent only if at least one item matched. Any
                            // exception while building it is caught, so the dialog below is still
                            // shown.
                            if (hasLimitedOffer) {
                                AnalyticsTracker.logEvent("CheckoutScreen", sb.toString(), DateUtils2.getSessionId());
                            }
                        } catch (Exception e) {
                        }
                    }
                    Context requireContext = checkOutFragment.getContext();
                    DismissDialogCallback callback = new DismissDialogCallback(checkOutFragment);
                    Dialog dialog = new Dialog(requireContext);
                    dialog.setContentView(R.layout.dialog_minimum_amount_cart);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = AppContextHolder.createLayoutParams(0, window);
                    attributes.gravity = Gravity.CENTER;
                    // The dialog is centered and takes 90% of the screen width, truncated to an
                    // int; for example, a 1080-pixel screen gives 972.
                    attributes.width = (int) (AppUtils2.getScreenWidth() * 0.9d);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    AppCompatTextView msgTv = (AppCompatTextView) dialog.findViewById(R.id.tv_msg);
                    AppCompatButton btnReviewCart = (AppCompatButton) dialog.findViewById(R.id.btn_explore_menu);
                    AppCompatTextView dismissTV = (AppCompatTextView) dialog.findViewById(R.id.tv_dismiss);
                    AppCompatTextView headerTV = (AppCompatTextView) dialog.findViewById(R.id.tv_header);
                    headerTV.setText(requireContext.getString(R.string.oops));
                    msgTv.setText(message);
                    // The dismiss text is hidden, so the review-cart button, wired through
                    // DismissDialogCallback, is the dialog's only action.
                    dismissTV.setVisibility(View.GONE);
                    btnReviewCart.setAllCaps(true);
                    btnReviewCart.setText(requireContext.getString(R.string.review_cart));
                    btnReviewCart.setOnClickListener(new ReviewCartClickListener(callback, dialog));
                    dialog.show();
                    return;
                }
                // The remaining codes are tested in a fixed order: 411, 409, 400, 457, 420, then
                // null, 401 or 410, and finally any other code.
                if (failureResponse != null && failureResponse.getCode() == 411) {
                    String message = failureResponse.getMessage();
                    DialogUtils.showChangeCartDialog(checkOutFragment.getContext(), new ChangeCartCallback(checkOutFragment), message);
                    return;
                } else if (failureResponse != null && failureResponse.getCode() == 409) {
                    DialogUtils.showCartErrorDialog(checkOutFragment.getContext(), new CartErrorCallback(checkOutFragment), failureResponse.getMessage());
                    return;
                } else {
                    if (failureResponse != null && failureResponse.getCode() == 400) {
                        // A 400 with no heading or no attributes shows the message in an error
                        // dialog at checkout step 6 and in a snackbar at any other step. With both
                        // present, the full failure dialog is shown and given the fragment's
                        // eventHandler as its callback.
                        if (failureResponse.getHeading() == null || failureResponse.getAttributesList() == null || failureResponse.getAttributesList().size() == 0) {
                            if (checkOutFragment.checkoutStep == 6) {
                                checkOutFragment.showErrorDialog(failureResponse.getMessage());
                                return;
                            }
                            checkOutFragment.showSnackbar(failureResponse.getMessage());
                            return;
                        }
                        DialogUtils.showFailureResponseDialog(failureResponse, checkOutFragment.getActivity(), checkOutFragment.deliveryType, checkOutFragment.eventHandler, "Checkout");
                        return;
                    }
                    if (failureResponse != null && failureResponse.getCode() == 457) {
                        // A 457 with no heading or no attributes shows an error dialog. Otherwise
                        // showFridayPrayerDialog runs only while the activity exists and is not
                        // finishing, with a new CheckOutPaymentActionHandler as its callback.
                        if (failureResponse.getHeading() == null || failureResponse.getAttributesList() == null || failureResponse.getAttributesList().size() == 0) {
                            checkOutFragment.showErrorDialog(failureResponse.getMessage());
                            return;
                        } else if (checkOutFragment.getActivity() == null || checkOutFragment.getActivity().isFinishing()) {
                            return;
                        } else {
                            DialogUtils.showFridayPrayerDialog(new Dialog(checkOutFragment.getActivity()), failureResponse, checkOutFragment.getActivity(), new CheckOutPaymentActionHandler(checkOutFragment));
                            return;
                        }
                    } else if (failureResponse != null && failureResponse.getCode() == 420) {
                        // A 420 with no heading or no attributes becomes a snackbar. Otherwise a
                        // bottom sheet is built here with the eventHandler as the target of its
                        // buttons, and nothing is shown if there is no activity.
                        if (failureResponse.getHeading() == null || failureResponse.getAttributesList() == null || failureResponse.getAttributesList().size() == 0) {
                            checkOutFragment.showSnackbar(failureResponse.getMessage());
                            return;
                        }
                        FragmentActivity mContext = checkOutFragment.getActivity();
                        CheckOutPaymentActionHandler listener = checkOutFragment.eventHandler;
                        if (mContext == null) {
                            return;
                        }
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(R.layout.bottomsheet_cta);
                        AppCompatTextView messageText = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.tv_msg);
                        TextView positiveButton = (AppCompatButton) bottomSheetDialog.findViewById(R.id.btn_positive);
                        TextView negativeText = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.tv_negative);
                        TextView headerText = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.tv_header);
                        AppCompatTextView noteText = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.tv_note);
                        // The header uses English text when the stored app language equals "En" in
                        // any case, and Arabic text otherwise.
                        if (failureResponse.getHeading() != null) {
                            AppComponent.getInstance();
                            String appLanguage = PrefManager.getAppLanguage();
                            if (AppSettings.instance == null) {
                                AppSettings.instance = new AppSettings();
                            }
                            if (AppSettings.instance == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            headerText.setText(appLanguage.equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());
                        }
                        messageText.setText(failureResponse.getMessage());
                        // getNote must be non-null for a 420 response, because it is dereferenced
                        // unchecked; the note view is shown only when its text is non-empty.
                        if (!CartTextUtils.isEmpty(failureResponse.getNote().getNote())) {
                            noteText.setVisibility(View.VISIBLE);
                            noteText.setText(failureResponse.getNote().getNote());
                        }
                        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                            AppComponent.getInstance();
                            String appLanguage2 = PrefManager.getAppLanguage();
                            if (AppSettings.instance == null) {
                                AppSettings.instance = new AppSettings();
                            }
                            if (AppSettings.instance == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            // The first attribute labels the positive button in the same language
                            // choice as the header.
                            positiveButton.setText(appLanguage2.equalsIgnoreCase("En") ? ((Attributes) failureResponse.getAttributesList().get(0)).getEn() : ((Attributes) failureResponse.getAttributesList().get(0)).getAr());
                        }
                        positiveButton.setOnClickListener(new AddressEditListener(listener, 1, failureResponse, bottomSheetDialog));
                        // The attribute list is known to be non-null and non-empty here because of
                        // the check above. A second entry gives the negative text a label and an
                        // ActionClickListener; with only one entry, the negative text is hidden.
                        if (failureResponse.getAttributesList().size() > 1) {
                            AppComponent.getInstance();
                            String appLanguage3 = PrefManager.getAppLanguage();
                            if (AppSettings.instance == null) {
                                AppSettings.instance = new AppSettings();
                            }
                            if (AppSettings.instance == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            negativeText.setText(appLanguage3.equalsIgnoreCase("En") ? ((Attributes) failureResponse.getAttributesList().get(1)).getEn() : ((Attributes) failureResponse.getAttributesList().get(1)).getAr());
                            negativeText.setOnClickListener(new ActionClickListener(listener, 3, failureResponse, bottomSheetDialog));
                        } else {
                            negativeText.setVisibility(View.GONE);
                        }
                        bottomSheetDialog.show();
                        return;
                    } else if (failureResponse == null || failureResponse.getCode() == 401 || failureResponse.getCode() == 410) {
                        checkOutFragment.showFailure(failureResponse);
                        return;
                    } else {
                        checkOutFragment.showSnackbar(failureResponse.getMessage());
                        // The switch is reset only at checkout step 8, and only when cardIndexMap
                        // has entries, no bottom sheet is showing, and the map holds the selected
                        // card's token; a stored 1 means checked.
                        if (checkOutFragment.checkoutStep == 8) {
                            HashMap<String, Integer> mapUpdate = checkOutFragment.cardIndexMap;
                            if (mapUpdate.size() > 0) {
                                Dialog dialog2 = checkOutFragment.bottomSheet;
                                if ((dialog2 == null || !dialog2.isShowing()) && mapUpdate.containsKey(checkOutFragment.selectedCard.getToken())) {
                                    // Restores the switch to the card's stored state without firing its listener
                                    checkOutFragment.setSwitchListenerEnabled(false);
                                    checkOutFragment.switchView.setChecked(mapUpdate.get(checkOutFragment.selectedCard.getToken()).intValue() == 1);
                                    checkOutFragment.setSwitchListenerEnabled(true);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            default:
                CheckOutFragment checkOutFragment2 = this.fragment;
                Event it = (Event) value;
                int i3 = CheckOutFragment.REQUEST_CODE;
                // As in the failure branch, null or already handled events are ignored.
                if (it == null || it.isAlreadyHandled()) {
                    return;
                }
                Data data = (Data) it.getData();
                // A null payload does nothing. Otherwise the data is stored and dialogs are
                // dismissed even when it holds neither cartValidate nor orderPlaced.
                if (data != null) {
                    checkOutFragment2.checkoutData = data;
                    checkOutFragment2.dismissMessageDialog();
                    checkOutFragment2.dismissLoadingDialog();
                    // Cart validation takes priority when the same response also carries a placed
                    // order.
                    if (data.getCartValidate() != null) {
                        data.getCartValidate();
                        checkOutFragment2.showCartValidationDialog();
                        return;
                    } else if (data.getOrderPlaced() != null) {
                        // With Firestore enabled, the screen switches to its empty state and the
                        // countdown watches the order. Otherwise a non-empty redirection URL opens
                        // the payment page, and only a null or empty URL reaches
                        // handleOrderPlaced.
                        if (data.getOrderPlaced().isFirestoreEnable()) {
                            checkOutFragment2.showEmptyState();
                            CheckoutCountdown checkoutCountdown = checkOutFragment2.paymentHelper;
                            String orderId = data.getOrderPlaced().getOrderInfo().getOrderId();
                            // The wait is in seconds and defaults to 10 when the preference is
                            // unset or the app component is null.
                            int waitTime = 10;
                            AppComponent appComponent = checkOutFragment2.presenter.appHolder.appComponent;
                            if (appComponent != null) {
                                PrefManager prefManager = appComponent.prefManager;
                                Log.e("RETRY", "waittime :" + prefManager.prefs.getInt("FIRESTORE_NOONPAY_WAIT_TIME", 10));
                                waitTime = prefManager.prefs.getInt("FIRESTORE_NOONPAY_WAIT_TIME", 10);
                            } else {
                                Log.e("RETRY", "waittime :10");
                            }
                            // The retry count defaults to 2 in the same way and becomes the
                            // countdown's stepCount.
                            int retryCount = 2;
                            AppComponent appComponent2 = checkOutFragment2.presenter.appHolder.appComponent;
                            if (appComponent2 != null) {
                                PrefManager prefManager2 = appComponent2.prefManager;
                                Log.e("RETRY", "key = " + prefManager2.prefs.getInt("FIRESTORE_NOONPAY_RETRY_COUNT", 2));
                                retryCount = prefManager2.prefs.getInt("FIRESTORE_NOONPAY_RETRY_COUNT", 2);
                            } else {
                                Log.e("RETRY", "key2 = 2");
                            }
                            String userId = PrefManager.getInstance().getUserId();
                            Intrinsics.checkNotNullParameter(orderId, "orderId");
                            // The step counters are reset and cancelTimer and cancelWait run
                            // before a new wait starts, so state left from an earlier order is
                            // replaced.
                            checkoutCountdown.stepCount = retryCount;
                            checkoutCountdown.lastStep = 0;
                            checkoutCountdown.cancelTimer();
                            checkoutCountdown.cancelWait();
                            // An empty order id skips both the delayed runnable and the Firestore
                            // listener.
                            if (!TextUtils.isEmpty(orderId)) {
                                PingRunnable pingRunnable = checkoutCountdown.waitRunnable;
                                // The handler and runnable are created once and then reused; a new
                                // PingRunnable is made only when either of them is missing.
                                if (checkoutCountdown.waitHandler == null || pingRunnable == null) {
                                    checkoutCountdown.waitHandler = new Handler(Looper.getMainLooper());
                                    PingRunnable pingRunnable2 = new PingRunnable(checkoutCountdown, 10);
                                    checkoutCountdown.waitRunnable = pingRunnable2;
                                    // waitTime * 1000L is computed in long, so the
                                    // seconds-to-milliseconds conversion cannot overflow int; for
                                    // example, a wait of 15 posts the runnable 15000 ms later.
                                    checkoutCountdown.waitHandler.postDelayed(pingRunnable2, waitTime * 1000L);
                                } else {
                                    checkoutCountdown.waitHandler.postDelayed(pingRunnable, waitTime * 1000L);
                                }
                                checkoutCountdown.listener = new OneClickDataListener(checkoutCountdown);
                                // The Firestore listener is registered only when a user id is
                                // stored; without one, only the delayed runnable runs.
                                if (!TextUtils.isEmpty(userId)) {
                                    FirebaseFirestore firebaseFirestore = checkoutCountdown.firestore;
                                    // The countdown's Firestore instance must be set before an
                                    // order reaches this point.
                                    if (firebaseFirestore == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("db");
                                        throw null;
                                    }
                                    // Listens to the order document at user/{userId}/order/{orderId}
                                    DocumentReference orderDocument = firebaseFirestore.collection("user/" + userId + "/order").document(orderId);
                                    EventListener<DocumentSnapshot> firestoreEventListener = checkoutCountdown.listener;
                                    // Metadata-only changes are not delivered; callbacks run on the
                                    // main thread.
                                    // The countdown keeps the registration of this listener.
                                    checkoutCountdown.timer = orderDocument.addSnapshotListener(firestoreEventListener);
                                }
                            }
                        } else {
                            String noonpayRedirectionUrl = data.getOrderPlaced().getNoonpayRedirectionUrl();
                            if (noonpayRedirectionUrl != null && !noonpayRedirectionUrl.isEmpty()) {
                                String noonpayRedirectionUrl2 = data.getOrderPlaced().getNoonpayRedirectionUrl();
                                // The order info's id, not its orderId, is sent with the URL and
                                // the fragment's totalAmount to listener2.
                                String id = data.getOrderPlaced().getOrderInfo().getId();
                                checkOutFragment2.listener2.openPaymentRedirection(noonpayRedirectionUrl2, id, checkOutFragment2.totalAmount);
                                return;
                            }
                            checkOutFragment2.handleOrderPlaced(data);
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
