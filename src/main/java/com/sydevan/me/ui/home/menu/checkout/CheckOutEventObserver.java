/*
 * Applies LiveData events to the checkout screen, with the code given at construction picking the
 * case. Code 0 shows or hides the order-ready message, filling in the ETA and colouring it red.
 * Any other code stores a cart validation result on the fragment, handles it, logs shipping info
 * and asks for validation again. Null events and events already handled are ignored in both cases.
 */
package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderEtaMessageConfig;
import com.kfc.me.R;

import app.core.common.shared.support.internal.DrawableHelper;

public final class CheckOutEventObserver implements Observer {
    public final int type;
    public final CheckOutFragment fragment;

    public CheckOutEventObserver(CheckOutFragment checkOutFragment, int type) {
        this.type = type;
        this.fragment = checkOutFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CheckOutFragment checkOutFragment = this.fragment;
        switch (this.type) {
            case 0:
                Event etaEvent = (Event) value;
                if (etaEvent != null && !etaEvent.isAlreadyHandled()) {
                    // A null payload hides the order-ready row; a non-null one shows it and
                    // returns early, which skips the hide below.
                    final OrderEtaMessageConfig data = (OrderEtaMessageConfig) etaEvent.getData();
                    if (data != null) {
                        View llOrderWillBeReady = checkOutFragment.llOrderWillBeReady;
                        int start = 0;
                        llOrderWillBeReady.setVisibility(View.VISIBLE);
                        String message = data.getMessage().getLocalizationData();
                        String eta = data.getEta().getLocalizationData();
                        // Every ${eta} placeholder is replaced, so "Ready in ${eta}" with eta "20
                        // min" becomes "Ready in 20 min".
                        String replace = message.replace("${eta}", eta);
                        AppCompatTextView appCompatTextView = checkOutFragment.tvOrderWillBeReady;
                        Context context = appCompatTextView.getContext();
                        int redColor = DrawableHelper.Colors.getColor(context, R.color.c_FF0000);
                        SpannableString spannable = new SpannableString(replace);
                        // highlight every occurrence of the ETA in the message
                        while (!eta.isEmpty()) {
                            int indexOf = replace.indexOf(eta, start);
                            if (indexOf < 0) {
                                break;
                            }
                            spannable.setSpan(new ForegroundColorSpan(redColor), indexOf, eta.length() + indexOf, 33);
                            // The search resumes after each match, so matches never overlap: eta
                            // "11" in "111" is coloured once.
                            start = indexOf + eta.length();
                        }
                        appCompatTextView.setText(spannable, TextView.BufferType.SPANNABLE);
                        return;
                    }
                    checkOutFragment.llOrderWillBeReady.setVisibility(View.GONE);
                }
                break;
            default:
                Event event = (Event) value;
                if (event != null && !event.isAlreadyHandled()) {
                    // The payload is stored on the fragment, then handled and logged, and then a
                    // new validation is requested, in that order.
                    checkOutFragment.cartValidation = (CartValidationResModel) event.getData();
                    checkOutFragment.handleCartValidation(checkOutFragment.cartValidation);
                    checkOutFragment.logAddShippingInfo();
                    checkOutFragment.requestCartValidation();
                }
                break;
        }
    }
}
