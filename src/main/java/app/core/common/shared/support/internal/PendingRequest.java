package app.core.common.shared.support.internal;

/**
 * A request built by a RequestFactory that has not been sent yet.
 */
public interface PendingRequest {
}
