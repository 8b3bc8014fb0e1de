/*
 * Drives the home screen's list of widgets. Each HomeWidgets entry is mapped by its widget-type
 * string to a view type, which picks the holder built in onCreateViewHolder; unknown types get a
 * blank holder. Callers pass the raw widget list plus product, order and loyalty data to setData.
 * setData sorts the widgets, then updateWidgets swaps in filled copies and submits a fresh list
 * for diffing. The adapter also listens for every holder's clicks, casting its host to
 * HomeFragment to reach the view model and navigation callbacks, and it can push targeted rebinds
 * for image reloads and the large banner.
 */
package com.sydevan.me.ui.home;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.viewholders.BannerViewHolder;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.sydevan.me.ui.home.viewholders.PelroliaHomeViewHolder;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;
import com.sydevan.me.ui.home.viewholders.SmallBannerViewHolder;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;
import com.sydevan.me.ui.home.viewholders.VideoViewHolder;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import com.sydevan.me.shared.BlankViewHolder;
import app.core.common.shared.support.internal.CTNativeDisplayStore;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import com.sydevan.me.shared.HomeWidgetsDiffCallback;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public final class HomeWidgetsAdapter extends ListAdapter<HomeWidgets, RecyclerView.ViewHolder> implements
        TrackOrderViewHolder.OrderClickListener,
        VideoViewHolder.VideoClickListener,
        BestSellerViewHolder.Listener,
        BannerViewHolder.Listener,
        ExploreMenuUIViewHolder.CtaListener,
        WhatsNewViewHolder.WhatsNewClickListener,
        ContactLessViewHolder.Listener,
        ReOrderViewHolder.ReOrderClickListener,
        HomeExclusiveOfferAdapter.OfferListener,
        PelroliaHomeViewHolder.ActionCallback {
    /**
     * Typed as the empty HomeContext, but every listener method here casts it to HomeFragment, so
     * any other implementation fails with ClassCastException on the first callback.
     */
    public final HomeContext host;
    /**
     * Passed to the best-seller and what's-new holders when they are created.
     */
    public final int spanCount;
    /**
     * Holds a FragmentActivity that is handed only to HomeExclusiveOfferAdapter holders.
     */
    public final FragmentActivity fragmentManager;
    /**
     * Never assigned in this class, so it stays null until another class sets it.
     * CountryChangeObserver reads it to find the visible rows and skips its refresh while it is
     * null.
     */
    public LinearLayoutManager layoutManager;

    public HomeWidgetsAdapter(int spanCount, HomeContext host, HomeWidgetsDiffCallback diffCallback, FragmentActivity fragmentManager) {
        // The diff callback decides, on each submitList, which rows are inserted, removed, moved
        // or rebound.
        super(diffCallback);
        this.spanCount = spanCount;
        this.host = host;
        this.fragmentManager = fragmentManager;

    }

    /**
     * The switch is case-sensitive, unlike the equalsIgnoreCase checks in updateWidgets. Any
     * unmatched string returns 8, which onCreateViewHolder has no case for, so that row gets a
     * BlankViewHolder. For example, WHATS_NEW maps to 4 and WHATS_NEW_WITHOUT_PRICE to 13; both
     * build a WhatsNewViewHolder, the second with its last flag set to true.
     */
    @Override
    public int getItemViewType(int position) {
        HomeWidgets widgetsDto = getCurrentList().get(position);
        String type = widgetsDto.getHomeWidget().getWidgetType();
        switch (type) {
            case "BANNER_MEDIUM":
                return 3;
            case "EXPLORE_MENU":
                return 1;
            case "LOYALTY_HOME":
                return 14;
            case "BEST_SELLERS":
                return 2;
            case "WHATS_NEW":
                return 4;
            case "HOME_TRACKORDER_BASIC":
                return 5;
            case "BANNER_VIDEO":
                return 6;
            case "BANNER_SMALL":
                return 7;
            case "CONTACTLESS_DELIVERY":
                return 9;
            case "REORDER_BASIC":
                return 10;
            case "BANNER_LARGE_305x158":
                return 11;
            case "BEST_SELLERS_WITHOUT_PRICE":
                return 12;
            case "WHATS_NEW_WITHOUT_PRICE":
                return 13;
        }
        return 8;
    }

    /**
     * Clears the pending order on the given entries in place and submits nothing, so the screen
     * reflects it only after a later submit or rebind.
     */
    public static void clearTrackOrderPending(List<HomeWidgets> dtos) {
        for (int i = 0; i < dtos.size(); i++) {
            if (ColorUtil.isWidgetOfType(dtos.get(i), "HOME_TRACKORDER_BASIC")) {
                dtos.get(i).setPendingOrderUIDTO(null);
            }
        }
    }

    /**
     * Delegates unchanged; the list ListAdapter returns is read-only, so callers must copy it
     * before editing.
     */
    @Override
    public List<HomeWidgets> getCurrentList() {
        return super.getCurrentList();
    }

    /**
     * Walks the list once. For each widget whose type matches a branch and whose data argument is
     * non-null, it builds a new HomeWidgets with the same widget, sequence, language, home id and
     * id plus that data, and puts it at the same index. A null argument leaves matching widgets
     * untouched. Matching ignores case but is otherwise exact, so BEST_SELLERS never catches
     * BEST_SELLERS_WITHOUT_PRICE. Synchronized on the adapter, as is setData.
     */
    public synchronized void updateWidgets(ArrayList<HomeWidgets> widgetsList, List<ProductUiDto> bestSellers, List<ProductUiDto> whatsNewProducts, PendingOrderUIDTO pendingOrder, OrderInfo orderInfoDTO, AuthResponseModel authResponse) {
        for (int i=0;i<widgetsList.size();i++){
            if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("BEST_SELLERS") && bestSellers != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                // Each widget gets its own list instance, so later adds or removals on bestSellers
                // do not change what the widget holds.
                widget.setProductUiDtos(new ArrayList<>(bestSellers));
                // Removing and re-adding at i keeps the list size and positions unchanged, so the
                // loop index stays valid.
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            } else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("WHATS_NEW") && whatsNewProducts != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setProductUiDtos(new ArrayList<>(whatsNewProducts));
                // Only the what's-new and reorder copies carry over the source widget's country;
                // the other branches leave it unset on the new object.
                widget.setCountry(widgetsList.get(i).getCountry());
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            } else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("HOME_TRACKORDER_BASIC") && pendingOrder != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setPendingOrderUIDTO(pendingOrder);
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            }  else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("LOYALTY_HOME") && authResponse != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setAuthResponseModel(authResponse);
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            } else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("REORDER_BASIC") && orderInfoDTO != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setCountry(widgetsList.get(i).getCountry());
                // The reorder widget reuses the pending-order type, filled from orderInfoDTO's id,
                // created and updated times and status, with the whole OrderInfo attached.
                PendingOrderUIDTO pending = new PendingOrderUIDTO();
                pending.setOrderId(orderInfoDTO.getOrderId());
                pending.setCreatedAt(orderInfoDTO.getCreatedAt());
                pending.setStatus(orderInfoDTO.getStatus());
                pending.setUpdatedAt(orderInfoDTO.getUpdatedAt());
                pending.setOrderInfo(orderInfoDTO);
                widget.setPendingOrderUIDTO(pending);
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            } else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE") && bestSellers != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setProductUiDtos(new ArrayList<>(bestSellers));
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            } else if (widgetsList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE") && whatsNewProducts != null) {
                HomeWidgets widget = new HomeWidgets();
                widget.setHomeWidget(widgetsList.get(i).getHomeWidget());
                widget.setSequence(widgetsList.get(i).getSequence());
                widget.setLanguage(widgetsList.get(i).getLanguage());
                widget.setHomeId(widgetsList.get(i).getHomeId());
                widget.setId(widgetsList.get(i).getId());
                widget.setProductUiDtos(new ArrayList<>(whatsNewProducts));
                widget.setCountry(widgetsList.get(i).getCountry());
                widgetsList.remove(i);
                widgetsList.add(i,widget);
            }
        }

        // A new list instance is submitted because ListAdapter ignores a submission of the list it
        // already holds. The copy also keeps later edits to widgetsList from altering the
        // adapter's list behind the diff.
        submitList(new ArrayList<>(widgetsList));


    }

    /**
     * GlideWrapper.reloadKeys maps a key to a widget type. For each entry, the first widget of
     * that type is notified with an ImageReload payload, which reaches its holder through the
     * payload overload of onBindViewHolder. Because of the break, later widgets of the same type
     * are not notified.
     */
    public void reloadImages() {
        for (Map.Entry<String, String> entry : GlideWrapper.reloadKeys.entrySet()) {
            List<HomeWidgets> currentList = getCurrentList();
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).getHomeWidget().getWidgetType().equalsIgnoreCase(entry.getValue())) {
                    notifyItemChanged(i, new ImageReload(entry.getKey()));
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder created here, including BlankViewHolder, must be a HomeWidgetViewHolder,
        // because binding and the attach/detach hooks cast to it.
        HomeWidgetViewHolder holder = null;
        // 12 and 13 reuse the best-seller and what's-new holders with their last flag set to true,
        // while 2 and 4 pass false. Type 2 also uses its own row layout rather than the shared
        // recycler layout.
        switch (viewType) {
            case 2:
                holder = new BestSellerViewHolder(CommonUtils.inflateView(parent, R.layout.row_infalte_home_best_seller, parent, false), spanCount, this, false);
                break;
            case 1:
                holder = new ExploreMenuUIViewHolder(CommonUtils.inflateView(parent, R.layout.layout_home_explore_menu_ui, parent, false), this);
                break;
            case 3:
                holder = new BannerViewHolder(CommonUtils.inflateView(parent, R.layout.layout_home_banner, parent, false), this);
                break;
            case 4:
                holder = new WhatsNewViewHolder(CommonUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false), spanCount, this, false);
                break;
            case 11:
                holder = new HomeExclusiveOfferAdapter(CommonUtils.inflateView(parent, R.layout.layout_exclusive_offers, parent, false), this, fragmentManager);
                break;
            case 5:
                holder = new TrackOrderViewHolder(CommonUtils.inflateView(parent, R.layout.layout_home_track_order, parent, false), this);
                break;
            case 6:
                holder = new VideoViewHolder(CommonUtils.inflateView(parent, R.layout.layout_video_view, parent, false), this);
                break;
            case 7:
                holder = new SmallBannerViewHolder(CommonUtils.inflateView(parent, R.layout.layout_home_banner_small, parent, false));
                break;
            case 9:
                holder = new ContactLessViewHolder(CommonUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false), this);
                break;
            case 10:
                holder = new ReOrderViewHolder(CommonUtils.inflateView(parent, R.layout.layout_home_track_order, parent, false), this);
                break;
            case 12:
                holder = new BestSellerViewHolder(CommonUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false), spanCount, this, true);
                break;
            case 13:
                holder = new WhatsNewViewHolder(CommonUtils.inflateView(parent, R.layout.layout_recyclerview, parent, false), spanCount, this, true);
                break;
            case 14 :
                holder = new PelroliaHomeViewHolder(CommonUtils.inflateView(parent, R.layout.loyalty_home_widget, parent, false), this);
                break;
        }
        if (holder != null)
            return holder;
        // Reached for view type 8 and for any other number without a case above.
        return new BlankViewHolder(CommonUtils.inflateView(parent, R.layout.layout_default_blank, parent, false));
    }

    /**
     * RecyclerView sends its binds here: an empty payload list for a full bind, or the
     * notifyItemChanged payloads, such as ImageReload, for a partial one. Both go straight to the
     * holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ((HomeWidgetViewHolder) holder).bind(getCurrentList().get(position), payloads);
    }

    /**
     * Binds with null payloads. RecyclerView routes its own binds through the payload overload
     * above, so this runs only when called directly.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HomeWidgetViewHolder) holder).bind(getCurrentList().get(position), null);
    }

    /**
     * The cast here and in the detach hook relies on every holder being a HomeWidgetViewHolder.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((HomeWidgetViewHolder) holder).onRecycled();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((HomeWidgetViewHolder) holder).onDetached();
    }

    /**
     * Does nothing when ctaAction is null. Otherwise it logs a view-all event with the widget's
     * sequence and hands the action to the view model; homeJsonData must then be non-null.
     */
    @Override
    public void onViewAllClicked(CtaAction ctaAction, HomeJsonData homeJsonData) {
        HomeWidgetsViewModel viewModel = ((HomeFragment) host).viewModel;
        if (ctaAction != null) {
            AnalyticsTracker.logWidgetAction(-1, homeJsonData.getSequence(), "viewAll");
            viewModel.handleCtaAction(ctaAction);
        }
    }

    @Override
    public void onProductClicked(ProductUiDto productUiDto, HomeJsonData homeJsonData) {
        HomeFragment host = (HomeFragment) this.host;
        productUiDto.getProductDbDto().getId();
        productUiDto.getProductDbDto().getName();
        homeJsonData.getId();
        homeJsonData.getWidgetType();
        // The cart write runs on an IO thread and subscribe returns at once, so onProductSelected
        // below runs without waiting for the product to be stored.
        CartRepository cartRepository = new CartRepository(AppComponent.getInstance());
        Completable.fromAction(() -> cartRepository.addProductToCart(productUiDto.getCustomization(), productUiDto.getProductDbDto()))
                .subscribeOn(Schedulers.io()).subscribe();
        host.hostCallbacks.onProductSelected(productUiDto);
    }

    /**
     * Needs both a media item and the host's promotion widget; if either is null, no event is
     * sent. The creative name is the media URL, or the thumbnail when the URL is empty. The
     * promotion id falls back to "0" when the item has no action.
     */
    public void trackPromotionView(Medium ctaItem) {
        HomeFragment host = (HomeFragment) this.host;
        HomeWidgets promotionWidget = host.promotionWidget;

        if (ctaItem != null && promotionWidget != null) {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_name", promotionWidget.getHomeWidget().getTitle());
            if (ctaItem.getAction() != null) {
                bundle.putString("promotion_id", String.valueOf(ctaItem.getAction().getId()));
            } else {
                bundle.putString("promotion_id", String.valueOf(0));
            }
            bundle.putString("creative_name", CartTextUtils.isEmpty(ctaItem.getMediaUrl()) ? ctaItem.getThumb() : ctaItem.getMediaUrl());
            bundle.putString("location_id", promotionWidget.getHomeWidget().getWidgetType());
            AnalyticsLogger.logEvent("view_promotion", "Home", bundle);

            // The ViewedLTOBanner event is sent only for items with a non-empty target. Any
            // exception from building or logging it is caught and dropped, so the caller never
            // sees it.
            try {
                if (!CartTextUtils.isEmpty(ctaItem.getTo())) {
                    AnalyticsTracker.logEventWithValue("ViewedLTOBanner",CartTextUtils.isEmpty(ctaItem.getMediaUrl()) ? ctaItem.getThumb() : ctaItem.getMediaUrl(), DateUtils2.getTimestamp());

                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Members with a verified phone go to the loyalty screen, and members without one are asked to
     * add a number. Logged-in non-members with a verified phone go to login with a source tag,
     * those without one are asked to verify, and guests go to login. Every non-member click fires
     * the UnlockRewards event. After any of these, a pending native display with a non-empty deep
     * link is opened.
     */
    @Override
    public void onLoyaltyWidgetClicked() {
        HomeFragment h = (HomeFragment)host;

        if (h.authResponse != null && h.authResponse.isLoyaltyMember())  {
            //check for local number
            if (!CartTextUtils.isEmpty(h.viewModel.getVerifiedPhone())) {
                //open screen
                h.hostCallbacks.openLoyaltyScreen(h.viewModel.getAuthToken(), h.authResponse != null && h.authResponse.isStoreEnabled());
                // ViewRewards only when points strictly exceed the threshold: with a threshold of
                // 100, 150 points gives ViewRewards, while exactly 100 gives RedeemNow.
                String clickType = h.memberViewModel.redemptionThreshold() < h.memberViewModel.getPelroliaRewardsPoints() ? "ViewRewards" : "RedeemNow";
                h.memberViewModel.fireKFcEntryPointClicked("AppHomePage", clickType, h.memberViewModel.getPelroliaRewardsPoints());
            } else {
                //show dialog to enter number.
                h.showAddNumberDialog(h.getString(R.string.add_local_number_),h.getString(R.string.please_add_your_local_number_to_access_kfc_rewards),
                                h.getString(R.string.add_number));
            }

        } else {
            if (h.viewModel.isLoggedIn()) {
                if (!CartTextUtils.isEmpty(h.viewModel.getVerifiedPhone())) {
                    h.hostCallbacks.openLoginWithSource("ClickedOnHomeWidget");
                } else {
                    //show dialog
                    h.showAddNumberDialog(h.getString(R.string.non_verified_phone) ,h.getString(R.string.please_verify_your_phone_number_to_enrol),
                            h.getString(R.string.verify_phone));
                }
            } else {
                //open login screen
                h.hostCallbacks.openLogin();
            }

            h.memberViewModel.fireKFcEntryPointClicked("AppHomePage", "UnlockRewards", h.memberViewModel.getPelroliaRewardsPoints());

        }

        if (CTNativeDisplayStore.getInstance().pendingDisplay != null && !CartTextUtils.isEmpty(CTNativeDisplayStore.getInstance().pendingDisplay.deepLink)) {
            h.hostCallbacks.openDeepLink(CTNativeDisplayStore.getInstance().pendingDisplay.deepLink);
        }
    }

    /**
     * Empty type for the host; the listener methods cast it to HomeFragment to reach its members.
     */
    public interface HomeContext {
    }

    /**
     * Rebinds only the first BANNER_LARGE_305x158 widget, with no payload, so its holder does a
     * full bind.
     */
    public void refreshLargeBanner() {
        List<HomeWidgets> currentList = getCurrentList();
        for (int i = 0; i < (currentList).size(); i++) {
            if (ColorUtil.isWidgetOfType((currentList).get(i), "BANNER_LARGE_305x158")) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /** Fills the widgets with their data and shows them in widget order. */
    public synchronized void setData(ArrayList<HomeWidgets> widgetsList, List<ProductUiDto> bestSellers, List<ProductUiDto> whatsNewProducts,
                                     PendingOrderUIDTO pendingOrder, OrderInfo orderInfoDTO, AuthResponseModel authResponse) {
        // Sorting must come first, because updateWidgets replaces entries at their index and
        // submits the list as it stands, so this order is what gets displayed. The caller's list
        // is sorted in place.
        sortWidgets(widgetsList);
        updateWidgets(widgetsList, bestSellers, whatsNewProducts, pendingOrder, orderInfoDTO, authResponse);
    }

    /** Puts the widgets in their display order (the order HomeWidgets compares in). */
    public static void sortWidgets(List<HomeWidgets> widgets) {
        // A null list is skipped here, but updateWidgets reads its size, so setData still needs a
        // non-null list.
        if (widgets != null) {
            // Collections.sort is stable, so widgets that compare equal keep their incoming order.
            java.util.Collections.sort(widgets);
        }
    }
}
