package com.pelrolia.sdk.presentation.walk_through.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyConstant;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.domain.model.config.Content;
import com.pelrolia.sdk.domain.model.config.Walkthrough;
import com.pelrolia.sdk.domain.use_case.walkthrough.WalkThroughUseCase;

import app.core.common.shared.support.internal.ChangeDispatcher;

/**
 * Bottom sheet that tours the rewards programme: the walkthrough banner and its steps, as saved
 * from the loyalty config. The argument LOALTY_WALKTHROUGH_VIA names the screen it was opened
 * from.
 */
public final class LoyaltyWalkThroughFragmentBottomSheet extends BottomSheetDialogFragment {
    private LinearLayout llContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scrollView = new NestedScrollView(inflater.getContext());
        llContainer = new LinearLayout(inflater.getContext());
        llContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = LoyaltyUtils.INSTANCE.dpToPx(16, inflater.getContext());
        llContainer.setPadding(padding, padding, padding, padding);
        scrollView.addView(llContainer);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new WalkThroughUseCase().getWalkThroughData().observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 29));
        String openedVia = getArguments() == null ? null : getArguments().getString(LoyaltyConstant.BUNDLE_DATA.LOALTY_WALKTHROUGH_VIA);
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyWalkthroughViewed(openedVia == null ? "" : openedVia);
    }

    /**
     * Shows the banner and one title and description per step; without saved data the sheet
     * stays empty.
     */
    public static void onWalkthroughLoaded(LoyaltyWalkThroughFragmentBottomSheet sheet, Walkthrough walkthrough) {
        if (walkthrough == null || sheet.llContainer == null) {
            return;
        }
        sheet.llContainer.removeAllViews();
        AppCompatImageView ivBanner = new AppCompatImageView(sheet.requireContext());
        sheet.llContainer.addView(ivBanner);
        LoyaltyUtils.INSTANCE.loadImages(ivBanner, walkthrough.getBanner(), R.drawable.placeholder_bg);
        for (Content content : walkthrough.getMTourList()) {
            AppCompatTextView tvTitle = new AppCompatTextView(sheet.requireContext());
            tvTitle.setText(content.getTitle());
            AppCompatTextView tvDesc = new AppCompatTextView(sheet.requireContext());
            tvDesc.setText(content.getDesc());
            sheet.llContainer.addView(tvTitle);
            sheet.llContainer.addView(tvDesc);
        }
    }
}
