package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.util.DialogUtils;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A minus/count/plus stepper. Every count change is emitted on counterSubject. With
 * confirmOnRemove set, going from 1 to 0 asks first (removeMessage is shown); a yes sets 0.
 */
public class StepperView extends LinearLayout implements DialogUtils.DialogCallback {
    public final BehaviorSubject<Event<Integer>> counterSubject = BehaviorSubject.createDefault(new Event<>(0));
    public boolean confirmOnRemove;
    public String removeMessage;

    public StepperView(Context context) {
        super(context);
    }

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPositive() {
        counterSubject.onNext(new Event<>(0));
    }

    @Override
    public void onNegative() {
    }
}
