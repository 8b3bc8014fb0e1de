// Stand-in for com.adjust.sdk.SdkClickHandler (Adjust SDK, not served): takes the click packages; with no tracking server here, it only logs them.
package com.adjust.sdk;

public class SdkClickHandler {
    private final ILogger logger;

    public SdkClickHandler(ILogger logger) {
        this.logger = logger;
    }

    public void sendSdkClick(ActivityPackage sdkClick) {
        logger.debug("Click not sent, no tracking server: %s", sdkClick);
    }
}
