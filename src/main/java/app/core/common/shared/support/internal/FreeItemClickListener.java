package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.List;

/**
 * A row of the free-item sheet: the tapped product becomes the selection, only its radio button
 * stays checked and the confirm button shows it. products and rows are in the same order.
 */
public final class FreeItemClickListener implements View.OnClickListener {
    public final List products;
    public final List rows;
    public final ProductUiDto[] selected;
    public final AppCompatButton confirmButton;

    public FreeItemClickListener(List products, List rows, ProductUiDto[] selected, AppCompatButton confirmButton) {
        this.products = products;
        this.rows = rows;
        this.selected = selected;
        this.confirmButton = confirmButton;
    }

    @Override
    public final void onClick(View view) {
        int index = rows.indexOf(view);
        if (index < 0) {
            return;
        }
        selected[0] = (ProductUiDto) products.get(index);
        for (int i = 0; i < rows.size(); i++) {
            ((RadioButton) ((View) rows.get(i)).findViewById(R.id.rb_free_item)).setChecked(i == index);
        }
        DialogUtils.updateProductButton(confirmButton, selected[0]);
    }
}
