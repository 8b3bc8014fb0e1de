/*
 * Shows a member's loyalty vouchers in a RecyclerView, one PromotionViewHolder per entry of the
 * vouchers list. The adapter passes itself as the holder's listener. Each bind fills the heading,
 * description and coupon code, and wires the apply button to the fragment's onVoucherClicked. The
 * list is filled from outside, and nothing here notifies the adapter when it changes.
 */
package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import java.util.ArrayList;

/**
 * The loyalty club vouchers of a member, one row each; tapping a row hands its voucher on.
 */
public final class KfClubAdapter extends RecyclerView.Adapter<PromotionViewHolder> implements PromotionViewHolder.Listener {
    public final boolean fromSideMenu;
    public final OnVoucherClickListener fragment;
    public final ArrayList<Voucher> vouchers = new ArrayList<>();

    public KfClubAdapter(boolean fromSideMenu, OnVoucherClickListener fragment) {
        this.fromSideMenu = fromSideMenu;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row
        // itself.
        return new PromotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false), this);
    }

    @Override
    public final void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {
        Voucher voucher = vouchers.get(position);
        // The heading follows the app language; vouchers without reward data show only the code.
        if (voucher.getRewardInfo() != null) {
            holder.tvOfferHeader.setText(voucher.getRewardInfo().getLocalizedHeading(PrefManager.getAppLanguage()));
            holder.tvOfferDesc.setText(voucher.getRewardInfo().getDescription());
        } else {
            holder.tvOfferHeader.setText("");
            holder.tvOfferDesc.setText("");
        }
        holder.tvCouponCode.setText(voucher.getCouponCode());
        // The listener is replaced on every bind, so a recycled row reports the voucher it shows
        // now, not the one it showed before.
        holder.tvOfferApply.setOnClickListener(v -> fragment.onVoucherClicked(voucher));
    }

    @Override
    public final int getItemCount() {
        return vouchers.size();
    }

    /**
     * Told when the user picks a voucher of the list.
     */
    public interface OnVoucherClickListener {
        void onVoucherClicked(Voucher voucher);
    }
}
