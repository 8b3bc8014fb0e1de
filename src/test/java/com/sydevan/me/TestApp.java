package com.sydevan.me;

import backend.BackendServer;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.countrymanager.manager.CountryPrefManager;

import app.core.common.shared.support.internal.MenuRepository;

import java.io.IOException;

/**
 * The App with its backend stand-in: the server runs on a free port of this machine, and the base
 * URL settings point at it before the App reads them. One server serves every test of a run.
 * Retrofit delivers answers on the main thread, as it does on a device, when it takes the VM for
 * Android's. Each test gets a new App; the singletons that hold the last one's preferences and
 * menu are let go first, as a new process would start without them.
 */
public class TestApp extends App {
    public static BackendServer server;

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            if (server == null) {
                server = new BackendServer().start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE).edit()
                .putString("base_url", server.baseUrl())
                .putString("loyalty_base_url", server.loyaltyBaseUrl())
                .commit();
        PrefManager.instance = null;
        CountryPrefManager.instance = null;
        MenuRepository.instance = null;
        super.onCreate();
    }
}
