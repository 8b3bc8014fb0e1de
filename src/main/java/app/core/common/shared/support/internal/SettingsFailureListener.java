/*
 * One object serves many callback interfaces. The constructor stores a target and an int selector,
 * and each callback casts target to the type that callback expects before acting on it. Only
 * accept reads the selector, choosing among a quantity stepper, a result handler, a cart row and a
 * callback holder; every other method assumes one fixed target type. An instance therefore works
 * only for the callbacks that match the object it was built with, and any other call throws
 * ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import app.core.common.shared.support.util.ResourceProvider;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.kfc.me.R;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsFailureListener implements OnFailureListener, Predicate3, Consumer, DialogUtils.FailureCallback, OnCompleteListener, ValueListener, FlagListener {

        public SettingsFailureListener(Object component, int field) {
            this.type = field;
        this.target = component;
        }

    /**
     * Selector read only by accept to decide how target and value are cast.
     */
    public final int type;
    public final Object target;

    /**
     * Tests whether the user's country equals the stored country slug, ignoring case, and returns
     * the answer boxed as a Boolean. getCountrySlug is called statically, so the getClass call is
     * the only use of the instance and throws NullPointerException if target is null.
     */
    public final Object testCountry(Object value) {
        PrefManager prefManager=(PrefManager) target;
        String country = ((UserModel) value).getCountry();
        prefManager.getClass();
        return country.equalsIgnoreCase(PrefManager.getCountrySlug());
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 3:
                {
                    AddOnsStepperView view = (AddOnsStepperView) target;
                    Event event = (Event) value;
                    // A zero quantity only notifies a type-1 stepper; other stepper types change
                    // nothing.
                    if (((QuantityChange) event.peekContent()).getQuantity() == 0) {
                        if (view.stepperType == 1) {
                            view.onZeroQuantity();
                        }
                    } else {
                        int quantity = ((QuantityChange) event.peekContent()).getQuantity();
                        AppStrings.Companion companion = ResourceProvider.Companion;
                        // A quantity of 1, or any negative value, counts as the last step. The 7dp
                        // padding belongs with the delete icon and the 9dp padding with the minus
                        // icon, so each value must change along with its icon.
                        if (quantity <= 1) {
                            // The last item of a type-1 stepper shows a delete icon instead of a minus
                            if (view.stepperType == 1) {
                                view.decrementButton.setPadding(AppUtils2.dpToPx(7, App.instance), AppUtils2.dpToPx(7, App.instance), AppUtils2.dpToPx(7, App.instance), AppUtils2.dpToPx(7, App.instance));
                                view.decrementButton.setImageDrawable(companion.getInstance(App.instance).getDrawable(R.drawable.ic_delete));
                            } else {
                                view.decrementButton.setPadding(AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance));
                                view.decrementButton.setImageDrawable(companion.getInstance(App.instance).getDrawable(R.drawable.ic_negative));
                            }
                        } else {
                            view.decrementButton.setPadding(AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance), AppUtils2.dpToPx(9, App.instance));
                            view.decrementButton.setImageDrawable(companion.getInstance(App.instance).getDrawable(R.drawable.ic_negative));
                        }
                    }
                    return;
                }
            case 6:
                ((ResultHandler) target).handleResult((Result) value);
                return;
            case 7:
                {
                    CartMenuItemViewHolder holder = (CartMenuItemViewHolder) target;
                    Event event = (Event) value;
                    // Events already marked handled are skipped; otherwise the holder's current
                    // adapter position is reported with the new quantity.
                    if (event != null && !event.isAlreadyHandled()) {
                        QuantityChange data = (QuantityChange) event.getData();
                        holder.listener.onItemQuantityChanged(holder.getAdapterPosition(), data);
                    }
                    return;
                }
            default:
                {
                    // The default branch, for any type other than 3, 6 or 7, treats value as text
                    // and passes it with true to the owner's handleInput.
                    CallbackOwner.CallbackHolder holder = (CallbackOwner.CallbackHolder) target;
                    holder.owner.handleInput((String) value, true);
                }
        }
    }


    @Override
    public void onFailureAction(Attributes attributes, boolean isForm, List<FailureIdentifier> payload) {
        HomeFragment homeFragment =( HomeFragment) target;
        // Only the action from attributes reaches the fragment's listener; isForm and payload are
        // ignored, and null attributes do nothing.
        if (attributes != null) {
            homeFragment.listener.onAction(attributes.getAction());
        }

    }

        /**
         * Casts the result to ActivityResult before invoking the stored function with it.
         */
        public final void onActivityResult2(Object result) {
            ((Function1) target).invoke((ActivityResult)result);
        }

        @Override
        public final void onFlagChanged(boolean flag) {
        ((FlagListener) target).onFlagChanged(flag);
    }

        public final void onError(int progress, String fileName) {
            ((OrderListAdapter) target).onError(progress, fileName);
        }

        @Override
        public final void onComplete(Task task) {
        OnBoardingActivity onBoardingActivity=(OnBoardingActivity) target;
        // On success the loader is shown only while the activity is not finishing, but the
        // credential is still passed on. When the container holds no OnBoardingFragment, the
        // loader is dismissed again, since nothing will handle the credential.
        if (task.isSuccessful()) {
            if (!onBoardingActivity.isFinishing()) {
                onBoardingActivity.showLoader();
            }
            Credential credential = ((CredentialRequestResponse) task.getResult()).getCredential();
            Fragment fragment = onBoardingActivity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof OnBoardingFragment) {
                ((OnBoardingFragment) fragment).handleCredential(credential);
            } else {
                onBoardingActivity.dismissLoader();
            }
        } else if (task.getException() instanceof ResolvableApiException) {
            ResolvableApiException resolvable = (ResolvableApiException) task.getException();
            // Only RESOLUTION_REQUIRED starts the resolution screen, and its outcome returns to
            // the activity's onActivityResult with request code 1002. Any other failure is dropped
            // without feedback.
            if (resolvable.getStatusCode()  == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    resolvable.startResolutionForResult(onBoardingActivity, 1002);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("OnBoardingActivity", "Failed to send resolution.", e);
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LocationHelper locationHelper = (LocationHelper) target;
        // The cast assumes every failure is an ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) e).getStatusCode();
        Context context = locationHelper.context;
        // Status codes other than RESOLUTION_REQUIRED and 8502 produce no message.
        if (statusCode != CommonStatusCodes.RESOLUTION_REQUIRED) {
            // 8502: the location settings cannot be changed from within the app
            if (statusCode == 8502) {
                Toast.makeText(context, "LOCATION settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            try {
                // The resolution needs the helper's context to be an Activity, and its result
                // comes back with request code 9001; a failed send is swallowed.
                if (e instanceof ResolvableApiException) {
                    ((ResolvableApiException) e).startResolutionForResult((Activity) context, 9001);
                }
            } catch (IntentSender.SendIntentException ignored) {}
        }
    }

    }
