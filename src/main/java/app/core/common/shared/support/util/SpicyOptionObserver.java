/*
 * Receives the option links of one spicy group one at a time and appends a text chip with each
 * kept link's title to the flexbox container. A link is kept when it is marked selected or has a
 * positive quantity. Nothing clears the container, so chips build up across calls in the order the
 * links arrive.
 */
package app.core.common.shared.support.util;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Adds one chip to the spicy container for each selected option of the spicy group.
 */
public final class SpicyOptionObserver implements Consumer<ProductLinks> {
    public final CommonMenuCartViewHolder holder;
    public final FlexboxLayout container;
    public final List<BundleProductOptions> bundleProductOptions;
    public final int groupIndex;
    public final Customization customization;
    public final ProductDbDto product;

    public SpicyOptionObserver(CommonMenuCartViewHolder holder, FlexboxLayout container, List<BundleProductOptions> bundleProductOptions,
                               int groupIndex, Customization customization, ProductDbDto product) {
        this.holder = holder;
        this.container = container;
        this.bundleProductOptions = bundleProductOptions;
        this.groupIndex = groupIndex;
        this.customization = customization;
        this.product = product;
    }

    @Override
    public final void accept(ProductLinks link) {
        // Skips only when both tests fail. Selected 0 with quantity 0 adds nothing, while selected
        // 1 with quantity 0, or selected 0 with quantity 2, each add a chip.
        if (link.getSelected() != 1 && link.getSelectionQty() <= 0) {
            return;
        }
        // The chip uses the container's context and gets default layout parameters from addView.
        AppCompatTextView chip = new AppCompatTextView(container.getContext());
        chip.setText(link.getTitle());
        container.addView(chip);
    }
}
