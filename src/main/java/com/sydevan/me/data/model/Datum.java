/*
 * Empty class with no fields or methods.
 */
package com.sydevan.me.data.model;

public class Datum {
}
