/*
 * Builds a placeholder ImageEtag for the product thumbnail and starts the add-to-cart image
 * animation with it. kind is stored, but run never reads it.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.search.SearchItemFragment;

import io.reactivex.functions.Action;

/**
 * Runs when no etag is stored for the product image: the image flies to the cart with the
 * default etag "0".
 */
public final class MissingEtagAction implements Action {
    public final SearchItemFragment fragment;
    public final int kind;
    public final ProductDbDto productDbDto;
    public final View addToCartView;

    public MissingEtagAction(SearchItemFragment fragment, int kind, ProductDbDto productDbDto, View addToCartView) {
        this.fragment = fragment;
        this.kind = kind;
        this.productDbDto = productDbDto;
        this.addToCartView = addToCartView;
    }

    @Override
    public final void run() {
        // The URL is the stored base followed by the thumbnail path. For example, a base of b/ and
        // a thumbnail of p.png give b/p.png.
        String url = PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImageThumbnail();
        ImageEtag imageEtag = new ImageEtag();
        imageEtag.setEtag("0");
        // The etag's image name is the full URL, not just the thumbnail path.
        imageEtag.setImageName(url);
        fragment.flyImageToCart(addToCartView, url, imageEtag);
    }
}
