package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Posts the social login response, success or failure, unchanged to the given source.
 */
public final class SocialLoginCallback extends NetworkCallback<UserModel> {
    public final MutableLiveData source;

    public SocialLoginCallback(MutableLiveData source) {
        this.source = source;
    }

    @Override
    public final void onResponse(Result<UserModel> result) {
        source.setValue(result);
    }
}
