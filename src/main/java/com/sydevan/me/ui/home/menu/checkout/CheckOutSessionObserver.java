/*
 * Receives a Firestore session id from LiveData for the checkout screen. An id that CartTextUtils
 * reports as non-empty is stored on the fragment, and the shared session helper starts listening
 * for that session with the fragment's activity. Otherwise a generic error snackbar is shown.
 */
package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartTextUtils;
import com.google.firebase.FirebaseApp;
import app.core.common.shared.support.internal.FirestoreSessionHelper;

public final class CheckOutSessionObserver implements Observer {
    public final CheckOutFragment fragment;

    public CheckOutSessionObserver(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public final void onChanged(Object value) {
        final String sessionId = (String) value;
        boolean isEmpty = CartTextUtils.isEmpty(sessionId);
        final CheckOutFragment checkOutFragment = this.fragment;
        if (!isEmpty) {
            checkOutFragment.firestoreSessionId = sessionId;
            // The helper and its FirebaseAuth, tied to a named FirebaseApp, are created once on
            // first use and reused for later session ids.
            if (FirestoreSessionHelper.instance == null) {
                FirestoreSessionHelper.instance = new FirestoreSessionHelper();
                FirestoreSessionHelper.firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance("KFC-Firestore"));
            }
            FragmentActivity activity = checkOutFragment.getActivity();
            FirestoreSessionHelper.listenForSession(sessionId, activity, checkOutFragment);
        } else {
            String message = checkOutFragment.getString(R.string.txt_something_went_wrong);
            checkOutFragment.showSnackbar(message);
        }
    }
}
