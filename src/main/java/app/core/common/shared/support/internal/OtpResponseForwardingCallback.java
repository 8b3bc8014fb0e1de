package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.otp.OtpResponseData;

public final class OtpResponseForwardingCallback extends NetworkCallback<OtpResponseData> {
    public final nh1 responseHandler;

    public OtpResponseForwardingCallback(nh1 handler) {
        this.responseHandler = handler;
    }

    @Override
    public final void onResponse(Result<OtpResponseData> response) {
        responseHandler.l(response);
    }
}
