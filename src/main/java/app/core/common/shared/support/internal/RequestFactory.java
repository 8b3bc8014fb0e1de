/*
 * Creates a pending request for the given URL string.
 */
package app.core.common.shared.support.internal;

public interface RequestFactory {
  PendingRequest createRequest(String url);
}
