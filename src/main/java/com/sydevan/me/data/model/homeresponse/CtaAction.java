/*
 * A Serializable call-to-action for home content, with an id, link, title and type. Medium and
 * Product write it into parcels with writeSerializable.
 */
package com.sydevan.me.data.model.homeresponse;

import java.io.Serializable;

public class CtaAction implements Serializable {
    private int id;
    private String link;
    private String title;
    private String type;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
