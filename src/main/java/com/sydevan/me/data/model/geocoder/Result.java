package com.sydevan.me.data.model.geocoder;

import java.util.List;

public class Result {
    private List<AddressComponent> addressComponents;
    private Object formattedAddress;
    private List<String> types;

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public Object getFormattedAddress() {
        return formattedAddress;
    }

    public List<String> getTypes() {
        return types;
    }
}
