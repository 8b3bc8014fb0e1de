package com.sydevan.me.data.model;

public class Constants {
    private Object feedbackReasons;

    public Object getFeedbackReasons() {
        return feedbackReasons;
    }
}
