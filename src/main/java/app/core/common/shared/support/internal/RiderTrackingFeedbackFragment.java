/*
 * Drives the delivered-order screen of rider tracking: a delivery progress block, three thank-you
 * choices (on time, delayed, not delivered), a collapsible feedback form with a reason spinner and
 * free text, and an order details block. onAttach requires the activity to implement
 * RiderTrackingFeedbackHost, and onViewCreated wires every click to onClick, observes the tracking
 * view model's order status and order info, calls load, creates the rating view model and sets the
 * initial section visibility. onClick switches sections by view id and logs events; the send
 * button validates, submits and observes the send result, which onFeedbackSent turns into a
 * collapsed form and stored rating and feedback flags. binding lives from onCreateView to
 * onDestroyView, and most methods read it unchecked, so they need a live view.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.riderTracking.model.EnArModel;
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel;
import com.sydevan.me.riderTracking.model.RiderTrackingMedia;
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail;
import com.sydevan.me.riderTracking.model.RiderTrackingMessagesModel;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.riderTracking.model.TitleMessageModel;
import com.kfc.me.R;

import app.support.FragmentRiderTrackingFeedbackBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class RiderTrackingFeedbackFragment extends RiderTrackingFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * Taken from the context in onAttach and cleared in onDestroy; every caller null-checks it
     * before forwarding back, order detail or call errors.
     */
    public RiderTrackingFeedbackHost host;
    /**
     * Assigned in onCreateView and set to null in onDestroyView; methods such as
     * updateSendButtonState, resetSendButton, showFeedbackSubmitted and getDeliveryStatusText read
     * it without a null check, so they must only run while the view exists.
     */
    public FragmentRiderTrackingFeedbackBinding binding;
    /**
     * Obtained in onViewCreated through a ViewModelProvider scoped to this fragment and set to
     * null in onDestroy; feedback observation, sending and saving are all skipped while it is
     * null.
     */
    public RatingFeedbackViewModel ratingViewModel;
    /**
     * Set by the thank-you choice in onClick to "OrderNotDelivered", "OrderDelayed" or
     * "OrderDeliveredOnTime" and passed as the screen argument of later logEvent calls; it stays
     * null until one of them is clicked.
     */
    public String screenName;
    /**
     * The configured message for the chosen delivery state ("" when the config has none), or null
     * after choosing on time; every logEvent call in this class passes it along.
     */
    public String statusMessage;
    /**
     * Local rating and feedback record built lazily by updateRatingFeedback, keyed by the order
     * id, and saved through ratingViewModel.
     */
    public RatingFeedback ratingFeedback;
    /**
     * The stored rating and feedback flags of the order, as last read back.
     */
    public RatingFeedback feedback;
    /**
     * Source of the driver name and phone for the call button and of the customer first name for
     * the delivered line; every read here checks it for null first.
     */
    public RiderTrackingOrderStatusModel orderStatus;

    // Clears the reason error state as soon as the user edits the text again
    public final TextWatcher reasonErrorWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            // Without a context no drawable can be looked up, so the error text and error
            // background are then left as they are.
            Context context = getContext();
            if (context != null) {
                OrderInfoFeedbackForm feedbackForm = binding.feedbackForm;
                // Hiding the error text and restoring the normal background undoes what the send
                // validation set when the reason text was empty.
                feedbackForm.tvReasonError.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.rating_desc_bg);
                feedbackForm.etReason.setBackground(drawable);
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    /**
     * Callbacks the hosting activity must supply; onAttach rejects any context that does not
     * implement this, and showError forwards to showCallError.
     */
    public interface RiderTrackingFeedbackHost {
        void showCallError(String message);

        void onBackClicked();

        void onOrderDetailClicked(OrderInfo orderInfo);

        void onRatingChanged(float rating, OrderInfo orderInfo);
    }

    /**
     * Changes only how the send button looks, not whether it can be clicked: it gets the active
     * background and white text only when a reason other than the select_reason placeholder is
     * chosen and the trimmed reason text is non-empty, otherwise resetSendButton restores the
     * inactive look. Example: reason picked but text "   " trims to length 0, so the button
     * resets. It runs from the rating bar listener, the reason text watcher and the spinner
     * selection, and the send click still validates on its own.
     */
    public static final void updateSendButtonState(RiderTrackingFeedbackFragment fragment) {
        FragmentRiderTrackingFeedbackBinding binding = fragment.binding;
        // The label still showing the select_reason string means no reason was picked from the
        // spinner yet; surrounding spaces are trimmed before comparing.
        if (!StringsKt.trim(binding.feedbackForm.tvSelectReason.getText().toString()).toString()
                .equals(fragment.getString(R.string.select_reason))) {
            if (StringsKt.trim(String.valueOf(binding.feedbackForm.etReason.getText())).toString().length() != 0) {
                AppCompatButton button = binding.feedbackForm.btnSend;
                Context context = button.getContext();
                Drawable drawable;
                // A view normally has a context, but the null branch keeps setBackground from
                // being handed a lookup on a missing context; a null drawable simply clears the
                // background.
                if (context == null) {
                    drawable = null;
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.customize_btn_cont_bg);
                }
                button.setBackground(drawable);
                AppStrings.Companion resources = AppStrings.Companion;
                // Colors and strings here come from AppStrings for the application context rather
                // than from the fragment's own context.
                button.setTextColor(resources.forContext(App.appContext).getColor(R.color.white));
                return;
            }
        }
        fragment.resetSendButton();
    }

    /**
     * Produces the "true"/"false" string sent with logEvent; it only tests that the phone is
     * non-null, so an empty phone string still reports "true" although the call button treats it
     * as missing.
     */
    public final String getDriverPhoneAvailable() {
        RiderTrackingOrderStatusModel orderStatus = this.orderStatus;
        String available = null;
        if (orderStatus != null && orderStatus.getDriverPhone() != null) {
            available = "true";
        }
        return available == null ? "false" : available;
    }

    /**
     * Shows the call icon and puts delicious_food_incoming into the on-the-way message, which is
     * the text getDeliveryStatusText later reads back for logging.
     */
    public final void showFoodIncoming() {
        DeliveryStatusBinding deliveryStatus = this.binding.deliveryStatus;
        deliveryStatus.ivCallDrive.setVisibility(View.VISIBLE);
        AppStrings.Companion resources = AppStrings.Companion;
        String text = resources.forContext(App.appContext).getString(R.string.delicious_food_incoming);
        deliveryStatus.tvOnTheWayMessage.setText(text);
    }

    /**
     * Stores sticky 0/1 flags for the current order: once a flag is 1 it stays 1. Trace for a
     * fresh record called with (false, true): feedback was 0 so it becomes 1; rating was not 1 but
     * feedback now is, so rating becomes 1 too. Called with (true, false) on a fresh record:
     * feedback stays 0 and rating becomes 1. Nothing happens without an orderInfo, and the record
     * is saved only when ratingViewModel exists.
     */
    public final void updateRatingFeedback(boolean rated, boolean hasFeedback) {
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo != null) {
            // The record is created once per fragment instance, taking its id from the order shown
            // at that moment; later calls reuse it.
            if (this.ratingFeedback == null) {
                RatingFeedback created = new RatingFeedback();
                created.setId(orderInfo.getId());
                this.ratingFeedback = created;
            }
            RatingFeedback feedback = this.ratingFeedback;
            if (feedback != null) {
                int currentFeedback = feedback.getFeedback();
                int rating = 0;
                // A stored feedback of 1 is kept; otherwise the flag follows hasFeedback.
                feedback.setFeedback(currentFeedback == 1 ? feedback.getFeedback() : hasFeedback ? 1 : 0);
                // Rating becomes 1 if it already was, if feedback is 1, or if rated is true, and 0
                // otherwise.
                if (feedback.getRating() == 1) {
                    rating = feedback.getRating();
                } else if (feedback.getFeedback() == 1) {
                    rating = feedback.getFeedback();
                } else if (rated) {
                    rating = 1;
                }
                feedback.setRating(rating);
                RatingFeedbackViewModel ratingViewModel = this.ratingViewModel;
                if (ratingViewModel != null) {
                    ratingViewModel.saveRatingFeedback(this.ratingFeedback);
                }
            }
        }
    }

    /**
     * Shows the delivered block with its title and a "delivered on" line built from the order's
     * update time and, when known, the customer's first name.
     */
    public final void showDeliveredSection() {
        DeliveredSectionBinding deliveredSection = this.binding.deliveredSection;
        View container = deliveredSection.clDelivered;
        container.setVisibility(View.VISIBLE);
        AppStrings.Companion resources = AppStrings.Companion;
        String title = resources.forContext(App.appContext).getString(R.string.order_delivered);
        deliveredSection.tvDeliveredTitle.setText(title);
        OrderInfo orderInfo = this.orderInfo;
        String deliveredDate = "";
        Unit unit = null;
        String formattedDate;
        // With no order or no tracking view model the date stays "", and the line below is filled
        // with an empty date rather than skipped.
        if (orderInfo == null || this.trackingViewModel == null) {
            formattedDate = null;
        } else {
            Long updatedAt = orderInfo.getUpdatedAt();
            if (updatedAt != null) {
                try {
                    // DateFormat.format accepts a Number and reads it as milliseconds since the
                    // epoch; the pattern gives the short weekday, the day, the short month and the
                    // four-digit year, in English whatever the device language.
                    formattedDate = new SimpleDateFormat("EEE, d MMM, yyyy", Locale.ENGLISH).format(updatedAt);
                } catch (Exception e) {
                    // Any formatting failure falls back to an empty date instead of propagating.
                    formattedDate = "";
                }
            } else {
                formattedDate = "";
            }
        }
        if (formattedDate != null) {
            deliveredDate = formattedDate;
        }
        RiderTrackingOrderStatusModel orderStatus = this.orderStatus;
        TextView deliveredOn = deliveredSection.tvDeliveredOn;
        // With a non-empty first name the delivered_on_date_name template gets both {date} and
        // {name} replaced; otherwise the delivered_on_date template gets only {date}.
        if (orderStatus != null) {
            String customerFirstName = orderStatus.getCustomerFirstName();
            boolean firstNameMissing = customerFirstName == null || customerFirstName.length() == 0;
            if (!firstNameMissing) {
                deliveredOn.setText(StringUtils.replacePlaceholder(StringUtils.replacePlaceholder(
                        resources.forContext(App.appContext).getString(R.string.delivered_on_date_name), "{date}",
                        deliveredDate), "{name}", orderStatus.getCustomerFirstName()));
            } else {
                deliveredOn.setText(StringUtils.replacePlaceholder(
                        resources.forContext(App.appContext).getString(R.string.delivered_on_date), "{date}",
                        deliveredDate));
            }
            unit = Unit.INSTANCE;
        }
        // unit stays null only when orderStatus is null, which also falls back to the date-only
        // template.
        if (unit == null) {
            deliveredOn.setText(StringUtils.replacePlaceholder(
                    resources.forContext(App.appContext).getString(R.string.delivered_on_date), "{date}",
                    deliveredDate));
        }
    }

    /**
     * Subscribes to the feedback result for the current order id on the view lifecycle; it does
     * nothing unless both orderInfo and ratingViewModel are present, and it runs again after each
     * delayed or on-time choice and after each loaded order.
     */
    public final void observeFeedback() {
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo != null) {
            RatingFeedbackViewModel ratingViewModel = this.ratingViewModel;
            if (ratingViewModel != null) {
                LiveData liveData = ratingViewModel.getFeedbackResult(orderInfo.getId());
                if (liveData != null) {
                    liveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 1));
                }
            }
        }
    }

    /**
     * The host is taken from the attaching context, so the fragment can only be attached to an
     * activity that implements RiderTrackingFeedbackHost; any other context throws
     * IllegalStateException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderTrackingFeedbackHost) {
            this.host = (RiderTrackingFeedbackHost) context;
            return;
        }
        throw new IllegalStateException("Host must implement IRiderTrackingFeedbackHost");
    }

    /**
     * Dispatches on the clicked view's id, each branch ending with return; a null view gives a
     * null id, so no branch runs.
     */
    @Override
    public final void onClick(View view) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // Back is delegated to the host even when no order or tracking view model exists; only the
        // log event depends on them.
        if (id != null && id.intValue() == R.id.iv_back) {
            OrderInfo orderInfo = this.orderInfo;
            if (orderInfo != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    trackingViewModel.logEvent(screenName, "ClickedOnBackButton", orderInfo, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
            }
            RiderTrackingFeedbackHost host = this.host;
            if (host != null) {
                host.onBackClicked();
            }
            return;
        }
        // Not delivered: records the configured notDelivered message, shows it as the header,
        // switches the progress block to its not-delivered state, hides the thank-you, delivered,
        // feedback and rating sections, then logs the click and a View with the new screen name.
        if (id != null && id.intValue() == R.id.tv_not_delivered) {
            Unit unit = null;
            String headerText = "";
            RiderTrackingConfigModel riderTrackingConfig = this.riderTrackingConfig;
            RiderTrackingMessagesModel riderTrackingMessagesModel;
            TitleMessageModel notDelivered;
            EnArModel message;
            String notDeliveredMessage;
            // Any missing link in the config chain, or a null text, collapses to "" so
            // statusMessage is never null in this branch.
            if (riderTrackingConfig == null
                    || (riderTrackingMessagesModel = riderTrackingConfig.getRiderTrackingMessagesModel()) == null
                    || (notDelivered = riderTrackingMessagesModel.getNotDelivered()) == null
                    || (message = notDelivered.getMessage()) == null || (notDeliveredMessage = message.get()) == null) {
                notDeliveredMessage = "";
            }
            this.statusMessage = notDeliveredMessage;
            this.screenName = "OrderNotDelivered";
            FragmentRiderTrackingFeedbackBinding binding = this.binding;
            RiderTrackingConfigModel riderTrackingConfig2 = this.riderTrackingConfig;
            FeedbackHeaderBinding feedbackHeaderBinding = binding.feedbackHeader;
            if (riderTrackingConfig2 != null) {
                feedbackHeaderBinding.tvHeaderMessage.setVisibility(View.VISIBLE);
                RiderTrackingMessagesModel riderTrackingMessagesModel2 = riderTrackingConfig2.getRiderTrackingMessagesModel();
                if (riderTrackingMessagesModel2 != null) {
                    TitleMessageModel notDelivered2 = riderTrackingMessagesModel2.getNotDelivered();
                    if (notDelivered2 != null) {
                        EnArModel message2 = notDelivered2.getMessage();
                        if (message2 != null) {
                            String configText = message2.get();
                            if (configText != null) {
                                headerText = configText;
                            }
                        }
                    }
                }
                feedbackHeaderBinding.tvHeaderMessage.setText(headerText);
                unit = Unit.INSTANCE;
            }
            // unit stays null only when there is no config, in which case the header is hidden
            // rather than shown empty.
            if (unit == null) {
                feedbackHeaderBinding.tvHeaderMessage.setVisibility(View.GONE);
            }
            DeliveryStatusBinding deliveryStatusBinding = binding.deliveryStatus;
            deliveryStatusBinding.clDeliveryProgress.setVisibility(View.VISIBLE);
            deliveryStatusBinding.notDeliveredGroup.setVisibility(View.VISIBLE);
            // The delivered step icon and label are hidden while the not-delivered indicator and
            // group are shown.
            deliveryStatusBinding.deliveredStepIcon.setVisibility(View.GONE);
            deliveryStatusBinding.deliveredStepLabel.setVisibility(View.GONE);
            deliveryStatusBinding.notDeliveredIndicator.setVisibility(View.VISIBLE);
            binding.thankYouSection.clThankYou.setVisibility(View.GONE);
            binding.deliveredSection.clDelivered.setVisibility(View.GONE);
            binding.feedbackForm.clFeedbackForm.setVisibility(View.GONE);
            binding.ratingSection.clRating.setVisibility(View.GONE);
            // showFoodIncoming shows the call icon and resets the on-the-way message that the log
            // calls below read through getDeliveryStatusText.
            showFoodIncoming();
            deliveryStatusBinding.ivCallDrive.setVisibility(View.VISIBLE);
            AppStrings.Companion resources = AppStrings.Companion;
            // The on-the-way label becomes arrived_at_location for this state.
            String arrivedText = resources.forContext(App.appContext).getString(R.string.arrived_at_location);
            deliveryStatusBinding.tvOnTheWay.setText(arrivedText);
            OrderInfo orderInfo = this.orderInfo;
            if (orderInfo != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    // The click event is logged without a screen name; the View event that follows
                    // carries "OrderNotDelivered".
                    trackingViewModel.logEvent(null, "ClickedOnNotDelivered", orderInfo, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
                RiderTrackingViewModel trackingViewModel2 = this.trackingViewModel;
                if (trackingViewModel2 != null) {
                    trackingViewModel2.logEvent(screenName, "View", orderInfo, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), null, statusMessage);
                }
            }
            return;
        }
        // Delayed: records the configured delayedOrder message, shows it as the header, hides the
        // progress block and the call icon, and shows order details, the delivered section and the
        // feedback form, then starts observing stored feedback and logs.
        if (id != null && id.intValue() == R.id.tv_delivered_delayed) {
            Unit unit = null;
            String headerText = "";
            RiderTrackingConfigModel riderTrackingConfig3 = this.riderTrackingConfig;
            RiderTrackingMessagesModel riderTrackingMessagesModel3;
            TitleMessageModel delayedOrder;
            EnArModel message3;
            String delayedMessage;
            // Same null-chain fallback as for not delivered: any missing piece or null text yields
            // "".
            if (riderTrackingConfig3 == null
                    || (riderTrackingMessagesModel3 = riderTrackingConfig3.getRiderTrackingMessagesModel()) == null
                    || (delayedOrder = riderTrackingMessagesModel3.getDelayedOrder()) == null
                    || (message3 = delayedOrder.getMessage()) == null || (delayedMessage = message3.get()) == null) {
                delayedMessage = "";
            }
            this.statusMessage = delayedMessage;
            this.screenName = "OrderDelayed";
            FragmentRiderTrackingFeedbackBinding binding2 = this.binding;
            RiderTrackingConfigModel riderTrackingConfig4 = this.riderTrackingConfig;
            FeedbackHeaderBinding feedbackHeaderBinding2 = binding2.feedbackHeader;
            if (riderTrackingConfig4 != null) {
                feedbackHeaderBinding2.tvHeaderMessage.setVisibility(View.VISIBLE);
                RiderTrackingMessagesModel riderTrackingMessagesModel4 = riderTrackingConfig4.getRiderTrackingMessagesModel();
                if (riderTrackingMessagesModel4 != null) {
                    TitleMessageModel delayedOrder2 = riderTrackingMessagesModel4.getDelayedOrder();
                    if (delayedOrder2 != null) {
                        EnArModel message4 = delayedOrder2.getMessage();
                        if (message4 != null) {
                            String configText = message4.get();
                            if (configText != null) {
                                headerText = configText;
                            }
                        }
                    }
                }
                feedbackHeaderBinding2.tvHeaderMessage.setText(headerText);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                feedbackHeaderBinding2.tvHeaderMessage.setVisibility(View.GONE);
            }
            binding2.thankYouSection.clThankYou.setVisibility(View.GONE);
            binding2.orderDetails.clOrderDetails.setVisibility(View.VISIBLE);
            DeliveryStatusBinding deliveryStatusBinding2 = binding2.deliveryStatus;
            deliveryStatusBinding2.clDeliveryProgress.setVisibility(View.GONE);
            // showDeliveredSection also makes the delivered block visible and fills its date line.
            showDeliveredSection();
            this.binding.feedbackForm.clFeedbackForm.setVisibility(View.VISIBLE);
            observeFeedback();
            deliveryStatusBinding2.ivCallDrive.setVisibility(View.GONE);
            OrderInfo orderInfo4 = this.orderInfo;
            if (orderInfo4 != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    trackingViewModel.logEvent(null, "ClickedOnDeliveryDelayed", orderInfo4, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
                RiderTrackingViewModel trackingViewModel2 = this.trackingViewModel;
                if (trackingViewModel2 != null) {
                    // This View event passes null for the status text and phone flag, unlike the
                    // not-delivered branch.
                    trackingViewModel2.logEvent(screenName, "View", orderInfo4, null, null, null, statusMessage);
                }
            }
            return;
        }
        // On time: clears statusMessage, hides the header message and lays out the same sections
        // as the delayed choice, including feedback observation and the hidden call icon.
        if (id != null && id.intValue() == R.id.tv_delivered_on_time) {
            this.statusMessage = null;
            this.screenName = "OrderDeliveredOnTime";
            FragmentRiderTrackingFeedbackBinding binding4 = this.binding;
            binding4.feedbackHeader.tvHeaderMessage.setVisibility(View.GONE);
            binding4.thankYouSection.clThankYou.setVisibility(View.GONE);
            binding4.orderDetails.clOrderDetails.setVisibility(View.VISIBLE);
            DeliveryStatusBinding deliveryStatusBinding3 = binding4.deliveryStatus;
            deliveryStatusBinding3.clDeliveryProgress.setVisibility(View.GONE);
            showDeliveredSection();
            binding4.feedbackForm.clFeedbackForm.setVisibility(View.VISIBLE);
            observeFeedback();
            deliveryStatusBinding3.ivCallDrive.setVisibility(View.GONE);
            OrderInfo orderInfo5 = this.orderInfo;
            if (orderInfo5 != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    trackingViewModel.logEvent(null, "clickedOnDeliveredOnTime", orderInfo5, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
                RiderTrackingViewModel trackingViewModel2 = this.trackingViewModel;
                if (trackingViewModel2 != null) {
                    trackingViewModel2.logEvent(screenName, "View", orderInfo5, null, null, null, statusMessage);
                }
            }
            return;
        }
        // Send: the reason must differ from the select_reason placeholder and the trimmed reason
        // text must be non-empty; only when both hold does it show progress, submit and observe
        // the send result.
        if (id != null && id.intValue() == R.id.btn_send) {
            boolean isValid = true;
            OrderInfoFeedbackForm orderInfoFeedbackForm = this.binding.feedbackForm;
            if (StringsKt.trim(orderInfoFeedbackForm.tvSelectReason.getText().toString()).toString()
                    .equals(getString(R.string.select_reason))) {
                // A missing reason only shows a message; the text check is then skipped.
                showMessage(getString(R.string.select_reason));
                isValid = false;
            } else {
                AppCompatEditText appCompatEditText = orderInfoFeedbackForm.etReason;
                // Empty text marks the field with the error background and error label and
                // attaches reasonErrorWatcher, so the next edit clears the error state.
                if (StringsKt.trim(String.valueOf(appCompatEditText.getText())).toString().length() == 0) {
                    orderInfoFeedbackForm.tvReasonError.setVisibility(View.VISIBLE);
                    Context context = getContext();
                    Drawable drawable;
                    if (context == null) {
                        drawable = null;
                    } else {
                        drawable = ContextCompat.getDrawable(context, R.drawable.rating_desc_bg_error);
                    }
                    appCompatEditText.setBackground(drawable);
                    appCompatEditText.addTextChangedListener(this.reasonErrorWatcher);
                    isValid = false;
                }
            }
            if (isValid) {
                // Progress is hidden again in onFeedbackSent once the observed send result
                // arrives.
                showProgress();
                if (this.ratingViewModel != null) {
                    FragmentRiderTrackingFeedbackBinding binding6 = this.binding;
                    // The float rating is truncated toward zero by the int cast, so 3.5 stars is
                    // sent as 3.
                    Integer rating = (int) binding6.ratingSection.ratingBar.getRating();
                    String reason = StringsKt.trim(String.valueOf(this.binding.feedbackForm.etReason.getText())).toString();
                    FragmentRiderTrackingFeedbackBinding binding8 = this.binding;
                    // This static submit (analytics) runs first. The feedback send below carries
                    // the same rating and is the call whose result drives the UI.
                    RatingFeedbackViewModel.submitRating(rating, reason,
                            StringsKt.trim(binding8.feedbackForm.tvSelectReason.getText().toString()).toString(),
                            this.orderInfo, false);
                }
                RatingFeedbackViewModel ratingViewModel = this.ratingViewModel;
                if (ratingViewModel != null) {
                    FragmentRiderTrackingFeedbackBinding binding9 = this.binding;
                    String reason = StringsKt.trim(String.valueOf(binding9.feedbackForm.etReason.getText())).toString();
                    FragmentRiderTrackingFeedbackBinding binding10 = this.binding;
                    // Rating, trimmed reason text and trimmed selected reason are read again from
                    // the views for this call, with the same values as the submit above.
                    LiveData sendFeedback = ratingViewModel.sendFeedback((int) binding9.ratingSection.ratingBar.getRating(), reason,
                            StringsKt.trim(binding10.feedbackForm.tvSelectReason.getText().toString()).toString(),
                            this.orderInfo);
                    if (sendFeedback != null) {
                        // Results come back through onFeedbackSent, bound to the view lifecycle.
                        sendFeedback.observe(getViewLifecycleOwner(), event -> onFeedbackSent((Event) event));
                    }
                }
            }
            return;
        }
        // Call driver: logs the click, then places the call only when orderStatus has both a
        // non-empty driver name and a non-empty phone; every other case ends in showError(null),
        // which forwards to the host.
        if (id != null && id.intValue() == R.id.iv_call_drive) {
            OrderInfo orderInfo6 = this.orderInfo;
            if (orderInfo6 != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    trackingViewModel.logEvent(screenName, "ClickedOnCallButton", orderInfo6, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
            }
            RiderTrackingOrderStatusModel riderTrackingOrderStatusModel = this.orderStatus;
            Unit unit;
            if (riderTrackingOrderStatusModel == null) {
                unit = null;
            } else {
                String driverName = riderTrackingOrderStatusModel.getDriverName();
                boolean driverNameMissing = driverName == null || driverName.length() == 0;
                if (!driverNameMissing) {
                    String driverPhone = riderTrackingOrderStatusModel.getDriverPhone();
                    boolean driverPhoneMissing = driverPhone == null || driverPhone.length() == 0;
                    if (!driverPhoneMissing) {
                        // DialogListener.callDriver receives the status model and a
                        // DriverCallListener built from the same model and this fragment.
                        DialogListener.callDriver(requireContext(), riderTrackingOrderStatusModel,
                                new DriverCallListener(riderTrackingOrderStatusModel, this));
                    } else {
                        showError(null);
                    }
                } else {
                    showError(null);
                }
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                showError(null);
            }
            return;
        }
        // Toggles the feedback content, but only while the arrow is visible; showFeedbackSubmitted
        // hides the arrow, so after a successful send this header stops reacting.
        if (id != null && id.intValue() == R.id.cl_feedback_header_view) {
            OrderInfoFeedbackForm orderInfoFeedbackForm2 = this.binding.feedbackForm;
            if (orderInfoFeedbackForm2.ivArrow.getVisibility() == View.VISIBLE) {
                View content = orderInfoFeedbackForm2.clFeedbackContent;
                int visibility = content.getVisibility();
                View arrow = orderInfoFeedbackForm2.ivArrow;
                // Opening turns the arrow to 180 degrees and logs ClickedOnFeedback; closing hides
                // the keyboard first and turns the arrow back to 0.
                if (visibility == View.GONE) {
                    content.setVisibility(View.VISIBLE);
                    arrow.animate().rotation(180.0f);
                    // Scrolls the opened form into view once it is laid out.
                    arrow.post(() -> content.requestRectangleOnScreen(new Rect(0, 0, content.getWidth(), content.getHeight()), false));
                    OrderInfo orderInfo7 = this.orderInfo;
                    if (orderInfo7 != null) {
                        RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                        if (trackingViewModel != null) {
                            trackingViewModel.logEvent(screenName, "ClickedOnFeedback", orderInfo7, null, null, null,
                                    statusMessage);
                        }
                    }
                } else {
                    hideKeyboard();
                    content.setVisibility(View.GONE);
                    arrow.animate().rotation(0.0f);
                }
            }
            return;
        }
        // The label acts as the visible face of the spinner: clicking it opens the spinner's list,
        // and the selection listener writes the chosen reason back into it.
        if (id != null && id.intValue() == R.id.tv_select_reason) {
            FragmentRiderTrackingFeedbackBinding binding12 = this.binding;
            binding12.feedbackForm.spinnerReason.performClick();
            return;
        }
        // Order detail is logged and forwarded to the host only when an order is loaded; without
        // one the click does nothing.
        if (id != null && id.intValue() == R.id.tv_order_detail) {
            OrderInfo orderInfo = this.orderInfo;
            if (orderInfo != null) {
                RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
                if (trackingViewModel != null) {
                    trackingViewModel.logEvent(screenName, "ClickedOnDetails", orderInfo, getDeliveryStatusText(),
                            getDriverPhoneAvailable(), "DELIVERED", statusMessage);
                }
                RiderTrackingFeedbackHost riderTrackingFeedbackHost = this.host;
                if (riderTrackingFeedbackHost != null) {
                    riderTrackingFeedbackHost.onOrderDetailClicked(orderInfo);
                }
            }
        }
    }

    /**
     * The layout is inflated through DataBindingUtil without attaching it to the container; the
     * binding kept here is what every other method uses.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentRiderTrackingFeedbackBinding fragmentRiderTrackingFeedbackBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_rider_tracking_feedback, viewGroup, false, null);
        this.binding = fragmentRiderTrackingFeedbackBinding;
        return fragmentRiderTrackingFeedbackBinding.getRoot();
    }

    /**
     * Drops the view model and host references when the fragment itself is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.ratingViewModel = null;
        this.host = null;
    }

    /**
     * The keyboard is hidden before the binding is released; after this any method that reads
     * binding would fail with a NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
        this.binding = null;
    }

    /**
     * Sets up the view in order: keyboard mode, click and change listeners, tracking screen name,
     * order status observation, load, order info observation, the rating view model, initial
     * section visibility and texts, progress steps, reason spinner, send button look, order
     * details and the header media.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // SOFT_INPUT_ADJUST_RESIZE resizes the window for the keyboard
                // instead of panning it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        FragmentRiderTrackingFeedbackBinding fragmentRiderTrackingFeedbackBinding = this.binding;
        // All clickable views route to onClick, which branches on their ids.
        fragmentRiderTrackingFeedbackBinding.toolbar.ivToolbarAction.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.orderDetails.tvOrderDetail.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.deliveryStatus.ivCallDrive.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.toolbar.ivBack.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.thankYouSection.tvDeliveredOnTime.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.thankYouSection.tvDeliveredDelayed.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.thankYouSection.tvNotDelivered.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.feedbackForm.btnSend.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.feedbackForm.clFeedbackHeaderView.setOnClickListener(this);
        fragmentRiderTrackingFeedbackBinding.feedbackForm.tvSelectReason.setOnClickListener(this);
        // Rating changes and reason text edits both re-evaluate the send button's look.
        fragmentRiderTrackingFeedbackBinding.ratingSection.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> updateSendButtonState(this));
        fragmentRiderTrackingFeedbackBinding.feedbackForm.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSendButtonState(RiderTrackingFeedbackFragment.this);
            }
        });
        RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
        if (trackingViewModel != null) {
            // The tracking view model's screen name is set to this fragment's name before any
            // loading starts.
            trackingViewModel.setScreenName("RiderTrackingFeedbackFragment");
        }
        RiderTrackingViewModel trackingViewModel2 = this.trackingViewModel;
        if (trackingViewModel2 != null) {
            LiveData orderStatusLiveData = trackingViewModel2.orderStatusLiveData;
            if (orderStatusLiveData != null) {
                orderStatusLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 1));
            }
        }
        RiderTrackingViewModel trackingViewModel3 = this.trackingViewModel;
        if (trackingViewModel3 != null) {
            // load is requested between the two observers; LiveData hands its latest value to an
            // observer once the view lifecycle is started, so the order info observer added next
            // still receives a value set by load.
            trackingViewModel3.load();
        }
        RiderTrackingViewModel trackingViewModel4 = this.trackingViewModel;
        if (trackingViewModel4 != null) {
            LiveData orderInfoLiveData = trackingViewModel4.orderInfoLiveData;
            if (orderInfoLiveData != null) {
                // Each order info event goes to onOrderInfoLoaded, which replaces orderInfo and
                // observes its feedback.
                orderInfoLiveData.observe(getViewLifecycleOwner(), event -> onOrderInfoLoaded((Event) event));
            }
        }
        ViewModelFactory viewModelFactory = new ViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));
        // The rating view model is created after the order info observer is attached;
        // observeFeedback skips observation while this field is still null.
        this.ratingViewModel = new ViewModelProvider(this, viewModelFactory).get(RatingFeedbackViewModel.class);
        FragmentRiderTrackingFeedbackBinding fragmentRiderTrackingFeedbackBinding2 = this.binding;
        // Initial state: toolbar action and header message hidden until a thank-you choice sets
        // them.
        fragmentRiderTrackingFeedbackBinding2.toolbar.ivToolbarAction.setVisibility(View.GONE);
        fragmentRiderTrackingFeedbackBinding2.feedbackHeader.tvHeaderMessage.setVisibility(View.GONE);
        RiderTrackingConfigModel riderTrackingConfigModel = this.riderTrackingConfig;
        // The thank-you section is shown only with a config; each of its five texts falls back to
        // "" when any part of its config path is missing.
        if (riderTrackingConfigModel != null) {
            ThankYouSectionBinding thankYouSectionBinding = fragmentRiderTrackingFeedbackBinding2.thankYouSection;
            thankYouSectionBinding.clThankYou.setVisibility(View.VISIBLE);
            RiderTrackingMessagesModel riderTrackingMessagesModel = riderTrackingConfigModel.getRiderTrackingMessagesModel();
            String notDeliveredText = "";
            TitleMessageModel thankYou;
            EnArModel title;
            String thankYouTitle;
            if (riderTrackingMessagesModel == null || (thankYou = riderTrackingMessagesModel.getThankYou()) == null
                    || (title = thankYou.getTitle()) == null || (thankYouTitle = title.get()) == null) {
                thankYouTitle = "";
            }
            thankYouSectionBinding.tvThankYouTitle.setText(thankYouTitle);
            RiderTrackingMessagesModel riderTrackingMessagesModel2 = riderTrackingConfigModel.getRiderTrackingMessagesModel();
            TitleMessageModel thankYou2;
            EnArModel message;
            String thankYouMessage;
            if (riderTrackingMessagesModel2 == null || (thankYou2 = riderTrackingMessagesModel2.getThankYou()) == null
                    || (message = thankYou2.getMessage()) == null || (thankYouMessage = message.get()) == null) {
                thankYouMessage = "";
            }
            thankYouSectionBinding.tvThankYouMessage.setText(thankYouMessage);
            RiderTrackingMessagesModel riderTrackingMessagesModel3 = riderTrackingConfigModel.getRiderTrackingMessagesModel();
            TitleMessageModel onTimeCta;
            EnArModel message2;
            String onTimeText;
            if (riderTrackingMessagesModel3 == null || (onTimeCta = riderTrackingMessagesModel3.getOnTimeCta()) == null
                    || (message2 = onTimeCta.getMessage()) == null || (onTimeText = message2.get()) == null) {
                onTimeText = "";
            }
            thankYouSectionBinding.tvDeliveredOnTime.setText(onTimeText);
            RiderTrackingMessagesModel riderTrackingMessagesModel4 = riderTrackingConfigModel.getRiderTrackingMessagesModel();
            TitleMessageModel delayedOrderCta;
            EnArModel message3;
            String delayedText;
            if (riderTrackingMessagesModel4 == null
                    || (delayedOrderCta = riderTrackingMessagesModel4.getDelayedOrderCta()) == null
                    || (message3 = delayedOrderCta.getMessage()) == null || (delayedText = message3.get()) == null) {
                delayedText = "";
            }
            thankYouSectionBinding.tvDeliveredDelayed.setText(delayedText);
            RiderTrackingMessagesModel riderTrackingMessagesModel5 = riderTrackingConfigModel.getRiderTrackingMessagesModel();
            if (riderTrackingMessagesModel5 != null) {
                TitleMessageModel notDeliveredCta = riderTrackingMessagesModel5.getNotDeliveredCta();
                if (notDeliveredCta != null) {
                    EnArModel message4 = notDeliveredCta.getMessage();
                    if (message4 != null) {
                        String configText = message4.get();
                        if (configText != null) {
                            notDeliveredText = configText;
                        }
                    }
                }
            }
            thankYouSectionBinding.tvNotDelivered.setText(notDeliveredText);
        }
        // Initial layout: order details and the progress block visible; delivered section,
        // not-delivered group, feedback form and rating hidden; call icon visible.
        fragmentRiderTrackingFeedbackBinding2.orderDetails.clOrderDetails.setVisibility(View.VISIBLE);
        fragmentRiderTrackingFeedbackBinding2.deliveredSection.clDelivered.setVisibility(View.GONE);
        DeliveryStatusBinding deliveryStatusBinding = fragmentRiderTrackingFeedbackBinding2.deliveryStatus;
        deliveryStatusBinding.clDeliveryProgress.setVisibility(View.VISIBLE);
        deliveryStatusBinding.notDeliveredGroup.setVisibility(View.GONE);
        fragmentRiderTrackingFeedbackBinding2.feedbackForm.clFeedbackForm.setVisibility(View.GONE);
        fragmentRiderTrackingFeedbackBinding2.ratingSection.clRating.setVisibility(View.GONE);
        deliveryStatusBinding.ivCallDrive.setVisibility(View.VISIBLE);
        // Marks the order confirmed and being prepared steps as done with the enabled background,
        // and styles the on-the-way step as the active one.
        DeliveryStatusBinding deliveryStatus = this.binding.deliveryStatus;
        TextView orderConfirmed = deliveryStatus.tvOrderConfirmed;
        AppStrings.Companion resources = AppStrings.Companion;
        orderConfirmed.setText(resources.forContext(App.appContext).getString(R.string.order_confirmed));
        deliveryStatus.tvOrderConfirmedAction.setVisibility(View.GONE);
        AppCompatTextView orderConfirmedDone = deliveryStatus.tvOrderConfirmedDone;
        orderConfirmedDone.setVisibility(View.VISIBLE);
        orderConfirmedDone.setText(resources.forContext(App.appContext).getString(R.string.done));
        Context context = orderConfirmedDone.getContext();
        Unit unit = null;
        Drawable drawable;
        if (context == null) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_enabled_next_btn);
        }
        orderConfirmedDone.setBackground(drawable);
        deliveryStatus.ivBeingPrepared.setBackgroundResource(R.drawable.ic_being_prepared_selected);
        String foodReady = resources.forContext(App.appContext).getString(R.string.food_is_ready);
        TextView beingPrepared = deliveryStatus.tvBeingPrepared;
        beingPrepared.setText(foodReady);
        beingPrepared.setTextColor(resources.forContext(App.appContext).getColor(R.color.black));
        AppCompatTextView beingPreparedDone = deliveryStatus.tvBeingPreparedDone;
        beingPreparedDone.setVisibility(View.VISIBLE);
        deliveryStatus.tvBeingPreparedAction.setVisibility(View.GONE);
        beingPreparedDone.setText(resources.forContext(App.appContext).getString(R.string.done));
        Context context1 = beingPreparedDone.getContext();
        Drawable drawable1;
        if (context1 == null) {
            drawable1 = null;
        } else {
            drawable1 = ContextCompat.getDrawable(context1, R.drawable.bg_enabled_next_btn);
        }
        beingPreparedDone.setBackground(drawable1);
        deliveryStatus.ivOnTheWay.setBackgroundResource(R.drawable.ic_on_the_way_selected);
        int black = resources.forContext(App.appContext).getColor(R.color.black);
        AppCompatTextView onTheWay = deliveryStatus.tvOnTheWay;
        onTheWay.setTextColor(black);
        onTheWay.setVisibility(View.VISIBLE);
        // This out_for_delivery label is replaced a few lines below, so arrived_at_location is
        // what finally shows.
        onTheWay.setText(resources.forContext(App.appContext).getString(R.string.out_for_delivery));
        deliveryStatus.tvOnTheWayMessage.setVisibility(View.VISIBLE);
        deliveryStatus.tvOnTheWayAction.setVisibility(View.GONE);
        // showFoodIncoming fills the on-the-way message that getDeliveryStatusText reads for
        // logging.
        showFoodIncoming();
        TextView onTheWay1 = this.binding.deliveryStatus.tvOnTheWay;
        onTheWay1.setText(resources.forContext(App.appContext).getString(R.string.arrived_at_location));
        // Feedback reasons come from the app config in PrefManager; with a missing or empty list
        // the spinner gets no adapter and no selection listener.
        if (PrefManager.getInstance().getAppConfig() != null
                && PrefManager.getInstance().getAppConfig().getFeedbackReasons() != null
                && PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons() != null) {
            ArrayList reasons = PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons();
            if (reasons != null && reasons.size() > 0) {
                // The reasons are copied, so the spinner works on its own list.
                ArrayList list = new ArrayList<>(reasons);
                ReasonAdapter adapter = new ReasonAdapter(getActivity(), list);
                this.binding.feedbackForm.spinnerReason.setAdapter(adapter);
                this.binding.feedbackForm.spinnerReason
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the copied list, which matches the adapter's order.
                                binding.feedbackForm.tvSelectReason.setText((String) list.get(position));
                                updateSendButtonState(RiderTrackingFeedbackFragment.this);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
            }
        }
        // The send button starts with the inactive look until a reason and text are entered.
        resetSendButton();
        OrderInfoViewBinding orderDetails = this.binding.orderDetails;
        AppCompatTextView tvOrderNo = orderDetails.tvOrderNo;
        AppCompatTextView tvPayModeSelected = orderDetails.tvPayModeSelected;
        AppCompatTextView tvOrderMode = orderDetails.tvOrderMode;
        AppCompatTextView tvOrderPrice = orderDetails.tvOrderPrice;
        // bindOrderDetails fills order number, payment mode, order mode and price into these four
        // views.
        bindOrderDetails(tvOrderNo, tvPayModeSelected, tvOrderMode, tvOrderPrice);
        // The header shows the config's delivered media when present; unit stays null otherwise
        // and the placeholder is shown instead.
        RiderTrackingConfigModel riderTrackingConfigModel2 = this.riderTrackingConfig;
        if (riderTrackingConfigModel2 != null) {
            RiderTrackingMedia media = riderTrackingConfigModel2.getMedia();
            if (media != null) {
                RiderTrackingMediaDetail delivered = media.getDelivered();
                if (delivered != null) {
                    FragmentRiderTrackingFeedbackBinding fragmentRiderTrackingFeedbackBinding8 = this.binding;
                    FeedbackHeaderBinding feedbackHeader = fragmentRiderTrackingFeedbackBinding8.feedbackHeader;
                    LottieAnimationView lottieFeedbackHeader = feedbackHeader.lottieFeedbackHeader;
                    AppCompatImageView ivFeedbackHeader = feedbackHeader.ivFeedbackHeader;
                    loadMediaDetail(lottieFeedbackHeader, ivFeedbackHeader, delivered);
                    unit = Unit.INSTANCE;
                }
            }
        }
        if (unit == null) {
            FeedbackHeaderBinding feedbackHeader = this.binding.feedbackHeader;
            LottieAnimationView lottieFeedbackHeader = feedbackHeader.lottieFeedbackHeader;
            AppCompatImageView ivFeedbackHeader = feedbackHeader.ivFeedbackHeader;
            RiderTrackingFragment.showPlaceholder(lottieFeedbackHeader, ivFeedbackHeader);
        }
    }

    /**
     * A loaded order replaces the shown one, and its feedback is read again.
     */
    public final void onOrderInfoLoaded(Event event) {
        // Events that report themselves already handled are ignored, as are null events.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        Result result = (Result) event.getData();
        // Only a successful result with data replaces orderInfo; failures leave the current order
        // and its observation unchanged.
        if (result != null && result.isSuccessful() && result.getData() != null) {
            this.orderInfo = (OrderInfo) result.getData();
            observeFeedback();
        }
    }

    /**
     * A sent feedback collapses the form and is stored; a failure shows its message.
     */
    public final void onFeedbackSent(Event event) {
        // Null events and events that report themselves already handled are ignored.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // Progress is hidden before the result is inspected, so it closes on success and on
        // failure alike.
        hideProgress();
        Result result = (Result) event.getData();
        if (result != null && result.isSuccessful()) {
            showFeedbackSubmitted();
            // Passing (false, true) sets the stored feedback flag to 1, and by the rule in
            // updateRatingFeedback the rating flag becomes 1 as well.
            updateRatingFeedback(false, true);
        } else if (result != null && result.getFailureResponse() != null) {
            showMessage(result.getFailureResponse().getMessage());
        }
    }

    /**
     * Shows the same thank-you state as after a successful send.
     */
    public final void showThankYou() {
        showFeedbackSubmitted();
    }

    /**
     * Shows the call icon and the food-incoming message.
     */
    public final void showIncomingState() {
        showFoodIncoming();
    }

    /**
     * Logs a View event without a screen name.
     */
    public final void trackScreenView() {
        logViewEvent();
    }

    /**
     * Forwards to the host's showCallError; the call-driver checks pass null here, and nothing
     * happens once the host is gone.
     */
    @Override
    public final void showError(String message) {
        RiderTrackingFeedbackHost riderTrackingFeedbackHost = this.host;
        if (riderTrackingFeedbackHost != null) {
            riderTrackingFeedbackHost.showCallError(message);
        }
    }

    /**
     * Final form state after a successful send: the arrow is hidden, which also disables the
     * header toggle in onClick, the content collapses, the title becomes thanks_feedback and the
     * rating section is hidden.
     */
    public final void showFeedbackSubmitted() {
        FragmentRiderTrackingFeedbackBinding binding = this.binding;
        OrderInfoFeedbackForm feedbackForm = binding.feedbackForm;
        feedbackForm.ivArrow.setVisibility(View.GONE);
        feedbackForm.clFeedbackContent.setVisibility(View.GONE);
        feedbackForm.ivArrow.animate().rotation(0.0f);
        String thanks = getString(R.string.thanks_feedback);
        feedbackForm.tvFeedbackTitle.setText(thanks);
        String contactFormat = getString(R.string.contact_shorty);
        // The contact number from PrefManager is formatted into the contact_shorty string using
        // the default locale.
        String contact = String.format(contactFormat, PrefManager.getInstance().getContactNumber());
        feedbackForm.tvContact.setText(contact);
        this.binding.ratingSection.clRating.setVisibility(View.GONE);
    }

    /**
     * Inactive look for the send button: select_background with the login_select_text_color text;
     * updateSendButtonState falls back to it whenever its checks fail.
     */
    public final void resetSendButton() {
        FragmentRiderTrackingFeedbackBinding binding = this.binding;
        AppCompatButton button = binding.feedbackForm.btnSend;
        Context context = button.getContext();
        Drawable drawable;
        if (context == null) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.select_background);
        }
        button.setBackground(drawable);
        AppStrings.Companion resources = AppStrings.Companion;
        button.setTextColor(resources.forContext(App.appContext).getColor(R.color.login_select_text_color));
    }

    /**
     * Logs a View event without a screen name, only when both an order and a tracking view model
     * exist.
     */
    public final void logViewEvent() {
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo != null) {
            RiderTrackingViewModel trackingViewModel = this.trackingViewModel;
            if (trackingViewModel != null) {
                trackingViewModel.logEvent(null, "View", orderInfo, getDeliveryStatusText(), getDriverPhoneAvailable(),
                        "DELIVERED", statusMessage);
            }
        }
    }

    /**
     * The logged delivery status is whatever the on-the-way message currently shows, normally the
     * delicious_food_incoming text set by showFoodIncoming; it needs a live binding.
     */
    public final String getDeliveryStatusText() {
        FragmentRiderTrackingFeedbackBinding binding = this.binding;
        return binding.deliveryStatus.tvOnTheWayMessage.getText().toString();
    }
}
