package app.core.common.shared.support.internal;

/**
 * Default service set up once when image decoding is first used.
 */
public final class DefaultService {
}
