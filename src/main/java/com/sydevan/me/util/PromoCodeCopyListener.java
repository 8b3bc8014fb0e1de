/*
 * Copies the promo code shown in a content view to the clipboard, labelled with the promo code
 * string.
 */
package com.sydevan.me.util;

import android.content.Context;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.ContentDetailBinding;

public final class PromoCodeCopyListener implements View.OnClickListener {

    public final Context context;
    public final ContentDetailBinding promoView;

    public PromoCodeCopyListener(Context context, ContentDetailBinding promoView) {
        this.context = context;
        this.promoView = promoView;
    }

    @Override
    public final void onClick(View v) {
        String labelVal = context.getString(R.string.promo_code);
        // Removes the copy prompt text from the title, so that only the code is copied.
        String promoCode = promoView.titleView.getText().toString().replace(context.getString(R.string.promo_code_copy),"");
        AppUtils2.copyToClipboard(App.instance, labelVal, promoCode);
    }
}
