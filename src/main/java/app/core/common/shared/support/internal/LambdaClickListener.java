package app.core.common.shared.support.internal;

import android.view.View;

/**
 * Click listener that hands each click to the listener it wraps.
 */
public final class LambdaClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public LambdaClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
