/*
 * Shows one Deal's details in a bottom sheet: its coupon code, its short description and its terms
 * as HTML in a WebView. The Deal is read from the arguments in onCreate and then used in
 * setupDialog, which inflates and binds the content view. Tapping the coupon code copies it to the
 * clipboard, and the cross closes the sheet.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.CartTextUtils;

public class PromoCodeDetailBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.tv_coupon_code)
    AppCompatTextView tvCouponCode;
    @BindView(R.id.tv_coupon_desc)
    AppCompatTextView tvCouponDesc;
    @BindView(R.id.wv_promo_terms)
    WebView wvPromoTerms;
    @BindView(R.id.iv_cross)
    AppCompatImageView ivCross;
    /**
     * Read from the "data" argument. setupDialog uses it without a null check, so the sheet must
     * be created with arguments holding a Deal under that key.
     */
    public Deal deal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deal = getArguments().getParcelable("data");
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.coupon_detail_bottomsheet, null);
        dialog.setContentView(contentView);
        // The sheet container's own background is made transparent, so only the inflated layout's
        // background shows.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        ButterKnife.bind(PromoCodeDetailBottomSheet.this, contentView);
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).initTracking(PrefManager.getInstance().getAppLanguage());
        }
        // A GONE view receives no taps, so a hidden code also cannot be copied.
        if (deal.getIsSupriseCoupon() == 1||deal.isCouponNameHidden()==1) {
            tvCouponCode.setVisibility(View.GONE);
        } else {
            // The code sits inside the formatted promo_code_label text, and highlightSubstring
            // marks that part in black.
            tvCouponCode.setText(AppUtils2.highlightSubstring(String.format(AppStrings.Companion.getInstance(App.context).getString(R.string.promo_code_label), deal.getCouponCode()),
                    deal.getCouponCode(), R.color.black,
                    tvCouponCode.getContext()));
        }
        tvCouponDesc.setText(deal.getShortDesc());
        if (!CartTextUtils.isEmpty(deal.getTemsAndConds())) {
            // Passing the terms as Base64 together with the "base64" encoding argument means
            // characters such as # or % in the HTML need no URL escaping. Empty terms leave the
            // WebView unloaded.
            String base64Encoded = Base64.encodeToString(deal.getTemsAndConds().getBytes(), Base64.NO_PADDING);
            wvPromoTerms.loadData(base64Encoded, "text/html", "base64");
        }
    }

    @OnClick({R.id.tv_coupon_code, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cross:
                dismiss();
                break;
            case R.id.tv_coupon_code:
                // The copied value is the label text as shown, with the promo_code_copy string
                // removed, not deal.getCouponCode() taken directly.
                String label = getString(R.string.promo_code);
                String promoCoupoun = tvCouponCode.getText().toString();
                promoCoupoun = promoCoupoun.replace(getString(R.string.promo_code_copy), "");
                AppUtils2.copyToClipboard(App.context, label, promoCoupoun);
                break;
        }
    }
}
