/*
 * A cart quantity stepper that inflates layout_stepper_quantity_view and publishes quantity
 * changes through a BehaviorSubject of events. setQuantity puts new data into the shared
 * quantityEvent and emits it again. As the dialog callback, onNegative emits a fresh event one
 * lower than the latest quantity. initViews, called only by the constructors that take attributes,
 * subscribes handlers to the subject and wires the button listeners.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.BehaviorSubject;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.ActionDispatcher2;
import app.core.common.shared.support.internal.MultiCallback;
import app.core.common.shared.support.internal.MultiCallback2;
import app.shared.StepperClickDispatcher;
import app.core.common.shared.support.internal.IgnoringErrorConsumer;
import app.shared.TitleClickListener;

public class CartStepperView extends ConstraintLayout implements DialogUtils.DialogCallback {

    public static final int ZERO_VALUE = 0;
    public static final int DEFAULT_STATE = 0;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    /**
     * Seeded with quantityEvent, so the subscription in initViews receives quantity 0 straight
     * away.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantityObservable = BehaviorSubject.createDefault(quantityEvent);
    public AppCompatTextView titleView;
    public TextView quantityView;
    public AppCompatImageView addButton, removeButton;
    /**
     * The remove button, under the name the quantity observer uses.
     */
    public AppCompatImageView decrementView;
    /**
     * Upper bound with a default of 1000, changed only through setMaxValue.
     */
    public int maxValue = 1000;
    public String productImageUrl;
    /**
     * Off by default; setEmptyDialogEnabled turns it on.
     */
    public boolean emptyDialogEnabled = false;
    public MenuAdapter.CartQuantityListener ltoMinMaxListener;
    public ProductDbDto productDbDto;

    public CartStepperView(Context context) {
        super(context);
    }

    public CartStepperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CartStepperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onNegative() {
        // The dialog's negative choice emits a new event one below the latest quantity, marked as
        // a removal: quantity 1 gives 0.
        int quantity = this.quantityObservable.getValue().peekContent().getQuantity();
        int minusQuantity = quantity - 1;
        QuantityChange quantityChange = new QuantityChange(minusQuantity, false);
        quantityObservable.onNext(new Event<QuantityChange>(quantityChange));
    }

    @Override
    public final void onPositive() {

    }

    public int getQuantity() {
        // Trims before parsing, so " 4 " gives 4; text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(quantityView.getText().toString().trim());
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public final void initViews(@NonNull Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_stepper_quantity_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        decrementView = removeButton;
        final ConstraintLayout containerLayout = findViewById(R.id.container);

        Consumer onNext;

        // Each event runs the doOnNext hook. An error first passes through the doOnError hook,
        // which does not stop it, and then reaches the observer's error consumer.
        Observable someRxObservable = quantityObservable.doOnNext(new MultiCallback2(this, 1));
        Observable rxObservable = someRxObservable.doOnError(new IgnoringErrorConsumer(8));
        onNext = new ActionDispatcher2(this, 0);
        MultiCallback single = new MultiCallback(8);
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        final LambdaObserver lambdaObserver = new LambdaObserver(onNext, single, onComplete, onSubscribe);
        rxObservable.subscribe(lambdaObserver);
        disposables.add(lambdaObserver);

        titleView.setOnClickListener(new TitleClickListener(0));
        addButton.setOnClickListener(new StepperClickDispatcher(this, 0));
        // Unlike the add handler, the remove handler also receives the context.
        removeButton.setOnClickListener(new ActionClickListener(0, this, context));
        quantityEvent.getData();

    }

    public void setEmptyDialogEnabled(boolean emptyDialogEnabled) {
        this.emptyDialogEnabled = emptyDialogEnabled;
    }

    public void setLtoMinMaxHandlerListener(MenuAdapter.CartQuantityListener ltoMinMaxListener) {
        this.ltoMinMaxListener = ltoMinMaxListener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {

    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }

    public void setProductImage(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    /**
     * Emits the reused shared event with the new quantity flagged as an addition.
     */
    public void setQuantity(int quantity) {
        final QuantityChange data = new QuantityChange(quantity, true);
        final Event<QuantityChange> event = quantityEvent;
        event.setData(data);
        quantityObservable.onNext(event);
    }
}
