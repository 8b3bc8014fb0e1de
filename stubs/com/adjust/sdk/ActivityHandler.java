// Stand-in for com.adjust.sdk.ActivityHandler (Adjust SDK, not served): the tracker's state and the parts a deep link passes through; it sends nothing.
package com.adjust.sdk;

public class ActivityHandler {
    public final ILogger logger;
    public final AdjustConfig adjustConfig;
    public final ActivityState activityState = new ActivityState();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final SessionParameters sessionParameters = new SessionParameters();
    public final SdkClickHandler sdkClickHandler;

    public ActivityHandler(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
        this.logger = AdjustFactory.getLogger();
        this.sdkClickHandler = new SdkClickHandler(logger);
    }

    public boolean isEnabledI() {
        return activityState.enabled;
    }

    // With no package queue to send, there is nothing to flush.
    public void sendFirstPackagesI() {
        logger.verbose("No packages to send");
    }
}
