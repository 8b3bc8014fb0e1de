package app.shared.common.core.util.support;

/**
 * Hash code steps of generated equals/hashCode pairs.
 */
public final class HashCodes {

    /**
     * Adds the value's hash to the running result and multiplies by the factor for the next field.
     */
    public static int combine(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }
}
