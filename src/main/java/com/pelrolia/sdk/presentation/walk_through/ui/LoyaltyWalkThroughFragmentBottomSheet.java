/*
 * Builds the sheet entirely in code. onCreateView lays out the pager, the dots and the button.
 * onViewCreated starts observing the saved walkthrough data for the view's lifetime and logs the
 * view with the opening screen. onWalkthroughLoaded fills the pager and ties the dots and the
 * button text to it. onNextClicked then advances the pager, or on the last page closes the sheet
 * and asks the host to join. The host is the attaching context when it implements
 * IWalkThroughHost; otherwise joining only closes the sheet.
 */
package com.pelrolia.sdk.presentation.walk_through.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyConstant;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.domain.model.config.Content;
import com.pelrolia.sdk.domain.model.config.Walkthrough;
import com.pelrolia.sdk.domain.use_case.walkthrough.WalkThroughUseCase;
import com.pelrolia.sdk.presentation.pelrolia_home.cicleindicator.CircleIndicator;

import java.util.List;

import app.core.common.shared.support.internal.ChangeDispatcher;

/**
 * Bottom sheet that tours the rewards programme before a user joins: the walkthrough banner and
 * one page per step, as saved from the loyalty config, with dots for the pages. Its button moves
 * to the next page, and on the last one the user joins through the host. The argument
 * LOALTY_WALKTHROUGH_VIA names the screen it was opened from.
 */
public final class LoyaltyWalkThroughFragmentBottomSheet extends BottomSheetDialogFragment {
    private ViewPager vpTour;
    private CircleIndicator indicator;
    private AppCompatTextView tvNext;
    private IWalkThroughHost host;

    /**
     * The host joins the user to the rewards.
     */
    public interface IWalkThroughHost {
        void onJoinRewards();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context that implements the host interface gets the join call. Any other context
        // leaves host null.
        if (context instanceof IWalkThroughHost) {
            host = (IWalkThroughHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = LoyaltyUtils.INSTANCE.dpToPx(16, context);
        LinearLayout llContainer = new LinearLayout(context);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setBackgroundColor(Color.parseColor("#B71C1C"));
        llContainer.setPadding(padding, padding, padding, padding);
        vpTour = new ViewPager(context);
        vpTour.setId(View.generateViewId());
        llContainer.addView(vpTour, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LoyaltyUtils.INSTANCE.dpToPx(260, context)));
        indicator = new CircleIndicator(context);
        llContainer.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LoyaltyUtils.INSTANCE.dpToPx(24, context)));
        tvNext = new AppCompatTextView(context);
        tvNext.setId(R.id.tv_walkthrough_next);
        tvNext.setGravity(Gravity.CENTER);
        tvNext.setBackgroundColor(Color.WHITE);
        tvNext.setTextColor(Color.parseColor("#C62828"));
        tvNext.setTextSize(16);
        // Vertical padding is three quarters of the 16dp padding, using integer division. At 48px
        // padding that is 24 + 12 = 36px.
        tvNext.setPadding(padding, padding / 2 + padding / 4, padding, padding / 2 + padding / 4);
        tvNext.setText(R.string.l_next);
        tvNext.setOnClickListener(view -> onNextClicked());
        llContainer.addView(tvNext, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return llContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data is observed with the view's lifecycle, so delivery stops when the view is
        // destroyed, not when the fragment is. Each value goes to a ChangeDispatcher built for
        // this sheet.
        new WalkThroughUseCase().getWalkThroughData().observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 29));
        String openedVia = getArguments() == null ? null : getArguments().getString(LoyaltyConstant.BUNDLE_DATA.LOALTY_WALKTHROUGH_VIA);
        // The analytics event gets the screen named in the arguments, or "" when there are no
        // arguments or no such key.
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyWalkthroughViewed(openedVia == null ? "" : openedVia);
    }

    /**
     * The next page, or on the last page the user joins.
     */
    private void onNextClicked() {
        // With no adapter, last is 0, so at current item 0 the tap goes to the join branch. With
        // four pages, last is 3, so pages 0 to 2 advance.
        int last = vpTour.getAdapter() == null ? 0 : vpTour.getAdapter().getCount() - 1;
        if (vpTour.getCurrentItem() < last) {
            // false switches pages without the smooth scroll. onPageSelected still fires, so the
            // button text follows the page.
            vpTour.setCurrentItem(vpTour.getCurrentItem() + 1, false);
            FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyWalkthroughClicked("Next");
        } else {
            FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyWalkthroughClicked("JoinNow");
            // The sheet is dismissed before the host is told, so the join flow starts with the
            // sheet already closing.
            dismiss();
            if (host != null) {
                host.onJoinRewards();
            }
        }
    }

    /**
     * One page per step, each with the banner, its title and its description; without saved data
     * the sheet shows only its button.
     */
    public static void onWalkthroughLoaded(LoyaltyWalkThroughFragmentBottomSheet sheet, Walkthrough walkthrough) {
        // Also returns early when the view has not been made yet, since vpTour is null until
        // onCreateView runs.
        if (walkthrough == null || sheet.vpTour == null) {
            return;
        }
        sheet.vpTour.setAdapter(new TourPagerAdapter(walkthrough.getBanner(), walkthrough.getMTourList()));
        // The dots are bound after setAdapter, because CircleIndicator counts pages only when it
        // is given the pager.
        sheet.indicator.setViewPager(sheet.vpTour);
        sheet.vpTour.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                sheet.updateButton(position);
            }
        });
        // The pager starts on page 0, which gets no onPageSelected call, so the button text is set
        // here directly. With a single step, the button reads join now at once.
        sheet.updateButton(0);
    }

    private void updateButton(int position) {
        // Compares against count-1. With three steps, position 2 shows join now, and positions 0
        // and 1 show next.
        boolean lastPage = position == vpTour.getAdapter().getCount() - 1;
        tvNext.setText(lastPage ? R.string.l_join_now : R.string.l_next);
    }

    /**
     * The walkthrough's pages, built in code like the sheet.
     */
    private static final class TourPagerAdapter extends PagerAdapter {
        private final String banner;
        private final List<Content> steps;

        TourPagerAdapter(String banner, List<Content> steps) {
            this.banner = banner;
            this.steps = steps;
        }

        @Override
        public int getCount() {
            // One page per step. The banner is repeated on every page and does not count as a
            // page.
            return steps.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check pairs
            // each view with its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            AppCompatImageView ivBanner = new AppCompatImageView(context);
            ivBanner.setScaleType(AppCompatImageView.ScaleType.FIT_XY);
            page.addView(ivBanner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LoyaltyUtils.INSTANCE.dpToPx(140, context)));
            LoyaltyUtils.INSTANCE.loadImages(ivBanner, banner, R.drawable.placeholder_bg);
            // Each page reads its step from the list by position and shows the title and
            // description as given.
            Content content = steps.get(position);
            AppCompatTextView tvTitle = new AppCompatTextView(context);
            tvTitle.setText(content.getTitle());
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(20);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(0, LoyaltyUtils.INSTANCE.dpToPx(12, context), 0, 0);
            page.addView(tvTitle);
            AppCompatTextView tvDesc = new AppCompatTextView(context);
            tvDesc.setText(content.getDesc());
            tvDesc.setTextColor(Color.WHITE);
            tvDesc.setTextSize(16);
            tvDesc.setGravity(Gravity.CENTER);
            page.addView(tvDesc);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so removing it takes that page out of the pager.
            container.removeView((View) object);
        }
    }
}
