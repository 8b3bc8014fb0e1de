/*
 * Assigns the loyalty widget holder's six view fields from views found by id under the source
 * view, and unbind sets them all to null so the holder drops its view references. ButterKnife.bind
 * in the holder's constructor runs this, so the fields are set before the holder reads the points
 * background or attaches listeners.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

public class PelroliaHomeViewHolder_ViewBinding implements Unbinder {
    public PelroliaHomeViewHolder target;

    public PelroliaHomeViewHolder_ViewBinding(PelroliaHomeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing or the view has another
        // type, naming the quoted field in the message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'ivBg'", AppCompatImageView.class);
        target.clPelroliaUserView = Utils.findRequiredViewAsType(source, R.id.cl_pelrolia_user, "field 'clPelroliaUserView'", ConstraintLayout.class);
        target.llRewardsPoints = Utils.findRequiredViewAsType(source, R.id.ll_rewards_points, "field 'llRewardsPoints'", LinearLayout.class);
        target.tvRedeemNow = Utils.findRequiredViewAsType(source, R.id.tv_redeem_now, "field 'tvRedeemNow'", AppCompatTextView.class);
        target.tvRewardsPointsTitle = Utils.findRequiredViewAsType(source, R.id.tv_rewards_points_title, "field 'tvRewardsPointsTitle'", AppCompatTextView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_banner, "field 'lottieAnimationView'", LottieAnimationView.class);

    }

    @Override
    public final void unbind() {
        PelroliaHomeViewHolder target = this.target;
        // Target is cleared before the fields, so a second unbind fails this check rather than
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.clPelroliaUserView = null;
        target.llRewardsPoints = null;
        target.tvRedeemNow = null;
        target.tvRewardsPointsTitle = null;
        target.lottieAnimationView = null;
    }
}
