/*
 * All fields are mutable, so a FailureResponse can be built in one call or filled step by step.
 * The Status enum sorts a failure into one of four coarse kinds, while code carries the numeric
 * code.
 */
package com.sydevan.me.data.model;

import java.util.List;

/**
 * What a failed call tells the screens: the code and message, a status, and the server's alert
 * (heading, note, action attributes and identifiers) when the error body carried one.
 */
public class FailureResponse {
    private int code;
    private String message;
    private Status status;
    private List<Attributes> attributesList;
    private Heading heading;
    private FailureNote note;
    private List<FailureIdentifier> identifier;
    private String type;

    /**
     * Four fixed kinds of failure; code and message carry the details.
     */
    public enum Status {
        NO_INTERNET,
        CONNECTION_FAILED,
        SESSION_EXPIRED,
        UNKNOWN_ERROR
    }

    /**
     * Yields code 0 and every other field null.
     */
    public FailureResponse() {
    }

    /**
     * Sets every field except type, which stays null until setType is called.
     */
    public FailureResponse(int code, String message, Status status, List<Attributes> attributesList, Heading heading,
                           FailureNote note, List<FailureIdentifier> identifier) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.attributesList = attributesList;
        this.heading = heading;
        this.note = note;
        this.identifier = identifier;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<Attributes> getAttributesList() {
        return attributesList;
    }

    public void setAttributesList(List<Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    public Heading getHeading() {
        return heading;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public FailureNote getNote() {
        return note;
    }

    public void setNote(FailureNote note) {
        this.note = note;
    }

    public List<FailureIdentifier> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(List<FailureIdentifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns null unless setType was called, since no constructor sets it.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
