/*
 * Holds final references to the eleven views of a rich app-inbox row, all set once through the
 * constructor, so the code filling a row reaches each view directly instead of searching the view
 * tree.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of R.layout.row_inflate_app_inbox_rich_view.
 */
public final class RichViewBinding {
    /**
     * The row's top-level layout, separate from the clHeader and consSmallBannerBg containers.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView btnCta;
    public final ConstraintLayout clHeader;
    public final ConstraintLayout consSmallBannerBg;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivIcon;
    public final AppCompatImageView ivSmallBanner;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTitle;

    /**
     * Parameters come in the same order as the fields below root. Swapping two of the same type,
     * such as two text views, still compiles but binds the wrong view.
     */
    public RichViewBinding(ConstraintLayout root, AppCompatTextView btnCta, ConstraintLayout clHeader,
                           ConstraintLayout consSmallBannerBg, AppCompatImageView ivCross, AppCompatImageView ivIcon,
                           AppCompatImageView ivSmallBanner, AppCompatTextView tvDescription, AppCompatTextView tvHeader,
                           AppCompatTextView tvTime, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnCta = btnCta;
        this.clHeader = clHeader;
        this.consSmallBannerBg = consSmallBannerBg;
        this.ivCross = ivCross;
        this.ivIcon = ivIcon;
        this.ivSmallBanner = ivSmallBanner;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
