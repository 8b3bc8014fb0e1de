/*
 * Mutable holder that pairs a string id with two int values, a rating and a feedback, each read
 * and written through plain getters and setters.
 */
package com.sydevan.me.data.db.entity;

public class RatingFeedback {
    private int feedback;
    private String id;
    private int rating;

    public int getFeedback() {
        return feedback;
    }

    public String getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
