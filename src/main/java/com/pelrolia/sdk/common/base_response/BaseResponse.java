/*
 * Gson fills each field from the JSON key named in its SerializedName, so a key missing from the
 * body leaves the field at 0 or null. There are only getters, so callers can read a parsed
 * envelope but not change it. T is the payload type that each LoyaltyService method names, for
 * example AuthResponseModel for the auth call.
 */
package com.pelrolia.sdk.common.base_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every loyalty api response; error bodies use the same shape.
 */
public class BaseResponse<T> {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;
    /**
     * This field is read from the JSON key attributes, not attributesList; the getter keeps the
     * field's name.
     */
    @SerializedName("attributes")
    private List<String> attributesList;
    @SerializedName("heading")
    private String heading;
    @SerializedName("note")
    private String note;
    @SerializedName("identifier")
    private List<String> identifierList;
    @SerializedName("type")
    private String type;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final T getData() {
        return this.data;
    }

    public final List<String> getAttributesList() {
        return this.attributesList;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final String getNote() {
        return this.note;
    }

    public final List<String> getIdentifierList() {
        return this.identifierList;
    }

    public final String getType() {
        return this.type;
    }
}
