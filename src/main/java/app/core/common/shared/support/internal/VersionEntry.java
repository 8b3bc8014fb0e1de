package app.core.common.shared.support.internal;

/**
 * A library name and its version, registered as an {@link InboxItemInfo}.
 */
public final class VersionEntry extends InboxItemInfo {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return version;
    }
}
