/*
 * Validates a ProfileRequest's email, phone and name, but its three fields also hold CleverTap
 * setup data when built from a Context. Only the ProfileRequest constructor stores the types
 * isValid casts to; otherwise those casts throw ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import com.sydevan.me.data.model.ProfileRequest;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.Logger;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 *  This object is used for the profile validation
 * */
public final class ProfileValidator {

    /**
     *  profile data, or the CleverTap logger
     * */
    public final Object data;

    // for phone number validation, or the CleverTap account id
    public final String phonePattern;

    // for email validation, or the context
    public final Object emailPattern;

    public ProfileValidator(ProfileRequest data, String phoneRegex) {
        this.data = data;
        this.phonePattern = phoneRegex;
        this.emailPattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
    }

    public ProfileValidator(Context context, CleverTapInstanceConfig config) {
        // These Kotlin checks make a null context, account id or logger throw during construction.
        Intrinsics.checkNotNullParameter(context, "context");
        this.emailPattern = context;
        String accountId = config.getAccountId();
        Intrinsics.checkNotNullExpressionValue(accountId, "config.accountId");
        this.phonePattern = accountId;
        Logger logger = config.getLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "config.logger");
        this.data = logger;
    }

    /**
     * @return  true on valid data, false otherwise
     * */
    public boolean isValid() {
        boolean isValid = false;
        ProfileRequest request = (ProfileRequest) data;

        if( request != null ) {

            Pattern pattern = Pattern.compile( (String) emailPattern );
            if( !CartTextUtils.isEmpty( request.getEmail() ) && pattern.matcher( request.getEmail() ).matches() ) {

                pattern =  Pattern.compile( phonePattern );
                // && short-circuits, so the phone regex runs only on a non-empty number and the
                // name is checked only once the phone has passed.
                isValid = !CartTextUtils.isEmpty( request.getPhnNo() );
                isValid = isValid && pattern.matcher( request.getPhnNo() ).matches();

                isValid = isValid && !CartTextUtils.isEmpty( request.getName() );
            }
        }

        return isValid;
    }
}
