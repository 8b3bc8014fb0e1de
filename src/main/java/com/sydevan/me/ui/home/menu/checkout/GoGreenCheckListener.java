/*
 * Handles a checked change on one Go Green option. It keeps a running count of selected options on
 * the fragment and shows that count with a localized suffix. It then stores the option's new
 * enable flag in preferences, refreshes the selected-options summary and signals the cart to
 * update.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydevan.me.App;
import com.sydevan.me.data.model.GoGreenOptions;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppStrings;

public final class GoGreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckOutFragment fragment;
    public final RelativeLayout layout;
    public final List<GoGreenOptions> options;
    public final AppCompatCheckBox checkBox;

    public GoGreenCheckListener(CheckOutFragment fragment, RelativeLayout layout, List<GoGreenOptions> options, AppCompatCheckBox checkBox) {
        this.fragment = fragment;
        this.layout = layout;
        this.options = options;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        layout.setSelected(isChecked);

        if (isChecked) {
            // goGreenMinWidth serves as the selected-option count. For example, starting at 2,
            // checking a box shows "3" plus the item-selected text, and unchecking it returns the
            // count to 2.
            fragment.goGreenMinWidth = fragment.goGreenMinWidth + 1;
        } else {
            fragment.goGreenMinWidth = fragment.goGreenMinWidth - 1;
        }
        String message = fragment.goGreenMinWidth + " " +
                AppStrings.Companion.getInstance(App.instance).getString(R.string.item_selected);
        fragment.tvCount.setText(message);
        // The option is found by the row's position among flGoGreen's children, so those children
        // must be in the same order as options. A row not in the container gives -1, and get then
        // throws.
        int childIndex = fragment.flGoGreen.indexOfChild(layout);
        GoGreenOptions greenOptions = options.get(childIndex);
        // The enable flag uses 1 for selected and 2 for not selected.
        greenOptions.setENABLE(isChecked ? 1 : 2);
        fragment.presenter.cartRepository.localDataSource.prefManager.saveGoGreenOption(greenOptions);
        fragment.showSelectedGoGreenOptions(options);

        fragment.cartState.updateEvent.postValue(Boolean.TRUE);

        // True selects the Go Green checkbox style.
        CheckOutFragment.setCheckBoxDrawable(true, checkBox, isChecked);
    }
}
