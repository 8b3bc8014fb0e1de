/*
 * Fills the five view fields of a TimeSlotAdapter.ViewHolder from a row view by id and clears them
 * on unbind. Each lookup is required and type-checked, and ButterKnife fails if the id is missing
 * or the view has another type. The quoted field name is used in that failure message.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

public class TimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TimeSlotAdapter.ViewHolder target;

    public TimeSlotAdapter$ViewHolder_ViewBinding(TimeSlotAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.rbDate = (AppCompatRadioButton) Utils.findRequiredViewAsType(view, R.id.rb_date, "field 'rbDate'", AppCompatRadioButton.class);
        viewHolder.lottieAnimationView = (LottieAnimationView) Utils.findRequiredViewAsType(view, R.id.lottie_checkbox, "field 'lottieAnimationView'", LottieAnimationView.class);
        viewHolder.tvDate = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
        viewHolder.tvDateFormat = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_date_format, "field 'tvDateFormat'", AppCompatTextView.class);
        viewHolder.consMain = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.cons_main, "field 'consMain'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        // The target is nulled before the fields, so a second unbind finds no target and throws
        // instead of clearing again.
        TimeSlotAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.rbDate = null;
            viewHolder.lottieAnimationView = null;
            viewHolder.tvDate = null;
            viewHolder.tvDateFormat = null;
            viewHolder.consMain = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
