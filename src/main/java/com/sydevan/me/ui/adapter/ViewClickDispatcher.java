/*
 * Dispatches clicks for several screens by an action number set at construction and casts target
 * to the type that action expects. The three-argument constructor sets hasExtra, which sends every
 * click to onClickWithExtra, where action numbers have their own meanings. There, 3 toggles a menu
 * favourite and any other value confirms a dialog.
 */
package com.sydevan.me.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.ui.onboarding.ChooseCountryAndLanguageFragment;
import com.sydevan.me.ui.video.VideoActivity;
import com.sydevan.me.util.DialogUtils;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeVouchersViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;

import app.core.common.shared.support.internal.AddOnsStepperCallback;

import io.reactivex.subjects.BehaviorSubject;

public final class ViewClickDispatcher implements View.OnClickListener {
    // Selects which click handler below runs for the target.
    public final int action;
    public final Object target;
    /**
     * The second object of the screens that pass one. Their actions are numbered apart from the
     * others.
     */
    public final Object extra;
    /**
     * Records which constructor was used, so that extra being null is not what decides the route.
     */
    public final boolean hasExtra;

    public ViewClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
        this.extra = null;
        this.hasExtra = false;
    }

    public ViewClickDispatcher(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.hasExtra = true;
    }

    @Override
    public final void onClick(View view) {
        if (hasExtra) {
            onClickWithExtra(view);
            return;
        }
        switch (action) {
            case 0:
                ((OrderDetailAdapter.OrderedItemViewHolder) target).ivFav.performClick();
                return;
            case 1:
                AddOnsStepperView addOnsStepperView = (AddOnsStepperView) target;
                // Without the removal popup, the quantity drops by one and is pushed flagged
                // false. At quantity 0 the result is -1, so nothing is emitted. The subject must
                // already hold an Event.
                if (!addOnsStepperView.showPopupOnRemoval) {
                    BehaviorSubject counterSubject = addOnsStepperView.quantityObservable;
                    int quantity = ((QuantityChange) ((Event) counterSubject.getValue()).peekContent()).getQuantity() - 1;
                    if (quantity >= 0) {
                        counterSubject.onNext(new Event<>(new QuantityChange(quantity, false)));
                    }
                } else {
                    // With the popup enabled, the quantity is left alone and a confirmation dialog
                    // is shown instead.
                    DialogUtils.showRemoveCustomizationDialog(addOnsStepperView.getContext(), new AddOnsStepperCallback(addOnsStepperView));
                }
                return;
            case 2:
                ChooseCountryAndLanguageFragment.onContinueClicked((ChooseCountryAndLanguageFragment) target);
                return;
            case 3:
                VideoActivity videoActivity = (VideoActivity) target;
                videoActivity.onBackPressed();
                return;
            case 4:
                ((LoyaltyHomeVouchersViewHolder) target).getListener().viewRewardHistory();
                return;
            default:
                // Every action above 4, and any negative one, ends here, so its target must be a
                // RewardsHistoryDetailsFragment.
                RewardsHistoryDetailsFragment.onExploreClick((RewardsHistoryDetailsFragment) target, view);
                return;
        }
    }

    private void onClickWithExtra(View view) {
        switch (action) {
            case 3: {
                // The favourite box of a menu row: the row's product goes to the menu listener
                // with the box's new state.
                MenuViewHolder holder = (MenuViewHolder) target;
                // An unbound row is skipped. Otherwise the position indexes the adapter's current
                // list.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    MenuAdapter adapter = (MenuAdapter) extra;
                    ProductUiDto productUiDto = (ProductUiDto) adapter.getCurrentList().get(position);
                    // The clicked view must be a CompoundButton. Its state is read after the click
                    // has toggled it.
                    adapter.listener.onFavoriteToggle(productUiDto, ((CompoundButton) view).isChecked());
                }
                return;
            }
            // Action 6 and every other value: the positive button of a confirmation dialog. The
            // callback runs before the dialog closes.
            default: {
                DialogUtils.DialogCallback callback = (DialogUtils.DialogCallback) target;
                // A null callback is skipped, but the dialog is still dismissed.
                if (callback != null) {
                    callback.onPositive();
                }
                ((Dialog) extra).dismiss();
                return;
            }
        }
    }
}
