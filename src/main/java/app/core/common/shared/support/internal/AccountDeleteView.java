package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.FailureResponse;

/**
 * The screen of the account deletion flow.
 */
public interface AccountDeleteView {
    void setLoading(boolean loading);

    void showFailure(FailureResponse failureResponse);
}
