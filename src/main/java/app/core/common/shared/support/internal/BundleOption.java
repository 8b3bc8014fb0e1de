package app.core.common.shared.support.internal;

/**
 * A bundle step option, as held by a bundle with dependent steps: it names its option type.
 */
public interface BundleOption {
    int getOptionType();
}
