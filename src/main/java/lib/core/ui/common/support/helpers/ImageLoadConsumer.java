/*
 * RxJava consumer that receives the stored etag for one home image and hands the view, the image's
 * full URL and the etag to the shared loader.
 */
package lib.core.ui.common.support.helpers;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

import io.reactivex.functions.Consumer;

/**
 * A stored etag was found: the image is loaded with the etag as its cache signature.
 */
public final class ImageLoadConsumer implements Consumer<ImageEtag> {
    public final int kind;
    public final AppCompatImageView imageView;
    public final String imageName;

    public ImageLoadConsumer(int kind, AppCompatImageView imageView, String imageName) {
        this.kind = kind;
        this.imageView = imageView;
        this.imageName = imageName;
    }

    @Override
    public final void accept(ImageEtag imageEtag) {
        // The full URL is the base URL read from preferences at the time of the call, followed by
        // the image name, so a base ending in "images/" and the name "banner.png" give
        // "images/banner.png" appended to it.
        DialogUtils.loadImageWithEtag(imageView, PrefManager.getInstance().getHomeImageUrl() + imageName, imageEtag);
    }
}
