/*
 * Serves as the base screen for the app's activities: on creation it sets up tracking with the
 * stored language, measures the display into displayMetrics and then calls the subclass's
 * initViews. Fragments are stacked into fl_full_menu_container or fl_container, and most of those
 * calls first hide the home view. One loader, one message dialog and one permission dialog are
 * each kept in a field, so repeated calls reuse the same dialog. handleFailure closes the loader
 * and then, by failure code, logs the user out, starts a one-time forced update or shows a toast.
 */
package app.core.common.shared.support.internal;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kfc.me.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    public Dialog alertDialog;
    public Dialog progressDialog;
    public Dialog messageDialog;
    /**
     * What the message dialog shows, reported when it is dismissed.
     */
    public String messageDialogEvent;
    public DisplayMetrics displayMetrics;

    public long lastActionTime;
    public Dialog loaderDialog;
    /**
     * Set to true by logout; being static, it is seen by every activity in the process.
     */
    public static boolean loggedOut;
    /**
     * Set before a forced update starts, so a second failure with code 410 doesn't start another;
     * onActivityResult clears it when request 999 ends without RESULT_OK.
     */
    public boolean forceUpdateRequested;
    public Dialog permissionDialog;
    public Dialog lightningDialog;
    /**
     * When the lightning payment dialog was built and first shown, in epoch milliseconds.
     */
    public long lightningDialogShownAt;
    /**
     * Status-bar color last requested, starting at colorPrimary; setStatusBarColor compares
     * against it and animateStatusBarColor animates from it.
     */
    public int currentColor = AppStrings.Companion.getInstance(App.instance).getColor(R.color.colorPrimary);

    public abstract void initViews();

    /**
     * Acts only if the fragment FragmentManager reports for fl_full_menu_container, which is the
     * most recently added one there, is a HomeFragment; once another fragment sits on top, the
     * home fragment is no longer found here.
     */
    public final void notifyHomeFragment() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setHomeVisible(false);
        }

    }

    /**
     * Adds the fragment over whatever is already in fl_full_menu_container instead of replacing
     * it, so earlier fragments stay alive underneath.
     */
    public final void pushFullMenuFragment(BaseFragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The arguments are enter, exit, pop-enter and pop-exit: the new fragment comes in with
        // enter_animation and leaves on Back with exit_animation, while the zeros give the
        // fragment underneath no animation.
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(R.id.fl_full_menu_container, (Fragment) fragment, tag);
        // Recording the transaction under tag lets Back, or popBackStack with the same tag, remove
        // this fragment again.
        transaction.addToBackStack(tag);
        // Unlike commit, this doesn't throw when called after the activity has saved its state,
        // but the transaction can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Performs exactly the same steps as pushFullMenuFragment.
     */
    public final void showFullMenuFragment(BaseFragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(R.id.fl_full_menu_container, (Fragment) fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as pushFullMenuFragment, but takes any Fragment and uses commit, which throws
     * IllegalStateException if called after onSaveInstanceState.
     */
    public final void showFragmentInBackStack(Fragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(R.id.fl_full_menu_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Adds the side menu over fl_full_menu_container without a back-stack entry and without hiding
     * the home view; every side menu gets the same tag, BaseFragment's simple name.
     */
    public final void showSideMenu(SideMenuBaseFragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(R.id.fl_full_menu_container, fragment, BaseFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Adds the fragment into fl_container without removing what is there; it makes no back-stack
     * entry, so Back doesn't remove it.
     */
    public final void replaceFragment(BaseFragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(R.id.fl_container, (Fragment) fragment, tag);
        transaction.commit();
    }

    /**
     * Replaces every fragment in container id with this one and records nothing on the back stack,
     * so the replaced fragments cannot come back with Back.
     */
    public final void addFragment(int id, BaseFragment fragment, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.replace(id, (Fragment) fragment, tag);
        transaction.commit();
    }

    /**
     * Like pushFullMenuFragment, but with no custom animations.
     */
    public final void showFragmentWithBackStack(BaseFragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_full_menu_container, (Fragment) fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Like pushFullMenuFragment, but into the given container id and committed with commit, which
     * throws if the state is already saved.
     */
    public final void showFragmentInContainer(int id, BaseFragment fragment, String tag) {
        this.notifyHomeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(id, (Fragment) fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Replaces fl_container's content with the splash video under the fixed tag
     * "SplashVideoFragment", which findFragmentByTag can look up later; no back-stack entry is
     * made.
     */
    public final void showSplashVideo(SplashVideoFragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, (Fragment) fragment, "SplashVideoFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Creates the shared AppSettings instance on first use, then initializes it with this
     * activity, the application and lang; the lock is this activity, so it only serializes calls
     * on the same activity.
     */
    public final synchronized void initTracking(String lang) {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }

        AppSettings settings = AppSettings.instance;
        if (settings != null) {
            settings.initialize(this, App.instance, lang);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefManager.getLanguage();
        // Tracking gets the stored language before any view is built.
        this.initTracking(PrefManager.getLanguage());
        // displayMetrics is filled before initViews runs, so subclasses can size views from it
        // there.
        this.displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 999 is handled: any result other than RESULT_OK (-1) clears
        // forceUpdateRequested, so a later failure with code 410 starts the update again.
        if (requestCode == 999 && resultCode != -1) {
            this.forceUpdateRequested = false;
        }

    }

    public final synchronized void showPermissionDialog() {
        Dialog dialog = this.permissionDialog;
        // The first call only stores what DialogFactory.createPermissionDialog returns; later
        // calls reshow that same dialog when it isn't already showing.
        if (dialog == null) {
            this.permissionDialog = DialogFactory.createPermissionDialog(this);
        } else if (!dialog.isShowing()) {
            this.permissionDialog.show();
        }

    }

    public final void setStatusBarColor(int color, boolean isLight) {
        // A color equal to currentColor is ignored, so repeated calls don't restart the animation.
        if (color != this.currentColor) {
            // Runs before currentColor changes because animateStatusBarColor starts from
            // currentColor; with the two lines swapped, the animation would run from the new color
            // to itself.
            this.animateStatusBarColor(color, 250, isLight);
            this.currentColor = color;
        }

    }

    /**
     * Interpolates each ARGB channel from currentColor to endColor over animDuration milliseconds
     * and passes every frame, with isLight, to StatusBarColorUpdateListener; it leaves
     * currentColor unchanged, so direct callers must update it.
     */
    public final void animateStatusBarColor(int endColor, int animDuration, boolean isLight) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{this.currentColor, endColor});
        animator.addUpdateListener(new StatusBarColorUpdateListener(this, isLight));
        animator.setDuration((long) animDuration);
        animator.start();
    }

    public void showLocationSettingSnackbar(View view) {
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(view, "LOCATION Permission is required for better experience", 0);
        String actionText = this.getString(R.string.settings);
        // Opens this app's details page in the system settings
        View.OnClickListener openSettings = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = BaseActivity.this;
                Intent intent = new Intent();
                // Asks the system for the app-details settings screen, and the package: URI built
                // from getPackageName selects this app's page.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        };
        snackbar.setAction(actionText, openSettings);

        snackbar.show();
    }

    public final void logout() {
        loggedOut = true;
        // Crash reports stop being tied to the signed-out user.
        FirebaseCrashlytics.getInstance().setUserId("");
        // The stored session and the user's data go with it.
        com.sydevan.me.MyFcmMessageListenerService.clearPreferences();
        Intent start = new Intent(this, OnBoardingActivity.class);
        // The existing task is cleared, so Back cannot return to this screen.
        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(start);
        // Ends this activity after any exit transition has played.
        this.finishAfterTransition();
    }

    public final void dismissLoader() {
        // The dialog is touched only while the activity is neither finishing nor destroyed,
        // because dismissing a dialog whose window is gone can throw.
        if (!this.isFinishing()) {
            Dialog loaderDialog = this.loaderDialog;
            if (loaderDialog != null && loaderDialog.isShowing()) {
                if (!this.isDestroyed()) {
                    loaderDialog.dismiss();
                }
            }
        }
    }

    /**
     * Overridable entry point; the base version just calls dismissLoader.
     */
    public void hideLoader() {
        dismissLoader();
    }

    /**
     * Applies the language to this activity's resources, so text resolved afterwards uses it. An
     * empty language leaves the resources as they are.
     */
    public final void updateLocale(String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = new Locale(language);
        // This changes the default locale for the whole process too, so anything formatted with
        // the default locale afterwards follows language.
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Same as updateLocale.
     */
    public final void updateLanguage(String language) {
        updateLocale(language);
    }

    public final void showLoader() {
        Dialog loaderDialog = this.loaderDialog;
        // The loader is built once and kept in loaderDialog; later calls reshow it only when it
        // isn't already showing.
        if (loaderDialog == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.loader_dialog);
            View v = dialog.findViewById(R.id.iv_loader);
            LottieAnimationView loader = (LottieAnimationView) v;
            if (!NetworkUtils.isEmpty("LOADER_v13.json")) {
                loader.setAnimation("LOADER_v13.json");
            }

            // A tap outside won't close it, but Back still can because the dialog keeps its
            // default cancelable setting.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // getWindow can return null, and in that case the dialog keeps its default size and
            // background.
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                params.copyFrom(window.getAttributes());
                // The size and the transparent background are applied after show(), because the
                // window is read from the shown dialog.
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window backgroundWindow = dialog.getWindow();
                Intrinsics.checkNotNull(backgroundWindow);
                // The transparent background leaves only the loader view visible.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window attributesWindow = dialog.getWindow();
                Intrinsics.checkNotNull(attributesWindow);
                attributesWindow.setAttributes(params);
            }

            this.loaderDialog = dialog;
        } else if (!loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }

    /**
     * Shows message in the shared message dialog, whose button closes it. The screens hand it
     * notices (a resent code's answer) as well as failures, so it carries no title.
     */
    public final void showDialogue(String message) {
        if (this.messageDialog == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_minimum_amount_cart);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The layout's close control and header are hidden, leaving only the message and the
            // button, which is relabeled OK.
            dialog.findViewById(R.id.tv_dismiss).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_header).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.btn_explore_menu)).setText(getString(R.string.ok));
            dialog.findViewById(R.id.btn_explore_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Dismissing keeps the dialog in messageDialog for reuse by later calls.
                    messageDialog.dismiss();
                }
            });
            this.messageDialog = dialog;
        }
        ((TextView) this.messageDialog.findViewById(R.id.tv_msg)).setText(message);
        this.messageDialogEvent = message;
        // When the dialog is already open, the text set above simply replaces the old message; no
        // second dialog opens.
        if (!this.messageDialog.isShowing()) {
            this.messageDialog.show();
        }
    }

    public final void showToast(String message) {
        // Null or empty messages are dropped, so a failure that carries no message shows nothing.
        if (message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleFailure(FailureResponse failureResponse) {
        // The loader closes first, even when failureResponse is null.
        this.dismissLoader();
        if (failureResponse == null) {
            return;
        }

        int code = failureResponse.getCode();
        // Code 401 logs an analytics event and then the user out; 410 starts a forced update
        // unless one was already requested; any other code shows the message as a toast.
        if (code != 401) {
            if (code != 410) {
                this.showToast(failureResponse.getMessage());
            } else if (!this.forceUpdateRequested) {
                this.forceUpdateRequested = true;
                AnalyticsTracker.trackUpdateType("Force");
                DialogUtils.startAppUpdate(1, this);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("EventCategory", "AccessTokenBlank");
            AnalyticsTracker.logEvent("UserLoggedOut", "Profile", bundle);
            this.logout();
        }

    }
}
