/*
 * Shows long text cut to a fixed number of characters, followed by a bold, tappable label, and
 * switches between the cut and full versions on each tap. applyText builds both versions once as
 * spannables, each ending in the clickable label, and shows the collapsed one. The shared
 * toggleSpan then swaps the displayed text and updates expanded. Set textMaxLength before
 * applyText, because it is read only while the text is being built. The label color is read on
 * each draw.
 */
package com.sydevan.me.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;

/**
 * An extended {@link androidx.appcompat.widget.AppCompatTextView} for text truncation and showing a more/less state.
 */
public class SeeMoreTextView extends AppCompatTextView {

    /**
     * A single span instance serves both versions. Its onClick flips expanded and swaps the text,
     * and it ignores taps while expandText is false.
     */
    public final ClickableSpan toggleSpan;
    public SpannableStringBuilder collapsedText;
    public SpannableStringBuilder expandedText;

    /**
     * Both labels are read from the app string store and upper-cased once, when the view is
     * created.
     */
    public final String seeMoreLabel = AppStrings.Companion.getInstance(App.instance).getString(R.string.see_more).toUpperCase();
    public final String lessLabel = AppStrings.Companion.getInstance(App.instance).getString(R.string.less).toUpperCase();

    /**
     * The maximum length of TextView after truncation.
     */
    public Integer textMaxLength = 70;

    /**
     * The color to be used for more/less text.
     */
    public Integer seeMoreTextColor = R.color.moreLessTextColor;

    /**
     * True while expandedText is on screen. applyText sets it back to false whenever it shortens
     * new text.
     */
    public Boolean expanded = false;

    public SeeMoreTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each constructor builds an identical span. As an inner class, it reads collapsedText,
        // expandedText and seeMoreTextColor at the moment of the tap or draw, not when it is
        // created.
        this.toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (SeeMoreTextView.this.expandText) {
                    if (expanded) {
                        expanded = false;
                        setText(collapsedText);
                    } else {
                        expanded = true;
                        setText(expandedText);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // seeMoreTextColor is a color resource id that is resolved on every draw. The
                // default link underline is turned off.
                ds.setColor(getResources().getColor(seeMoreTextColor));
            }
        };
    }

    /**
     * An interface to report more/less events.
     */
    public interface OnToggleListener {
    }

    public SeeMoreTextView(Context context) {
        super(context);
        this.toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (SeeMoreTextView.this.expandText) {
                    if (expanded) {
                        expanded = false;
                        setText(collapsedText);
                    } else {
                        expanded = true;
                        setText(expandedText);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(seeMoreTextColor));
            }
        };        
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (SeeMoreTextView.this.expandText) {
                    if (expanded) {
                        expanded = false;
                        setText(collapsedText);
                    } else {
                        expanded = true;
                        setText(expandedText);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(seeMoreTextColor));
            }
        };
    }

    /**
     * When false, the label is still shown, but tapping it does nothing.
     */
    public boolean expandText = true;

    public void setExpandText(boolean expandText) {
        this.expandText = expandText;
    }

    public final void applyText(CharSequence text) {
        // LinkMovementMethod routes taps to the ClickableSpan. Without it, the label would not
        // respond.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        // Text no longer than textMaxLength is shown unchanged, with no label, and the stored
        // collapsed and expanded versions are left as they were.
        if (text.length() > textMaxLength) {
            // For example, with a maximum of 70 and a 100-character text, the collapsed version is
            // characters 0 to 69, then a space and the label. Its span runs from index 70, the
            // space, to the end.
            this.collapsedText = new SpannableStringBuilder(text.subSequence(0, textMaxLength));
            this.collapsedText.append(" " + seeMoreLabel);
            this.expandedText = new SpannableStringBuilder(text);
            this.expandedText.append(" " + lessLabel);
            this.collapsedText
                    .setSpan(this.toggleSpan, textMaxLength, this.collapsedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.collapsedText.setSpan(
                    new StyleSpan(Typeface.BOLD), textMaxLength, this.collapsedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The expanded span starts at text.length() + 1, just after the added space, so only
            // the label is clickable and bold.
            this.expandedText
                    .setSpan(this.toggleSpan, text.length() + 1, this.expandedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.expandedText.setSpan(
                    new StyleSpan(Typeface.BOLD), text.length() + 1, this.expandedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setText(this.collapsedText);
            // New long text always starts collapsed, even if the previous text was expanded.
            expanded = false;
        } else {
            setText(text);
        }
    }

    public void setOnToggleListener(SeeMoreTextView.OnToggleListener listener) {
    }

    public void setSeeMoreTextColor(Integer seeMoreTextColor) {
        // This takes effect on the next draw, because the span resolves the color each time it
        // draws.
        this.seeMoreTextColor = seeMoreTextColor;
    }

    public void setTextMaxLength(Integer textMaxLength) {
        // This affects only later applyText calls. Text already on screen is not rebuilt.
        this.textMaxLength = textMaxLength;
    }
}
