/*
 * The top-level geocoder response, wrapping the list of matched address results.
 */
package com.sydevan.me.data.model.geocoder;

import java.util.List;

public class GeoCoderAddress {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
