/*
 * Base binding that exposes a frame container, an icon image and a Lottie animation view;
 * subclasses supply the three views once through the constructor.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieOverlayBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final AppCompatImageView icon;

    public final LottieAnimationView animation;

    public LottieOverlayBinding(Object _bindingComponent, View _root, FrameLayout container, AppCompatImageView icon, LottieAnimationView animation) {
        // 0 is the count of observable fields, so this binding watches none.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.animation = animation;
    }
}
