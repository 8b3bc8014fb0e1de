/*
 * Holds final references to the views of a rich banner inbox row, set once through the
 * constructor, so callers reach each view directly without looking it up again.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of R.layout.row_inflate_app_inbox_rich_banner_view.
 */
public final class RichBannerViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clHeader;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivLargeBanner;
    public final AppCompatTextView tvHeader;

    /**
     * Arguments are stored as given, and nothing is checked for null.
     */
    public RichBannerViewBinding(ConstraintLayout root, ConstraintLayout clHeader, AppCompatImageView ivCross,
                                 AppCompatImageView ivLargeBanner, AppCompatTextView tvHeader) {
        this.root = root;
        this.clHeader = clHeader;
        this.ivCross = ivCross;
        this.ivLargeBanner = ivLargeBanner;
        this.tvHeader = tvHeader;
    }
}
