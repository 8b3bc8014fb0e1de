package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;

/**
 * Receives the rewards registration the home screen started; it is set only on success (a
 * failure goes to the loyalty failure feed), and the new member is welcomed.
 */
public final class MemberRegisteredObserver implements Observer<Result<LoyaltyMemberDetailModel>> {
    public final HomeActivity activity;

    public MemberRegisteredObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Result<LoyaltyMemberDetailModel> result) {
        activity.showWelcomePopup(result.getData());
    }
}
