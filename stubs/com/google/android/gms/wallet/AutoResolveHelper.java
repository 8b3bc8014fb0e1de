// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (Play Services Wallet, not served):
// hands the outcome of a payment task to the activity's onActivityResult, as the payment sheet would.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String TAG = "AutoResolveHelper";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(activity, new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> completed) {
                // No payment sheet is shown and RESULT_CANCELED never comes; the task's outcome
                // goes straight back.
                if (completed.isSuccessful() && completed.getResult() != null) {
                    Intent data = new Intent().putExtra(PaymentData.EXTRA_PAYMENT_DATA, completed.getResult().toJson());
                    deliver(activity, requestCode, Activity.RESULT_OK, data);
                } else {
                    // An empty Intent, where the real helper puts the failure's Status in it for
                    // getStatusFromIntent.
                    deliver(activity, requestCode, RESULT_ERROR, new Intent());
                }
            }
        });
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "could not deliver the payment result", e);
        }
    }
}
