/*
 * Lists the time slots of one advance-order date as radio rows and keeps exactly one slot marked
 * default, which is drawn as checked and animated. The slot list is shared state:
 * ClickDispatcher's date click replaces its contents, and a row click commits a slot through
 * selectTimeSlot. selectTimeSlot combines the slot with the date held in DialogUtils.lastShownAt
 * into DialogUtils.pendingText and shows the time on the callback view. Each row loads a
 * theme-specific Lottie animation when it is created.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.slotresponse.Slot;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.TimeSlotViewHolder;
import com.kfc.me.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.lib.core.common.shared.support.AnimationAssets;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AssetLoader;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.AppUtils3;
import app.lib.core.common.shared.support.SharedClickDispatcher;

public final class TimeSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of Slot objects. It is filled from outside, since the date click in ClickDispatcher
     * clears and refills it in place.
     */
    public final ArrayList slots = new ArrayList();
    /**
     * Declared as SlotCallback, but the constructor takes only a TimeSlotViewHolder, so the cast
     * in selectTimeSlot holds.
     */
    public final SlotCallback callback;

    public TimeSlotAdapter(TimeSlotViewHolder timeSlotViewHolder) {
        this.callback = timeSlotViewHolder;
    }

    /**
     * Commits slot i. It runs only when the radio is checked and i is a real position. It then
     * clears every default, marks slot i, rebuilds pendingText from slot i and the stored date,
     * and writes the label before redrawing.
     */
    public static void selectTimeSlot(TimeSlotAdapter timeSlotAdapter, AppCompatRadioButton appCompatRadioButton, int i) {
        if (appCompatRadioButton.isChecked() && i != RecyclerView.NO_POSITION) {
            ArrayList arrayList = timeSlotAdapter.slots;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Slot) it.next()).setDefault(Boolean.FALSE);
            }
            ((Slot) arrayList.get(i)).setDefault(Boolean.TRUE);
            String value = ((Slot) arrayList.get(i)).getValue();
            TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) timeSlotAdapter.callback;
            DialogUtils.pendingText = AppUtils3.formatScheduleDateTime(value, DialogUtils.lastShownAt);
            // Unlike the date click, which shows HH:mm, this label uses 12-hour time with a
            // marker.
            String format = String.format(Locale.ENGLISH, ", %s %s", AppStrings.resolver.getInstance(App.context).getString(R.string.around), DateFormatter.convert(value, "yyyy-MM-dd HH:mm", "hh:mm a"));
            timeSlotViewHolder.view.setText(format);
            // A full redraw is needed so the previously selected row loses its radio and
            // animation.
            timeSlotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.slots.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ArrayList arrayList = this.slots;
        // Only the default row shows and plays the animation.
        if (((Slot) arrayList.get(i)).getDefault()) {
            viewHolder.lottieAnimationView.setVisibility(View.VISIBLE);
            viewHolder.lottieAnimationView.playAnimation();
        } else {
            viewHolder.lottieAnimationView.setVisibility(View.GONE);
        }
        // The radio follows the default flag on every bind, so a recycled row does not keep a
        // stale check.
        viewHolder.rbDate.setChecked(((Slot) arrayList.get(i)).getDefault());
        // The 12-hour time is lower-cased with its am/pm text removed, because the marker is shown
        // separately in tvDateFormat.
        viewHolder.tvDate.setText(DateFormatter.convert(((Slot) arrayList.get(i)).getValue(), "yyyy-MM-dd HH:mm", "hh:mm a").toLowerCase().replace("am", "").replace("pm", ""));
        String str = "";
        try {
            // The English a pattern gives AM or PM, so a 14:30 slot gives PM. If the value does
            // not parse, the marker stays empty.
            str = new SimpleDateFormat("a", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(((Slot) arrayList.get(i)).getValue()));
        } catch (ParseException unused) {
        }
        viewHolder.tvDateFormat.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, and the view type is ignored.
        return new ViewHolder(CommonUtils.inflate(viewGroup, R.layout.view_advance_date, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            // Binding must come first, because the view fields stay null until ButterKnife fills
            // them.
            ButterKnife.bind(this, view);
            // The animation file depends on the stored theme name. An empty result leaves the view
            // without an animation.
            String json = AssetLoader.readJson(AnimationAssets.fileName(PrefManager.getInstance().getThemeName()), App.context);
            if (!CartTextUtils.isEmpty(json)) {
                // The failure listener is set before the JSON is loaded, so a load failure cancels
                // the animation.
                this.lottieAnimationView.setFailureListener(new AnimationFailureListener(this));
                this.lottieAnimationView.setAnimationFromJson(json, AnimationAssets.fileName(PrefManager.getInstance().getThemeName()));
            }
            // A tap on the row goes through ClickDispatcher action 1, which checks the radio
            // before selecting. The radio itself uses a separate dispatcher.
            this.consMain.setOnClickListener(new ClickDispatcher(this, 1));
            this.rbDate.setOnClickListener(new SharedClickDispatcher(this, 1));
        }

        /**
         * Selects this holder's slot, with effect only when rbDate is already checked and the
         * holder is bound to a position.
         */
        public static void onRadioClicked(ViewHolder viewHolder) {
            TimeSlotAdapter timeSlotAdapter = viewHolder.getOuter();
            AppCompatRadioButton appCompatRadioButton = viewHolder.rbDate;
            int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
            TimeSlotAdapter.selectTimeSlot(timeSlotAdapter, appCompatRadioButton, bindingAdapterPosition);
        }

        TimeSlotAdapter getOuter() {
            return TimeSlotAdapter.this;
        }

        @BindView(R.id.cons_main)
        ConstraintLayout consMain;
        @BindView(R.id.lottie_checkbox)
        LottieAnimationView lottieAnimationView;
        @BindView(R.id.rb_date)
        AppCompatRadioButton rbDate;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.tv_date_format)
        AppCompatTextView tvDateFormat;
    }

    /**
     * An interface with no methods: selectTimeSlot casts it to TimeSlotViewHolder to reach the
     * label.
     */
    public interface SlotCallback {
    }
}
