/*
 * Consumer for an RxJava stream that emits the product image's stored etag. On each emission it
 * builds the image URL and hands the view, URL and etag to the fragment's host.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import io.reactivex.functions.Consumer;

/**
 * The stored etag of the product image was found: the host loads the image with it.
 */
public final class ThumbnailSuccessConsumer implements Consumer<ImageEtag> {
    public final MenuListFragment fragment;
    public final View view;
    public final ProductDbDto productDbDto;

    public ThumbnailSuccessConsumer(MenuListFragment fragment, View view, ProductDbDto productDbDto) {
        this.fragment = fragment;
        this.view = view;
        this.productDbDto = productDbDto;
    }

    @Override
    public final void accept(ImageEtag imageEtag) {
        // The URL is plain concatenation of the preference base URL and the product's image path:
        // base "img/" with path "p.png" gives "img/p.png", while base "img" gives "imgp.png".
        fragment.host.onItemImageLoaded(view, PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage(), imageEtag);
    }
}
