/*
 * Turns a deep link into an attribution click package and hands it to the SDK click handler, as a
 * Runnable working on an ActivityHandler's state. Nothing happens while the handler is disabled or
 * when the link is skipped; otherwise the link's query string is parsed into parameters, combined
 * with the handler's activity state, config, device info and session parameters, and stamped with
 * the link and its click time.
 */
package app.core.common.shared.support.internal;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.ActivityState;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.DeviceInfo;
import com.adjust.sdk.ILogger;
import com.adjust.sdk.PackageBuilder;
import com.adjust.sdk.PackageFactory;
import com.adjust.sdk.SessionParameters;
import com.adjust.sdk.Util;

import java.text.DecimalFormat;

public final class DeeplinkProcessor implements Runnable {

    public final ActivityHandler activityHandler;
    public final Uri uri;
    public final long clickTime;

    public DeeplinkProcessor(ActivityHandler activityHandler, Uri uri, long clickTime) {
        this.activityHandler = activityHandler;
        this.uri = uri;
        this.clickTime = clickTime;
    }

    @Override public void run() {
        ActivityHandler activityHandler = this.activityHandler;
        if (!activityHandler.isEnabledI()) {
            return;
        }
        DecimalFormat secondsFormat = Util.SecondsDisplayFormat;
        String url;
        // Empty links and social login callbacks carrying an access token are not processed.
        boolean skipped = !(uri != null && (url = uri.toString()) != null && url.length() != 0
                && !url.matches("^(fb|vk)[0-9]{5,}[^:]*://authorize.*access_token=.*"));
        if (skipped) {
            String message = "Deep link (" + uri + ") processing skipped";
            activityHandler.logger.debug(message, new Object[0]);
            return;
        }
        ActivityState activityState = activityHandler.activityState;
        AdjustConfig handlerConfig = activityHandler.adjustConfig;
        DeviceInfo deviceState = activityHandler.deviceInfo;
        SessionParameters sessionState = activityHandler.sessionParameters;
        ActivityPackage deeplinkActivityPackage = null;
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString != null && uriString.length() != 0) {
                ILogger logger = AdjustFactory.getLogger();
                logger.verbose("Url to parse (%s)", new Object[]{uri});
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                // Unregistered parameters are kept, and their values pass a sanitizer that allows
                // everything except NUL, so arbitrary query keys reach the package builder.
                sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.parseUrl(uriString);
                PackageBuilder packageBuilder = PackageFactory.queryStringClickPackageBuilder(sanitizer.getParameterList(), activityState, handlerConfig, deviceState, sessionState);
                // A null builder means no click package is built and nothing is sent.
                if (packageBuilder != null) {
                    packageBuilder.deeplink = uri.toString();
                    packageBuilder.clickTimeInMilliseconds = this.clickTime;
                    // The click time recorded is the one given at construction, not the time this
                    // runs; the package is tagged as a deeplink click.
                    deeplinkActivityPackage = packageBuilder.buildClickPackage("deeplink");
                }
            }
        }
        if (deeplinkActivityPackage != null) {
            activityHandler.sdkClickHandler.sendSdkClick(deeplinkActivityPackage);
        }
    }
}
