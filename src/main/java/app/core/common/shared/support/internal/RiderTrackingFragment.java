/*
 * Abstract base for rider tracking screens. It reads the order and its tracking target from the
 * fragment arguments, builds a RiderTrackingViewModel whose trackingData is observed for the
 * lifetime of the view, and offers helpers that subclasses call to show header media and fill the
 * order, payment and price text views. bindOrderDetails does nothing until onCreate has set an
 * orderInfo. viewModel and riderTrackingConfig exist only after onViewCreated, and subclasses
 * implement showError.
 */
package app.core.common.shared.support.internal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel;
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.OrderConstants;
import com.kfc.me.R;

import java.util.HashMap;
import java.util.Locale;

abstract public class RiderTrackingFragment extends BaseFragment {

    /**
     * Fragment-scoped view model, set in onViewCreated and cleared in onDestroy. bindOrderDetails
     * treats null as the full-name payment case.
     */
    public RiderTrackingViewModel viewModel;
    public RiderTrackingViewModel trackingViewModel;
    public OrderInfo orderInfo;
    public OrderConstants.TrackOrderFor trackOrderFor;
    /**
     * Holds the order's web view status, copied in onCreate before the order's own field is
     * cleared.
     */
    public String webViewStatus;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read once from the view model in onViewCreated, and null after onDestroy.
     */
    public RiderTrackingConfigModel riderTrackingConfig;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("data")) {
                orderInfo = bundle.getParcelable("data");
                // The status is copied here and then cleared on the unparceled order, so
                // afterwards only this field carries it.
                webViewStatus = (orderInfo == null ? null : (String) orderInfo.getWebViewStatus());
                if (null != orderInfo) {
                    orderInfo.setWebViewStatus(null);
                }
            }
            // Defaults to SELF when the key is missing. With no arguments bundle at all,
            // trackOrderFor stays null.
            trackOrderFor = bundle.containsKey("order_for") ? (OrderConstants.TrackOrderFor) bundle.getSerializable("order_for")
                    : OrderConstants.TrackOrderFor.SELF;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        riderTrackingConfig = null;
    }

    public abstract void showError(String type);

    public static void showPlaceholder(LottieAnimationView animationView, AppCompatImageView ivPlaceholder) {
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
        ivPlaceholder.setVisibility(View.VISIBLE);
        ivPlaceholder.setBackgroundResource(R.drawable.placeholder_bg);
    }

    public final void loadMediaDetail(LottieAnimationView animationView, AppCompatImageView ivPlaceholder, RiderTrackingMediaDetail riderTrackingMediaDetail) {
        // Both views are shown first, and each branch below hides the one it does not use.
        // TextUtils.isEmpty treats a null URL as empty, so that case also falls back to the
        // placeholder.
        animationView.setVisibility(View.VISIBLE);
        ivPlaceholder.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(riderTrackingMediaDetail.getUrl()))
            showPlaceholder(animationView, ivPlaceholder);
        else {
            if (riderTrackingMediaDetail.isLottie()) {
                animationView.cancelAnimation();
                ivPlaceholder.setVisibility(View.GONE);
                String language = PrefManager.getInstance().getLanguage();
                // The request URL has the language appended, while the cache key is the bare URL.
                // For URL u and language L, u + L is fetched and cached under u.
                animationView.setAnimationFromUrl(riderTrackingMediaDetail.getUrl() + language, riderTrackingMediaDetail.getUrl());
                animationView.setBackgroundResource(R.drawable.bg_rider_tracking_header);
                animationView.playAnimation();
                // Load failures are handed to AnimationFailureListener together with both views.
                animationView.setFailureListener(new AnimationFailureListener(this, animationView, ivPlaceholder));
            } else {
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
                imageOptions.cacheKey = riderTrackingMediaDetail.getUrl();
                String language = PrefManager.getInstance().getLanguage();
                // As in the Lottie branch, the image request adds the language to the URL while
                // cacheKey stays the bare URL.
                imageOptions.url = riderTrackingMediaDetail.getUrl() + language;
                // The loading and error states show the same placeholder drawable.
                imageOptions.placeholder = AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageOptions.errorPlaceholder = AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                imageOptions.placeholderEnabled = true;
                imageOptions.source = "EXPLORE_MENU";
                imageOptions.index = DEFAULT_INDEX;
                imageOptions.into(ivPlaceholder);
            }
        }
    }

    public final void bindOrderDetails(@NonNull AppCompatTextView tvOrder, @NonNull AppCompatTextView tvPaymentType, @NonNull AppCompatTextView tvPaymentMethod, @NonNull AppCompatTextView tvTotalPrice) {
        if (orderInfo != null) {

            String orderNo = AppContextHolder.getString(App.appContext, "getAppContext()", AppStrings.Companion, App.appContext, R.string.rider_tracking_order_no);
            // For example, with label "Order", country "ae" and reference "42", the text is "Order
            // AE-42". A null country is printed by %s as "null".
            final String orderString = String.format(Locale.ENGLISH,"%s %s-%s",orderNo,(orderInfo.getCountry() == null ? null : orderInfo.getCountry().toUpperCase(Locale.ROOT)),OrderInfo.getSdmOrderReferenceId(orderInfo));
            tvOrder.setText(orderString);
            try {
                Typeface typefaceRegular = FontLoader.getFont(R.font.rubik_medium, App.appContext);
                Typeface typefaceBold = FontLoader.getFont(R.font.rubik_semi_bold, App.appContext);
                SpannableStringBuilder str = new SpannableStringBuilder(tvOrder.getText().toString());
                // The label, from 0 to orderNo.length(), gets the medium font, and the rest, after
                // the separating space, gets the semi-bold font. With "Order AE-42" that is 0 to 5
                // and 6 to 11. Any failure leaves the plain text set above.
                str.setSpan(new CustomTypefaceSpan(typefaceRegular), 0, orderNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                str.setSpan(new CustomTypefaceSpan(typefaceBold), orderNo.length() + 1, tvOrder.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvOrder.setText(str);
            } catch (Exception ignore) {
            }
            // Without country constants, their payment map or the order's payment, neither the
            // payment views nor the price are filled.
            if (AppUtils3.getCountryConstants() != null && AppUtils3.getCountryConstants().getPaymentMethodHashmap() != null) {
                HashMap<String, String> localizableHashMap = AppUtils3.getCountryConstants().getPaymentMethodHashmap();
                if (orderInfo.getPayment() != null) {
                    int paymentMethodGroupId = orderInfo.getPayment().getPaymentMethodGroupId();
                    // The short labels are used only when a view model exists and the order's
                    // payment group equals the saved selected group. Otherwise the type view is
                    // hidden and the localized full name is shown.
                    if (viewModel == null || paymentMethodGroupId != PrefManager.getInstance().getSelectedPaymentGroupId()) {
                        tvPaymentType.setVisibility(View.GONE);
                        String paymentMethodLocalizeKey = orderInfo.getPayment().getPaymentGroupCode();
                        // The payment group code is preferred, and the payment name is used only
                        // when no code is present.
                        if (paymentMethodLocalizeKey != null)
                            tvPaymentMethod.setText(formatPaymentKey(paymentMethodLocalizeKey, localizableHashMap));
                        else
                            tvPaymentMethod.setText(formatPaymentKey(orderInfo.getPayment().getName(), localizableHashMap));
                    } else {
                        tvPaymentType.setVisibility(View.VISIBLE);
                        tvPaymentType.setText(AppUtils3.getShortPaymentMethod(orderInfo.getPayment().getName()));
                        String paymentMethodLocalizeKey = orderInfo.getPayment().getPaymentGroupCode();
                        if (paymentMethodLocalizeKey != null)
                            tvPaymentMethod.setText(AppUtils3.getShortPaymentMethodLabel(paymentMethodLocalizeKey));
                        else
                            tvPaymentMethod.setText(AppUtils3.getShortPaymentMethodLabel(orderInfo.getPayment().getName()));
                    }
                    String amount = CartTextUtils.formatPrice(orderInfo.getPayment().getAmount());
                    // The price text is the formatted amount, one space, then the stored currency
                    // string.
                    String price = String.format(Locale.ENGLISH,"%s %s",amount, CurrencyStore.getStoredString());
                    tvTotalPrice.setText(price);
                }
            }
        }
    }

    /**
     * Replaces the key with its entry in the map when one exists, then prefixes ":" and
     * upper-cases the result in Locale.ROOT. With map {"card": "Card"}, "card" gives ":CARD" and
     * an unmapped "cash" gives ":CASH". A null map returns the key unchanged.
     */
    public static String formatPaymentKey(String paymentMethodLocalizeKey, HashMap<String, String> localizableHashMap) {
        if (localizableHashMap != null) {
            String key = localizableHashMap.get(paymentMethodLocalizeKey);
            if (key != null) {
                paymentMethodLocalizeKey = key;
            }
            paymentMethodLocalizeKey = ":" + paymentMethodLocalizeKey.toUpperCase(Locale.ROOT);
        }
        return paymentMethodLocalizeKey;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RiderTrackingInjector.getInstance();
        RiderTrackingViewModelFactory factory = new RiderTrackingViewModelFactory(new OrderStatusRepository(AppComponent.getInstance()));
        // Scoped to this fragment, so the factory is used only the first time and the same
        // instance survives configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(RiderTrackingViewModel.class);
        // trackingViewModel is the same view model under the name the subclasses and observers read.
        trackingViewModel = viewModel;
        // The observer is tied to the view lifecycle and is registered only when the view model
        // exposes trackingData.
        if (viewModel != null && viewModel.trackingData != null)
            viewModel.trackingData.observe(getViewLifecycleOwner(), new RiderTrackingObserver(this, 2));
        riderTrackingConfig = (viewModel == null ? null : viewModel.getRiderTrackingConfig());
    }
}
