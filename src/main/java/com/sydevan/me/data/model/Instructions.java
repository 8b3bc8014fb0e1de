/*
 * Pairs a numeric id with an instruction text; both are plain settable values with no checks.
 */
package com.sydevan.me.data.model;

public class Instructions {
    private int id;
    private String instructionText;

    public int getId() {
        return id;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstructionText(String instructionText) {
        this.instructionText = instructionText;
    }
}
