package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.List;

/**
 * Optional go-green row: one check box per visible option, laid out two to a line.
 */
public class OptionalGoGreenViewHolder extends RecyclerView.ViewHolder {
    public final View clGoGreenContainer;
    public final FlexboxLayout flGoGreen;
    /**
     * Measured width of the container, read once the row is laid out.
     */
    public int goGreenWidth;
    public final GoGreenListener listener;

    public OptionalGoGreenViewHolder(View itemView, GoGreenListener listener) {
        super(itemView);
        this.listener = listener;
        clGoGreenContainer = itemView;
        flGoGreen = itemView.findViewById(R.id.fl_go_green);
    }

    public final void bind(OptionalGoGreenConfig optionalGoGreenConfig) {
        flGoGreen.removeAllViews();
        if (optionalGoGreenConfig.getGoGreenOptions() == null) {
            return;
        }
        List<GoGreenOptions> saved = PrefManager.getInstance().getGoGreenOptions();
        for (GoGreenOptions option : optionalGoGreenConfig.getGoGreenOptions()) {
            if (option.isVISIBLE() != 1) {
                continue;
            }
            // Ticked as the user last saved it, as on the checkout, which sends what is saved.
            for (int i = 0; saved != null && i < saved.size(); i++) {
                if (saved.get(i).getType().equalsIgnoreCase(option.getType())) {
                    option.setENABLE(saved.get(i).isENABLE());
                }
            }
            AppCompatCheckBox box = new AppCompatCheckBox(itemView.getContext());
            box.setText(option.getName());
            box.setChecked(option.isENABLE() == 1);
            box.setOnCheckedChangeListener((button, isChecked) -> {
                option.setENABLE(isChecked ? 1 : 2);
                PrefManager.getInstance().saveGoGreenOption(option);
            });
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flGoGreen.addView(box, layoutParams);
            // The width is read once the container has been measured: 44% of it, so two boxes
            // share a line.
            clGoGreenContainer.post(() -> {
                goGreenWidth = clGoGreenContainer.getMeasuredWidth();
                flGoGreen.setFlexWrap(1);
                layoutParams.width = (int) (goGreenWidth * 0.44);
                box.setLayoutParams(layoutParams);
            });
        }
    }

    public interface GoGreenListener {
    }
}
