package com.sydevan.me.data.model;

/**
 * The storage base URLs of the config, with the access token the storage requests carry.
 */
public class BlobBaseUrl {
    private String homeBaseUrl;
    private String jsonBaseUrl;
    private String productBaseUrl;
    private String sasToken;

    public String getHomeBaseUrl() {
        return homeBaseUrl;
    }

    public String getJsonBaseUrl() {
        return jsonBaseUrl;
    }

    public String getProductBaseUrl() {
        return productBaseUrl;
    }

    public String getSasToken() {
        return sasToken;
    }
}
