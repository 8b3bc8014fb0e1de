/*
 * Turns typing in the location search box into Places autocomplete requests after a pause. Each
 * text change cancels the pending timer and shows or hides the clear icon, and afterTextChanged
 * starts a new timer, so a query runs only after 500 ms without further edits. The task runs on
 * the Timer's own thread, checks that the fragment is still attached and sends the query through
 * the fragment's PlacesManager.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.data.preference.PrefManager;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import java.util.Timer;
import java.util.TimerTask;

import app.core.common.shared.support.internal.PlacesFailureListener;
import app.core.common.shared.support.internal.PlacesManager;
import app.core.common.shared.support.internal.PlacesSuccessListener;

public final class LocationSearchWatcher implements TextWatcher {

    public final LocationFragment fragment;

    public LocationSearchWatcher(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The move-map hint is shown before every edit, including edits that empty the field.
        fragment.showMoveMapHint();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancelling here, before afterTextChanged schedules the next task, is what drops the
        // earlier query; typing pizza quickly sends one request for the whole word instead of
        // five.
        if (fragment.searchTimer != null) {
            fragment.searchTimer.cancel();
        }
        fragment.ivCross.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable text) {
        fragment.searchTimer = new Timer();
        fragment.searchTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (fragment.getActivity() != null && text != null) {
                            // At least three characters are needed: ab sends nothing and abc sends
                            // a request. When the text is too short or isSearching is set, the
                            // flag is cleared instead, so the next round after a skipped one can
                            // send a request.
                            if (text.toString().length() > 2 && !fragment.isSearching) {
                                PlacesManager placesManager = fragment.locationProvider;
                                if (placesManager != null) {
                                    String query = text.toString();
                                    AutocompleteSessionToken token = placesManager.sessionToken;
                                    // The token is stored on the PlacesManager so later requests
                                    // share one session; a new token is made only when none exists
                                    // yet.
                                    placesManager.sessionToken =
                                            token == null ? AutocompleteSessionToken.newInstance() : token;
                                    FindAutocompletePredictionsRequest.Builder builder =
                                            FindAutocompletePredictionsRequest.builder();
                                    // Predictions are restricted to the country code stored in
                                    // PrefManager.
                                    FindAutocompletePredictionsRequest request = builder
                                            .setCountry(PrefManager.getInstance().getCountryCode())
                                            .setSessionToken(placesManager.sessionToken)
                                            .setQuery(query)
                                            .build();
                                    // Results and errors arrive asynchronously on listeners bound
                                    // to the same PlacesManager.
                                    placesManager.placesClient.findAutocompletePredictions(request)
                                            .addOnSuccessListener(new PlacesSuccessListener(placesManager, 8))
                                            .addOnFailureListener(new PlacesFailureListener(placesManager, 9));
                                }
                            } else {
                                fragment.isSearching = false;
                            }
                        }
                    }
                },
                500L
        );
    }
}
