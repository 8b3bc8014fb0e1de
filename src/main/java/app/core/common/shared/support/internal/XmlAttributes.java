/*
 * Reads a typed attribute only when the parser's current element declares it in the Android
 * namespace; otherwise it returns null or the given default without reading the TypedArray. attr
 * is the attribute name looked up in the parser and key is its index in typedArray, so both must
 * name the same attribute.
 */
package app.core.common.shared.support.internal;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public final class XmlAttributes {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static String getStringAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String attr, int key) {
        if (!hasAttribute(xmlPullParser, attr)) return null;
        return typedArray.getString(key);
    }

    public static int getIntAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String attr, int key, int defaultValue) {
        if (!hasAttribute(xmlPullParser, attr)) return defaultValue;
        return typedArray.getInt(key, defaultValue);
    }

    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String attr, int key, float defaultValue) {
        if (!hasAttribute(xmlPullParser, attr)) return defaultValue;
        return typedArray.getFloat(key, defaultValue);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String attr) {
        return xmlPullParser.getAttributeValue(NAMESPACE, attr) != null;
    }
}
