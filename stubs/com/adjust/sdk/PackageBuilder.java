// Stand-in for com.adjust.sdk.PackageBuilder (Adjust SDK, not served): builds a click package from a deep link's parameters.
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public class PackageBuilder {
    public String deeplink;
    public long clickTimeInMilliseconds;
    final Map<String, String> extraParameters;

    PackageBuilder(Map<String, String> extraParameters) {
        this.extraParameters = extraParameters;
    }

    public ActivityPackage buildClickPackage(String source) {
        Map<String, String> parameters = new HashMap<>(extraParameters);
        parameters.put("source", source);
        if (deeplink != null) {
            parameters.put("deeplink", deeplink);
        }
        parameters.put("click_time", String.valueOf(clickTimeInMilliseconds));
        return new ActivityPackage(source, parameters);
    }
}
