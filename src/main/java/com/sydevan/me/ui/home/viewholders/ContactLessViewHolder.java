/*
 * Shows a titled horizontal strip of contactless tiles from a home widget. The constructor sets up
 * the strip once, with a BannerAdapter built from the listener. bind hands the widget to that
 * adapter, sets the title, and refills the adapter's items with the widget's media in sequence
 * order. The tiles read the adapter's items and homeWidgets on click, so both are kept current
 * here.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.MediumSequenceComparator;

public class ContactLessViewHolder extends HomeWidgetViewHolder {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    RecyclerView rv;

    public interface Listener {

    }

    public BannerAdapter adapter;

    public ContactLessViewHolder(View itemView, Listener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The end label is hidden for this widget, and bind never shows it.
        tvEnd.setVisibility(View.GONE);
        itemView.setBackgroundColor(AppStrings.Companion
                .getInstance(App.instance).getColor(R.color.home_background));
        rv.setBackgroundColor(AppStrings.Companion
                .getInstance(App.instance)
                .getColor(R.color.home_background));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(mLayoutManager);
        adapter = new BannerAdapter(listener);
        rv.setAdapter(adapter);

        ConstraintLayout.LayoutParams paramsIcon = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // Gives the title a 12 dp top margin and a 12 dp start margin, with the other sides zero.
        paramsIcon.setMargins(0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp),
                0, 0);

        paramsIcon.setMarginStart(tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp));
    }


    @Override
    public final void bind(HomeWidgets currentItem, List<Object> payload) {
        // payload is ignored, so every bind, even a partial one, rebuilds the whole strip.
        adapter.homeWidgets = currentItem;
        tvTitle.setText(currentItem.getHomeWidget().getTitle());
        if (!CartTextUtils.isEmpty(currentItem.getHomeWidget().getTitle()) && !CartTextUtils.isEmpty(currentItem.getHomeWidget().getUnicode()))
            tvTitle.setText(Html.fromHtml(currentItem.getHomeWidget().getTitle() + CartTextUtils.toHtmlEntity(currentItem.getHomeWidget().getUnicode())));
        List media = currentItem.getHomeWidget().getMedia();
        ArrayList items = adapter.items;
        items.clear();
        // With null media the strip stays empty.
        if (media != null) {
            // Sorting works in place, so the widget's own media list is reordered too.
            Collections.sort(media, new MediumSequenceComparator());
            items.addAll(media);
        }
        // A full refresh is needed because the items were replaced wholesale.
        adapter.notifyDataSetChanged();
    }


}
