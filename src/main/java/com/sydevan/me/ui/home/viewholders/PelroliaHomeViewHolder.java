/*
 * Renders the loyalty home widget inside a RecyclerView. The constructor binds the views, keeps
 * the points layout's original background, and sends clicks on the background, the redeem text and
 * the animation to one ActionCallback. bind chooses the background from the item's media type: a
 * Glide image for IMAGE and GIF, or cached Lottie JSON for LOTTIE, with loadStaticImage as the
 * fallback. It then shows or hides the member views by guest status and membership, and for a
 * member with points it draws the balance as one inflated view per digit. An item with no auth
 * response collapses the row to zero size.
 */
package com.sydevan.me.ui.home.viewholders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.preference.PrefManager;
import com.bumptech.glide.Glide;
import com.kfc.me.R;
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;

import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;

public class PelroliaHomeViewHolder extends HomeWidgetViewHolder {

    @BindView(R.id.iv_image_bg)
    AppCompatImageView ivBg;

    @BindView(R.id.cl_pelrolia_user)
    ConstraintLayout clPelroliaUserView;

    @BindView(R.id.ll_rewards_points)
    LinearLayout llRewardsPoints;

    @BindView(R.id.tv_redeem_now)
    AppCompatTextView tvRedeemNow;

    @BindView(R.id.tv_rewards_points_title)
    AppCompatTextView tvRewardsPointsTitle;

    @BindView(R.id.lottie_banner)
    LottieAnimationView lottieAnimationView;

    /**
     * Restored for balances of 1 to 999, so a recycled holder drops a gradient that an earlier
     * item's larger balance set.
     */
    private final Drawable defaultPointsBg;


    public PelroliaHomeViewHolder(View itemView, ActionCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Read right after binding and before any bind call changes it, so it holds the layout's
        // original drawable.
        defaultPointsBg = llRewardsPoints.getBackground();

        // All three listeners cast this callback to HomeWidgetsAdapter, so the callback passed in
        // must be that adapter or a click throws ClassCastException.
        ivBg.setOnClickListener(new BgClickListener(callback));
        tvRedeemNow.setOnClickListener(new RedeemClickListener(callback));
        lottieAnimationView.setOnClickListener(new LottieClickListener(callback));
    }

    /**
     * Kept between bind calls and assigned only when the member details and point metrics are both
     * present; otherwise the value from this holder's last bind remains.
     */
    public int pointBalance = 0;

    /**
     * The payload list is not read; everything comes from the item's auth response and from
     * PrefManager's guest and user-info flags.
     */
    @Override
    public final void bind(HomeWidgets item, List<Object> data) {
        AuthResponseModel authResponseModel = item.getAuthResponseModel();

        if (authResponseModel != null) {
            itemView.setVisibility(View.VISIBLE);
            // Resets full width, wrap-content height and 10dp margins on every side, replacing the
            // 0x0 params that a bind without an auth response sets on this reused view.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(AppUtils2.dpToPx(10, App.context),
                    AppUtils2.dpToPx(10, App.context),
                    AppUtils2.dpToPx(10, App.context),
                    AppUtils2.dpToPx(10, App.context));
            itemView.setLayoutParams(params);
            // Only these three exact strings change the background views; any other type leaves
            // them as the previous bind left them.
            switch (authResponseModel.getMediaType()) {
                case "IMAGE":
                    loadStaticImage(authResponseModel);

                    break;
                case "GIF":
                    ivBg.setVisibility(View.VISIBLE);
                    lottieAnimationView.setVisibility(View.GONE);
                    // For GIF the holder's temp data carries the image URL; the cast requires it
                    // to be a String.
                    String loyCardUrl = (String) authResponseModel.getTempDataHolder();
                    int imageResources;
                    // A signed-in member (user info saved, guest status 0, loyalty member) gets
                    // the member artwork as placeholder; guests and non-members get the non-login
                    // drawable.
                    if(PrefManager.getInstance().isUserInfoSaved() && PrefManager.getInstance().getGuestStatus() == 0 && authResponseModel.isLoyaltyMember()) {
                        imageResources = R.drawable.ic_pelrolia_home_widget_bg;
                    } else  {
                        imageResources = R.drawable.ic_loyalty_non_login;
                    }

                    Glide.with(ivBg.getContext())
                            .load(loyCardUrl)
                            .placeholder(imageResources)
                            .into(ivBg);
                    break;
                case "LOTTIE":
                    ivBg.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // For LOTTIE the temp data is the animation URL, and its file key selects
                    // cached JSON; an empty URL or empty cached text falls back to
                    // loadStaticImage.
                    final String lottieUrl = (String) authResponseModel.getTempDataHolder();
                    if (!CartTextUtils.isEmpty(lottieUrl)) {
                        String lottieString = LoyaltyLottieCacheManager.
                                readAllCachedText(LoyaltyGlobalAppUtil.getFileKey(lottieUrl), lottieAnimationView.getContext());
                        if (!CartTextUtils.isEmpty(lottieString)) {
                            // Registered before the JSON is parsed, so a parse failure hides the
                            // animation and shows the background image view again.
                            lottieAnimationView.setFailureListener(result -> {
                                ivBg.setVisibility(View.VISIBLE);
                                lottieAnimationView.setVisibility(View.GONE);
                            });
                            lottieAnimationView.
                                    setAnimationFromJson(lottieString, LoyaltyGlobalAppUtil.getFileKey(lottieUrl));
                            // -1 equals LottieDrawable.INFINITE, so together with RESTART the
                            // animation loops from the start without end.
                            lottieAnimationView.setRepeatCount(-1);
                            lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
                            lottieAnimationView.playAnimation();
                        } else {
                            loadStaticImage(authResponseModel);
                        }
                    } else {
                        loadStaticImage(authResponseModel);
                    }
                    break;

            }
            // Guest status 1 hides every member view and leaves only the background, whatever
            // isLoyaltyMember returns.
            if (PrefManager.getInstance().getGuestStatus() == 1) {
                llRewardsPoints.setVisibility(View.GONE);
                tvRewardsPointsTitle.setVisibility(View.GONE);
                clPelroliaUserView.setVisibility(View.GONE);
                tvRedeemNow.setVisibility(View.GONE);
                ivBg.setClickable(true);
            } else if (authResponseModel.isLoyaltyMember()) {
                clPelroliaUserView.setVisibility(View.VISIBLE);
                tvRedeemNow.setVisibility(View.VISIBLE);

                llRewardsPoints.setVisibility(View.VISIBLE);
                tvRewardsPointsTitle.setVisibility(View.VISIBLE);
                if (authResponseModel.getMemberDetailModel() != null) {
                    LoyaltyMemberDetailModel memberDetailModel = authResponseModel.getMemberDetailModel();
                    if(memberDetailModel!=null && memberDetailModel.getPointMetrics()!=null)
                        pointBalance =  authResponseModel.getMemberDetailModel().getPointMetrics().getPointBalance();
                    }
                // A zero or negative balance skips the digits and makes the title and points row
                // INVISIBLE, so they keep their space in the layout.
                if (pointBalance > 0) {
                    // Reaching the threshold exactly counts: with a threshold of 500, a balance of
                    // 500 shows redeem-now and 499 shows view-rewards.
                    if (pointBalance >= authResponseModel.getRedemptionThreshold()) {
                        tvRedeemNow.setText(tvRedeemNow.getContext().getString(R.string.reedem_now));

                    } else {
                        tvRedeemNow.setText(tvRedeemNow.getContext().getString(R.string.view_rewards));
                    }

                    // For example, 12345 gets bg_5 and 1500 gets bg_4. A balance of 1 to 999 gets
                    // the background the view had when the holder was created.
                    if (pointBalance > 9999) {
                        llRewardsPoints.setBackgroundResource(R.drawable.points_gradient_bg_5);
                    } else if (pointBalance > 999) {
                        llRewardsPoints.setBackgroundResource(R.drawable.points_gradient_bg_4);
                    } else {
                        llRewardsPoints.setBackground(defaultPointsBg);
                    }
                    // one view per digit, balances below 100 padded to three digits
                    String digits = pointBalance < 100 ? String.format(Locale.ENGLISH, "%03d", pointBalance) : String.valueOf(pointBalance);
                    // Clearing first stops digits from an earlier bind piling up in a recycled
                    // holder; 42 becomes "042", three views with a weight sum of 3, while 1500
                    // becomes four views.
                    llRewardsPoints.removeAllViews();
                    llRewardsPoints.setWeightSum(digits.length());
                    for (int i = 0; i < digits.length(); i++) {
                        View v = LayoutInflater.from(llRewardsPoints.getContext())
                                .inflate(R.layout.loyalty_home_widget_point_view, null, false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                (RecyclerView.LayoutParams.WRAP_CONTENT,
                                        RecyclerView.LayoutParams.WRAP_CONTENT);
                        // Weight 1 against a sum equal to the digit count gives each digit an
                        // equal share of the spare space.
                        layoutParams.weight=1;
                        v.setLayoutParams(layoutParams);
                        AppCompatTextView tvPoint = v.findViewById(R.id.tv_point);
                        View divider = v.findViewById(R.id.view_vertical_line);
                        tvPoint.setText(String.valueOf(digits.charAt(i)));
                        // Only the last digit hides its divider, so dividers appear only between
                        // digits.
                        if (i == digits.length() - 1) {
                            divider.setVisibility(View.GONE);
                        }
                        llRewardsPoints.addView(v);
                    }

                } else {
                    tvRedeemNow.setText(tvRedeemNow.getContext().getString(R.string.view_rewards));
                    tvRewardsPointsTitle.setVisibility(View.INVISIBLE);
                    llRewardsPoints.setVisibility(View.INVISIBLE);
                }
            } else {
                // A signed-in non-member keeps the user area visible, but the points, title and
                // redeem text are hidden.
                clPelroliaUserView.setVisibility(View.VISIBLE);
                tvRedeemNow.setVisibility(View.GONE);
                tvRewardsPointsTitle.setVisibility(View.GONE);
                llRewardsPoints.setVisibility(View.GONE);
                ivBg.setClickable(true);
            }
        } else {
            // A missing auth response shrinks the row to 0x0 so it takes no space; the next bind
            // with data puts full-size params back.
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }

    }

    /**
     * The three click listeners call this after casting the callback to HomeWidgetsAdapter.
     */
    public interface ActionCallback {
        void onLoyaltyWidgetClicked();
    }

    /**
     * Used for IMAGE and as the LOTTIE fallback. The membership-based drawable serves as both
     * placeholder and error image, so an empty or failed URL load still shows artwork.
     */
    public final void loadStaticImage(AuthResponseModel authResponseModel) {
        ivBg.setVisibility(View.VISIBLE);
        lottieAnimationView.setVisibility(View.GONE);
        String loyCardUrl = (String) authResponseModel.getTempDataHolder();
        int imageResources;
        if (PrefManager.getInstance().isUserInfoSaved() && PrefManager.getInstance().getGuestStatus() == 0 && authResponseModel.isLoyaltyMember()) {
            imageResources = R.drawable.ic_pelrolia_home_widget_bg;
        } else {
            imageResources = R.drawable.ic_loyalty_non_login;
        }
        Glide.with(ivBg.getContext())
                .load(loyCardUrl)
                .placeholder(imageResources)
                .error(imageResources)
                .into(ivBg);
    }


}
