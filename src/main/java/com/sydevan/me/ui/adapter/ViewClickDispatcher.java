package com.sydevan.me.ui.adapter;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.onboarding.ChooseCountryAndLanguageFragment;
import com.sydevan.me.ui.video.VideoActivity;
import com.sydevan.me.util.DialogUtils;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeVouchersViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;

import app.core.common.shared.support.internal.AddOnsStepperCallback;

import io.reactivex.subjects.BehaviorSubject;

/**
 * target must be the type the chosen action expects.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    // Selects which click handler below runs for the target.
    public final int action;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((OrderDetailAdapter.OrderedItemViewHolder) obj).ivFav.performClick();
                return;
            case 1:
                AddOnsStepperView addOnsStepperView = (AddOnsStepperView) obj;
                // Without the popup, the quantity goes down by one and never below 0. At 0 nothing
                // is emitted.
                if (!addOnsStepperView.showPopupOnRemoval) {
                    BehaviorSubject counterSubject = addOnsStepperView.quantityObservable;
                    int quantity = ((QuantityChange) ((Event) counterSubject.getValue()).peekContent()).getQuantity() - 1;
                    if (quantity >= 0) {
                        counterSubject.onNext(new Event<>(new QuantityChange(quantity, false)));
                    }
                } else {
                    // With the popup enabled, the dialog callback decides whether the item is
                    // removed.
                    DialogUtils.showRemoveCustomizationDialog(addOnsStepperView.getContext(), new AddOnsStepperCallback(addOnsStepperView));
                }
                return;
            case 2:
                ChooseCountryAndLanguageFragment.onContinueClicked((ChooseCountryAndLanguageFragment) obj);
                return;
            case 3:
                VideoActivity videoActivity = (VideoActivity) obj;
                videoActivity.onBackPressed();
                return;
            case 4:
                LoyaltyHomeVouchersViewHolder.onViewRewardHistoryClick((LoyaltyHomeVouchersViewHolder) obj, view);
                return;
            // Handles action 5 and every value above it.
            default:
                RewardsHistoryDetailsFragment.onExploreClick((RewardsHistoryDetailsFragment) obj, view);
                return;
        }
    }
}
