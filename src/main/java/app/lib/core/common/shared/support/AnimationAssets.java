package app.lib.core.common.shared.support;

/**
 * Names of the animation files in the app's assets.
 */
public final class AnimationAssets {

    /**
     * The selection tick played on a picked date; every theme uses the same file.
     */
    public static String fileName(String themeName) {
        return "tickMark.json";
    }
}
