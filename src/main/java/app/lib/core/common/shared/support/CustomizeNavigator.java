package app.lib.core.common.shared.support;

import com.sydevan.me.ui.custonviews.AddToCartView;

/**
 * An add button's navigation listener that can also add the item straight to the cart.
 */
public interface CustomizeNavigator extends AddToCartView.CustomizeNavigationListener {

    void addToCart();
}
