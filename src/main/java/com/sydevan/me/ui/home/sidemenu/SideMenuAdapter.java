/*
 * Feeds the side-menu RecyclerView from a label array and inserts one separator row that holds no
 * label, so the list has one row more than the array. The separator's row differs by login state.
 * Label rows get a fixed start icon by row and report taps to a MenuItemListener with the label's
 * index, not the row position. That index is what SideMenuBaseFragment.onMenuItemSelected switches
 * on.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.me.R;

import app.core.common.shared.support.internal.CommonUtils;

/**
 * Adapter that displays the side menu options.
 */
public final class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Labels in display order, without the separator; the caller picks the array to match
     * isLoggedIn.
     */
    public final String[] menuItems;
    /**
     * Fixes the separator row (5 when logged in, 4 otherwise) and the row-to-label shift used in
     * onBindViewHolder.
     */
    public final boolean isLoggedIn;
    public final MenuItemListener listener;

    public SideMenuAdapter(boolean isLoggedIn, String[] menuItems, MenuItemListener listener) {
        this.menuItems = menuItems;
        this.isLoggedIn = isLoggedIn;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 comes only from the separator row in getItemViewType; every other type gets
        // a label holder.
        if (viewType == 0) {
            holder = new SeparatorViewHolder(CommonUtils.inflateView(parent, R.layout.item_sidemenu_seperator, parent, false));
        } else {
            holder = new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_sidemeuu_text, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row is the separator, so with 9 logged-in labels the list is 10 rows and row 5
        // is type 0.
        if (isLoggedIn) {
            return position == 5 ? 0 : 1;
        } else {
            return position == 4 ? 0 : 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Separator holders are left alone; they bind no data.
        if (holder instanceof ViewHolder) {
            int id = 0;
            AppCompatTextView tvName = ((ViewHolder) holder).tvName;
            // Rows after the separator are shifted back by one to index the labels. For example,
            // logged in, position 6 shows menuItems[5]; a tap hands on that label's index.
            int index = isLoggedIn ? (position > 4 ? position - 1 : position) : (position > 3 ? position - 1 : position);
            tvName.setText(menuItems[index]);
            // Icons follow the row, not the label, so rows after the separator get id 0 and show
            // no icon.
            switch (position) {
                case 0:
                    id = R.drawable.ic_track_;
                    break;
                case 1:
                    id = R.drawable.ic_order_history_;
                    break;
                case 2:
                    id = R.drawable.ic_deals_;
                    break;
                case 3:
                    id = R.drawable.ic_explore_;
                    break;
                // Logged in, row 4 is a label row that gets the settings icon; logged out it is
                // the separator and never reaches here.
                case 4:
                    if (isLoggedIn) {
                        id = R.drawable.ic_settings;
                    }
                    break;
            }
            // Always setting the start drawable, even to 0, clears any icon left on a recycled
            // row.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(id,0,0,0);
            // The listener gets the label index computed above, so the receiver must switch on
            // label indexes.
            tvName.setOnClickListener(v -> listener.onMenuItemSelected(index));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the separator row.
        return menuItems.length + 1;
    }

    public interface MenuItemListener {
        void onMenuItemSelected(int position);
    }

    /**
     * ViewHolder for each menu item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_side_menu_name)
        AppCompatTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ViewHolder for the Separator
     */

    public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
