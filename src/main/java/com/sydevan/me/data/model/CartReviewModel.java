package com.sydevan.me.data.model;

/**
 * State of the cart review (validation) call: whether it is running, and the HTTP code it ended
 * with (304: the cart did not change).
 */
public class CartReviewModel {
    private Boolean progress;
    private int error;
    private boolean reviewFromCart;

    public CartReviewModel(Boolean progress, int error) {
        this.progress = progress;
        this.error = error;
    }

    public Boolean getProgress() {
        return progress;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Whether the review was started from the cart screen.
     */
    public boolean isReviewFromCart() {
        return reviewFromCart;
    }
}
