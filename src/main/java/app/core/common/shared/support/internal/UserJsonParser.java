package app.core.common.shared.support.internal;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserJsonParser {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static UserModel2 parseUser(String userJson) throws JSONException {
        JSONObject json = new JSONObject(userJson);
        UserModel2 user = new UserModel2();
        // A missing key and JSON null both become Java null. optString alone turns JSON null into
        // the text "null".
        String userId = json.isNull("userId") ? null : json.optString("userId", null);
        user.userId = UserModel2.normalizeUserId(userId);
        return user;
    }
}
