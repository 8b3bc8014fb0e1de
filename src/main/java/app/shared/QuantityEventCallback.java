package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

import io.reactivex.functions.Consumer;

/**
 * Sees each quantity event of the add-to-cart view before it is shown; when the quantity reaches
 * 0 the view folds back to its add button.
 */
public final class QuantityEventCallback implements Consumer<Event<QuantityChange>> {
    public final AddToCartView view;
    public final int kind;

    public QuantityEventCallback(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Event<QuantityChange> event) {
        if (event.peekContent().getQuantity() <= 0) {
            view.collapse();
        }
    }
}
