/*
 * Fills the initial location banner holder's image field and root layout field from views found by
 * id under the source view, and clears both fields again on unbind.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class InitialLocationBannerViewHolder_ViewBinding implements Unbinder {
    public InitialLocationBannerViewHolder target;

    public InitialLocationBannerViewHolder_ViewBinding(InitialLocationBannerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.ivContactLesslargebanner = Utils.findRequiredViewAsType(source, R.id.iv_contactless_large_banner, "field 'ivContactLesslargebanner'", AppCompatImageView.class);
        target.consRoot = Utils.findRequiredViewAsType(source,R.id.cons_root,"field 'consRoot'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        InitialLocationBannerViewHolder target = this.target;
        // Unbind may run only once; target is set to null first, so any later call fails this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContactLesslargebanner = null;
        target.consRoot = null;
    }
}
