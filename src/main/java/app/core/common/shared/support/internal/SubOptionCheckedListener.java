/*
 * Updates a sub-option row's views when its radio button's checked state changes, using the
 * subtitle to decide whether the price text is shown.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.SubOption;

/**
 * Listener for {@link SubOption} checked operations.
 * */
public final class SubOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final LinearLayout container;
    public final AppCompatRadioButton radioButton;
    public final AppCompatTextView priceView;
    public final SubOption option;
    public final String subtitle;

    public SubOptionCheckedListener(
            LinearLayout container,
            String subtitle,
            AppCompatRadioButton radioButton,
            SubOption option,
            AppCompatTextView priceView) {
        this.container = container;
        this.subtitle = subtitle;
        this.radioButton = radioButton;
        this.option = option;
        this.priceView = priceView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every branch resets the radio label to the option name, so the label never keeps other
        // text after a toggle.
        if (isChecked) {
            container.setSelected(true);
            // With an empty subtitle the price view is only deselected; its visibility and text
            // are left as they were.
            if( CartTextUtils.isEmpty(subtitle) ) {
                radioButton.setText(option.getName());
                priceView.setSelected(false);
            }
            else {
                radioButton.setText(option.getName());
                priceView.setVisibility(View.VISIBLE);
                priceView.setText( subtitle );
                priceView.setSelected(true);
            }
        } else {
            container.setSelected(false);
            // Unchecking hides the price view entirely, so checking again with an empty subtitle
            // keeps it hidden.
            priceView.setVisibility(View.GONE);
            radioButton.setText(option.getName());
        }
    }
}
