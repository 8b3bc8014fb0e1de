/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package com.sydevan.me.data.model.atobsp;

public class NoonpayRetryData {
}
