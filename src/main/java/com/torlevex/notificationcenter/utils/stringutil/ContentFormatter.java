package com.torlevex.notificationcenter.utils.stringutil;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the inbox rows. A coupon code is a word of at least four capital letters and
 * digits that holds a digit, e.g. SAVE20.
 */
public final class ContentFormatter {
    private static final Pattern COUPON_CODE = Pattern.compile("\\b(?=[A-Z0-9]*[0-9])[A-Z0-9]{4,}\\b");

    public static boolean hasCouponCode(String text) {
        return text != null && COUPON_CODE.matcher(text).find();
    }

    /**
     * The text with each coupon code shown in the colour given.
     */
    public static SpannableString highlightCouponCode(int color, String text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = COUPON_CODE.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text of the first link, or null when there is none.
     */
    public static String getCtaText(JSONArray links) {
        JSONObject link = links == null ? null : links.optJSONObject(0);
        return link == null ? null : link.optString("text", null);
    }
}
