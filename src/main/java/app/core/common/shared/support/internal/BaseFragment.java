/*
 * Base fragment that hands loaders, dialogs, the keyboard, toasts, messages and failure handling
 * to its host activity, which most helpers cast to BaseActivity. Helpers that show something first
 * check that the fragment is added and visible, while helpers that hide or dismiss only need a
 * host, so a wait opened on screen can still be closed after the fragment leaves it. The dialogs
 * live in fields of the activity and are guarded by locking it, so fragments sharing one activity
 * reuse one progress, alert, message or loader dialog. The short names at the end map onto these
 * helpers.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.model.FailureResponse;
import com.google.android.material.snackbar.Snackbar;

public class BaseFragment extends Fragment {
    public final void hideSoftKeyboard() {
        if (getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            AppUtils2.hideKeyboard(baseActivity);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Shows the activity's loader while a request runs; its callers close it with hideLoading.
     */
    public final void reloadData() {
        // Nothing is shown when the fragment is detached or hidden, so a late callback from a
        // screen that was left does not raise the loader.
        if (getActivity() != null && isAdded() && isVisible()) {
            ((BaseActivity) getActivity()).showLoader();
        }
    }

    public void openSettings() {
        openAppDetailsSettings();
    }

    public final void showProgressDialog() {
        if (getActivity() != null && isAdded() && isVisible()) {
            BaseActivity activity = (BaseActivity) getActivity();
            // Locks the activity so two callers cannot both find the dialog null and build two of
            // them.
            synchronized (activity) {
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog == null) {
                    // The first call builds and shows the dialog. Later calls show it again if it
                    // is hidden.
                    activity.progressDialog = DialogFactory.createLoadingDialog(activity);
                    activity.progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
            }
        }
    }

    public final void dismissProgressDialog() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            synchronized (activity) {
                Dialog progressDialog = activity.progressDialog;
                // Skipped when no dialog was built or it is already hidden, so a dismiss with no
                // matching show does nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        }
    }

    public final void showAlertDialog() {
        if (getActivity() != null && isAdded() && isVisible()) {
            BaseActivity activity = (BaseActivity) getActivity();
            synchronized (activity) {
                Dialog alertDialog = activity.alertDialog;
                if (alertDialog == null) {
                    // Kept in its own activity field, so it is shown and dismissed apart from the
                    // progress dialog.
                    activity.alertDialog = DialogFactory.createLoadingDialog(activity);
                    activity.alertDialog.show();
                } else if (!alertDialog.isShowing()) {
                    activity.alertDialog.show();
                }
            }
        }
    }

    public final void dismissAlertDialog() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            synchronized (activity) {
                Dialog alertDialog = activity.alertDialog;
                if (alertDialog != null && alertDialog.isShowing()) {
                    activity.alertDialog.dismiss();
                }
            }
        }
    }

    public final void showSnackbar(View view, String message) {
        if (getActivity() != null) {
            // Needs only a host; the bar attaches through the view that is passed in, not through
            // the activity.
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public final void dismissMessageDialog() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            synchronized (activity) {
                Dialog messageDialog = activity.messageDialog;
                if (messageDialog != null && messageDialog.isShowing()) {
                    activity.messageDialog.dismiss();
                    // The dismissal is reported with the activity's messageDialogEvent, and only
                    // when a dialog was actually showing.
                    AnalyticsTracker.trackDialogDismissed(activity.messageDialogEvent);
                }
            }
        }
    }

    public final void dismissLoadingDialog() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            synchronized (activity) {
                Dialog loadingDialog = activity.loaderDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activity.loaderDialog.dismiss();
                }
            }
        }
    }

    public final void showEmptyState() {
        // Raises the same activity loader as reloadData; hideLoading closes it.
        if (getActivity() != null && isAdded() && isVisible()) {
            ((BaseActivity) getActivity()).showLoader();
        }
    }

    public final void hideLoading() {
        // Closes the loader opened by reloadData and showEmptyState, through the activity's
        // dismissLoader.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoader();
        }
    }

    public final void showToast(String message) {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            // A null or empty message shows no toast.
            if (message != null && message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void showFailure(FailureResponse failureResponse) {
        // How the failure is shown is left to the activity's handleFailure.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleFailure(failureResponse);
        }
    }

    public final void showMessage(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showDialogue(message);
        }
    }

    public final void refreshAppState() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            // Opens the soft keyboard on the activity; showSoftKeyboard reaches it.
            AppUtils2.showKeyboard(activity);
        }
    }

    public final void openAppDetailsSettings() {
        if (getActivity() != null) {
            Context activity = (BaseActivity) getActivity();
            Intent intent = new Intent();
            // Opens the system app-details settings page, where the app's permissions can be
            // changed; openSettings calls it.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI names this app, so the settings page opens on its entry.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    // Short names the screens and their dispatchers use for the helpers above

    public void showLoader() {
        showEmptyState();
    }

    public void hideLoader() {
        // Closes both kinds of wait, the same way hideProgress does.
        dismissProgressDialog();
        hideLoading();
    }

    public void showLoading() {
        showEmptyState();
    }

    public void showProgress() {
        showProgressDialog();
    }

    /**
     * Screens show their wait as the progress dialog or as the activity's loader, and hide it under
     * these names either way, so both are closed.
     */
    public void hideProgress() {
        dismissProgressDialog();
        hideLoading();
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void showSoftKeyboard() {
        refreshAppState();
    }

    public void showErrorMessage(String message) {
        showMessage(message);
    }

    public void showMessage3(String message) {
        showMessage(message);
    }

    public void handleFailure(FailureResponse failureResponse) {
        showFailure(failureResponse);
    }
}
