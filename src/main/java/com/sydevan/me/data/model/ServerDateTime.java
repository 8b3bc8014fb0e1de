/*
 * Carries the server's time as an unparsed string, which callers must parse themselves.
 */
package com.sydevan.me.data.model;

public class ServerDateTime {
    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }
}
