package com.sydevan.me.ui.custonviews;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet of all menu categories; its list follows the menu's category list.
 */
public class MegaMenuBottomSheet extends BottomSheetDialogFragment {
    public final ArrayList menuList = new ArrayList();

    /**
     * Replaces the sheet's categories with the new list; null empties it.
     */
    public static void onMenuListChanged(MegaMenuBottomSheet sheet, List list) {
        sheet.menuList.clear();
        if (list != null) {
            sheet.menuList.addAll(list);
        }
    }
}
