package app.core.common.shared.support.util;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

/**
 * A tab the user selects scrolls the menu list to the first product of its category. Tabs are in
 * the order of the category names; the favourites tab (category 5000) goes to the first favourite.
 * Scrolling then leaves the tab alone until the list comes to rest.
 */
public final class MenuTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MenuFragment fragment;

    public MenuTabSelectedListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (fragment.products == null || fragment.categoryNames == null) {
            return;
        }
        String categoryId = null;
        int index = 0;
        for (String key : fragment.categoryNames.keySet()) {
            if (index++ == tab.getPosition() && fragment.categories.get(tab.getPosition()).getCategoryDbDto().getCatId() != 5000) {
                categoryId = key;
                break;
            }
        }
        for (int i = 0; i < fragment.products.size(); i++) {
            ProductUiDto product = fragment.products.get(i);
            boolean favourite = product.getFavoriteProducts() != null && product.getFavoriteProducts().isBelongToFavCategory();
            if (categoryId == null ? favourite : !favourite && categoryId.equals(product.getProductDbDto().getLangMenuIdCatId())) {
                fragment.tabSelectionSuppressed = true;
                fragment.layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
