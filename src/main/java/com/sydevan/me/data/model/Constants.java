/*
 * Wrapper that holds one FeedbackReasons object, returned as stored.
 */
package com.sydevan.me.data.model;

public class Constants {
    private FeedbackReasons feedbackReasons;

    public FeedbackReasons getFeedbackReasons() {
        return feedbackReasons;
    }
}
