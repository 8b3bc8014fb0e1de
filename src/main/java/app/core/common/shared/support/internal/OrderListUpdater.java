package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

/**
 * Posted after a menu page takes its products: the product a deep link asked for is scrolled to,
 * and highlighted when asked, once. The categories are the page's filtered list.
 */
public final class OrderListUpdater implements Runnable {
    public final int kind;
    public final MenuListFragment fragment;
    public final List categories;

    public OrderListUpdater(int kind, MenuListFragment fragment, List categories) {
        this.kind = kind;
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public final void run() {
        // -1 means no product is asked for, or it was already shown.
        if (!fragment.isAdded() || fragment.productId == -1) {
            return;
        }
        List<ProductUiDto> products = fragment.adapter.getCurrentList();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductDbDto().getId() == fragment.productId) {
                if (fragment.highlightProduct) {
                    fragment.adapter.selectedPosition = i;
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.productId = -1;
                fragment.highlightProduct = false;
                fragment.layoutManager.scrollToPositionWithOffset(i, 20);
                return;
            }
        }
    }
}
