package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Receives the guest login response. A guest user is saved before the result is posted, so the
 * observers of the result find the session already stored.
 */
public final class GuestLoginObserver extends NetworkCallback<UserModel> {
    public final HomeSyncRepository repository;
    public final MutableLiveData result;

    public GuestLoginObserver(HomeSyncRepository repository, MutableLiveData result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public final void onResponse(Result<UserModel> userResult) {
        if (userResult.isSuccessful() && userResult.getData() != null) {
            repository.getContainer().prefManager.saveUserInfo(userResult.getData());
        }
        result.postValue(userResult);
    }
}
