package com.sydevan.me.data.model;

import java.util.ArrayList;

/**
 * The reasons a customer can pick when giving feedback on an order.
 */
public class FeedbackReasons {
    private ArrayList<String> reasons;

    public ArrayList<String> getReasons() {
        return reasons;
    }
}
