// Stand-in for com.adjust.sdk.ActivityState (Adjust SDK, not served): the attribution state of this install.
package com.adjust.sdk;

public class ActivityState {
    public boolean enabled = true;
}
