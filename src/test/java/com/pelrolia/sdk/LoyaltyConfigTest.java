package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import backend.BackendServer;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.domain.LoyaltySdkManager;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The loyalty config the splash screen loads: fetched from the loyalty backend (the local stand-in
 * server) through the SDK's use case, repository and Retrofit service, and saved to its preferences.
 * The plain Application stands in for the app's own until that one is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyConfigTest {
    private BackendServer server;
    private ConfigUseCase useCase;
    private final MutableLiveData<Event<PelroliaFailureResponse>> failures = new MutableLiveData<>();

    @Before
    public void setUp() throws Exception {
        // Retrofit hands its callbacks to the main thread, as on a device, only on Android's VM,
        // which it knows by this name.
        System.setProperty("java.vm.name", "Dalvik");
        server = new BackendServer().start(0);
        LoyaltySdkManager.INSTANCE.init(RuntimeEnvironment.getApplication(), server.loyaltyBaseUrl());
        useCase = new ConfigUseCase(new LoyaltyConfigRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configIsLoadedAndSaved() throws Exception {
        MutableLiveData<LoyaltyConfigResponse> config = useCase.callConfigApi("brand", "ae", failures);
        awaitValue(config, failures);

        assertNull(failures.getValue());
        LoyaltyConfigResponse response = config.getValue();
        assertNotNull(response);
        assertEquals(response.getRedemptionThreshold(), LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRedemptionThreshold());
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until either LiveData holds a value. */
    private static void awaitValue(MutableLiveData<?> first, MutableLiveData<?> second) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (first.getValue() == null && second.getValue() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
