package app.core.common.shared.support.internal;

/**
 * A response passed to a ResponseSink.
 */
public interface ResponseData {
}
