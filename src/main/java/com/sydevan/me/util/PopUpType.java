package com.sydevan.me.util;

/**
 * The payment popup to show; each names one popup of the config's LightningPayPopUp.
 */
public enum PopUpType {
    CONCERN_POP_UP,
    CONCERN_POP_SAVED_CARD,
    LOADING_SCREEN,
    PRE_PAYMENT_LOADER,
    SUCCESS,
    FAILURE
}
