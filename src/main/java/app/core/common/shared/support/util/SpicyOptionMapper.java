package app.core.common.shared.support.util;

import com.google.android.flexbox.FlexboxLayout;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps a spicy option of a cart line to the option of the same id in the product's current
 * option group, whose title is the current one; its selection is the cart line's. Without that
 * group (null), or with no option of that id, the link is passed on as is.
 */
public final class SpicyOptionMapper implements Function<ProductLinks, ProductLinks> {
    public final CommonMenuCartViewHolder holder;
    public final List<BundleProductOptions> dbOption;
    public final int groupIndex;
    public final FlexboxLayout container;

    public SpicyOptionMapper(CommonMenuCartViewHolder holder, List<BundleProductOptions> dbOption, int groupIndex, FlexboxLayout container) {
        this.holder = holder;
        this.dbOption = dbOption;
        this.groupIndex = groupIndex;
        this.container = container;
    }

    @Override
    public final ProductLinks apply(ProductLinks link) throws Exception {
        if (dbOption != null && groupIndex < dbOption.size() && dbOption.get(groupIndex) != null
                && dbOption.get(groupIndex).getProductLinksList() != null) {
            for (ProductLinks current : dbOption.get(groupIndex).getProductLinksList()) {
                if (current.getId() == link.getId()) {
                    ProductLinks mapped = (ProductLinks) current.clone();
                    mapped.setSelected(link.getSelected());
                    mapped.setSelectionQty(link.getSelectionQty());
                    return mapped;
                }
            }
        }
        return link;
    }
}
