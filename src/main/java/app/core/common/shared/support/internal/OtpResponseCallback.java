package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.otp.OtpResponseData;

/**
 * A callback for the response of request otp.
 *
 * <p> updates the resultHandler passed to it with the response received from the
 * server
 */
public final class OtpResponseCallback extends NetworkCallback<OtpResponseData> {

  public final MutableLiveData resultHandler;

  public OtpResponseCallback(MutableLiveData resultHandler) {
    this.resultHandler = resultHandler;
  }

  @Override
  public final void onResponse(Result<OtpResponseData> otpResponseDataResult) {
    // Every result, success or failure, is posted unchanged, with no filtering here.
    resultHandler.postValue(otpResponseDataResult);
  }



}
