/*
 * Carries either a payload or a PelroliaFailureResponse. isSuccessful depends only on status, not
 * on whether data or the failure is null. The three-argument constructor leaves statusCode at 0
 * and message null; the five-argument one calls it first and then fills those two.
 */
package com.pelrolia.sdk.common.base_response;

/**
 * Outcome of one loyalty api call: the data and status code on success, the failure response
 * otherwise.
 */
public class Result<T> {
    private final T data;
    private int statusCode;
    private String message;
    private final PelroliaFailureResponse pelroliaFailureResponse;
    private final Status status;

    public Result(T data, PelroliaFailureResponse pelroliaFailureResponse, Status status) {
        this.data = data;
        this.pelroliaFailureResponse = pelroliaFailureResponse;
        this.status = status;
    }

    public Result(T data, int statusCode, String message, PelroliaFailureResponse pelroliaFailureResponse, Status status) {
        this(data, pelroliaFailureResponse, status);
        this.statusCode = statusCode;
        this.message = message;
    }

    public final T getData() {
        return this.data;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final PelroliaFailureResponse getPelroliaFailureResponse() {
        return this.pelroliaFailureResponse;
    }

    public final Status getStatus() {
        return this.status;
    }

    /**
     * True only for SUCCESS; a FAILURE result that still holds non-null data returns false.
     */
    public final boolean isSuccessful() {
        return this.status == Status.SUCCESS;
    }

    public enum Status {
        SUCCESS,
        FAILURE
    }
}
