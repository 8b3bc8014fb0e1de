package app.core.common.shared.support.internal;

/**
 * The screen that places the order and is told about its payment: the checkout countdown and the
 * payment session listeners hold it under this type and call back into the checkout screen.
 */
public interface OnOrderActionListener {
}
