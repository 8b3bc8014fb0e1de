/*
 * Binds views of the customization fragment. The constructor finds each required view by id,
 * stores the tab layout, list and saved-label on the target, and attaches debounced click handlers
 * to the add-to-cart, reset and view-cart views, all of which call the target's onViewClicked.
 * unbind reverses all of this once: it clears the target fields, detaches the listeners and then
 * lets the base binding release its own views.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

public class CustomizeItemsFragmentMenu_ViewBinding extends MenuBaseFragment_ViewBinding {
    public CustomizeItemsFragmentMenu target;

    public View addToCartView;
    public View resetView;
    public View viewCartView;

    public CustomizeItemsFragmentMenu_ViewBinding(final CustomizeItemsFragmentMenu target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        addToCartView = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        addToCartView.setOnClickListener(new AddToCartClickListener(target));
        resetView = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        resetView.setOnClickListener(new ResetClickListener(target));
        viewCartView = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
        viewCartView.setOnClickListener(new ViewCartClickListener(target));
    }

    @Override
    public void unbind() {
        final CustomizeItemsFragmentMenu target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call fail fast with the exception above.
        this.target = null;

        target.tabLayout = null;
        target.rvMenuDetail = null;
        target.tvSaved = null;

        addToCartView.setOnClickListener(null);
        addToCartView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;

        // The base class is unbound last, after this class has released its own views and
        // listeners.
        super.unbind();
    }
}
