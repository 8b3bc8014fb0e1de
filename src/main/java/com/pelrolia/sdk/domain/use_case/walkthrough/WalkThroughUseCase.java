package com.pelrolia.sdk.domain.use_case.walkthrough;

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.Walkthrough;

import app.core.common.shared.support.internal.fm1;

public final class WalkThroughUseCase {
    /**
     * Reads the stored walkthrough data once, synchronously, before returning the holder. No
     * network request is made.
     */
    public final fm1<Walkthrough> getWalkThroughData() {
        fm1<Walkthrough> liveData= new fm1<>() ;
        liveData.l(LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWalkthroughData());
        return liveData;
    }
}
