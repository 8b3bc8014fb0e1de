package app.core.common.shared.support.internal;

/**
 * Calls a location screen makes on its host when it is done.
 */
public interface LocationHostListener {
    void closeLocationScreen();

    void finishLocationFlow(String tag);
}
