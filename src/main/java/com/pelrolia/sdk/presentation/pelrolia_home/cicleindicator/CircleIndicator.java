/*
 * Draws page dots for a ViewPager. setViewPager makes one dot per page of the pager's current
 * adapter and listens for page changes. select repaints every dot so that only the chosen one is
 * opaque white and the rest are half transparent. The dot count is read only in setViewPager, so
 * an adapter set or changed later does not change the dots.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.cicleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the dot of the current page is drawn solid.
 */
public class CircleIndicator extends LinearLayout {
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        createIndicators();
    }

    private void createIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Each dot is 6dp rounded to pixels. At density 2 that is 12px, with 6px margins on each
        // side, leaving 12px between dots.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable. A position outside 0 to count-1 leaves every dot
            // faded.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            getChildAt(i).setBackground(circle);
        }
    }
}
