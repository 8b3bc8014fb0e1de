/*
 * Fills the go-green row from a country config: a heading, and two check boxes that are matched to
 * options by type. Each update hides both boxes first, then shows only those whose option is
 * visible, names each box from its option and ticks it when ENABLE is 1. bind only delegates to
 * updateGoGreenConfig, so both paths behave the same. A tick writes 1 or 2 back into the option
 * and stores a boolean preference under the cutlery key or the ketchup key.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.PrefsUtils;

/**
 * Go-green row of the cart: the heading and the cutlery and ketchup options of the country
 * config. An option's ENABLE of 1 shows it selected.
 */
public class GoGreenViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView tvHeading;
    public final CompoundButton cbCutlery;
    public final CompoundButton cbKetchup;
    public final GoGreenListener listener;

    public GoGreenViewHolder(View itemView, GoGreenListener listener) {
        super(itemView);
        this.listener = listener;
        tvHeading = itemView.findViewById(R.id.tv_heading);
        cbCutlery = itemView.findViewById(R.id.cb_cutlery);
        cbKetchup = itemView.findViewById(R.id.cb_ketchup);
    }

    public final void bind(GoGreenConfig goGreenConfig) {
        updateGoGreenConfig(goGreenConfig);
    }

    /**
     * A null config leaves the row as it is.
     */
    public final void updateGoGreenConfig(GoGreenConfig goGreenConfig) {
        if (goGreenConfig == null) {
            return;
        }
        if (goGreenConfig.getGoGreenHeading() != null) {
            // getLocalizedName is told true only when the app language equals "En", ignoring case.
            // A null heading leaves the earlier text in place.
            tvHeading.setText(goGreenConfig.getGoGreenHeading().getLocalizedName(AppContextHolder.getLanguage().equalsIgnoreCase("En")));
        }
        // Hiding both boxes first means that a null option list, or a config with no option of
        // that type, leaves the box hidden rather than as an earlier bind left it.
        cbCutlery.setVisibility(View.GONE);
        cbKetchup.setVisibility(View.GONE);
        if (goGreenConfig.getGoGreenOptions() == null) {
            return;
        }
        for (GoGreenOptions option : goGreenConfig.getGoGreenOptions()) {
            CompoundButton box;
            // Type matching is exact and case-sensitive, and other types are skipped. If two
            // options share a type, the later one sets the box.
            if (option.getType().equals("No Cutlery")) {
                box = cbCutlery;
            } else if (option.getType().equals("No Ketchup")) {
                box = cbKetchup;
            } else {
                continue;
            }
            box.setVisibility(option.isVISIBLE() == 1 ? View.VISIBLE : View.GONE);
            box.setText(option.getName());
            box.setChecked(option.isENABLE() == 1);
            // A tick is kept where the checkout reads it (CutleryToggleListener, KetchupToggleListener).
            String key = box == cbCutlery ? "CURRENT_COUNTRY_CUTLERY_ENABLE" : "CURRENT_COUNTRY_KETCHUP_ENABLE";
            box.setOnCheckedChangeListener((button, isChecked) -> {
                // Unticked is stored as 2 in ENABLE, not 0.
                option.setENABLE(isChecked ? 1 : 2);
                PrefsUtils.putBoolean(PrefManager.getInstance().prefs, key, isChecked);
            });
        }
    }

    public interface GoGreenListener {
    }
}
