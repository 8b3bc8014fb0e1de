package com.sydevan.me.data.db.entity;

public class RatingFeedback {
    private int feedback;
    private int id;
    private int rating;

    public int getFeedback() {
        return feedback;
    }

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
