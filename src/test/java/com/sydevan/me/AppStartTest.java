package com.sydevan.me;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndHandsOutItsContext() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, App.getAppContext());
    }
}
