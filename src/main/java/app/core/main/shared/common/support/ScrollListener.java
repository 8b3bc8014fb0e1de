/*
 * Watches a menu page's RecyclerView. When scrolling stops, it takes the products between the
 * first and last visible positions from the adapter's current list and reports them to the view
 * model with the page's category name. When a drag begins, it clears the adapter's highlighted row
 * and redraws the list.
 */
package app.core.main.shared.common.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.ArrayList;

/**
 * Scrolling of a menu page: once it settles, the products in view are reported with the page's
 * category; a drag clears the highlighted row.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final MenuListFragment fragment;

    public ScrollListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int first = fragment.layoutManager.findFirstVisibleItemPosition();
            int last = fragment.layoutManager.findLastVisibleItemPosition();
            ArrayList<ProductUiDto> visibleProducts = new ArrayList<>();
            // -1 from either bound means no visible items.
            if (first != -1 && last != -1) {
                // The size check stops early if the layout shows positions the current list no
                // longer has. For example, visible 3..7 with 6 items reports items 3..5.
                for (int i = first; i <= last && i < fragment.adapter.getCurrentList().size(); i++) {
                    visibleProducts.add(fragment.adapter.getCurrentList().get(i));
                }
            }
            // This runs even when nothing is visible, and then passes an empty list.
            fragment.viewModel.trackItemListView(fragment.categoryName, visibleProducts);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.adapter.selectedPosition != RecyclerView.NO_POSITION) {
            fragment.adapter.selectedPosition = RecyclerView.NO_POSITION;
            // The whole list is refreshed because the old highlighted position has already been
            // overwritten, so that row can't be rebound on its own.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
