/*
 * A text span that installs a given Typeface when text is both measured and drawn, so layout
 * widths match what is rendered. Both overrides pass the paint to the companion helper. The helper
 * keeps any bold or italic that the paint's previous typeface carried, faking that style when the
 * new typeface lacks it.
 */
package com.pelrolia.sdk.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public static final Companion Companion = new Companion(null);

    public CustomTypefaceSpan(String family, Typeface newType) {
        super(family);
        Intrinsics.checkNotNullParameter(newType, "newType");
        this.newType = newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Companion.applyCustomTypeFace(ds, this.newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Companion.applyCustomTypeFace(paint, this.newType);
    }

    public static final class Companion {
        private Companion() {
        }

        // Fakes bold or italic when the old style had it but the new typeface does not.
        private final void applyCustomTypeFace(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            int oldStyle = old != null ? old.getStyle() : 0;
            // Keeps the style bits present on the old typeface but missing from the new one. For
            // example, an old BOLD_ITALIC (3) with a new BOLD (1) gives 3 & ~1 = 2, so only italic
            // is faked.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants the glyphs to the right, imitating italic on a
                // typeface without an italic face.
                paint.setTextSkewX(-0.25F);
            }

            paint.setTypeface(tf);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
