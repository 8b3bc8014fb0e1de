package app.core.common.shared.support.internal;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.torlevex.sociallogin.model.SocialLoginRequest;

public final class SocialLoginManager {
    public SocialLoginCallback listener;
    public CallbackManagerImpl callbackManager;

    /**
     * Registers the login callback only when SDK initialization succeeded. Otherwise
     * callbackManager stays null, and callers must allow for that.
     */
    public SocialLoginManager(ActivityOwner activityOwner, SocialLoginHandler handler) {
        this.listener = handler;
        SdkSettings.initialize(activityOwner);
        if (SdkSettings.isInitialized()) {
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
            manager.callbacks.put(requestCode, resultCallback);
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
