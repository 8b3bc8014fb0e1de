package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * DiffUtil callback for the add-on products of the cart's meal row. Identity is the product id;
 * content uses equals.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<ProductDbDto> {

    @Override
    public final boolean areItemsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public final boolean areContentsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        return oldItem.equals(newItem);
    }
}
