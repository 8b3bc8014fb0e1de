/*
 * A quantity stepper built on ConstraintLayout that inflates its own layout and animates its
 * container between a collapsed and an expanded ConstraintSet. The current quantity travels
 * through a BehaviorSubject seeded with a zero-quantity event. setQuantity and setInitialQuantity
 * both put new data into the one shared Event and push it again. initViews subscribes handlers to
 * that subject and wires the button listeners. initViews runs only in the two constructors that
 * take attributes, and expand, collapse and getQuantity use the fields it sets.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.adapter.ViewClickDispatcher;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.kfc.me.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.BehaviorSubject;

import app.shared.AddOnClickDispatcher;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.BackClickListener;
import app.core.common.shared.support.internal.CacheClearRunnable;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.SettingsFailureListener;
import app.core.common.shared.support.internal.ThrowableConsumer;

public class AddOnsStepperView extends ConstraintLayout {

    public static final int ZERO_VALUE = 0;

    /**
     * Holds the subscription made in initViews, so disposing it stops the handlers from receiving
     * further quantity events.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One Event object is reused for every programmatic quantity change: its data is replaced, and
     * the same instance is emitted again.
     */
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so the subscription in
     * initViews receives quantity 0 as soon as it is made.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantityObservable = BehaviorSubject.createDefault(quantityEvent);
    public AppCompatTextView titleView;
    public TextView quantityView;
    public AppCompatImageView addButton, removeButton;
    /**
     * The remove button, under the name the quantity handler uses.
     */
    public AppCompatImageView decrementButton;
    public ConstraintLayout containerLayout;
    /**
     * Upper bound with a default of 1000; minValue keeps the int default of 0 until setMinValue is
     * called.
     */
    public int maxValue = 1000;
    public int minValue;
    /**
     * Read by setInitialQuantity: the value 1 makes a zero quantity show the expanded layout
     * instead of the collapsed one.
     */
    public int isAddOn;
    /**
     * Kept equal to isAddOn: 1 marks an add-on stepper.
     */
    public int stepperType;
    public boolean showPopupOnRemoval;
    public MenuViewHolder.MenuActionListener listener;

    /**
     * collapsedLayout is cloned from layout_stepper_quantity_view and expandedLayout from this
     * view's own layout_add_on_stepper; both are applied only to containerLayout.
     */
    public ConstraintSet collapsedLayout, expandedLayout;

    public AddOnsStepperView(Context context) {
        super(context);
    }

    public AddOnsStepperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddOnsStepperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getIsAddOn() {
        return isAddOn;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getQuantity() {
        // Reads the number from the displayed text rather than from the subject, so text that is
        // not an integer throws NumberFormatException; "3" gives 3.
        return Integer.parseInt(quantityView.getText().toString());
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public final void expand() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        // beginDelayedTransition must run before the ConstraintSet and size changes so that
        // ChangeBounds animates them over 250 ms instead of jumping.
        TransitionManager.beginDelayedTransition(this, transition);
        expandedLayout.applyTo(containerLayout);
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        // Large screens get a 130x40 dp container and other screens 120x35 dp; collapse always
        // uses 120x35 dp.
        if (ColorUtil.isLargeScreen()) {
            params.width = AppUtils2.dpToPx(130, App.instance);
            params.height = AppUtils2.dpToPx(40, App.instance);
        } else {
            params.width = AppUtils2.dpToPx(120, App.instance);
            params.height = AppUtils2.dpToPx(35, App.instance);
        }
        // Setting the params again is what makes the container lay out at the new size.
        containerLayout.setLayoutParams(params);
    }

    public void setInitialQuantity(int quantity) {
        // Any positive quantity collapses the view. Zero or below expands it only for an add-on:
        // with isAddOn 1, quantity 0 expands and quantity 2 collapses, while with isAddOn 0 both
        // collapse.
        if (quantity > 0) {
            collapse();
        } else {
            if (isAddOn == 1) {
                expand();
            } else {
                collapse();
            }
        }
        // Publishes through the shared event after the layout change, so subscribers see the new
        // quantity flagged as an addition.
        final QuantityChange data = new QuantityChange(quantity, true);
        final Event<QuantityChange> event = quantityEvent;
        event.setData(data);
        quantityObservable.onNext(event);
    }

    public void setIsAddOn(int isAddOn) {
        this.isAddOn = isAddOn;
        // Keeps stepperType equal to isAddOn so either field gives the same answer.
        this.stepperType = isAddOn;
    }

    /**
     * An add-on stepper back at zero shows its add button again.
     */
    public final void onZeroQuantity() {
        expand();
    }

    public void setListener(MenuViewHolder.MenuActionListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Publishes the same way as setInitialQuantity but leaves the expanded or collapsed state as
     * it is.
     */
    public void setQuantity(int quantity) {
        final QuantityChange data = new QuantityChange(quantity, true);
        final Event<QuantityChange> event = quantityEvent;
        event.setData(data);
        quantityObservable.onNext(event);
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public final void initViews(@NonNull Context context) {

        // Lets the framework save and restore this view's state.
        setSaveEnabled(true);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children, which is why
        // findViewById can find them below.
        inflater.inflate(R.layout.layout_add_on_stepper, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        decrementButton = removeButton;
        containerLayout = findViewById(R.id.container);
        collapsedLayout = new ConstraintSet();
        expandedLayout = new ConstraintSet();
        // clone reads the constraints straight from the layout resources, so editing either XML
        // changes its state here.
        collapsedLayout.clone(getContext(), R.layout.layout_stepper_quantity_view);
        expandedLayout.clone(getContext(), R.layout.layout_add_on_stepper);
        Consumer onNext;
        // The doOnNext hook runs for each event before the onNext consumer, errors go to the error
        // consumer, and subscribe and complete do nothing; subscribing at once receives the
        // subject's current event.
        Observable rxObservable = quantityObservable.doOnNext(new SettingsFailureListener(this, 3));
        onNext = new CacheClearRunnable(this, 2);
        ThrowableConsumer singleMaybeOnError = new ThrowableConsumer(13);
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        final LambdaObserver lambdaObserver = new LambdaObserver(onNext, singleMaybeOnError, onComplete, onSubscribe);
        rxObservable.subscribe(lambdaObserver);
        disposables.add(lambdaObserver);

        final String title = titleView.getText().toString().trim();
        // Enlarges only the first '+' in the title by 1.4x: for "ADD +" the span covers index 4 up
        // to 5. setAllCaps changes only how the text is shown, so the text itself is unchanged.
        if (!NetworkUtils.isEmpty(title) && title.contains("+")) {
            final SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), title.indexOf("+"), title.indexOf("+") + 1, 0);
            titleView.setText(spannableString);
        }

        // The handlers are built with this view so that clicks can act on it.
        titleView.setOnClickListener(new BackClickListener(this, 2));
        addButton.setOnClickListener(new AddOnClickDispatcher(this, 1));
        removeButton.setOnClickListener(new ViewClickDispatcher(this, 1));
        quantityEvent.getData();
    }

    public final void collapse() {

        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        // Collapsing always sets 120x35 dp, with no large-screen branch as in expand.
        collapsedLayout.applyTo(containerLayout);
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        params.width = AppUtils2.dpToPx(120, App.instance);
        params.height = AppUtils2.dpToPx(35, App.instance);
        containerLayout.setLayoutParams(params);

    }
}
