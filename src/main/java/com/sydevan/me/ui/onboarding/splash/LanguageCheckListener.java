package com.sydevan.me.ui.onboarding.splash;

import android.widget.RadioGroup;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;

/**
 * A language picked on the splash screen is saved, then the texts switch and the host is told.
 */
public final class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SplashVideoFragment fragment;

    public LanguageCheckListener(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_english) {
            PrefManager.setAppLanguage("En");
            fragment.setEnglishContent(true);
        } else if (checkedId == R.id.rb_arabic) {
            PrefManager.setAppLanguage("Ar");
            fragment.setArabicContent(true);
        }
    }
}
