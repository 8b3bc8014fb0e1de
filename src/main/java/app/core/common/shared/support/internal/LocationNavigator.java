package app.core.common.shared.support.internal;

/**
 * Back navigation a location screen asks of its host.
 */
public interface LocationNavigator {
    void popFragment(String tag);

    void onBackClicked();
}
