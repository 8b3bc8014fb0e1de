package app.core.common.shared.support.internal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard of an activity. An invisible, zero-width popup is laid out with the
 * window resized for the keyboard; the part of the screen it loses is the keyboard height, which
 * goes to the screen that listens, with the orientation.
 */
public final class LayoutHost extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The screen told of height changes; screens set it under one of three names.
     */
    public RangeListener listener;
    public RangeListener fragment;
    public RangeListener owner;
    /**
     * The last keyboard height in pixels, 0 while the keyboard is hidden; read under three names.
     */
    public int keyboardHeight;
    public int itemCount;
    public int pendingCount;
    public final Activity activity;
    public final View popupView;
    public final View parentView;

    public LayoutHost(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new LinearLayout(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Shows the measuring popup once the activity's content is attached to a window.
     */
    public final void start() {
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public final void onGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int height = Math.max(0, screenSize.y - rect.bottom);
        keyboardHeight = height;
        itemCount = height;
        pendingCount = height;
        int orientation = activity.getResources().getConfiguration().orientation;
        RangeListener target = listener != null ? listener : fragment != null ? fragment : owner;
        if (target != null) {
            target.onRangeChanged(height, orientation);
        }
    }
}
