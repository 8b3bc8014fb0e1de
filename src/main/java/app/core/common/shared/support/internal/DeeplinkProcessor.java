package app.core.common.shared.support.internal;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.ActivityState;

import java.text.DecimalFormat;

/**
 * Turns a clicked deep link into a "deeplink" package that carries the link and the click time,
 * then passes it on.
 */
public final class DeeplinkProcessor implements Runnable {

    public final com.adjust.sdk.b activityHandler;
    public final Uri uri;
    public final long clickTime;

    public DeeplinkProcessor(com.adjust.sdk.b activityHandler, Uri uri, long clickTime) {
        this.activityHandler = activityHandler;
        this.uri = uri;
        this.clickTime = clickTime;
    }

    @Override public void run() {
        com.adjust.sdk.b activityHandler = this.activityHandler;
        if (!activityHandler.r()) {
            return;
        }
        DecimalFormat secondsFormat = com.adjust.sdk.j.a;
        String url;
        // Empty links and social login callbacks carrying an access token are not processed.
        boolean skipped = !(uri != null && (url = uri.toString()) != null && url.length() != 0
                && !url.matches("^(fb|vk)[0-9]{5,}[^:]*://authorize.*access_token=.*"));
        if (skipped) {
            String message = "Deep link (" + uri + ") processing skipped";
            activityHandler.d.e(message, new Object[0]);
            return;
        }
        ActivityState activityState = activityHandler.c;
        HandlerConfig handlerConfig = activityHandler.h;
        DeviceState deviceState = activityHandler.g_3;
        SessionState sessionState = activityHandler.l;
        ActivityPackage deeplinkActivityPackage = null;
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString != null && uriString.length() != 0) {
                SdkLogger logger = LogProvider.getLogger();
                ((com.adjust.sdk.f) logger).f("Url to parse (%s)", new Object[]{uri});
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                // All query parameters are kept, including unregistered ones, and their values are
                // cleaned by getAllButNulLegal.
                sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.parseUrl(uriString);
                com.adjust.sdk.g packageBuilder = com.adjust.sdk.h.b(sanitizer.getParameterList(), activityState, handlerConfig, deviceState, sessionState);
                // A null builder leaves no package, so nothing is sent.
                if (packageBuilder != null) {
                    // The full link and the click time are set before the package is built.
                    packageBuilder.j_2 = uri.toString();
                    packageBuilder.g = this.clickTime;
                    deeplinkActivityPackage = packageBuilder.g("deeplink");
                }
            }
        }
        if (deeplinkActivityPackage != null) {
            activityHandler.k.d(deeplinkActivityPackage);
        }
    }
}
