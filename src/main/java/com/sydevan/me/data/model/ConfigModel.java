package com.sydevan.me.data.model;

import com.sydevan.me.data.model.lightningpaypopup.LightningPayPopUp;

import java.util.List;

public class ConfigModel {
    private BlobBaseUrl blobBaseUrl;
    private List<ContrySpecificValidation> contrySpecificValidation;
    private ErrorMessages errorMessages;
    private LightningPayPopUp lightningPayPopUp;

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
}
