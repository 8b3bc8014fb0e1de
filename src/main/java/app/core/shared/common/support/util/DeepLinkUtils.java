package app.core.shared.common.support.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Turns a store link (from a QR code or a deep link) into a view intent whose extras are the
 * link's query parameters, for example countryId and storeId.
 */
public final class DeepLinkUtils {

    private DeepLinkUtils() {
    }

    public static Intent buildIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (link == null || link.trim().isEmpty()) {
            return intent;
        }
        Uri uri = Uri.parse(link.trim());
        intent.setData(uri);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        return intent;
    }
}
