// Stand-in for com.adjust.sdk.Util (Adjust SDK, not served): helpers of the tracker.
package com.adjust.sdk;

import java.text.DecimalFormat;

public class Util {
    public static final DecimalFormat SecondsDisplayFormat = new DecimalFormat("0.0");

    private Util() {
    }
}
