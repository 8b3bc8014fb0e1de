package app.core.common.shared.support.util;

import android.content.Intent;

import app.core.shared.common.support.util.DeepLinkUtils;

/**
 * Reads a scanned store QR code, which holds a store link, into an intent carrying the link's
 * parameters as extras.
 */
public final class QrIntentParser {

    private QrIntentParser() {
    }

    public static Intent parse(String qrText) {
        return DeepLinkUtils.buildIntent(qrText);
    }
}
