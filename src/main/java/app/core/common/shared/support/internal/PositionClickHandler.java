package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.ui.home.adapters.BestSellerAdapter;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHowItWorkViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;

/**
 * Click listener that routes by {@code kind}: 1 is a best seller row, 5 a "how it works" entry,
 * any other kind the refresh of the rewards history.
 */
public final class PositionClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PositionClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                BestSellerAdapter.ViewHolder holder = (BestSellerAdapter.ViewHolder) target;
                BestSellerAdapter.onItemClick((BestSellerAdapter) holder.getBindingAdapter(), holder.getBindingAdapterPosition());
                return;
            }
            case 5:
                LoyaltyHowItWorkViewHolder.onCollapseClick((LoyaltyHowItWorkViewHolder) target, view);
                return;
            default:
                RewardsHistoryDetailsFragment.onRefreshClick((RewardsHistoryDetailsFragment) target, view);
        }
    }
}
