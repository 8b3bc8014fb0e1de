/*
 * Failure dialog callback for the location screen that passes the action from the failure's
 * attributes to the host as the selected country; the isAPI flag and the identifier list are
 * ignored.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

public final class LocationAttributesCallback implements DialogUtils.FailureCallback {

    public final LocationFragment fragment;

    public LocationAttributesCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailureAction(Attributes attributes, boolean isAPI, List<FailureIdentifier> list) {
        fragment.host.onCountrySelected(attributes.getAction());
    }
}
