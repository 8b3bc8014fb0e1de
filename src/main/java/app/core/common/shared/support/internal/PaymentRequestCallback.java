/*
 * Dialog callback for going on without the bin deal. It finds methodId among the methods of the
 * first payment option adapter, selects that row and reports it to the adapter's listener. It then
 * redraws the list and asks the listener to hide the bin discount.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.PaymentOptionSelectionListener;

import java.util.List;

/**
 * The user went on from the bin promotion dialog without the discount: the tapped method becomes
 * the selected one and the bin discount is hidden.
 */
public final class PaymentRequestCallback implements DialogUtils.ProceedCallback {
    public final DialogUtils.PaymentOptionListener callback;
    public final Deal deal;
    public final SaveCardsAdapter[] saveCardsAdapters;
    public final PaymentOptionAdapter[] paymentOptionAdapters;
    public final Integer methodId;

    public PaymentRequestCallback(DialogUtils.PaymentOptionListener callback, Deal deal, SaveCardsAdapter[] saveCardsAdapters, PaymentOptionAdapter[] paymentOptionAdapters, Integer methodId) {
        this.callback = callback;
        this.deal = deal;
        this.saveCardsAdapters = saveCardsAdapters;
        this.paymentOptionAdapters = paymentOptionAdapters;
        this.methodId = methodId;
    }

    @Override
    public final void onProceed() {
        // Only the first slot of the array is read; when it is null, no method is selected but the
        // discount is still hidden.
        PaymentOptionAdapter adapter = paymentOptionAdapters[0];
        if (adapter != null) {
            List<MethodsData> methods = adapter.methods;
            for (int i = 0; i < methods.size(); i++) {
                // Ids are compared as int values, not as Integer references, so methodId must be
                // non-null.
                if (methods.get(i).getId().intValue() == methodId.intValue()) {
                    adapter.selectItem(i);
                    // Also clears any saved card that was the default.
                    ((PaymentOptionSelectionListener) adapter.listener).selectPaymentMethod(methods.get(i));
                    // Stops at the first method with that id.
                    break;
                }
            }
            // Redraws every row, even when no method matched.
            adapter.notifyDataSetChanged();
        }
        // The listener given must also implement DialogUtils.CountryListener, or this cast fails.
        if (callback != null) {
            ((DialogUtils.CountryListener) callback).hideBinDiscount();
        }
    }
}
