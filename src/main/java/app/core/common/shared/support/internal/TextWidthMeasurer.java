/*
 * Measures the width of text drawn with a Material text appearance and caches it until a dirty
 * flag is set. The flag is set when the style changes and when a font arrives later or fails to
 * load. Those events also notify the listener, which is held weakly. setTextStyle copies the
 * listener's drawable state into the paint before the draw state is applied.
 */
package app.core.common.shared.support.internal;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint(1);
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextWidthMeasurer measurer = TextWidthMeasurer.this;
            // A failed load still marks the width stale, because the paint keeps a fallback
            // typeface whose width can differ.
            measurer.textWidthDirty = true;
            TextStateListener listener = measurer.delegate.get();
            if (listener != null) {
                listener.onTextSizeChange();
            }
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean synchronously) {
            // Synchronous retrieval happens inside updateMeasureState during setTextStyle, which
            // marks the width stale and notifies the listener itself, so only later deliveries act
            // here.
            if (!synchronously) {
                TextWidthMeasurer measurer = TextWidthMeasurer.this;
                measurer.textWidthDirty = true;
                TextStateListener listener = measurer.delegate.get();
                if (listener != null) {
                    listener.onTextSizeChange();
                }
            }
        }
    };
    public TextAppearance textAppearance;
    public boolean textWidthDirty = true;
    /**
     * Weak, so the measurer does not keep its listener alive. get returns null once the listener
     * is collected, and every use checks for that.
     */
    public WeakReference<TextStateListener> delegate = new WeakReference<>(null);
    public float textWidth = 0.0f;

    public interface TextStateListener {
        void onTextSizeChange();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public final float getTextWidth(String str) {
        // The string is ignored while the cache is clean, so the flag must be set before new text
        // is measured. For example, measuring "A" and then "AB" without setting it returns the
        // width of "A".
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        // Null text counts as width 0 and still clears the flag.
        float width = str == null ? 0.0f : this.textPaint.measureText((CharSequence) str, 0, str.length());
        this.textWidth = width;
        this.textWidthDirty = false;
        return width;
    }

    public final void setTextStyle(TextAppearance textAppearance, Context context) {
        // The comparison is by identity, so passing the same instance again does nothing. A null
        // appearance keeps the cached width but still notifies the listener.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                TextPaint textPaint = this.textPaint;
                TextAppearanceFontCallback callback = this.fontCallback;
                textAppearance.updateMeasureState(context, textPaint, callback);
                TextStateListener listener = this.delegate.get();
                if (listener != null) {
                    // The drawable state is set between the measure and draw updates, so
                    // state-dependent colors in the appearance resolve for the listener's current
                    // state.
                    textPaint.drawableState = listener.getState();
                }
                textAppearance.updateDrawState(context, textPaint, callback);
                this.textWidthDirty = true;
            }
            TextStateListener listener = this.delegate.get();
            if (listener != null) {
                listener.onTextSizeChange();
                listener.onStateChange(listener.getState());
            }
        }
    }

    public TextWidthMeasurer(TextStateListener textStateListener) {
        this.delegate = new WeakReference<>(textStateListener);
    }
}
