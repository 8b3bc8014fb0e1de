/*
 * When the add-ons sheet is confirmed, collects the adapter's items into a map keyed by item id
 * and passes it to the callback, or passes null when the static DialogUtils.addOnsChecked flag is
 * off.
 */
package com.sydevan.me.util;

import android.view.View;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.adapter.AddOnItemsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;

public final class AddOnSelectListener implements View.OnClickListener {

    public final DialogUtils.AddOnCallback callback;
    public final AddOnItemsAdapter adapter;
    public final BottomSheetDialog dialog;

    public AddOnSelectListener(DialogUtils.AddOnCallback callback, AddOnItemsAdapter adapter, BottomSheetDialog dialog) {
        this.callback = callback;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Without a callback, nothing is reported, but the sheet is still cancelled below.
        if (callback != null) {
            HashMap<Integer, ProductLinks> listHashMap = null;
            if (DialogUtils.addOnsChecked) {
                HashMap<Integer, ProductLinks> map = new HashMap<>();
                List<ProductLinks> numberList = adapter.items;
                if (numberList.size() > 0) {
                    // The first item for each id is kept and later ones are skipped: items with
                    // ids 5, 7, 5 give a map with two entries, 5 holding the first item.
                    for (int i = 0; i < numberList.size(); i++) {
                        if (!map.containsKey(numberList.get(i).getId()))
                            map.put(numberList.get(i).getId(), numberList.get(i));
                    }
                }
                listHashMap = map;
            }
            callback.onOptionsSelected(listHashMap);
        }
        // Runs on every click, whether or not a selection was sent.
        dialog.cancel();
    }
}
