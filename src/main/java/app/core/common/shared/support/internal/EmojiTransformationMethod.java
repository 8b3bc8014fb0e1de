/*
 * Wraps another TransformationMethod. The wrapped method transforms the text first, then
 * EmojiCompat processes the result once its emoji data has loaded. Focus changes go straight to
 * the wrapped method.
 */
package app.core.common.shared.support.internal;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence sequence, final View view) {
        // In a layout editor preview the text comes back untouched, and neither the delegate nor
        // EmojiCompat runs.
        if (view.isInEditMode()) {
            return sequence;
        }
        // A null delegate means there is no earlier transformation, so the input text is used as
        // it is.
        CharSequence seq = delegate == null ? sequence : delegate.getTransformation(sequence, view);
        if (seq == null) {
            return null;
        }
        // EmojiCompat must already be initialized for get() to work. Load state 1 is its succeeded
        // state; while the data is still loading, or after a failure, the text is shown
        // unprocessed.
        if (EmojiCompat.get().getLoadState() == 1) {
            return EmojiCompat.get().process(seq, 0, seq.length());
        }
        return seq;
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence sequence,
                                     final boolean selected, final int position, final Rect rect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sequence, selected, position, rect);
        }
    }
}
