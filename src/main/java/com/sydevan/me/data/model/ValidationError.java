/*
 * Three kinds of input validation failure: missing data, wrong length and wrong format.
 */
package com.sydevan.me.data.model;

public enum ValidationError {
    EMPTY_DATA,
    INCORRECT_LENGTH,
    INCORRECT_FORMAT;
}
