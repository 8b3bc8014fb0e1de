package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract binding for the included layout rider_tracking_feedback_header that exposes 3 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class FeedbackHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView ivFeedbackHeader;
    public final LottieAnimationView lottieFeedbackHeader;
    public final AppCompatTextView tvHeaderMessage;

    public FeedbackHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivFeedbackHeader, LottieAnimationView lottieFeedbackHeader, AppCompatTextView tvHeaderMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeedbackHeader = ivFeedbackHeader;
        this.lottieFeedbackHeader = lottieFeedbackHeader;
        this.tvHeaderMessage = tvHeaderMessage;
    }
}
