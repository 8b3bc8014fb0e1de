/*
 * Routes one click listener to one of several UI reactions, chosen by the integer action code
 * stored with the target object. Each case casts target to the type that code expects, so a
 * mismatched pair fails with ClassCastException only when the view is clicked. Codes 0 to 7 have
 * their own handlers; every other value, negative ones included, falls to the loyalty snack bar
 * branch.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.view.View;

import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.viewholders.MoreRecentItemsViewHolder;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.clevertap.android.sdk.gif.GifImageView;
import com.facebook.login.DeviceAuthDialog;
import com.pelrolia.sdk.presentation.common.callback.LoyaltySnackBarListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltySnackBarUtils;

public final class ClickHandler implements View.OnClickListener {
   public final int action;
   public final Object target;

   public ClickHandler (Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick ( View view) {
      switch (action) {
         case 0:
        // The fragment is reached through two holder layers, and the event is logged before the
        // country dialog opens.
        LocationFragment locationFragment = ((LocationFragment)((MultiTypeCallback2)((ListenerHolder)target).holder).target);
        locationFragment.viewModel.logEvent("SearchLocationInsideCountry","ClickOnChangeCountry");
        locationFragment.showChangeCountryDialog("SearchLocationInsideCountry");
         break;

         case 1:
            MoreRecentItemsViewHolder.ClickListener clickListener=(MoreRecentItemsViewHolder.ClickListener)target;
         int position= MoreRecentItemsViewHolder.DEFAULT_VALUE;
         // Nothing happens when the adapter has no listener attached.
         if (((AddressAdapter)clickListener).listener != null) ((AddressAdapter)clickListener).listener.onAddNewAddress();
         break;

        case 2:
        ((ProfileFragment)target).viewModel.enableEditing(true);
        break;

        case 3:
        BestSellerViewHolder holder=(BestSellerViewHolder)target;
        // A widget with no CTA list, or an empty one, ignores the click.
        if(holder.homeWidgets.getHomeWidget().getCtaAction()!=null && holder.homeWidgets.getHomeWidget().getCtaAction().size() > 0) {
            boolean highlighted = ColorUtil.isHighlighted(holder.homeWidgets,"BEST_SELLERS");
            BestSellerViewHolder.Listener listener = holder.listener;
            // Both branches hand the first CTA to the home view model; only the highlighted case
            // first records a viewAll click, passing -1 as its first argument.
            if(highlighted) {
                AnalyticsTracker.trackClick(-1, holder.homeWidgets.getHomeWidget().getSequence(),"viewAll");
                CtaAction ctaAction = (CtaAction) holder.homeWidgets.getHomeWidget().getCtaAction().get(0);
                HomeWidgetsViewModel viewModel = ((HomeFragment) ((HomeWidgetsAdapter) listener).host).homeViewModel;
                if (ctaAction != null) viewModel.handleCtaAction(ctaAction);
            } else {
                CtaAction ctaAction = (CtaAction) holder.homeWidgets.getHomeWidget().getCtaAction().get(0);
                HomeWidgetsViewModel viewModel = ((HomeFragment) ((HomeWidgetsAdapter) listener).host).homeViewModel;
                if (ctaAction != null) viewModel.handleCtaAction(ctaAction);
            }
        }
        break;

        case 4:
        ((com.google.android.material.bottomsheet.BottomSheetDialog)target).dismiss();
        break;

        case 5:
        ((DialogUtils.DialogCallback)target).onNegative();
        DialogUtils.minimumAmountDialog.dismiss();
        break;

        case 6:
        GifFragment fragment=((GifFragment)target);
        int defaultValue=GifFragment.DEFAULT_VALUE;
         // The callback is cleared first so nothing reaches it while the GIF is released and the
         // activity finishes; a missing view or a detached activity is simply skipped.
         fragment.setCallback(null);
        GifImageView gifView = fragment.gifView;
        if(gifView != null) gifView.clear();

        Activity activity = fragment.getActivity();
        if(activity != null) activity.finish();
        break;

        case 7:
        DeviceAuthDialog dialog=((DeviceAuthDialog)target);
        dialog.dismiss();
        break;

        default:
        // The snack bar goes away first, then its listener hears the tap.
        LoyaltySnackBarUtils.INSTANCE.hideCustomizedSnackBar();
        ((LoyaltySnackBarListener) target).snackBarCtaClicked();
        break;
      }
   }
}
