package app.core.common.shared.support.internal;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Makes each spicy-level chip of a menu row selectable. The chip's tag is its product link; a tap
 * on an unselected chip selects that link in the row's copy of the spicy option and saves the
 * row's customization with it.
 */
public final class SpicyOptionsConsumer implements Consumer<View> {
    public final MenuViewHolder holder;
    public final FlexboxLayout container;
    public final BundleProductOptions spicyOption;
    public final ProductDbDto productDbDto;
    public final int optionIndex;
    public final List<ConfigurableProductOption> configurableOptions;
    public final Customization customization;
    public final List<Cart> carts;

    public SpicyOptionsConsumer(MenuViewHolder holder, FlexboxLayout container, BundleProductOptions spicyOption, ProductDbDto productDbDto, int optionIndex,
                                List<ConfigurableProductOption> configurableOptions, Customization customization, List<Cart> carts) {
        this.holder = holder;
        this.container = container;
        this.spicyOption = spicyOption;
        this.productDbDto = productDbDto;
        this.optionIndex = optionIndex;
        this.configurableOptions = configurableOptions;
        this.customization = customization;
        this.carts = carts;
    }

    @Override
    public final void accept(View chip) {
        chip.setOnClickListener(this::select);
    }

    public final void select(View chip) {
        ProductLinks link = (ProductLinks) chip.getTag();
        // Tapping the chip that is already selected changes nothing.
        if (link == null || link.getSelected() == 1) {
            return;
        }
        for (ProductLinks productLinks : spicyOption.getProductLinksList()) {
            productLinks.setSelected(productLinks.getId() == link.getId() ? 1 : 0);
        }
        // Without a customization a new one is built at the product's price; otherwise a copy of
        // the existing one takes the new spicy option.
        Customization updated;
        CustomizationUiDto customizationUiDto;
        List<BundleProductOptions> options;
        if (customization == null) {
            updated = new Customization();
            updated.setCustomizationTableProductId(productDbDto.getId());
            customizationUiDto = new CustomizationUiDto();
            customizationUiDto.setTypeId(productDbDto.getTypeId());
            customizationUiDto.setConfigurableProductOptions(configurableOptions);
            customizationUiDto.setOrignalPrice(productDbDto.getFinalPrice());
            customizationUiDto.setSellingPrice(productDbDto.getFinalPrice());
            options = new ArrayList<>(productDbDto.getBundleProductOptions());
        } else {
            try {
                updated = customization.clone();
            } catch (CloneNotSupportedException e) {
                return;
            }
            customizationUiDto = updated.getCustomizationUiDtoV1();
            options = new ArrayList<>(customizationUiDto.getBundleProductOptions());
        }
        options.set(optionIndex, spicyOption);
        customizationUiDto.setBundleProductOptions(options);
        updated.setCustomizationUiDtoV1(customizationUiDto);
        // The row's listener is the MenuAdapter itself.
        ((MenuAdapter) holder.listener).listener.onCustomizeReset(updated);
    }
}
