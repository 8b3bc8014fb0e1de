package lib.core.ui.common.support.helpers;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydevan.me.util.DialogUtils;

import io.reactivex.functions.Action;

/**
 * No etag is stored for the image: it is loaded by its URL alone.
 */
public final class ImageLoadAction implements Action {
    public final int kind;
    public final String imageName;
    public final AppCompatImageView imageView;

    public ImageLoadAction(int kind, String imageName, AppCompatImageView imageView) {
        this.kind = kind;
        this.imageName = imageName;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        DialogUtils.loadHomeImage(imageView, imageName);
    }
}
