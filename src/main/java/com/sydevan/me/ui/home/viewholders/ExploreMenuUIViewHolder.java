/*
 * Shows a home-screen widget as a titled, horizontally scrolling grid of menu tiles, with an
 * optional end label. The constructor binds the views and wires both the title and the end label
 * to onCtaClick, which passes the widget's first CTA action and data to the listener, cast to
 * HomeWidgetsAdapter. Each bind stores the widget and sets the title, adding an HTML-entity suffix
 * when a unicode value exists. It then picks 2 or 3 grid rows from the media count and submits a
 * trimmed tile list to ExploreMenuAdapter.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.adapters.ExploreMenuAdapter;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.GridSpacingDecoration;
import app.core.common.shared.support.internal.LambdaClickListener;

public class ExploreMenuUIViewHolder extends HomeWidgetViewHolder implements ExploreMenuAdapter.ExploreMenuListener {
    public static final int ZERO = 0;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;

    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Created once in the constructor and reused for every bind; its items list is refilled on
     * each bind.
     */
    public final ExploreMenuAdapter adapter;
    public interface CtaListener {
        void onViewAllClicked(CtaAction ctaAction, HomeJsonData homeJsonData);
    }
    /**
     * Last bound widget; it is null until the first bind, which is why both click handlers check
     * it before calling onCtaClick.
     */
    public HomeWidgets homeWidgets;

    /**
     * Row count of the installed layout manager; it starts at 0, so the first bind always installs
     * a layout manager and a decoration.
     */
    public int spanCount;
    public GridSpacingDecoration itemDecoration;

    public final CtaListener listener;


    public ExploreMenuUIViewHolder(View itemView, CtaListener listener) {
        super(itemView);
        this.listener = listener;
        // Must run before the listeners below, because it assigns tvTitle, tvEnd and rv.
        ButterKnife.bind(this,itemView);

        tvTitle.setOnClickListener(new LambdaClickListener(v -> {
            if (homeWidgets == null) return;

            onCtaClick();
        }));

        tvEnd.setOnClickListener(new LambdaClickListener(v -> {
            if (homeWidgets == null) return;
            onCtaClick();
        }));

        adapter = new ExploreMenuAdapter(this);
        rv.setAdapter(adapter);
    }

    /**
     * Uses only the first CTA action and returns silently if the home widget, its action list or
     * the first entry is missing; it expects homeWidgets to be non-null, which both callers check.
     */
    public final void onCtaClick() {
        if (homeWidgets.getHomeWidget() == null || homeWidgets.getHomeWidget().getCtaAction() == null || homeWidgets.getHomeWidget().getCtaAction().size() <= 0 || homeWidgets.getHomeWidget().getCtaAction().get(0) == null)
            return;
        CtaAction ctaAction = homeWidgets.getHomeWidget().getCtaAction().get(0);
        HomeJsonData homeWidget = homeWidgets.getHomeWidget();
        ((HomeWidgetsAdapter) listener).onViewAllClicked(ctaAction, homeWidget);
    }

    @Override
    public final void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidgets = homeWidgets;
        // The field is assigned before this check, so binding null clears the stored widget and
        // later clicks do nothing.
        if (homeWidgets == null || homeWidgets.getHomeWidget() == null) return;
        tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
        // The title only gains the entity suffix when both title and unicode are non-empty; the
        // result is parsed with Html.fromHtml so the entity renders as a character.
        if (!CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getTitle()) && !CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getUnicode())){
            String title = homeWidgets.getHomeWidget().getTitle()+ CartTextUtils.toHtmlEntity( homeWidgets.getHomeWidget().getUnicode());
            tvTitle.setText(Html.fromHtml(title));
        }
        // The end label is visible only when the first CTA has a non-empty title; otherwise it is
        // GONE and takes no space.
        if(homeWidgets.getHomeWidget().getCtaAction() != null && homeWidgets.getHomeWidget().getCtaAction().size() > 0 && !CartTextUtils.isEmpty(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle())) {
            tvEnd.setVisibility(View.VISIBLE);
            tvEnd.setText(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle());
        }else
            tvEnd.setVisibility(View.GONE);


        // With a horizontal GridLayoutManager the span count is the number of rows: exactly 4
        // media give a 2×2 block, and any other count uses 3 rows.
        int spanCount = 3;
        if (this.homeWidgets != null) {
            if (this.homeWidgets.getHomeWidget().getMedia() != null && this.homeWidgets.getHomeWidget().getMedia().size() == 4 )
                spanCount = 2;
        }
        // The layout manager and spacing decoration are rebuilt only when the row count changes,
        // and the old decoration is removed first so spacing is not applied twice.
        if (this.spanCount != spanCount) {
            this.spanCount = spanCount;
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(layoutManager);
            rv.removeItemDecoration(itemDecoration);
            itemDecoration = new GridSpacingDecoration();
            rv.addItemDecoration(itemDecoration);
        }

        //show at most 6 items; with more than 6, keep only the first 5
        //with 5 items or more than 6, append an empty item as the last tile
        List<Medium> listMedium = this.homeWidgets.getHomeWidget().getMedia();
        adapter.items.clear();
        if (listMedium != null) {
            final List<Medium> mediumArrayList;
            // For example, 8 media keep the first 5 and then get one empty Medium, giving 6 tiles.
            // 5 media get the empty tile too, giving 6. 6 media stay as they are, and 4 or fewer
            // pass through unchanged.
            if (listMedium.size() > 6) {
                mediumArrayList = new ArrayList<>();
                for (int i = ZERO; i < listMedium.size(); i++) {
                    if (mediumArrayList.size() != 5) {
                        mediumArrayList.add(listMedium.get(i));
                    } else
                        break;
                }
            }else
                mediumArrayList = listMedium;
            // Copying means that appending the empty tile never changes the widget's own media
            // list.
            List<Medium> newMediumArrayList = new ArrayList<>(mediumArrayList);
            if(listMedium.size() == 5 || listMedium.size() > 6)
                newMediumArrayList.add(new Medium());

            adapter.submitList(newMediumArrayList);
            // adapter.items gets the full, untrimmed media list, not the submitted tiles.
            adapter.items.addAll(listMedium);
        } else {
            // With no media, an empty list is submitted and items is replaced with a new empty
            // list.
            adapter.submitList(new ArrayList<>());
            adapter.items = new ArrayList<>();
        }

    }




}
