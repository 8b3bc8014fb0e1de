/*
 * Wraps an AppComponent, passing it to HomeSyncRepository and returning that same instance from
 * getContainer.
 */
package app.core.common.shared.support.internal;

public final class SourceWrapper extends HomeSyncRepository {

    public final AppComponent source;

    public SourceWrapper(AppComponent source) {
        super(source);
        this.source = source;
    }

    @Override
    public final AppComponent getContainer() {
        return source;
    }
}
