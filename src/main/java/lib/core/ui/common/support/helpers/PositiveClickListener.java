package lib.core.ui.common.support.helpers;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;

import com.kfc.me.R;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

/**
 * Row of the free-item sheet: selects the item whose id the row is tagged with, checks its radio
 * button alone and updates the confirm button.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final FreeItems freeItems;
    public final int kind;
    public final List<View> itemViews;
    public final AppCompatButton okButton;

    public PositiveClickListener(FreeItems freeItems, int kind, List<View> itemViews, AppCompatButton okButton) {
        this.freeItems = freeItems;
        this.kind = kind;
        this.itemViews = itemViews;
        this.okButton = okButton;
    }

    @Override
    public final void onClick(View view) {
        int position = itemViews.indexOf(view);
        if (position < 0) {
            return;
        }
        for (int i = 0; i < itemViews.size(); i++) {
            RadioButton radioButton = itemViews.get(i).findViewById(R.id.rb_free_item);
            radioButton.setChecked(i == position);
        }
        // The English and Arabic lists hold the same items in the same order.
        DialogUtils.selectedFreeItems = new FreeItems(freeItems.getEnFreeItemDbDtoList().get(position), freeItems.getArFreeItemDbDtoList().get(position));
        DialogUtils.updateFreeItemButton(okButton, DialogUtils.selectedFreeItems);
    }
}
