/*
 * Holds an Arabic and an English note from JSON keys Ar and En. getNote returns the English note
 * when CommonUtils.isSavedCountry("En") is true and the Arabic note otherwise, choosing anew on
 * each call.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.CommonUtils;

public class FailureNote {
    @SerializedName("Ar")
    private String arabicNote;

    @SerializedName("En")
    private String englishNote;

    public String getArabicNote() {
        return arabicNote;
    }

    public String getEnglishNote() {
        return englishNote;
    }

    public void setArabicNote(String arabicNote) {
        this.arabicNote = arabicNote;
    }

    public void setEnglishNote(String englishNote) {
        this.englishNote = englishNote;
    }

    public String getNote(){
        return CommonUtils.isSavedCountry("En")? getEnglishNote(): getArabicNote();
    }



}
