// Stand-in for com.adjust.sdk.PackageFactory (Adjust SDK, not served): makes package builders.
package com.adjust.sdk;

import android.net.UrlQuerySanitizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageFactory {
    private static final String ADJUST_PREFIX = "adjust_";

    private PackageFactory() {
    }

    // A builder for a click that carries the link's "adjust_" parameters.
    public static PackageBuilder queryStringClickPackageBuilder(List<UrlQuerySanitizer.ParameterValuePair> queryList, ActivityState activityState, AdjustConfig adjustConfig, DeviceInfo deviceInfo, SessionParameters sessionParameters) {
        if (queryList == null) {
            return null;
        }
        Map<String, String> extraParameters = new HashMap<>();
        for (UrlQuerySanitizer.ParameterValuePair pair : queryList) {
            if (pair.mParameter != null && pair.mParameter.startsWith(ADJUST_PREFIX) && pair.mParameter.length() > ADJUST_PREFIX.length()) {
                extraParameters.put(pair.mParameter.substring(ADJUST_PREFIX.length()), pair.mValue);
            }
        }
        // This stub drops the state, config, device and session arguments, which Adjust's own
        // factory hands to its PackageBuilder.
        return new PackageBuilder(extraParameters);
    }
}
