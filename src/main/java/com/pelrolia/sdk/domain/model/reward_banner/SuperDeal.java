/*
 * Gson-mapped holder for a deal's numeric id and url, read and changed only through plain getters
 * and setters.
 */
package com.pelrolia.sdk.domain.model.reward_banner;

import com.google.gson.annotations.SerializedName;

public final class SuperDeal {

    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private String url = "";

    public final Integer getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
