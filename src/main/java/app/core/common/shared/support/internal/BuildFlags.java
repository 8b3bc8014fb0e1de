package app.core.common.shared.support.internal;

public final class BuildFlags {
    // Google and Facebook sign-in are part of this build
    public static final boolean SOCIAL_LOGIN_DISABLED = false;

    private BuildFlags() {
    }

    public static boolean isSocialLoginDisabled() {
        return SOCIAL_LOGIN_DISABLED;
    }
}
