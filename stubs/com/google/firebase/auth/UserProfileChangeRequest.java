// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Authentication, not
// served): a change of display name or photo, as the parcel creator reads it back.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String displayName;
    private final boolean removeDisplayName;
    private final boolean removePhotoUri;
    private final String photoUri;

    public UserProfileChangeRequest(String displayName, boolean removeDisplayName, boolean removePhotoUri, String photoUri) {
        this.displayName = displayName;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUri = removePhotoUri;
        this.photoUri = photoUri;
    }
}
