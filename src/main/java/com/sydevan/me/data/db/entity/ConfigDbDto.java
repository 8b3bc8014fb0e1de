/*
 * ConfigDbDto stores a ConfigModel together with the language it belongs to, set either through
 * the two-argument constructor or through the empty constructor followed by the setters.
 */
package com.sydevan.me.data.db.entity;

import com.sydevan.me.data.model.ConfigModel;

public class ConfigDbDto {
    private ConfigModel configModel;
    private String language;

    public ConfigDbDto(ConfigModel configModel, String language) {
        this.configModel = configModel;
        this.language = language;
    }

    public ConfigDbDto() {
    }

    public ConfigModel getConfigModel() {
        return configModel;
    }

    public void setConfigModel(ConfigModel configModel) {
        this.configModel = configModel;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
