/*
 * Holds what a failed call reports: an error code, a message and a Status category, plus the
 * heading, attributes, note, identifier and type fields that a BaseResponse envelope also carries.
 * The constructor sets only five of them. Note, identifier and type stay null, and API_TYPE stays
 * 0, until a caller sets them. Every field can be changed later, through its setter or, for
 * API_TYPE, directly.
 */
package com.pelrolia.sdk.common.base_response;

import java.util.List;

/**
 * A failed loyalty api call. API_TYPE tells the screens which call failed (100 register, 101
 * offers, 102 offer details, 103 redemption, 105 member details).
 */
public class PelroliaFailureResponse {
    /**
     * This field is public and the constructor does not set it, so it reads 0, which is none of
     * the listed values, until the caller assigns it.
     */
    public int API_TYPE;
    private int code;
    private String message;
    private Status status;
    private List<String> attributesList;
    private String heading;
    private String note;
    private List<String> identifier;
    private String type;

    public PelroliaFailureResponse(int code, String message, Status status, List<String> attributesList, String heading) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }

    public final List<String> getAttributesList() {
        return this.attributesList;
    }

    public final void setAttributesList(List<String> attributesList) {
        this.attributesList = attributesList;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final List<String> getIdentifier() {
        return this.identifier;
    }

    public final void setIdentifier(List<String> identifier) {
        this.identifier = identifier;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Groups a failure by its cause, apart from the numeric code. It is a different type from
     * Result.Status, which only says success or failure.
     */
    public enum Status {
        SESSION_EXPIRED,
        CONNECTION_FAILED,
        NO_INTERNET,
        UNKNOWN_ERROR
    }
}
