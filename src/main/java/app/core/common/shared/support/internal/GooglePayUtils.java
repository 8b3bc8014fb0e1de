package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.MethodsData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parts of a Google Pay API (version 2.0) payment request: the card method with its gateway
 * tokenization, and the transaction info of the order total.
 */
public final class GooglePayUtils {

    private GooglePayUtils() {
    }

    public static JSONObject getCardPaymentMethod(MethodsData methodsData) throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("MASTERCARD").put("VISA"));
        JSONObject tokenization = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", methodsData.getGateway())
                        .put("gatewayMerchantId", methodsData.getGatewayMerchantId()));
        return new JSONObject()
                .put("type", "CARD")
                .put("parameters", parameters)
                .put("tokenizationSpecification", tokenization);
    }

    /**
     * The final total in the currency of the current country.
     */
    public static JSONObject getTransactionInfo(String totalPrice) throws JSONException {
        return new JSONObject()
                .put("totalPrice", totalPrice)
                .put("totalPriceStatus", "FINAL")
                .put("countryCode", com.sydevan.me.data.preference.PrefManager.getCountryCode())
                .put("currencyCode", com.sydevan.me.data.preference.PrefManager.getInstance().getCurrency());
    }
}
