package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.ResponseModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;

/**
 * Answer of the country switch. When the server accepts it the stored user is posted to the
 * holder; any failure posts null, which the screens read as "country not changed".
 */
public final class SwitchCountryCallback extends NetworkCallback<ResponseModel> {
    public final HomeSyncRepository repository;
    public final MutableLiveData<UserModel> result;

    public SwitchCountryCallback(HomeSyncRepository repository, MutableLiveData<UserModel> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<ResponseModel> response) {
        if (response.isSuccessful()) {
            PrefManager prefManager = repository.container.prefManager;
            result.setValue(prefManager.hasUserSession() ? prefManager.getUser() : prefManager.getGuestUser());
        } else {
            result.setValue(null);
        }
    }
}
