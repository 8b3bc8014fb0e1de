/*
 * Holds six popup configurations, each a LightningPopup. Five fields carry upper-case names and
 * the getters echo them as written, as in getCONCERN_POP_UP. With no setters, any popup that is
 * not supplied stays null.
 */
package com.sydevan.me.data.model.lightningpaypopup;

/**
 * The payment popups of the config, one per popup type.
 */
public class LightningPayPopUp {
    private LightningPopup CONCERN_POP_UP;
    private LightningPopup LOADING_SCREEN;
    private LightningPopup PRE_PAYMENT_LOADER;
    private LightningPopup SUCCESS;
    private LightningPopup FAILURE;
    /**
     * A separate concern popup for saved cards, kept apart from CONCERN_POP_UP.
     */
    private LightningPopup concernPopUpForSavedCards;

    public LightningPopup getCONCERN_POP_UP() {
        return CONCERN_POP_UP;
    }

    public LightningPopup getLOADING_SCREEN() {
        return LOADING_SCREEN;
    }

    public LightningPopup getPRE_PAYMENT_LOADER() {
        return PRE_PAYMENT_LOADER;
    }

    public LightningPopup getSUCCESS() {
        return SUCCESS;
    }

    public LightningPopup getFAILURE() {
        return FAILURE;
    }

    public LightningPopup getConcernPopUpForSavedCards() {
        return concernPopUpForSavedCards;
    }
}
