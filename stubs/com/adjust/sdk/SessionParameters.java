// Stand-in for com.adjust.sdk.SessionParameters (Adjust SDK, not served): the parameters added to every session.
package com.adjust.sdk;

public class SessionParameters {
}
