package app.core.common.shared.support.internal;

/**
 * The source of REST calls a repository is built with; the calls themselves go through AppComponent.
 */
public final class ApiFactory {
}
