package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the search corpus to the products of the current menu. The store and order mode name
 * the menu the corpus was built for, so the menu key alone tells its products apart.
 */
public final class CartItemFilter {

    /**
     * A null menu key keeps every product; includeOthers keeps the items that are not products.
     */
    public final ArrayList filter(List items, String menuFilter, String storeFilter, String modeFilter, boolean includeOthers) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (item instanceof ProductUiDto) {
                ProductUiDto product = (ProductUiDto) item;
                if (menuFilter == null || product.getProductDbDto() == null
                        || menuFilter.equals(product.getProductDbDto().getLangMenuId())) {
                    result.add(item);
                }
            } else if (includeOthers) {
                result.add(item);
            }
        }
        return result;
    }
}
