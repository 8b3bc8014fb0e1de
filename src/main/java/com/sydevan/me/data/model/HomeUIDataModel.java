/*
 * Carries the home screen content list together with the country, language, menu ids, etag and
 * lastModified values it belongs to. Every field except the content list has a setter. Callers can
 * therefore restamp these values on an instance while the list stays as it was first filled.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import java.util.List;

public class HomeUIDataModel {
    private String country;
    private List<HomeJsonData> data;
    private String etag;
    private String language;
    private String lastModified;
    private int menuId;
    private int menuTempId;

    public String getCountry() {
        return country;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object too.
     */
    public List<HomeJsonData> getData() {
        return data;
    }

    public String getEtag() {
        return etag;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastModified() {
        return lastModified;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }
}
