// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (Play Services Wallet, not served):
// the request JSON as the app built it.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
