/*
 * Handles the case where no etag is stored for a product image. It builds the full image URL from
 * the stored base URL and the product's image path, and wraps it in an ImageEtag with etag "0". It
 * then hands that etag, the URL and the tapped row to the host's fly-to-cart animation.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import io.reactivex.functions.Action;

/**
 * Runs when no etag is stored for the product image: the image flies to the cart with the
 * default etag "0".
 */
public final class ThumbnailCompleteAction implements Action {
    public final View itemView;
    public final ProductDbDto productDbDto;
    public final MenuFragment fragment;

    public ThumbnailCompleteAction(View itemView, ProductDbDto productDbDto, MenuFragment fragment) {
        this.itemView = itemView;
        this.productDbDto = productDbDto;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Plain concatenation, with no separator added between the base URL and the image path.
        String url = PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage();
        ImageEtag imageEtag = new ImageEtag();
        imageEtag.setEtag("0");
        // The image name is the full URL, not the bare file name.
        imageEtag.setImageName(url);
        fragment.host.animateProductToCart(itemView, url, imageEtag);
    }
}
