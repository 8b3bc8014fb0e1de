/*
 * Holds the state of one list row for entering instructions: instructions fetched earlier,
 * instructions the user added, the note text and its placeholder, and two boolean switches.
 * Implementing ListItem lets it share a list with other item types, which are told apart by
 * getItemViewType.
 */
package com.sydevan.me.data.model;

import java.util.List;

import app.core.common.shared.support.internal.ListItem;

public class AddInstructionModel implements ListItem {
    private List<Instructions> preFetchedInstructions;
    private List<Instructions> userAddedInstructions;
    private boolean initialView;
    private boolean saveForFuture;
    private String instructionNote;
    private String instructionPlaceholder;

    /**
     * The placeholder is the fifth argument and the note the sixth, the reverse of the field
     * order. Swapping them still compiles but puts the note text where the placeholder belongs.
     * Both lists are stored by reference, so later changes the caller makes to them show up here.
     */
    public AddInstructionModel(List<Instructions> preFetchedInstructions, List<Instructions> userAddedInstructions, boolean initialView, boolean saveForFuture, String instructionPlaceholder, String instructionNote) {
        this.preFetchedInstructions = preFetchedInstructions;
        this.userAddedInstructions = userAddedInstructions;
        this.initialView = initialView;
        this.saveForFuture = saveForFuture;
        this.instructionNote = instructionNote;
        this.instructionPlaceholder = instructionPlaceholder;
    }

    public String getInstructionNote() {
        return instructionNote;
    }

    public String getInstructionPlaceholder() {
        return instructionPlaceholder;
    }

    public List<Instructions> getPreFetchedInstructions() {
        return preFetchedInstructions;
    }

    public List<Instructions> getUserAddedInstructions() {
        return userAddedInstructions;
    }

    public boolean isInitialView() {
        return initialView;
    }

    public boolean isSaveForFuture() {
        return saveForFuture;
    }

    public void setInitialView(boolean initialView) {
        this.initialView = initialView;
    }

    public void setInstructionNote(String instructionNote) {
        this.instructionNote = instructionNote;
    }

    public void setInstructionPlaceholder(String instructionPlaceholder) {
        this.instructionPlaceholder = instructionPlaceholder;
    }

    public void setPreFetchedInstructions(List<Instructions> preFetchedInstructions) {
        this.preFetchedInstructions = preFetchedInstructions;
    }

    public void setSaveForFuture(boolean saveForFuture) {
        this.saveForFuture = saveForFuture;
    }

    public void setUserAddedInstructions(List<Instructions> userAddedInstructions) {
        this.userAddedInstructions = userAddedInstructions;
    }

    /**
     * Returns the fixed value 7 for every instance, whatever its fields hold; code that dispatches
     * on this value must use the same number.
     */
    @Override
    public int getItemViewType() {
        return 7;
    }
}
