package com.sydevan.me.ui.home.menu.cart;

/**
 * States the cart screens tell apart.
 */
public final class CartConstants {

    /**
     * Whether a cart line can still be ordered.
     */
    public enum CartItemAvailability {
        AVAILABLE,
        NOT_AVAILABLE
    }

    /**
     * The outcome of the coupon in the last cart validation.
     */
    public enum CouponValidationEnum {
        NO_COUPON,
        VALID_COUPON,
        INVALID_COUPON,
        SURPRISE_INVLID_COUPON
    }
}
