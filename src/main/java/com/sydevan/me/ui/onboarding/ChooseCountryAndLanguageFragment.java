/*
 * Shows the country and language layout and, when continue is tapped, asks the hosting activity to
 * open onboarding; the click path uses the host reference that onAttach stores.
 */
package com.sydevan.me.ui.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kfc.me.R;
import com.sydevan.me.ui.adapter.ViewClickDispatcher;

import app.core.common.shared.support.internal.BaseFragment;

/**
 * First onboarding step for a new user: country and language, then on to sign-in.
 */
public class ChooseCountryAndLanguageFragment extends BaseFragment {
    public Host host;

    /**
     * Implemented by the host activity; onAttach throws otherwise.
     */
    public interface Host {
        void openOnBoarding();
    }

    /**
     * Relies on host being set by onAttach; on a fragment that is not attached yet, host is null
     * and this throws NullPointerException.
     */
    public static void onContinueClicked(ChooseCountryAndLanguageFragment fragment) {
        fragment.host.openOnBoarding();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails during attach, with the context named in the message, instead of on the first
        // continue tap.
        if (!(context instanceof Host)) {
            throw new IllegalStateException(context + " must implement ChooseCountryAndLanguageFragment.Host");
        }
        host = (Host) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_country_language, container, false);
        view.findViewById(R.id.btn_continue).setOnClickListener(new ViewClickDispatcher(this, 2));
        return view;
    }
}
