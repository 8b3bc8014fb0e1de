/*
 * Wraps the walkthrough data saved in the loyalty preference manager in a new LiveData that
 * already holds it when returned. No request is made, and the value is read once per call.
 */
package com.pelrolia.sdk.domain.use_case.walkthrough;

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.Walkthrough;

import androidx.lifecycle.MutableLiveData;

public final class WalkThroughUseCase {
    public final MutableLiveData<Walkthrough> getWalkThroughData() {
        MutableLiveData<Walkthrough> liveData= new MutableLiveData<>() ;
        // setValue means this method must be called on the main thread.
        liveData.setValue(LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWalkthroughData());
        return liveData;
    }
}
