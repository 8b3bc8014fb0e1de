/*
 * A ConstraintLayout add-to-cart control that shows a collapsed add button or an expanded quantity
 * stepper and publishes quantity changes through a BehaviorSubject of events. increaseQuantity
 * reads the latest quantity from the subject and passes the next value to changeQuantity.
 * changeQuantity first asks ltoMinMaxListener to check the new value, then either emits it, opens
 * the item's info through the menu adapter, or shows a limit dialog. setInitialQuantity chooses
 * the layout from the quantity and pushes the new value through the shared quantityEvent.
 * initViews builds the two ConstraintSets, subscribes handlers to the subject and wires the
 * clicks.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher3;
import app.core.common.shared.support.internal.ClickListenerAdapter2;
import app.core.common.shared.support.internal.MultiTypeCallback;
import app.shared.QuantityEventCallback;
import app.core.common.shared.support.internal.SuccessConsumer;

public class AddToCartView extends ConstraintLayout {

    public static final int ZERO_VALUE = 0;

    /**
     * Holds the single subscription made in initViews over quantityObservable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    /**
     * Seeded with quantityEvent, so the subscriber in initViews receives quantity 0 as soon as it
     * subscribes.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantityObservable = BehaviorSubject.createDefault(quantityEvent);
    public AppCompatTextView titleView;
    public TextView quantityView;
    public AppCompatImageView addButton, removeButton;
    public ConstraintLayout containerLayout;
    public boolean showPopupOnRemoval;
    public MenuViewHolder.MenuActionListener listener;
    public ConstraintSet collapsedLayout, expandedLayout;
    /**
     * Must be set before any quantity change, because changeQuantity calls it without a null
     * check.
     */
    public MenuAdapter.CartQuantityListener ltoMinMaxListener;
    public long lastUpdated;
    public ProductDbDto productDbDto;
    public boolean beverages = false;

    /**
     * When true, and the DO_NOT_ASK preference is false, an increase opens the item's info instead
     * of emitting the new quantity.
     */
    public boolean askBeforeAddon = false;

    /**
     * Must be the AddonDialogListener class from the support package for the add-on branch of
     * changeQuantity, which casts it.
     */
    public AddonDialogListener addonDialogListener;

    public CustomizeNavigationListener customizeNavigationListener;

    public AddToCartView(Context context) {
        super(context);
    }

    public AddToCartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddToCartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public final void increaseQuantity() {
        // Reads the latest event from the subject with peekContent and adds one, so quantity 2
        // becomes 3.
        int quantity = quantityObservable.getValue().peekContent().getQuantity();
        int plusQuantity = quantity + 1;
        // The add-on check is made only when the user has not set DO_NOT_ASK and askBeforeAddon is
        // on; otherwise the plain path below emits the new quantity.
        if (!PrefManager.getInstance().preferences.getBoolean("DO_NOT_ASK", false) && askBeforeAddon) {
            changeQuantity(plusQuantity, true, true);
            return;
        }
        changeQuantity(plusQuantity, true, false);


    }

    public void setAddonDialogListener(AddonDialogListener addonDialogListener) {
        this.addonDialogListener = addonDialogListener;
    }

    public void setBeverages(boolean beverages) {
        this.beverages = beverages;
    }

    public void setCustomizeNavigationListener(CustomizeNavigationListener customizeNavigationListener) {
        this.customizeNavigationListener = customizeNavigationListener;
    }

    public void setInitialQuantity(int quantity) {
        // A positive quantity animates to the expanded stepper with 1 px padding; zero or below
        // collapses to the add button with 0 padding.
        if (quantity > 0) {
            Transition transition = new ChangeBounds();
            transition.setDuration(250);
            transition.setInterpolator(new FastOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition(this, transition);
            containerLayout.setPadding(1, 1, 1, 1);
            expandedLayout.applyTo(containerLayout);

        } else {
            collapse();
        }
        // Emits through the reused shared event, unlike changeQuantity, which creates a new Event
        // for each change.
        final QuantityChange data = new QuantityChange(quantity, true);
        final Event<QuantityChange> event = quantityEvent;
        event.setData(data);
        quantityObservable.onNext(event);
    }

    public void setListener(MenuViewHolder.MenuActionListener listener) {
        this.listener = listener;
    }

    public void setLtoMinMaxHandlerListener(MenuAdapter.CartQuantityListener ltoMinMaxListener) {
        this.ltoMinMaxListener = ltoMinMaxListener;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public final void changeQuantity(int quantity, boolean addItem, boolean checkForAddon) {
        // The listener checks the new quantity and answers through the callback: onSuccess either
        // opens the add-on info or emits the quantity, and onLimitReached shows a dialog.
        ltoMinMaxListener.onQuantityChanged(new QuantityChange(quantity, addItem), new QuantityCallback() {
            @Override
            public void onSuccess() {
                // In the add-on branch no quantity is emitted, so the displayed count stays the
                // same.
                if (checkForAddon) {
                    if (addonDialogListener != null) {
                        // addonDialogListener must be an AddonDialogListener and its
                        // actionListener a MenuAdapter; anything else throws ClassCastException.
                        app.core.common.shared.support.internal.AddonDialogListener dialogListener = (app.core.common.shared.support.internal.AddonDialogListener) addonDialogListener;
                        RecyclerView.ViewHolder viewHolder = dialogListener.viewHolder;
                        // NO_POSITION means the holder has no current list
                        // position, so no item is looked up.
                        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            MenuViewHolder.MenuActionListener actionListener = dialogListener.actionListener;
                            if (actionListener != null) {
                                int adapterPosition = viewHolder.getAdapterPosition();
                                MenuAdapter menuAdapter = (MenuAdapter) actionListener;
                                if (menuAdapter.listener != null && adapterPosition > -1) {
                                    // The current list item at that position is taken to be a
                                    // ProductUiDto; its product, customization and carts go to
                                    // onInfoClick along with the dialog listener's origin.
                                    ProductUiDto productUiDto = (ProductUiDto) menuAdapter.getCurrentList().get(adapterPosition);
                                    ProductDbDto dbDto = productUiDto.getProductDbDto();
                                    Customization customization = productUiDto.getCustomization();
                                    List<Cart> carts = productUiDto.getCarts();
                                    menuAdapter.listener.onInfoClick(dialogListener.origin, dbDto, customization, carts);
                                }
                            }
                        }
                    }
                } else {
                    // A fresh Event is emitted here, carrying both the new quantity and whether it
                    // was an addition.
                    quantityObservable.onNext(new Event<QuantityChange>(new QuantityChange(quantity, addItem)));

                }

            }

            @Override
            public void onLimitReached(int maxQuantity, String message, String replacea) {
                // Replaces every occurrence of the token with the limit as a decimal: message "Max
                // N", token "N" and limit 5 give "Max 5".
                String string = message.replace(replacea, String.format("%d", maxQuantity));
                DialogUtils.showMinimumAmountDialog(getContext(), string, productDbDto, "MenuScreen");
            }
        });

    }

    public final void collapse() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        // Padding goes back to 0 to match the 1 px set when expanding; unlike AddOnsStepperView,
        // the container size is not changed.
        containerLayout.setPadding(0, 0, 0, 0);

        collapsedLayout.applyTo(containerLayout);
    }

    public final void initViews(@NonNull Context context) {
        setSaveEnabled(true);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_add_to_cart_view, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        containerLayout = findViewById(R.id.container);
        expandedLayout = new ConstraintSet();
        collapsedLayout = new ConstraintSet();
        // The roles are reversed from AddOnsStepperView: expanded comes from layout_quantity_view,
        // and collapsed from this view's own inflated layout, which is the starting arrangement.
        expandedLayout.clone(getContext(), R.layout.layout_quantity_view);
        collapsedLayout.clone(getContext(), R.layout.layout_add_to_cart_view);

        Consumer onNext;
        // Each event runs the doOnNext hook first and then the onNext consumer; errors go to the
        // error consumer, and subscribe and complete are no-ops.
        Observable rxObservable = quantityObservable.doOnNext(new QuantityEventCallback(this, 3));
        onNext = new MultiTypeCallback(this, 5);
        SuccessConsumer singleMaybeOnError = new SuccessConsumer(11);
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        final LambdaObserver lambdaObserver = new LambdaObserver(onNext, singleMaybeOnError, onComplete, onSubscribe);
        rxObservable.subscribe(lambdaObserver);
        disposables.add(lambdaObserver);

        final String title = titleView.getText().toString().trim();
        // Enlarges the first '+' in the trimmed title by 1.4x, covering one character.
        if (!CartTextUtils.isEmpty(title) && title.contains("+")) {
            final SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), title.indexOf("+"), title.indexOf("+") + 1, 0);
            titleView.setText(spannableString);
        }

        // The add and remove handlers are built with this view so that they can act on it.
        titleView.setOnClickListener(new ClickListenerAdapter2(this, 0));
        addButton.setOnClickListener(new ClickDispatcher(this, 2));
        removeButton.setOnClickListener(new ClickDispatcher3(this, 2));
        quantityEvent.getData();
    }

    /**
     * Declares no methods; changeQuantity casts the held instance to a concrete class.
     */
    public interface AddonDialogListener {
    }

    public interface CustomizeNavigationListener {
    }

    /**
     * The two results changeQuantity handles from ltoMinMaxListener: go ahead, or a limit with its
     * message and the token to replace.
     */
    public interface QuantityCallback {
        void onSuccess();

        void onLimitReached(int maxQuantity, String message, String replace);
    }
}
