package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.function.Predicate;

/**
 * Picks the saved cards of a promotion's card type, compared ignoring case: by the card's brand,
 * or by its type.
 */
public final class SavedCardFilter implements Predicate<SavedCard> {
    public final String cardType;
    public final boolean byBrand;

    public SavedCardFilter(String cardType, boolean byBrand) {
        this.cardType = cardType;
        this.byBrand = byBrand;
    }

    @Override
    public final boolean test(SavedCard card) {
        String value = byBrand ? card.getBrand() : card.getType();
        return value != null && value.equalsIgnoreCase(cardType);
    }
}
