package com.sydevan.me.data.model;

import com.sydevan.me.data.model.lightningpaypopup.LightningPayPopUp;
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;

import java.util.List;

public class ConfigModel {
    private BlobBaseUrl blobBaseUrl;
    private List<ContrySpecificValidation> contrySpecificValidation;
    private ErrorMessages errorMessages;
    private LightningPayPopUp lightningPayPopUp;
    private int isPelroliaEnabled;
    private boolean isMultiCountrySupportedAndroid;
    private boolean isHomeNotificationEnabled;
    private boolean isEnabledRiderTracking;
    private int enableReorder;
    private int enableZeroClick;
    private RiderTrackingLoginModel riderTrackingLoginData;
    private RiderTrackingConfigModel riderTrackingConfig;
    private Constants constants;
    private CouponConfig couponConfig;
    private boolean showDeliveryInstructions;
    private String instructionNote;
    private String instructionPlaceholder;
    private List<Instructions> preFetchedInstructions;

    public BlobBaseUrl getBlobBaseUrl() {
        return blobBaseUrl;
    }

    public List<ContrySpecificValidation> getContrySpecificValidation() {
        return contrySpecificValidation;
    }

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    public LightningPayPopUp getLightningPayPopUp() {
        return lightningPayPopUp;
    }

    /**
     * 1 when the loyalty programme is on; saved as IS_PELROLIA_ENABLED, which the screens read.
     */
    public int getIsPelroliaEnabled() {
        return isPelroliaEnabled;
    }

    /**
     * Whether ordering in more than one country is on; saved under the same name, which the
     * country pickers read.
     */
    public boolean getIsMultiCountrySupportedAndroid() {
        return isMultiCountrySupportedAndroid;
    }

    /**
     * Whether the home screen offers the notification centre; saved as HOME_NOTIFICATION_ENABLED,
     * which shows its bell.
     */
    public boolean getIsHomeNotificationEnabled() {
        return isHomeNotificationEnabled;
    }

    /**
     * Whether delivery orders on their way open the rider's tracking; saved as
     * IS_ENABLED_RIDER_TRACKING, with the tracking sign-in (RIDER_TRACKING_LOGIN_DATA) and its
     * settings (RIDER_TRACKING_CONFIG), which the rider screens read.
     */
    public boolean getIsEnabledRiderTracking() {
        return isEnabledRiderTracking;
    }

    public RiderTrackingLoginModel getRiderTrackingLoginData() {
        return riderTrackingLoginData;
    }

    public RiderTrackingConfigModel getRiderTrackingConfig() {
        return riderTrackingConfig;
    }

    /**
     * 1 when past orders can be ordered again; saved as ENABLE_REORDER.
     */
    public int getEnableReorder() {
        return enableReorder;
    }

    /**
     * 1 when the home's reorder card puts the past order in the cart at once; saved as
     * ENABLE_ZERO_CLICK.
     */
    public int getEnableZeroClick() {
        return enableZeroClick;
    }

    /**
     * The feedback reasons among others; saved as CONSTENT, which the feedback screens read.
     */
    public Constants getConstants() {
        return constants;
    }

    /**
     * The coupon pop-ups' and the cart's applied-coupon texts; saved as COUPON_CONFIG, which the
     * deals, the cart and its rows read.
     */
    public CouponConfig getCouponConfig() {
        return couponConfig;
    }

    /**
     * Whether the checkout offers delivery instructions; saved as SHOW_DELIVERY_INSTRUCTIONS, with
     * the instructions' note (INSTRUCTION_NOTE), placeholder (INSTRUCTION_PLACEHOLDER) and the
     * suggested ones (PRE_FETCHED_INSTRUCTION), which the instructions read.
     */
    public boolean getShowDeliveryInstructions() {
        return showDeliveryInstructions;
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
}
