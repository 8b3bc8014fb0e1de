package app.core.common.shared.support.util;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;

import io.reactivex.functions.Consumer;

/**
 * Quantity changes of one option row of a stepper group. The row's link takes the new quantity
 * and the group reports its options again. For options that are not add-ons, the rows together
 * may not go over the option's maximum: such a change is undone and the group warns instead.
 */
public final class QuantityChangeConsumer implements Consumer<Event<QuantityChange>> {
    public final CustomStepperGroup group;
    public final BundleProductOptions options;
    public final AddOnsStepperView stepperView;
    public final int index;

    public QuantityChangeConsumer(CustomStepperGroup group, BundleProductOptions options, AddOnsStepperView stepperView, int index) {
        this.group = group;
        this.options = options;
        this.stepperView = stepperView;
        this.index = index;
    }

    @Override
    public final void accept(Event<QuantityChange> event) {
        int quantity = event.peekContent().getQuantity();
        ProductLinks link = options.getProductLinksList().get(index);
        if (link.getSelectionQty() == quantity) {
            return;
        }
        if (options.getIsAddon() != 1) {
            int others = 0;
            for (int i = 0; i < options.getProductLinksList().size(); i++) {
                ProductLinks other = options.getProductLinksList().get(i);
                if (i != index && other != null) {
                    others += other.getSelectionQty();
                }
            }
            if (others + quantity > options.getMaximumQty()) {
                stepperView.setQuantity(link.getSelectionQty());
                group.showStepperWarningLiveData.setValue(new Event<>(options.getMaximumQty()));
                return;
            }
        }
        link.setSelectionQty(quantity);
        link.setSelected(quantity > 0 ? 1 : 0);
        group.stepperGroup.setValue(options);
    }
}
