package com.sydevan.me.data.db.entity;

public class Home {
    private String country;
    private Object etag;
    private int homeId;
    private Object langCountry;
    private String language;
    private Object lastModified;
    private int menuId;
    private int menuTempId;

    public String getCountry() {
        return country;
    }

    public Object getEtag() {
        return etag;
    }

    public int getHomeId() {
        return homeId;
    }

    public Object getLangCountry() {
        return langCountry;
    }

    public String getLanguage() {
        return language;
    }

    public Object getLastModified() {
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

    public void setEtag(Object etag) {
        this.etag = etag;
    }

    public void setLangCountry(String langCountry) {
        this.langCountry = langCountry;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastModified(Object lastModified) {
        this.lastModified = lastModified;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }
}
