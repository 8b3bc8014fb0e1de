/*
 * Plain holder for one home record: the menu's country, language, langCountry, menu and template
 * ids, plus etag and lastModified strings of the kind BlobApiClient.checkMenuEtag takes as
 * If-None-Match and If-Modified-Since headers.
 */
package com.sydevan.me.data.db.entity;

public class Home {
    private String country;
    private String etag;
    /**
     * homeId has a getter but no setter, so none of this class's methods can change it from 0.
     */
    private int homeId;
    /**
     * Set on its own; it is not derived from language and country.
     */
    private String langCountry;
    private String language;
    private String lastModified;
    private int menuId;
    private int menuTempId;

    public String getCountry() {
        return country;
    }

    public String getEtag() {
        return etag;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getLangCountry() {
        return langCountry;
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

    public void setLangCountry(String langCountry) {
        this.langCountry = langCountry;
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
