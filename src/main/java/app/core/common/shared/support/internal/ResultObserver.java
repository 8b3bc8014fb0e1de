package app.core.common.shared.support.internal;

import android.content.Intent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashDataClearProgressActivity;

/**
 * Observes a result feed. Built with the data-clear screen alone it restarts the app from the
 * splash once the clearing is done. kind 17 styles the profile save button; kinds 18 and 19 pass
 * a profile API result on to the view model's resultLiveData as an event.
 */
public final class ResultObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ResultObserver(SplashDataClearProgressActivity activity) {
        this(activity, 0);
    }

    public ResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 17:
                CreateProfileFragment.updateSaveButton((CreateProfileFragment) target, (Boolean) value);
                return;
            case 18:
            case 19: {
                MediatorLiveData resultLiveData = ((CreateProfileViewModel) target).resultLiveData;
                resultLiveData.setValue(new Event<>(value));
                return;
            }
            default: {
                SplashDataClearProgressActivity activity = (SplashDataClearProgressActivity) target;
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
