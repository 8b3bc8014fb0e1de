package com.sydevan.me.data.model;

public class Heading {
    private Object arabicHeader;
    private Object englishHeader;

    public Object getArabicHeader() {
        return arabicHeader;
    }

    public Object getEnglishHeader() {
        return englishHeader;
    }
}
