/*
 * Holds status, error message, data and trace id as untyped public fields that callers read and
 * cast themselves.
 */
package com.sydevan.me.data.model;

public class Resource<T> {
    public Object status;
    public Object errorMessage;
    public Object data;
    public Object traceId;
}
