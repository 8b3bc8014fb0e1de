/*
 * Runs a home-screen offer carousel: a header plus a horizontal, page-snapping RecyclerView of
 * images and videos fed by HomeImageSliderAdapter. Each bind rebuilds the slider adapter and
 * layout manager and attaches the snap helper and spacing decoration once per holder. It also
 * keeps a single scroll listener registered and can start a Timer that turns pages on the UI
 * thread. A Handler task re-sets the slider items every 60 seconds. updateVisibleItems and
 * refreshVisibility play the video on the page that fills the view and show still images
 * elsewhere. onRecycled stops the playback, the timer and the refresh task.
 */
package com.sydevan.me.ui.home.viewholders;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.adapter.HomeImageSliderAdapter;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.common.shared.support.internal.AppComponent;
import app.core.shared.support.common.util.AutoScrollRunnable;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.shared.support.common.util.HomeWidgetBinder;
import app.core.shared.common.support.util.WidgetUtils;
import app.core.common.shared.support.internal.HorizontalSpacingDecoration;
import app.core.shared.support.common.util.OfferScrollListener;
import app.core.shared.support.common.util.RefreshState;

public class HomeExclusiveOfferAdapter extends HomeWidgetViewHolder implements HomeWidgetBinder {
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Handler tied to the looper of the constructing thread; it carries only the 60-second
     * AutoScrollTask.
     */
    public final Handler handler = new Handler();
    public LinearLayoutManager layoutManager;
    public HomeImageSliderAdapter sliderAdapter;
    /**
     * Also works as a flag: non-null means the decoration and snap helper are already attached to
     * rv.
     */
    public PagerSnapHelper snapHelper;
    public OfferScrollListener scrollListener;
    public HomeWidgets homeWidgets;
    public final OfferListener listener;
    public final FragmentActivity activity;
    /**
     * Pending 60-second refresh callback; each bind removes the previous one before posting a new
     * one.
     */
    public AutoScrollTask autoScrollTask;
    public long startTime = 0;
    /**
     * Page period in milliseconds: the BANNER_AUTO_SCROLL_TIME preference times 1000, so 4 gives
     * 4000, and 0 turns paging off.
     */
    public final long autoScrollInterval;
    public final boolean autoScrollEnabled;
    /**
     * Background timer that turns pages; it is cancelled before any restart and when auto-scroll
     * is switched off.
     */
    public Timer autoScrollTimer;

    public interface OfferListener {
    }

    /**
     * Moves both the layout manager and the RecyclerView back to position 0, and does nothing
     * before a bind has created the layout manager.
     */
    public static void resetScroll(HomeExclusiveOfferAdapter holder) {
        if (holder.layoutManager != null && holder.rv != null) {
            holder.layoutManager.scrollToPositionWithOffset(0, 0);
            holder.rv.scrollToPosition(0);
        }
    }

    public HomeExclusiveOfferAdapter(View itemView, OfferListener listener, FragmentActivity activity) {
        super(itemView);
        this.listener = listener;
        this.activity = activity;
        // Both preferences are read once, at construction, so later changes do not reach an
        // existing holder.
        autoScrollInterval = AppComponent.getInstance().preferences.sharedPreferences.getLong("BANNER_AUTO_SCROLL_TIME", 0) * 1000;
        autoScrollEnabled = AppComponent.getInstance().preferences.sharedPreferences.getBoolean("BANNER_AUTO_SCROLL", false);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidgets = homeWidgets;
        // Requires a non-null widget with a non-null home widget; there is no guard here.
        tvHeader.setText(homeWidgets.getHomeWidget().getTitle());
        if (!CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getTitle()) && !CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getUnicode())) {
            String title = homeWidgets.getHomeWidget().getTitle() + CartTextUtils.toHtmlEntity(homeWidgets.getHomeWidget().getUnicode());
            tvHeader.setText(Html.fromHtml(title));
        }


        List<Medium> list = this.homeWidgets.getHomeWidget().getMedia();
        // The old adapter's player is stopped and its items emptied before it is replaced, so a
        // video from the previous binding stops.
        if (sliderAdapter != null) {
            sliderAdapter.stopPlayer();
            sliderAdapter.setItems(new ArrayList<>());
            sliderAdapter = null;
        }
        sliderAdapter = new HomeImageSliderAdapter(this, activity);
        final boolean rtl = ColorUtil.isRtl();

        // A new layout manager on each bind sets the carousel back to its first page.
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        // Attaching a second PagerSnapHelper to a RecyclerView that already has a fling listener
        // throws, so the snap helper and decoration are set up only on the first bind.
        if (snapHelper == null) {
            HorizontalSpacingDecoration decoration = new HorizontalSpacingDecoration(rtl);
            rv.addItemDecoration(decoration);
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rv);

        }

        if (scrollListener == null) {
            scrollListener = new OfferScrollListener(this);
        }
        // Removing and then adding keeps exactly one registration of the listener across repeated
        // binds.
        rv.removeOnScrollListener(scrollListener);
        rv.addOnScrollListener(scrollListener);

        sliderAdapter.setItems(list);
        rv.setAdapter(sliderAdapter);
        //Scroll to first for RTL
        if (rtl) {
            // This uses a local Handler, so onRecycled does not cancel the 500 ms reset.
            Handler handler = new Handler();
            handler.postDelayed(() -> resetScroll(this), 500);
        }

        // Paging needs the preference switch on, a positive period and at least two offers; a
        // single offer never pages.
        if (autoScrollEnabled && autoScrollInterval > 0 && list != null && list.size() > 1) {
            startAutoScroll(0, rv, list);
        }

        if (autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }

        autoScrollTask = new AutoScrollTask();
        // The first refresh runs one minute (60000 ms) after bind.
        handler.postDelayed(autoScrollTask, 60000);
    }

    @Override
    public final void onRecycled() {
        if (sliderAdapter != null) {
            sliderAdapter.stopPlayer();
        }
        // Cancels the page timer by calling setAutoScroll(false).
        setAutoScroll(false);
        if (autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }

        // With playVideo false, visible pages stop the shared player and show their still image.
        refreshVisibility(false);
    }

    @Override
    public final void onDetached() {
        // Only stops playback; the page timer and the refresh task keep running.
        if (sliderAdapter != null) {
            sliderAdapter.stopPlayer();
        }
    }

    public final void playVideo(View itemView, PlayerView pvVideo, int position) {
        // Guards the position against the media size; the widget and its media list must be
        // non-null.
        if (this.homeWidgets.getHomeWidget().getMedia().size() > position) {
            sliderAdapter.startVideo(pvVideo, itemView.findViewById(R.id.image), ((Medium) WidgetUtils.getMedium(this.homeWidgets, position)).getVideoUrl());
        }
    }

    /**
     * Walks positions 0 through the last visible one. A video plays only at a position that is
     * both the first and the last completely visible item, which means exactly one page fills the
     * view. Other video pages lose their player and show their image, and non-video pages show
     * their image.
     */
    public final void updateVisibleItems() {
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        if (llm != null) {
            llm.findFirstVisibleItemPosition();
            int lastPosition = llm.findLastVisibleItemPosition();
            int firstVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisiblePosition = llm.findLastCompletelyVisibleItemPosition();
            // Positions before the first visible one have no view, so findViewByPosition returns
            // null and they are skipped.
            for (int i = 0; i <= lastPosition; i++) {
                if (this.homeWidgets != null && this.homeWidgets.getHomeWidget() != null && this.homeWidgets.getHomeWidget().getMedia() != null && this.homeWidgets.getHomeWidget().getMedia().size() > 0 && i < this.homeWidgets.getHomeWidget().getMedia().size()) {
                    if (((Medium) WidgetUtils.getMedium(this.homeWidgets, i)).getMediaType().equalsIgnoreCase("video")) {
                        View view = llm.findViewByPosition(i);
                        if (view == null) continue;
                        PlayerView playerView = view.findViewById(R.id.pv_video);
                        if (playerView != null) {

                            if (i == firstVisiblePosition && i == lastCompletelyVisiblePosition)
                                playVideo(view, playerView, i);
                            else {
                                playerView.setPlayer(null);
                                if (sliderAdapter != null) {
                                    ImageView imageView = view.findViewById(R.id.image);
                                    if (imageView != null) {
                                        imageView.setVisibility(View.VISIBLE);
                                        imageView.animate().alpha(1f);
                                    }
                                }
                            }
                        }
                    } else {
                        View view = llm.findViewByPosition(i);
                        if (view != null && view.findViewById(R.id.image) != null) {
                            view.findViewById(R.id.image).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.image).animate().alpha(1f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks only the partly visible range. A fully visible page with an attached player either
     * plays (playVideo true) or stops the shared player and shows its image. A page without an
     * attached player does the stop-and-show step only when playVideo is false.
     */
    public final void refreshVisibility(boolean playVideo) {
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        if (llm != null) {
            int firstPosition = llm.findFirstVisibleItemPosition();
            int lastPosition = llm.findLastVisibleItemPosition();
            int firstVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisiblePosition = llm.findLastCompletelyVisibleItemPosition();
            // When nothing is laid out, both bounds are NO_POSITION (-1), so the loop runs once
            // and finds no view.
            for (int i = firstPosition; i <= lastPosition; i++) {
                View view = llm.findViewByPosition(i);
                if (view != null) {
                    PlayerView playerView = view.findViewById(R.id.pv_video);
                    if (playerView != null && playerView.getPlayer() != null) {
                        if (i >= firstVisiblePosition && i <= lastCompletelyVisiblePosition) {
                            if (playVideo)
                                playVideo(view, playerView, i);
                            else {
                                if (sliderAdapter != null) {
                                    sliderAdapter.stopPlayer();
                                    if (view.findViewById(R.id.image) != null) {
                                        view.findViewById(R.id.image).setVisibility(View.VISIBLE);
                                        view.findViewById(R.id.image).animate().alpha(1f);
                                    }
                                }
                            }
                        }
                    } else {
                        HomeImageSliderAdapter adapter = sliderAdapter;
                        if (adapter != null && !playVideo) {
                            sliderAdapter.stopPlayer();
                            if (view.findViewById(R.id.image) != null) {
                                view.findViewById(R.id.image).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.image).animate().alpha(1f);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-sets the slider's current items to refresh the pages, and posts itself again every 60 s
     * while RefreshState.refreshInterval is positive. It removes itself when rv is gone, the
     * activity is finishing or no items remain.
     */
    public final class AutoScrollTask implements Runnable {
        @Override
        public final void run() {
            // rv's context is cast to Activity, so the holder must be inflated with an Activity
            // context.
            if (rv != null && rv.getContext() != null && !((Activity) rv.getContext()).isFinishing() && sliderAdapter != null && (sliderAdapter.items == null ? new ArrayList<Medium>() : sliderAdapter.items).size() > 0) {
                sliderAdapter.setItems(sliderAdapter.items == null ? new ArrayList<>() : sliderAdapter.items);
                if (autoScrollTask != null && RefreshState.refreshInterval > 0) {
                    handler.postDelayed(autoScrollTask, 60000);
                }
            } else if (autoScrollTask != null) {
                handler.removeCallbacks(autoScrollTask);
            }
        }
    }

    /**
     * Cancels any running timer and schedules a new one. Its task hands an AutoScrollRunnable to
     * the UI thread, because the Timer thread must not touch views.
     */
    public final void startAutoScroll(final int currentPosition, final RecyclerView recyclerView, final List<Medium> offerItemsList) {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }

        TimerTask autoScrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                Context context = recyclerView.getContext();
                if (context != null)
                    activity.runOnUiThread(new AutoScrollRunnable(this, 0, offerItemsList, recyclerView));
            }
        };

        autoScrollTimer = new Timer();
        long mediumScrollTime = AppComponent.getInstance().preferences.sharedPreferences.getLong("BANNER_AUTO_SCROLL_TIME", 0) * 1000;
        // The first delay is the offer's own autoScrollTime when positive, used as-is, and
        // otherwise the preference value times 1000. For example, a preference of 5 and an offer
        // time of 0 give a first turn after 5000 ms.
        long scrollTime = offerItemsList.get(currentPosition).getAutoScrollTime() > 0 ? offerItemsList.get(currentPosition).getAutoScrollTime() : mediumScrollTime;
        // Later turns repeat every autoScrollInterval. Timer rejects a period of zero or less,
        // which is why every caller first checks for a positive interval.
        autoScrollTimer.scheduleAtFixedRate(autoScrollTimerTask, scrollTime, autoScrollInterval);
    }

    /** Starts the carousel's auto-scroll from the first offer, or stops it. */
    public final void setAutoScroll(boolean play) {
        // Stopping cancels and drops the timer. Starting needs a positive interval and a non-empty
        // slider list, and it does not check the BANNER_AUTO_SCROLL switch that bind checks.
        if (!play) {
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer = null;
            }
            return;
        }
        if (autoScrollInterval > 0 && rv != null && sliderAdapter != null && sliderAdapter.items != null && !sliderAdapter.items.isEmpty()) {
            startAutoScroll(0, rv, sliderAdapter.items);
        }
    }
}
