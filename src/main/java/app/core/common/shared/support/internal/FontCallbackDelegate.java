/*
 * Wraps another font callback so that a retrieved typeface is first applied to one text paint
 * through the text appearance and then passed on, while failures are forwarded unchanged.
 */
package app.core.common.shared.support.internal;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackDelegate extends TextAppearanceFontCallback {
    public final TextAppearance typefaceApplier;
    public final TextPaint paint;
    public final TextAppearanceFontCallback delegate;

    public FontCallbackDelegate(TextAppearance applier, TextPaint paint,
                                TextAppearanceFontCallback delegate) {
        this.typefaceApplier = applier;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override public void onFontRetrievalFailed(int reason) {
        delegate.onFontRetrievalFailed(reason);
    }

    @Override public void onFontRetrieved(Typeface tf, boolean isFallback) {
        // The paint is updated before forwarding, so the delegate already sees the paint measured
        // with the new typeface.
        typefaceApplier.updateTextPaintMeasureState(paint, tf);
        delegate.onFontRetrieved(tf, isFallback);
    }
}
