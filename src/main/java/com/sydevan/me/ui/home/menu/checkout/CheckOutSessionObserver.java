package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartTextUtils;
import com.google.firebase.FirebaseApp;
import app.core.common.shared.support.internal.FirestoreSessionHelper;

/**
 * A non-empty session id starts the Firestore session listener; an empty one shows a generic
 * error.
 */
public final class CheckOutSessionObserver implements Observer {
    public final CheckOutFragment fragment;

    public CheckOutSessionObserver(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final String str2 = (String) obj;
        boolean isEmpty = CartTextUtils.isEmpty(str2);
        final CheckOutFragment checkOutFragment = this.fragment;
        if (!isEmpty) {
            // The id is stored before listening, so the fragment holds the id the listener was
            // started for.
            checkOutFragment.firestoreSessionId = str2;
            // One-time setup: the auth instance is bound to the named Firebase app and created
            // together with the helper.
            if (FirestoreSessionHelper.instance == null) {
                FirestoreSessionHelper.instance = new FirestoreSessionHelper();
                FirestoreSessionHelper.firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance("KFC-Firestore"));
            }
            FragmentActivity activity = checkOutFragment.getActivity();
            FirestoreSessionHelper.listenForSession(str2, activity, checkOutFragment);
        } else {
            String str = checkOutFragment.getString(R.string.txt_something_went_wrong);
            checkOutFragment.showSnackbar(str);
        }
    }
}
