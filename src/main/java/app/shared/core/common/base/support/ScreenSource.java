package app.shared.core.common.base.support;

/**
 * The screen a flow was started from, by name.
 */
public final class ScreenSource {
    public final String name;

    public ScreenSource(String name) {
        this.name = name;
    }
}
