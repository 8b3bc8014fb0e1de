/*
 * Routes two LiveData streams of the dine-in screen into DineInFragment, picking the branch by the
 * selector fixed at construction. With selector 0 it takes a one-shot Event carrying a
 * FailureResponse, hides the progress dialog and, by response code, shows a dialog or hands the
 * failure to the fragment's generic handling. With any other selector it stores QR configuration
 * errors on the fragment's QR view.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.util.DialogUtils;
import com.torlevex.qr.model.QRConfigErrors;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Selector 0 handles request failures, any other value the QR configuration errors.
 */
public final class FailureResponseObserver implements LiveDataObserver {
    public final int selector;

    public final DineInFragment fragment;

    public FailureResponseObserver(DineInFragment dineInFragment, int selector) {
        this.selector = selector;
        this.fragment = dineInFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int selector = this.selector;
        DineInFragment dineInFragment = this.fragment;
        switch (selector) {
            case 0:
                Event event = (Event) value;
                int i3 = DineInFragment.INITIAL_VALUE;
                dineInFragment.getClass();
                // Null or already handled events are skipped entirely, so the progress dialog is
                // left as it is.
                if (event != null && !event.isAlreadyHandled()) {
                    dineInFragment.hideProgressDialog();
                    FailureResponse failureResponse = (FailureResponse) event.getData();
                    // A null payload still hides the progress dialog but shows nothing.
                    if (failureResponse != null) {
                        // Code 411 shows the dialog whose negative choice opens the menu, and 409
                        // the prompt whose positive choice does. Every other code goes to
                        // handleFailure.
                        if (failureResponse.getCode() == 411) {
                            String message = failureResponse.getMessage();
                            DialogUtils.showExploreMenuDialog(dineInFragment.getActivity(), new CancelDialogCallback(dineInFragment), message);
                        } else if (failureResponse.getCode() == 409) {
                            String message2 = failureResponse.getMessage();
                            DialogUtils.showExploreMenuPrompt(dineInFragment.getActivity(), new RetryDialogCallback(dineInFragment), message2);
                        } else {
                            dineInFragment.handleFailure(failureResponse);
                        }
                    }
                    return;
                }
                return;
            default:
                QRConfigErrors qRConfigErrors = (QRConfigErrors) value;
                // The errors are only stored on the view here; this observer does not redraw
                // anything.
                dineInFragment.qrCodeView.configErrors = qRConfigErrors;
                return;
        }
    }
}
