package com.pelrolia.sdk;

import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;

import org.junit.Test;

/**
 * The rewards banner picks its language as the app stores it: English for "En" in any case, Arabic
 * for anything else.
 */
public class LocalizedBannerTest {
    @Test
    public void languageIsMatchedIgnoringCase() {
        RewardBannerResponse banner = new Gson().fromJson("{\"en\": {}, \"ar\": {}}", RewardBannerResponse.class);

        assertSame(banner.getEnglishHomeReward(), banner.getLocalizedData("en"));
        assertSame(banner.getEnglishHomeReward(), banner.getLocalizedData("EN"));
        assertSame(banner.getArabicHomeReward(), banner.getLocalizedData("ar"));
        assertSame(banner.getArabicHomeReward(), banner.getLocalizedData(null));
    }
}
