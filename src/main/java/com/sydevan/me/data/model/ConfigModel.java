package com.sydevan.me.data.model;

import java.util.List;

public class ConfigModel {
    private Object blobBaseUrl;
    private List<ContrySpecificValidation> contrySpecificValidation;
    private ErrorMessages errorMessages;

    public Object getBlobBaseUrl() {
        return blobBaseUrl;
    }

    public List<ContrySpecificValidation> getContrySpecificValidation() {
        return contrySpecificValidation;
    }

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }
}
