package app.core.main.shared.common.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.StoreSyncObserver;

import io.reactivex.functions.Action;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartRepository;

/**
 * Runs once the menu of the picked store is synced: looks the sheet's product up in the new menu
 * and adds one of it to the cart, then fills the product card on the main thread. A product the
 * menu no longer has leaves the card hidden and the cart unchanged.
 */
public final class StoreSyncAction implements Action {
    public final StoreSyncObserver observer;
    public final int productId;
    public final AppCompatImageView image;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final ShimmerFrameLayout shimmerLayout;
    public final boolean[] flags;
    public final Store store;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final NestedScrollView scrollView;

    public StoreSyncAction(StoreSyncObserver observer, int productId, AppCompatImageView image, AppCompatTextView titleView, AppCompatTextView subtitleView, ShimmerFrameLayout shimmerLayout, boolean[] flags, Store store, AppCompatButton primaryButton, AppCompatButton secondaryButton, NestedScrollView scrollView) {
        this.observer = observer;
        this.productId = productId;
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.shimmerLayout = shimmerLayout;
        this.flags = flags;
        this.store = store;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        ProductDbDto product = DbHelper.getInstance().promoDao().getProductByIdAndLangMenuId(productId, PrefManager.getInstance().getMenuCacheKey());
        if (product != null) {
            new CartRepository(AppComponent.getInstance()).addProductToCart(null, product);
        }
        image.post(() -> showProduct(product));
    }

    private void showProduct(ProductDbDto product) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        if (product == null) {
            return;
        }
        image.setVisibility(View.VISIBLE);
        Glide.with(image.getContext().getApplicationContext())
                .load(PrefManager.getInstance().getImageBaseUrl() + product.getImageThumbnail())
                .into(image);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(product.getName());
        // The "added" label tells the sheet's buttons that the product went into the cart.
        subtitleView.setVisibility(View.VISIBLE);
    }
}
