package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.UserModel;

/**
 * State of the profile screen: the loaded user, the loader, the logged-in flag and whether the
 * fields may be edited.
 */
public final class UserProfileViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    public final MutableLiveData<UserModel> userData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showLoader = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loggedInFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editingEnabled = new MutableLiveData<>();

    public UserProfileViewModel(HomeSyncRepository repository) {
        this.repository = repository;
    }

    public final MutableLiveData<Boolean> getLoggedInFlag() {
        return loggedInFlag;
    }

    public final void enableEditing(boolean enabled) {
        editingEnabled.setValue(enabled);
    }
}
