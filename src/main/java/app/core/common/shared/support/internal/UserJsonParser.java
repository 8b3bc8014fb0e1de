/*
 * Builds a CrashReportUser from a JSON string, taking only the userId field.
 */
package app.core.common.shared.support.internal;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserJsonParser {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static CrashReportUser parseUser(String userJson) throws JSONException {
        JSONObject json = new JSONObject(userJson);
        CrashReportUser user = new CrashReportUser();
        // JSONObject.isNull is true for an absent key and for JSON null, so both give a null id
        // before normalization; malformed JSON throws JSONException.
        String userId = json.isNull("userId") ? null : json.optString("userId", null);
        user.userId = CrashReportUser.normalizeUserId(userId);
        return user;
    }
}
