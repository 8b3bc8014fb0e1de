package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.adapters.ExploreMenuAdapter;
import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;

/**
 * One click listener class for several views; kind picks the view and what a click does.
 */
public final class ClickListenerAdapter2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerAdapter2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The home promo banner: its promotion is logged, its action run and the banner hidden.
            case 2: {
                HomeFragment fragment = (HomeFragment) target;
                if (fragment.medium != null) {
                    fragment.homeViewModel.logPromotionSelect(fragment.medium, fragment.promotionWidget);
                    fragment.homeViewModel.handleCtaAction(fragment.medium.getAction());
                }
                fragment.hidePromoBanner();
                return;
            }
            // An explore-menu tile zooms out and then opens.
            case 3:
                ExploreMenuAdapter.ViewHolder.animateAndOpen((ExploreMenuAdapter.ViewHolder) target);
                return;
            // "More" under the saved addresses shows all of them.
            case 4:
                ((MoreSavedItemsViewHolder.ClickListener) target).showAllSaved();
                return;
            // The title of the collapsed add button acts as the add button.
            case 0:
                ((com.sydevan.me.ui.custonviews.AddToCartView) target).addButton.performClick();
                return;
            // The cross of the loyalty info popup closes it.
            case 11:
                ((android.widget.PopupWindow) target).dismiss();
                return;
            default:
        }
    }
}
