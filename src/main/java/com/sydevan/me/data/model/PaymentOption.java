/*
 * Gathers the checkout payment choices: the available methods, the user's saved cards, and flags
 * for blocking and for showing saved cards. The methods, the cards and the show flag can be
 * replaced, while the two blocking flags are read-only.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.savedcards.SavedCard;
import java.util.List;

public class PaymentOption {
    private List<MethodsData> availableMethods;
    private List<SavedCard> userCards;
    private boolean lightningBlocked;
    private boolean lightningBlockedUser;
    private boolean showSavedCards;

    public List<MethodsData> getAvailableMethods() {
        return availableMethods;
    }

    public List<SavedCard> getUserCards() {
        return userCards;
    }

    public boolean isLightningBlocked() {
        return lightningBlocked;
    }

    public boolean isLightningBlockedUser() {
        return lightningBlockedUser;
    }

    public boolean isShowSavedCards() {
        return showSavedCards;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are visible through
     * getAvailableMethods.
     */
    public void setAvailableMethods(List<MethodsData> availableMethods) {
        this.availableMethods = availableMethods;
    }

    public void setShowSavedCards(boolean showSavedCards) {
        this.showSavedCards = showSavedCards;
    }

    public void setUserCards(List<SavedCard> userCards) {
        this.userCards = userCards;
    }
}
