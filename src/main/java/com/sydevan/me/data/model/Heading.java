/*
 * Holds a header text in Arabic and in English, readable only through getters.
 */
package com.sydevan.me.data.model;

public class Heading {
    private String arabicHeader;
    private String englishHeader;

    public String getArabicHeader() {
        return arabicHeader;
    }

    public String getEnglishHeader() {
        return englishHeader;
    }
}
