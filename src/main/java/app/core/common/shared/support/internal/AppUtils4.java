/*
 * Static helpers that read the app's version code from the package manager and build a
 * hyphen-joined language tag from a Locale, logging failures through one shared logger.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

@KeepForSdk
public final class AppUtils4 {
    public static final GmsLogger logger = new GmsLogger("CommonUtils", "");

    @RecentlyNonNull
    @KeepForSdk
    public static String getVersionCode(@RecentlyNonNull Context context) {
        // Returned when the package lookup fails, so callers get an empty string rather than an
        // exception.
        String str = "";
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String valueOf = String.valueOf(e);
            String str2 = "CommonUtils";
            String str3 = "Exception thrown when trying to get app version ";
            // The initial capacity only pre-sizes the builder; StringBuilder grows past it when
            // the message is longer.
            logger.e(str2, new StringBuilder((valueOf.length() + 48)).append(str3).append(valueOf).toString());
            return str;
        }
    }

    @KeepForSdk
    public static String getLocaleTag(@RecentlyNonNull Locale locale) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // On older platforms the tag is built by hand: language en, country US and an empty
        // variant give en-US, and an empty part is skipped together with its hyphen.
        StringBuilder stringBuilder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            stringBuilder.append("-").append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            stringBuilder.append("-").append(locale.getVariant());
        }
        return stringBuilder.toString();
    }
}
