package app.shared;

import android.view.View;

/**
 * Takes taps on a stepper's title, so they do not reach the row behind it.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final int kind;

    public TitleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
