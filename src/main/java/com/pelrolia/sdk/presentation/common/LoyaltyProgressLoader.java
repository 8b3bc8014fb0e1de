/*
 * Shows a loading dialog with a Lottie animation and tracks one static Dialog for the whole
 * process. showProgressDialog reuses the cached dialog when it belongs to the same Activity. It
 * rebuilds the dialog for a different Activity or after a BadTokenException. hideProgressDialog
 * dismisses and clears the cache. showProgressLoader builds, styles and shows a new dialog,
 * storing it in the cache as it goes.
 */
package com.pelrolia.sdk.presentation.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.databinding.LoyaltyLoaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyProgressLoader {

    public static final LoyaltyProgressLoader INSTANCE = new LoyaltyProgressLoader();
    /**
     * The only cached loader. It is static, so it outlives any single Activity and is replaced or
     * cleared by the methods below.
     */
    private static Dialog dialog;

    private LoyaltyProgressLoader() {
    }

    /**
     * Returns null and changes nothing when context is null. Otherwise it overwrites the static
     * field first and shows the new dialog before returning, so callers get a dialog that is
     * already visible.
     */
    private final Dialog showProgressLoader(Context context, boolean cancelable, String file) {
        if (context != null) {
            dialog = new Dialog(context);
            // The owner is recorded only for Activity contexts. showProgressDialog compares it
            // with the next context to decide whether to reuse the dialog.
            if (context instanceof Activity) {
                dialog.setOwnerActivity((Activity) context);
            }
            LoyaltyLoaderBinding binding = LoyaltyLoaderBinding.inflate(LayoutInflater.from(context));
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
            Dialog dialog2 = dialog;
            if (dialog2 != null) {
                dialog2.setContentView(binding.getRoot());
            }
            LottieAnimationView ivLoader = binding.ivLoader;
            Intrinsics.checkNotNullExpressionValue(ivLoader, "mDialogBinding.ivLoader");
            // An empty name keeps the animation the layout defines; a non-empty one is loaded by
            // Lottie as an asset by that name.
            if (!TextUtils.isEmpty(file)) {
                ivLoader.setAnimation(file);
            }
            Dialog dialog3 = dialog;
            if (dialog3 != null) {
                dialog3.setCanceledOnTouchOutside(cancelable);
            }
            Dialog dialog4 = dialog;
            if ((dialog4 == null ? null : dialog4.getWindow()) != null) {
                // Starts from the window's current attributes and changes only the size, so other
                // window settings are kept.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Dialog dialog5 = dialog;
                Window window = dialog5 == null ? null : dialog5.getWindow();
                Intrinsics.checkNotNull(window);
                lp.copyFrom(window.getAttributes());
                // -2 is WindowManager.LayoutParams.WRAP_CONTENT in both directions, so the window
                // is sized to the loader layout.
                lp.width = -2;
                lp.height = -2;
                Dialog dialog6 = dialog;
                Window window2 = dialog6 == null ? null : dialog6.getWindow();
                Intrinsics.checkNotNull(window2);
                // Colour 0 is fully transparent, which removes the default dialog background
                // behind the animation.
                window2.setBackgroundDrawable(new ColorDrawable(0));
                Dialog dialog7 = dialog;
                Window window3 = dialog7 == null ? null : dialog7.getWindow();
                Intrinsics.checkNotNull(window3);
                window3.setAttributes(lp);
            }
            Dialog dialog8 = dialog;
            if (dialog8 != null) {
                dialog8.show();
            }
            return dialog;
        }
        return null;
    }

    /**
     * Dismisses only when the cached dialog is showing. The cached dialog is then cleared so the
     * next showProgressDialog builds a new one.
     */
    public final void hideProgressDialog(Context context) {
        // context is only null-checked; it is not compared with the dialog's owner.
        if (context != null) {
            Dialog dialog2 = dialog;
            if (dialog2 != null) {
                Boolean isShowing = dialog2 == null ? null : Boolean.valueOf(dialog2.isShowing());
                Intrinsics.checkNotNull(isShowing);
                if (isShowing.booleanValue()) {
                    Dialog dialog3 = dialog;
                    if (dialog3 == null) {
                        return;
                    }
                    dialog3.dismiss();
                }
                // The cache is cleared even when the dialog was not showing.
                dialog = null;
            }
        }
    }

    public final void showProgressDialog(Context context) {
        // With no cached dialog, build and show one. For a null context nothing is cached and the
        // method just returns.
        if (dialog == null) {
            Dialog showProgressLoader = showProgressLoader(context, false, "LoyaltyLoader.json");
            if (showProgressLoader == null) {
                return;
            }
            dialog = showProgressLoader;
            return;
        }
        // Past this point the context is cast to Activity, so callers holding a cached dialog must
        // pass an Activity. A finishing Activity gets no loader.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // Another Activity owns the cached dialog. Dismiss it only while its owner is still alive,
        // then build a fresh one for this context.
        if (owner != context) {
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = showProgressLoader(context, false, "LoyaltyLoader.json");
            return;
        }
        Dialog dialog2 = null;
        try {
            Boolean isShowing = null;
            Dialog dialog3 = dialog;
            if (dialog3 != null) {
                isShowing = Boolean.valueOf(dialog3.isShowing());
            }
            Intrinsics.checkNotNull(isShowing);
            // Already visible on this Activity, so nothing is done and repeated calls do not stack
            // dialogs.
            if (isShowing.booleanValue()) {
                return;
            }
            Dialog dialog4 = dialog;
            if (dialog4 == null) {
                return;
            }
            dialog4.show();
        } catch (WindowManager.BadTokenException e) {
            // The cached dialog belongs to a window that is gone; build a new one.
            dialog = null;
            Dialog showProgressLoader2 = showProgressLoader(context, false, "LoyaltyLoader.json");
            Intrinsics.checkNotNull(showProgressLoader2);
            dialog = showProgressLoader2;
            Dialog dialog5 = dialog;
            if (dialog5 != null) {
                dialog2 = dialog5;
            }
            // showProgressLoader has already shown the new dialog; this calls show on that same
            // dialog again.
            dialog2.show();
        }
    }
}
