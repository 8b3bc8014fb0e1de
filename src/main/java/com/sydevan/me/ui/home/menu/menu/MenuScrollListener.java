/*
 * Keeps the menu fragment's category tabs in step with list scrolling and reports which products
 * were on screen. During scrolling, unless the fragment has suppressed tab selection, it selects
 * the last tab at the bottom of the list, or the tab at the first visible item position otherwise.
 * When scrolling settles, it lifts the suppression, gathers the visible products, looks up the
 * category name of the first one and passes both to the view model's tracking call. When a drag
 * starts, it clears the adapter's selected row.
 */
package com.sydevan.me.ui.home.menu.menu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.ArrayList;

public final class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final MenuFragment fragment;

    public MenuScrollListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.tabSelectionSuppressed && fragment.tabLayout != null) {
            // canScrollVertically(1) is false once the list cannot move further down, so the last
            // tab is chosen even when the first visible item would map to an earlier one.
            if (!recyclerView.canScrollVertically(1)) {
                MenuFragment.selectTabAt(fragment, fragment.tabLayout.getTabCount() - 1);
            } else {
                int firstPosition = fragment.layoutManager.findFirstVisibleItemPosition();
                // The first visible item's adapter position is used as the tab index as is.
                MenuFragment.selectTabAt(fragment, firstPosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.tabSelectionSuppressed) {
                // Suppression only lasts until the scroll comes to rest, so later user scrolls
                // update the tabs again.
                fragment.tabSelectionSuppressed = false;
            }
            int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
            ArrayList<ProductUiDto> visibleProducts = new ArrayList<>();

            // NO_POSITION from either bound means no visible items, so nothing is collected and an empty
            // list is tracked.
            if (fragment.adapter != null && firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {

                    // Skips positions past the end of the adapter's current list, which can change
                    // between layout and this callback.
                    if (fragment.adapter.getCurrentList().size() > i)
                        visibleProducts.add(fragment.adapter.getCurrentList().get(i));
                }
            }
            // category name of the first visible product, if any
            String category = "";
            // The outer break stops after the first visible product, so only its category is
            // looked up. If no category matches, or the list is empty, or a lookup throws, the
            // name stays empty or keeps whatever was found before the exception.
            try {
                for (ProductUiDto uiDto : visibleProducts) {
                    String langCatId = uiDto.getProductDbDto().getLangMenuIdCatId();
                    for (CategoryUiDto uiDtoCategory : fragment.categories) {
                        if (uiDtoCategory.categoryDbDto.getLangMenuIdCatId().equals(langCatId)) {
                            category = uiDtoCategory.getCategoryDbDto().getName();
                            break;
                        }
                    }
                    break;
                }
            } catch (Exception ex) {
            }
            // Called on every idle state, including with an empty product list and an empty
            // category.
            fragment.viewModel.trackItemListView(category, visibleProducts);

        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Starting a drag drops the row selection and rebinds every row, so no row keeps
            // showing itself as selected.
            if (fragment.getView() != null && fragment.isAdded() && fragment.adapter != null && fragment.adapter.selectedPosition != RecyclerView.NO_POSITION) {
                fragment.adapter.selectedPosition = RecyclerView.NO_POSITION;
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }


}
