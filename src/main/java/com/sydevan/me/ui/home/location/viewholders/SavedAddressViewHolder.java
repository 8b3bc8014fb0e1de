/*
 * Shows one saved address as a tag label with a matching icon, the formatted address line and an
 * overflow icon. The constructor attaches one listener to the container and another to the
 * overflow icon, each built from the holder and the same ClickListener. bindAddress resets the
 * icon, label, overflow visibility and address text on each call, so it must run on every bind.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher4;
import app.core.common.shared.support.internal.ItemClickDispatcher;

public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
    public interface ClickListener {
        void onClick(Address address);

        void onEdit(Address address);

        void delete(Address address);

        void onUnavailableClick(Address address);
    }

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.iv_tag_image)
    AppCompatImageView ivTagImage;

    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;

    @BindView(R.id.tv_tag_name)
    AppCompatTextView tvTagName;

    @BindView(R.id.tv_complete_address)
    AppCompatTextView tvCompleteAddress;

    @BindView(R.id.cl_address_container)
    ConstraintLayout clAddressContainer;

    public SavedAddressViewHolder(View itemView, ClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        clAddressContainer.setOnClickListener(new ItemClickDispatcher(2, this, clickListener));
        ivMore.setOnClickListener(new ClickDispatcher4( 3, this, clickListener));
    }

    public final void bindAddress( Address address, boolean isLastItem) {
        // tag must not be null, because the equalsIgnoreCase calls below are made on it.
        String tag = address.getTag();

        AppStrings.Factory appStrings = AppStrings.FACTORY;
        // This is the default label when the tag matches none of the known names. The location
        // icon is shown in that case.
        String label = appStrings.get(App.context).getString(R.string.other);
        // The default icon is set first so a recycled holder doesn't keep an earlier row's icon
        // when the tag is unknown.
        ivTagImage.setImageResource(R.drawable.ic_location);

        // Saved tags may be stored in either Arabic or English
        if (tag.equalsIgnoreCase("المنزل") || tag.equalsIgnoreCase("home")){
            label = appStrings.get(App.context).getString(R.string.home);
            ivTagImage.setImageResource(R.drawable.ic_home);
        }else if (tag.equalsIgnoreCase("المكتب") || tag.equalsIgnoreCase("Office")) {
            label = appStrings.get(App.context).getString(R.string.office);
            ivTagImage.setImageResource(R.drawable.ic_office);
        } else if (tag.equalsIgnoreCase("آخر") || tag.equalsIgnoreCase("Other")) {
            // This branch gives the same result as the default and only names the tag explicitly.
            label = appStrings.get(App.context).getString(R.string.other);
            ivTagImage.setImageResource(R.drawable.ic_location);

        }else if (tag.equalsIgnoreCase("الفندق") || tag.equalsIgnoreCase("Hotel")) {
            label = appStrings.get(App.context).getString(R.string.hotel);
            ivTagImage.setImageResource(R.drawable.ic_hotel);
        }

        // For tag "Hotel" this shows the hotel string with the hotel icon. For "Garage" it shows
        // the other string with the location icon.
        tvTagName.setText(label);

        // INVISIBLE keeps the icon's space in the layout, so the last row lays out like the others
        // but shows no icon and takes no taps.
        if (!isLastItem) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.INVISIBLE);
        }

        // The formatted address is written only when flat number, building name and description
        // are all non-empty. Otherwise the text view is cleared.
        if(!CartTextUtils.isEmpty(address.getFlatNum()) && !CartTextUtils.isEmpty(address.getBuildingName()) && !CartTextUtils.isEmpty(address.getDescription())) {
            // Only the description is trimmed. The flat number and building name go into
            // address_format as stored, in that order.
            tvCompleteAddress.setText(String.format(appStrings.get(App.context).getString(R.string.address_format), address.getFlatNum(), address.getBuildingName(), address.getDescription().trim()));
        } else {
            tvCompleteAddress.setText("");
        }

    }
}
