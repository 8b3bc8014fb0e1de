package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.deals_offers.LoyaltyVoucherPromotionViewHolder;

import java.util.List;

/**
 * Shows the voucher of a tapped row: vouchers follows the adapter's order and fragment is the
 * deals screen that shows it.
 */
public final class VoucherClickListener implements LoyaltyVoucherPromotionViewHolder.VoucherListener {
    public final List vouchers;
    public final Object fragment;

    public VoucherClickListener(List vouchers, Object fragment) {
        this.vouchers = vouchers;
        this.fragment = fragment;
    }
}
