/*
 * Menu row holder that adds two labels, tvCustomize and tvAddOn, to the base MenuViewHolder row
 * and wires their clicks to the given listener in the constructor. bind adds nothing beyond the
 * base binding.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.kfc.me.R;

import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.ClickListenerAdapter;

public class CommonMenuViewHolder extends MenuViewHolder{

    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = DEFAULT_INDEX;

    @BindView(R.id.tv_customize)
    AppCompatTextView tvCustomize;

    @BindView(R.id.tv_add_on)
    AppCompatTextView tvAddOn;

    public CommonMenuViewHolder(final View view, MenuActionListener listener) {
        super(view, listener);
        // Binding has to happen before the listener wiring below, because it is the step that
        // assigns tvCustomize and tvAddOn.
        ButterKnife.bind(this, view);

        // One ClickListenerAdapter instance serves both the item image and tvCustomize, so a tap
        // on either takes the same path to the listener.
        ClickListenerAdapter clickListener = new ClickListenerAdapter(2, this, listener);
        ivItemImage.setOnClickListener(clickListener);
        tvCustomize.setOnClickListener(clickListener);

        // tvAddOn gets its own ActionClickListener, built from the same holder and listener.
        ActionClickListener actionClickListener = new ActionClickListener(5, this, listener);
        tvAddOn.setOnClickListener(actionClickListener);

    }

    @Override
    public final void bind(final ProductUiDto cartUi, final ProductDbDto productDbDto, final Customization customization,
                     List<Cart> cartList, final FavoriteProducts favoriteProducts, List<Object> favoritesList,
                     PreviouslyOrderedProducts popItem, final int position, int listSize, List<ProductUiDto> orderProducts,
                     HashMap<String, String> variantSkus) {
        super.bind(cartUi, productDbDto, customization, cartList,
                favoriteProducts, favoritesList, popItem, position, listSize, orderProducts, variantSkus);

    }
}
