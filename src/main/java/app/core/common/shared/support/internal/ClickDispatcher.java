/*
 * Acts as one click listener for several screens, where the action number given at construction
 * decides how target is cast and which handler gets the click. Action 0 steps a cart quantity up,
 * 1 forwards a list item click, 2 goes back from a web view, 3 calls the loyalty alert handler,
 * and any other number calls the rewards-history how-it-works handler.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.custonviews.StepperQuantityCallback;
import com.sydevan.me.ui.home.adapters.BestSellerAdapter;
import com.sydevan.me.ui.webview.WebviewActivity;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyMorePointsViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Target must have the type its action expects, or the cast throws ClassCastException.
        switch (action) {
            case 0: {
                CartStepperView cartStepperView = (CartStepperView) target;
                int currentQuantity = cartStepperView.quantityObservable.getValue().peekContent().getQuantity();
                // Raises the quantity only while it is below maxValue: with quantity 4 and
                // maxValue 5 the listener is asked for 5, and at 5 the click does nothing.
                if (currentQuantity < cartStepperView.maxValue) {
                    int plusVal = currentQuantity + 1;
                    // The view does not set the new value itself; it hands the value to its
                    // listener along with a callback carrying the same number.
                    cartStepperView.ltoMinMaxListener.onQuantityChanged(new QuantityChange(plusVal, true), new StepperQuantityCallback(cartStepperView, plusVal, true));
                }
                break;

            }
            case 1: {
                BestSellerAdapter.ViewHolder viewHolder = (BestSellerAdapter.ViewHolder) target;
                int viewType = BestSellerAdapter.ViewHolder.viewType;
                int position = viewHolder.getAdapterPosition();
                // A position of -1 means the holder is no longer bound to an adapter item, so the
                // click is dropped.
                if (position != -1) {
                    BestSellerAdapter.onItemClick(viewHolder.adapter, position);
                }
                break;

            }
            case 2: {
                WebviewActivity webviewActivity = (WebviewActivity) target;
                int instanceCount = WebviewActivity.instanceCount;
                webviewActivity.onBackPressed();
                break;
            }
            case 3: {
                LoyaltyMorePointsViewHolder.onAlertClick((LoyaltyMorePointsViewHolder) this.target, view);
                break;
            }
            // Every action other than 0 to 3 lands here.
            default: {
                RewardsHistoryDetailsFragment.onHowItWorksClick((RewardsHistoryDetailsFragment) this.target, view);
                break;
            }
        }
    }
}
