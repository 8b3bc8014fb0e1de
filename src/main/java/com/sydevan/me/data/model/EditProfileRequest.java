/*
 * Request holding only a name, set once by the one-argument constructor.
 */
package com.sydevan.me.data.model;

public class EditProfileRequest {
    private String name;

    public EditProfileRequest() {
    }

    public EditProfileRequest(String name) {
        this.name = name;
    }
}
