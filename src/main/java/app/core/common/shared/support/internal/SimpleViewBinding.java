/*
 * Holds the views of one inflated inbox row, each looked up once by id so a holder can reach them
 * without searching the tree again. inflate creates the row and its binding together.
 */
package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kfc.me.R;

/**
 * Views of a message-with-icon inbox row. It uses the rich row's layout, whose icon view it
 * shows.
 */
public final class SimpleViewBinding {
    public final View root;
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
     * findViewById returns null for an id that the inflated layout lacks, so each field is present
     * only if the layout defines that view.
     */
    public SimpleViewBinding(View root) {
        this.root = root;
        this.btnCta = root.findViewById(R.id.btn_cta);
        this.clHeader = root.findViewById(R.id.cl_header);
        this.consSmallBannerBg = root.findViewById(R.id.cons_small_banner_bg);
        this.ivCross = root.findViewById(R.id.iv_cross);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        this.ivSmallBanner = root.findViewById(R.id.iv_small_banner);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.tvHeader = root.findViewById(R.id.tv_header);
        this.tvTime = root.findViewById(R.id.tv_time);
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    public static SimpleViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it to the parent. The caller attaches the row itself.
        return new SimpleViewBinding(inflater.inflate(R.layout.row_inflate_app_inbox_rich_view, parent, false));
    }
}
