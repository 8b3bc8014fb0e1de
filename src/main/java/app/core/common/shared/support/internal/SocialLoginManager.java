package app.core.common.shared.support.internal;

import android.app.Activity;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.Arrays;

public final class SocialLoginManager {
    public SocialLoginCallback listener;
    public CallbackManagerImpl callbackManager;
    /**
     * The provider managers of the latest login call; each stays null until its provider is used.
     */
    public SocialLoginManager facebookLogin;
    public GoogleLogin googleLogin;

    public SocialLoginManager() {
    }

    /**
     * Registers the login callback only when SDK initialization succeeded. Otherwise
     * callbackManager stays null, and callers must allow for that.
     */
    public SocialLoginManager(Activity activityOwner, SocialLoginCallback handler) {
        this.listener = handler;
        FacebookSdk.sdkInitialize(activityOwner);
        if (FacebookSdk.isInitialized()) {
            this.callbackManager = new CallbackManagerImpl();
            LoginManager loginManager = LoginManager.Companion.getInstance();
            CallbackManagerImpl manager = this.callbackManager;
            FacebookLoginCallback loginCallback = new FacebookLoginCallback(this);
            if (!(manager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            // Route login activity results to the login callback.
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            // Login results reaching this request code go through the login manager before the
            // callback sees them.
            LoginResultCallback resultCallback = new LoginResultCallback(loginManager, loginCallback);
            manager.registerCallback(requestCode, resultCallback);
        }
    }

    /**
     * Starts the sign-in of a provider, "FACEBOOK" or "GOOGLE". The Google result comes back to
     * the activity with request code 1, the Facebook one through callbackManager.
     */
    public final void login(String provider, String clientId, Activity activity, SocialLoginCallback callback) {
        if ("FACEBOOK".equalsIgnoreCase(provider)) {
            facebookLogin = new SocialLoginManager(activity, callback);
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        } else if ("GOOGLE".equalsIgnoreCase(provider)) {
            googleLogin = new GoogleLogin((GoogleLoginCallback) callback);
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId).requestEmail().build();
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), 1);
        }
    }

    /**
     * Holds the callback that receives the Google account picked by the user.
     */
    public static final class GoogleLogin {
        public final GoogleLoginCallback callback;

        public GoogleLogin(GoogleLoginCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * The four login outcomes: a built request, an error message, cancellation or dismissal.
     */
    public interface SocialLoginCallback {
        void onSuccess(SocialLoginRequest socialLoginRequest);

        void onError(String str);

        void onCancel();

        void onDismiss();
    }
}
