/*
 * Connects a LiveData stream of menu sync progress to a StoreSyncAction that updates the store
 * sheet's views. The observer keeps every view and value the action needs. On each finished-sync
 * update it builds a new action and runs it once as a Completable.
 */
package com.sydevan.me.util;

import androidx.lifecycle.Observer;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.Store;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import app.core.common.shared.support.internal.RxSchedulers;
import app.core.common.shared.support.util.LogActionConsumer;
import app.core.main.shared.common.support.StoreSyncAction;

/**
 * Watches menu sync progress. When a sync reports finished, it runs a StoreSyncAction on
 * RxSchedulers.io and delivers completion and errors on the Android main thread.
 */
public final class StoreSyncObserver implements Observer {
    public final BottomSheetDialog sheet;
    public final int position;
    public final AppCompatImageView image;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * The same array instance is handed to the action, so its writes there reach every other
     * holder of this array.
     */
    public final boolean[] flags;
    public final Store store;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final NestedScrollView scrollView;

    public StoreSyncObserver(BottomSheetDialog bottomSheetDialog, int position, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, ShimmerFrameLayout shimmerFrameLayout, boolean[] flags, Store store, AppCompatButton primaryButton, AppCompatButton secondaryButton, NestedScrollView nestedScrollView) {
        this.sheet = bottomSheetDialog;
        this.position = position;
        this.image = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.shimmerLayout = shimmerFrameLayout;
        this.flags = flags;
        this.store = store;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.scrollView = nestedScrollView;
    }

    @Override
    public final void onChanged(Object value) {
        // Because the Observer type is raw, values arrive as Object. Any value that is not a
        // HomeMenuSyncProgressModel, and is not null, throws here.
        HomeMenuSyncProgressModel progress = (HomeMenuSyncProgressModel) value;
        // In-progress updates, null values and a null sheet are ignored. Every other update starts
        // a new run, so two finished updates run the action twice.
        if (progress != null && !progress.isProgress() && this.sheet != null) {
            // The observer itself is the first argument, followed by every stored field except the
            // sheet.
            StoreSyncAction task = new StoreSyncAction(this, this.position, this.image, this.titleView, this.subtitleView, this.shimmerLayout, this.flags, this.store, this.primaryButton, this.secondaryButton, this.scrollView);
            // Errors and completion both go to a LogActionConsumer built with 23.
            new CompletableFromAction(task).subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackCompletableObserver(new LogActionConsumer(23), new LogActionConsumer(23)));

        }
    }
}
