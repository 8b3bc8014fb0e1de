/*
 * Checks that files bundled with the app reach its screens through the app's own loading code. The
 * first test keeps the menu repository's config and category live data and the home widgets
 * observed, reads them in the default language, then switches the language to "Ar", reloads and
 * compares the same fields with assertBundled. The second builds both loader dialogs and reads the
 * tick-mark JSON, and each Lottie composition must parse. The third starts the splash activity and
 * waits for its player to finish buffering. Every test lets the main looper run with
 * Screens.settle before it asserts.
 */
package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.sydevan.me.util.DialogUtils;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.DialogFactory;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.MenuRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The bundled assets reach the app through its own loading code: config, home and menu in both
 * languages, the loader and tick animations, and the splash video opened by its number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AssetsTest {

    @Test
    public void bundledConfigHomeAndMenuLoadInEitherLanguage() throws InterruptedException {
        // the App's start stored the bundled files; the screens read them under the current language
        Screens.settle();
        MenuRepository menu = AppComponent.getInstance().menuRepository;
        HomeWidgetsViewModel home = new HomeWidgetsViewModel(new HomeWidgetsPresenter(AppComponent.getInstance()));
        // Empty observers keep each live data active, so values that depend on an active observer
        // are produced and getValue can read them later; the observers stay attached for the
        // language switch below.
        menu.configLiveData.observeForever(config -> { });
        menu.categoriesLiveData.observeForever(categories -> { });
        home.homeWidgets.observeForever(widgets -> { });
        home.observeHome();
        Screens.settle();
        assertBundled(menu, home, "Please enter the flat number", "Explore the menu", "Meals", "Family Box");

        // After the switch, refresh, loadCategories and observeHome reload under "Ar", and the
        // observers attached above receive the new values.
        PrefManager.setAppLanguage("Ar");
        menu.refresh();
        menu.loadCategories();
        home.observeHome();
        Screens.settle();
        assertBundled(menu, home, "يرجى إدخال رقم الشقة", "تصفح القائمة", "وجبات", "صندوق العائلة");
    }

    /**
     * Reads the latest live data values, so a null value or an empty list fails here with an
     * exception rather than an assertion message.
     */
    private static void assertBundled(MenuRepository menu, HomeWidgetsViewModel home, String message, String section,
                                      String category, String product) {
        ConfigModel config = menu.configLiveData.getValue().getConfigModel();
        assertEquals(message, config.getErrorMessages().getVALIDATION().getEmptyFlatName());
        // The first country's phone length is 9, which matches nine-digit numbers such as
        // "556677004" used in the sign-in tests.
        assertEquals(9, config.getContrySpecificValidation().get(0).getPhnLength());
        HomeJsonData widget = home.homeWidgets.getValue().peekContent().getHomeWidgets().get(0).getHomeWidget();
        assertEquals("EXPLORE_MENU", widget.getWidgetType());
        assertEquals(section, widget.getTitle());
        // the section's tile opens the bundled menu's category
        assertEquals(1, widget.getMedia().get(0).getAction().getId());
        CategoryUiDto meals = menu.categoriesLiveData.getValue().get(0);
        assertEquals(category, meals.getCategoryDbDto().getName());
        assertEquals(product, meals.getProductUiDtoList().get(0).getProductDbDto().getName());
    }

    @Test
    public void loaderAndTickAnimationsParse() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The loader view is taken before settle, so the composition check below shows whether it
        // parsed once the looper has run.
        LottieAnimationView loader = DialogFactory.createLoadingDialog(activity).findViewById(R.id.iv_loader);
        LoyaltyProgressLoader.INSTANCE.showProgressDialog(activity);
        // Read right after showProgressDialog, so the latest dialog is the loyalty loader.
        LottieAnimationView loyaltyLoader = ShadowDialog.getLatestDialog().findViewById(com.pelrolia.sdk.R.id.iv_loader);
        // Lets Lottie's loading finish before the compositions are checked.
        Screens.settle();
        assertNotNull(loader.getComposition());
        assertNotNull(loyaltyLoader.getComposition());
        // Parses the tick JSON synchronously, and the null cache key keeps the result out of
        // Lottie's cache.
        assertNotNull(LottieCompositionFactory.fromJsonStringSync(DialogUtils.readTickMarkJson(activity), null).getValue());
    }

    @Test
    public void splashVideoPlaysFromItsRawNumber() throws InterruptedException {
        // Ties the hard-coded raw number in the splash URI to the resource table, so a renamed or
        // renumbered clip fails here first.
        assertEquals("splash_video", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131755008));
        // the splash screen opens the clip as rawresource:///2131755008; the player loads it on its own
        // thread and moves on with the clock
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ExoPlayer player = ((SplashVideoFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashVideoFragment")).player;
        // Polls at most 30 times, each 100 ms of real time plus 100 ms of looper clock, about 3 s,
        // and stops as soon as the state leaves buffering.
        for (int i = 0; i < 30 && player.getPlaybackState() == Player.STATE_BUFFERING; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(player.getPlayerError());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // The clip must last 10_000 ms, that is 10 s.
        assertEquals(10_000, player.getDuration());
    }
}
