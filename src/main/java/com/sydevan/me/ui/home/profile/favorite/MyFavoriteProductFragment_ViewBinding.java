/*
 * Connects the fragment's view fields and click handlers to an inflated layout, and undoes that on
 * unbind. The constructor looks up each required view by id, casts it into the matching target
 * field and attaches forwarding listeners to the back and explore views. unbind clears the fields,
 * detaches those listeners and drops the target, so a second call throws.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class MyFavoriteProductFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public MyFavoriteProductFragment target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    public View ivBackView;
    public View tvExploreView;

    public MyFavoriteProductFragment_ViewBinding(MyFavoriteProductFragment target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        View view;
        // ButterKnife's findRequiredView throws if the id is absent from the layout, and the
        // description string becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new IvBackClickListener(target));
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvFavProducts = Utils.findRequiredViewAsType(source, R.id.rv_fav_products, "field 'rvFavProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_explore, "field 'tvExplore' and method 'onViewClicked'");
        target.tvExplore = Utils.castView(view, R.id.tv_explore, "field 'tvExplore'", AppCompatButton.class);
        tvExploreView = view;
        view.setOnClickListener(new ExploreClickListener(target));
        target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        MyFavoriteProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.toolbar = null;
        target.rvFavProducts = null;
        target.tvExplore = null;
        target.clErrorContainer = null;

        // Listeners are detached because each one holds the fragment; otherwise the views would
        // keep it reachable after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvExploreView.setOnClickListener(null);
        tvExploreView = null;
    }
}
