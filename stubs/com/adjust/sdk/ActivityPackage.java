// Stand-in for com.adjust.sdk.ActivityPackage (Adjust SDK, not served): one package the tracker would send, here a click with its parameters.
package com.adjust.sdk;

import java.util.Map;

public class ActivityPackage {
    private final String clickSource;
    private final Map<String, String> parameters;

    public ActivityPackage(String clickSource, Map<String, String> parameters) {
        this.clickSource = clickSource;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "click " + clickSource + " " + parameters;
    }
}
