package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.Comparator;

/**
 * Orders menu products by their position in the menu, lowest first.
 */
public final class ProductComparator implements Comparator<ProductUiDto> {

    @Override
    public final int compare(ProductUiDto first, ProductUiDto second) {
        return Long.compare(first.getProductDbDto().getPosition(), second.getProductDbDto().getPosition());
    }
}
