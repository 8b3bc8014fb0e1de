/*
 * Click handler for a loyalty sheet's close control. It dismisses the sheet, then records a
 * free-rewards item click labelled "Cross".
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;

public final class DismissSheetLoyaltyClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;


    public DismissSheetLoyaltyClickListener(BottomSheetDialog sheet2) {
        this.sheet = sheet2;
    }

    public final void onClick(View view) {
        this.sheet.dismiss();
        FirebaseLoyaltyEvents.INSTANCE.loyaltyFreeRewardsItemClicked("Cross");

    }
}
