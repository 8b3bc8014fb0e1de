package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Posts the edit-profile response, success or failure, unchanged to the given source.
 */
public final class EditProfileCallback extends NetworkCallback<UserModel> {
    public final MutableLiveData source;

    public EditProfileCallback(MutableLiveData source) {
        this.source = source;
    }

    @Override
    public final void onResponse(Result<UserModel> result) {
        source.setValue(result);
    }
}
