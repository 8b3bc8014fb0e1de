package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * Posts the OTP verification response, success or failure, unchanged to the given source.
 */
public final class VerifyOtpCallback extends NetworkCallback<UserModel> {
    public final MutableLiveData source;

    public VerifyOtpCallback(MutableLiveData source) {
        this.source = source;
    }

    @Override
    public final void onResponse(Result<UserModel> result) {
        source.setValue(result);
    }
}
