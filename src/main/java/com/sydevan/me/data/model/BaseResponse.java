package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope every app API answers with: the status code and message, the data, and on errors
 * the alert the app shows (heading, note, action attributes, identifiers).
 */
public class BaseResponse<T> {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    @SerializedName("type")
    private String type;

    @SerializedName("heading")
    private Heading heading;

    @SerializedName("note")
    private FailureNote note;

    @SerializedName("attributes")
    private List<Attributes> attributesList;

    @SerializedName("identifier")
    private List<FailureIdentifier> identifierList;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public Heading getHeading() {
        return heading;
    }

    public FailureNote getNote() {
        return note;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public List<FailureIdentifier> getIdentifierList() {
        return identifierList;
    }
}
