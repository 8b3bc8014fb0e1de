/*
 * Reacts to observed home-screen values for one activity, with the kind given at construction
 * choosing how each value is read. Kind 0 takes a failure response and shows a centred
 * cancel-order dialog. The dialog's header, message and button label come from the response, in
 * English or Arabic by the stored app language, or from string resources when a part is missing.
 * Any other kind takes an event whose integer data picks a navigation step: guest payment mode,
 * opening or reloading checkout, the add-number screen, or onboarding.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import app.shared.core.common.support.util.LiveDataObserver;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Heading;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.DialogClickListener;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeActivityCallback;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.kfc.me.R;

import java.util.List;

public final class HomeEventObserver implements LiveDataObserver {
    /**
     * Selects the branch in onChanged: 0 reads the value as a FailureResponse, and every other
     * value reads it as an Event.
     */
    public final int kind;
    /**
     * Host activity whose views, fragment manager and view model both branches use.
     */
    public final HomeActivity activity;

    public HomeEventObserver(HomeActivity homeActivity, int type) {
        this.kind = type;
        this.activity = homeActivity;
    }

    /**
     * The cast of obj depends on kind, so an observer must be registered only on data of the
     * matching type, or the cast throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                FailureResponse failureResponse = (FailureResponse) obj;
                int i = HomeActivity.NO_INDEX;
                homeActivity.getClass();
                // A null failure response shows no dialog and does nothing else.
                if (failureResponse != null) {
                    // The callback and the dialog are handed, with the attributes list, to the
                    // button's click listener set further down.
                    HomeActivityCallback homeActivityCallback = new HomeActivityCallback(homeActivity);
                    Dialog dialog = new Dialog(homeActivity);
                    dialog.setContentView(R.layout.dialog_order_cancel);
                    Window window = dialog.getWindow();
                    // The returned params are adjusted in the next lines and only take effect once
                    // passed back through setAttributes.
                    WindowManager.LayoutParams params = AppContextHolder.prepareWindowParams(0, window);
                    // The dialog is centred, and its height wraps its content.
                    params.gravity = Gravity.CENTER;
                    // Width is 90 percent of the screen width, truncated to an int; a 1080-pixel
                    // screen gives 972.
                    params.width = (int) (AppUtils2.getScreenWidth() * 0.9d);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    AppCompatTextView messageText = (AppCompatTextView) dialog.findViewById(R.id.tv_msg);
                    AppCompatButton actionButton = (AppCompatButton) dialog.findViewById(R.id.btn_explore_menu);
                    AppCompatTextView headerText = (AppCompatTextView) dialog.findViewById(R.id.tv_header);
                    List<Attributes> attributesList = failureResponse.getAttributesList();
                    Heading heading = failureResponse.getHeading();
                    AppStrings.StringResolver stringResolver = AppStrings.resolver;
                    // Without a heading in the response, the header falls back to a localized
                    // string resource.
                    if (heading != null) {
                        AppComponent.getInstance().prefManager.getClass();
                        String appLanguage = PrefManager.getAppLanguage();
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        if (AppSettings.instance != null) {
                            // Only the language code En, matched ignoring case, picks the English
                            // header; any other stored language picks the Arabic one.
                            headerText.setText(appLanguage.equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                    } else {
                        TextStyler.setLocalizedText(stringResolver, App.context, R.string.cancel_order_heading, headerText);
                    }
                    // A non-null message from the response takes priority over the default
                    // cancel-order message.
                    if (failureResponse.getMessage() != null) {
                        messageText.setText(failureResponse.getMessage());
                    } else {
                        TextStyler.setLocalizedText(stringResolver, App.context, R.string.cancel_order_message, messageText);
                    }
                    // A null or empty attributes list leaves a plain OK label. Otherwise the label
                    // is the first attribute's English or Arabic text, chosen by the same En test.
                    // Any further attributes are not shown on the button.
                    if (attributesList == null || attributesList.size() <= 0) {
                        actionButton.setText(stringResolver.forContext(App.context).getString(R.string.ok));
                    } else {
                        AppComponent.getInstance().prefManager.getClass();
                        String appLanguage2 = PrefManager.getAppLanguage();
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        if (AppSettings.instance != null) {
                            actionButton.setText(appLanguage2.equalsIgnoreCase("En") ? attributesList.get(0).getEn() : attributesList.get(0).getAr());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                    }
                    // The listener receives the same list the label came from, so its action can
                    // tell whether attributes were present.
                    actionButton.setOnClickListener(new DialogClickListener(attributesList, homeActivityCallback, dialog));
                    dialog.show();
                    return;
                }
                return;
            default:
                // Any kind other than 0 reads the value as an event carrying an Integer action
                // code; a null code does nothing.
                Event event = (Event) obj;
                int i2 = HomeActivity.NO_INDEX;
                homeActivity.getClass();
                Integer actionCode = (Integer) event.getData();
                if (actionCode != null) {
                    switch (actionCode.intValue()) {
                        // Code 1, like any code outside 2 to 5, leaves the activity unchanged.
                        case 1:
                            break;
                        case 2:
                            // Code 2 switches the payment mode to GUEST, with false as the second
                            // argument.
                            homeActivity.onPaymentModeChanged("GUEST", false);
                            return;
                        case 3:
                            // Code 3 first looks for a checkout fragment already added under its
                            // tag, so that a second one is not stacked.
                            CheckOutFragment checkOutFragment = (CheckOutFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("CheckOutFragment");
                            if (checkOutFragment != null) {
                                // Flag 0 is non-inclusive, so entries above the checkout fragment
                                // are popped and the fragment itself stays. Checkout is then
                                // reloaded, and the home fragment's cart is refreshed when that
                                // fragment exists.
                                homeActivity.getSupportFragmentManager().popBackStack("CheckOutFragment", 0);
                                checkOutFragment.reloadCheckout();
                                HomeFragment homeFragment = (HomeFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                                if (homeFragment != null) {
                                    homeFragment.refreshCart();
                                    return;
                                }
                                return;
                            }
                            // A new checkout screen gets the reorder data and the Firestore switch
                            // as arguments. The view model is marked checkout-opened after it is
                            // added.
                            // The switch is a setting of the app, off unless set.
                            boolean firestoreEnable = homeActivity.viewModel.homeRepository.appComponent.prefManager.prefs.getBoolean("FIRESTORE_ENABLE", false);
                            CheckOutFragment checkOutFragment2 = new CheckOutFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("REORDER_DATA", homeActivity.reorderData);
                            bundle.putBoolean("FIRESTORE_ENABLE", firestoreEnable);
                            checkOutFragment2.setArguments(bundle);
                            // The tag CheckOutFragment is what a later code-3 event searches for,
                            // so this fragment will be reused rather than added again.
                            homeActivity.addFragment(R.id.fl_full_menu_container, checkOutFragment2, "CheckOutFragment");
                            homeActivity.viewModel.setCheckoutOpened(true);
                            return;
                        case 4:
                            // Code 4 opens the add-number screen, passing false.
                            homeActivity.openAddNumber(false);
                            return;
                        case 5:
                            // Code 5 opens onboarding with the current login type and the string
                            // CheckOutFragment. The third argument is true only when the login
                            // type is SOCIAL, matched ignoring case.
                            homeActivity.openOnboardingWithProfile(homeActivity.viewModel.getLoginType(), "CheckOutFragment", homeActivity.viewModel.getLoginType().equalsIgnoreCase("SOCIAL"));
                            break;
                        default:
                            return;
                    }
                }
                break;
        }
    }
}
