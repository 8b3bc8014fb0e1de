// Stand-in for com.adjust.sdk.AdjustConfig (Adjust SDK, not served): the settings the tracker was started with.
package com.adjust.sdk;

public class AdjustConfig {
}
