package com.sydevan.me.data.model.geocoder;

import java.util.List;

public class GeoCoderAddress {
    private List<Object> results;

    public List<Object> getResults() {
        return results;
    }
}
