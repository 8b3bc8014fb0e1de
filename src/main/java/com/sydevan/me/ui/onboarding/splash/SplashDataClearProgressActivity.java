/*
 * Shows an endlessly spinning image while a background task clears cached data, then hands the
 * result to a ResultObserver bound to this activity. onCreate binds the view and starts the
 * rotation. It then reads the "PUSH_DATA" string list from the launching intent and, only when
 * that list is present, runs a TaskDispatcher2 built from the view model's CacheClearer and the
 * list on RxSchedulers.io. Completion is delivered on the main thread into a LiveData that the
 * activity observes. Back presses are swallowed, so the user cannot leave while the task runs.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.me.R;
import com.sydevan.me.common.ViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.CacheClearer;
import app.core.common.shared.support.internal.CompletionDispatcher;
import app.core.common.shared.support.internal.ErrorConsumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.ResultObserver;
import app.core.common.shared.support.internal.ResultViewModel;
import app.core.common.shared.support.internal.RxSchedulers;
import app.core.common.shared.support.internal.TaskDispatcher2;

/**
 * Activity that shows a progress animation while the data is cleared before entering the app
 */
public class SplashDataClearProgressActivity extends BaseActivity {

    @BindView(R.id.iv_setting)
    AppCompatImageView ivSetting;
    public ArrayList<String> pushData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_data_clear);
        ButterKnife.bind(this);
        // Both pivots are RELATIVE_TO_SELF at 0.5f, so the image turns about its own centre rather
        // than its top-left corner.
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full 0 to 360 degree turn takes 2000 ms; INFINITE with RESTART begins each turn
        // again from 0.
        anim.setDuration(2000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        ivSetting.startAnimation(anim);
        // This is null when the intent carries no "PUSH_DATA" extra; in that case no task is
        // started below and nothing here ever gives the LiveData a value.
        pushData= getIntent().getStringArrayListExtra("PUSH_DATA");
        ResultViewModel viewModel = new ViewModelProvider( this, new ViewModelFactory(new CacheClearer(AppComponent.getComponent()))).get(ResultViewModel.class);
        ArrayList<String> pushData = this.pushData;
        // The clearer is read back from the view model rather than from the CacheClearer passed to
        // the factory, because ViewModelProvider returns an already existing ResultViewModel
        // unchanged.
        CacheClearer cacheClearer = viewModel.cacheClearer;
        LiveData data = new MutableLiveData<>();
        if (pushData != null) {
            // Clear the data on the io scheduler and report the result on the main thread
            TaskDispatcher2 task = new TaskDispatcher2(5, cacheClearer, pushData);
            Completable completable = Completable.fromRunnable(task).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread());
            // CallbackCompletableObserver runs exactly one of these two callbacks, so on failure
            // the completion callback never runs.
            CompletionDispatcher onComplete = new CompletionDispatcher(data, 9);
            ErrorConsumer onError = new ErrorConsumer(22);
            completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
        // Attaching the observer after subscribing is fine: LiveData hands its latest value to an
        // observer once the activity is active.
        data.observe(this, new ResultObserver(this));
    }


    @Override
    public final void initViews() {

    }


    /**
     * super is not called, so the back key neither finishes this activity nor pops anything.
     */
    @Override
    public final void onBackPressed() {
        // Back navigation is disabled while the data is being cleared
    }

}
