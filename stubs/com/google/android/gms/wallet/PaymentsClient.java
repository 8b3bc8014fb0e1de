// Stand-in for com.google.android.gms.wallet.PaymentsClient (Play Services Wallet, not served). There
// is no payment service here: a request is never paid, and loadPaymentData fails, unless a test has
// set the payment data to answer with.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static PaymentData testPaymentData;

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    // For tests only: the payment data every later request answers with (null: none, unpaid).
    public static synchronized void setPaymentDataForTesting(PaymentData paymentData) {
        testPaymentData = paymentData;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData paymentData;
        synchronized (PaymentsClient.class) {
            paymentData = testPaymentData;
        }
        if (paymentData == null) {
            return Tasks.forException(new IllegalStateException("Google Pay is not available"));
        }
        return Tasks.forResult(paymentData);
    }
}
