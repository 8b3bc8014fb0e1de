/*
 * Lists pickup stores as rows with a checkbox, name, address, opening status and a navigation
 * link. The caller supplies a StoreActionListener at construction. Tapping the navigation link
 * passes the tapped store's Location to onNavigate, and checkbox changes go to a
 * StoreCheckedListener made for the holder. Rows read stores by position, and items names the same
 * list. Binding sets the checkbox without firing its listener, builds the hours text from start
 * and end times, and hides the navigation link when there is no usable location or navigation is
 * switched off.
 */
package com.sydevan.me.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Location;
import com.sydevan.me.data.model.Store;
import com.kfc.me.R;

import java.util.ArrayList;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AssetLoader;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DateFormatter;

public final class PickupStoreAdapter extends RecyclerView.Adapter {
    /**
     * Used without a null check when the navigation link is tapped.
     */
    public final StoreActionListener listener;
    /**
     * items below is this same list object, so changes through either name are seen by both and by
     * getItemCount.
     */
    public final ArrayList<Store> stores = new ArrayList<>();
    /**
     * The stores, under the name the carhop screen reads them by.
     */
    public final ArrayList<Store> items = stores;

    /**
     * Callbacks to the screen hosting the list; onNavigate is fired by the navigation link.
     */
    public interface StoreActionListener {
        void onNavigate(Location location);

        void onStoreSelected(Store store, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_store_container)
        ConstraintLayout clStoreContainer;

        @BindView(R.id.iv_checkbox)
        CheckBox ivCheckbox;

        @BindView(R.id.iv_location)
        AppCompatImageView ivLocation;

        @BindView(R.id.tv_store_nav)
        AppCompatTextView tvStoreNav;

        @BindView(R.id.tv_store_status)
        AppCompatTextView tvStoreStatus;

        @BindView(R.id.tv_store_subtitle)
        AppCompatTextView tvStoreSubtitle;

        @BindView(R.id.tv_store_title)
        AppCompatTextView tvStoreTitle;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // Attached here for a fresh holder, then replaced by a new one on every bind.
            ivCheckbox.setOnCheckedChangeListener(new StoreCheckedListener(this));

            tvStoreNav.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    PickupStoreAdapter outerAdapter = outerAdapter();
                    PickupStoreAdapter adapter=outerAdapter;
                    StoreActionListener listener = adapter.listener;
                    // The position is read at click time, so it follows the row after items move.
                    Store store = adapter.stores.get(getAdapterPosition());
                    Location loc = store.getLocation();
                    listener.onNavigate(loc);
                }
            });
        }

       /**
        * Gives the anonymous click listener the enclosing adapter.
        */
       final PickupStoreAdapter outerAdapter(){
            return PickupStoreAdapter.this;
       }
    }

    public PickupStoreAdapter(StoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return stores.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ArrayList<Store> list = stores;
        // The checked-change listener is detached while the bound state is pushed in, so binding
        // does not report a selection, and is attached again afterwards.
        viewHolder.ivCheckbox.setOnCheckedChangeListener(null);
        viewHolder.ivCheckbox.setChecked(list.get(position).isSelected());
        viewHolder.ivCheckbox.setOnCheckedChangeListener(new StoreCheckedListener(viewHolder));
        viewHolder.tvStoreTitle.setText(list.get(position).getLocalizedName());
        viewHolder.tvStoreSubtitle.setText(list.get(position).getLocalizedAddress());
        int activeValue = list.get(position).getActive();
        // Start and end times are parsed with the ISO pattern and written as hh:mm a, and the
        // replaces lower the markers, so a result such as 09:30 AM shows as 09:30 am. The outer
        // replace covers the end time, which the inner one does not reach.
        String dateText = String.format(
                AppStrings.strings.forContext(App.appContext).getString(R.string.pickup_store_time),
                DateFormatter.format(list.get(position).getStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a")
                        .replace("AM", "am")
                        .replace("PM", "pm"),
                DateFormatter.format(list.get(position).getEndTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a")
        ).replace("AM", "am")
         .replace("PM", "pm");

        // A non-zero active value shows the hours under an upper-cased opening-hours label; zero
        // shows the literal text Closed in a second fixed colour.
        if (activeValue != 0) {
            String openText = String.format(
                    AppStrings.strings.forContext(App.appContext).getString(R.string.store_opning_time),
                    AppStrings.strings.forContext(App.appContext).getString(R.string.opening_hours).toUpperCase(),
                    dateText);
            viewHolder.tvStoreStatus.setText(openText);
            viewHolder.tvStoreStatus.setTextColor(Color.rgb(12, 33, 54));
        } else {
            viewHolder.tvStoreStatus.setText("Closed");
            viewHolder.tvStoreStatus.setTextColor(Color.rgb(224, 56, 61));
        }

        // Under right-to-left layout the icon goes in the end slot, otherwise in the start slot.
        if (ColorUtil.isRtl()) {
            viewHolder.tvStoreNav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nav, 0);
        } else {
            viewHolder.tvStoreNav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_nav, 0, 0, 0);
        }

        Store store = list.get(position);
        Location loc = store.getLocation();
        // A null location counts as missing, and so does one whose latitude or longitude is
        // exactly 0.
        if (loc != null && loc.getLatitude() != 0.0f && loc.getLongitude() != 0.0f) {
            viewHolder.tvStoreNav.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvStoreNav.setVisibility(View.GONE);
        }

        // Checked last so the global switch hides the link even for stores with a location.
        if (AssetLoader.isNavHidden()) {
            viewHolder.tvStoreNav.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not consulted.
        View view = CommonUtils.inflateView(parent, R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }
}
