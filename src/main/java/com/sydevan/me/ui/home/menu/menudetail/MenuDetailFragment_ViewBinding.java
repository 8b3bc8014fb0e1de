/*
 * ButterKnife view binding for MenuDetailFragment. The constructor finds the tab strip and list by
 * id and stores them in the fragment's fields. It also routes clicks on the add-to-cart view to
 * onViewClicked through a debouncing listener that filters rapid repeat clicks. unbind nulls those
 * references, detaches the click listener and then lets the base binding clear its own.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

public class MenuDetailFragment_ViewBinding extends MenuBaseFragment_ViewBinding {
  public MenuDetailFragment fragment;

  public View addToCartView;

  public MenuDetailFragment_ViewBinding(final MenuDetailFragment fragment, View source) {
    // The base binding is bound first, so the base fragment's views are in place before this
    // fragment's.
    super(fragment, source);

    this.fragment = fragment;

    // findRequiredViewAsType fails at once if the layout lacks the view or it has another type.
    fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    fragment.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
    addToCartView = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
    addToCartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    MenuDetailFragment target = fragment;
    // A second unbind throws, because fragment is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    fragment = null;

    target.tabLayout = null;
    target.rvMenuDetail = null;

    addToCartView.setOnClickListener(null);
    addToCartView = null;

    super.unbind();
  }
}
