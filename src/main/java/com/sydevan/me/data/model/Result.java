/*
 * Wraps a status flag plus optional data, code, message and failure detail. The constructors
 * differ only in how many of these they fill, and they leave the rest at null or 0.
 */
package com.sydevan.me.data.model;

/**
 * The outcome of one API call: the data and status code on success, the failure on error.
 */
public class Result<T> {
    private T data;
    private int statusCode;
    private String msg;
    private FailureResponse failureResponse;
    private Status status;

    public enum Status {
        SUCCESS,
        FAILURE
    }

    public Result(T data) {
        // A result built from data alone is always a success, with statusCode 0 and with msg and
        // failureResponse null.
        this(data, Status.SUCCESS);
    }

    public Result(T data, Status status) {
        this.data = data;
        this.status = status;
    }

    public Result(T data, FailureResponse failureResponse, Status status) {
        this.data = data;
        this.failureResponse = failureResponse;
        this.status = status;
    }

    public Result(T data, int statusCode, String msg, FailureResponse failureResponse, Status status) {
        this.data = data;
        this.statusCode = statusCode;
        this.msg = msg;
        this.failureResponse = failureResponse;
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public FailureResponse getFailureResponse() {
        return failureResponse;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        // A null status counts as not successful.
        return status == Status.SUCCESS;
    }
}
