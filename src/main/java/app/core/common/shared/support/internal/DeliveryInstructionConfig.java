package app.core.common.shared.support.internal;

/**
 * The settings of the delivery-instruction field; one instance serves the app.
 */
public final class DeliveryInstructionConfig {
    public static DeliveryInstructionConfig instance;
}
