/*
 * Builds a Bundle holding one string under one key; bundleOf and create both delegate to
 * stringBundle, so all three give the same Bundle for the same key and value.
 */
package com.sydevan.me.common;

import android.os.Bundle;

/**
 * Builds a Bundle holding one string.
 */
public final class BundleHelper {

    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return stringBundle(key, value);
    }

    public static Bundle create(String key, String value) {
        return stringBundle(key, value);
    }
}
