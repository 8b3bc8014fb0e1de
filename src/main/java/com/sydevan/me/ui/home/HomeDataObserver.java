/*
 * Applies home screen data to the fragment, with the branch chosen by the type fixed at
 * construction. Type 0 shows or hides the promo banner. Type 1 checks a detected location against
 * the current country's polygon. Type 2 filters the widget list, picks the large banner widget and
 * pushes the list to the adapter before loading product lists. Any other type updates the
 * notification icon and badge from an unread count. Results go into shared fragment fields such as
 * medium, homeWidget and homeWidgets.
 */
package com.sydevan.me.ui.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.ClickListenerAdapter2;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.PromoBannerLoadListener;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.PolygonUtils;

/** Observes home screen data: promo banner, detected location, home widgets and unread notification count. */
public final class HomeDataObserver implements LiveDataObserver {
    public final int eventType;
    public final HomeFragment fragment;

    public HomeDataObserver(HomeFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        switch (eventType) {
            case 0:
            {
                Event event = (Event) value;
                // Only an unhandled event can show the banner; a null or already handled event
                // hides it, as does null data.
                if (event != null) {
                    if (!event.isAlreadyHandled()) {
                        homeFragment.medium = (Medium) event.getData();
                        // The banner shows only if AppUtils2.isOlderThanHours accepts the stored
                        // BANNER_SHOWN_TIME against 24 hours; that value defaults to 0 when
                        // nothing was stored.
                        if (homeFragment.medium != null && AppUtils2.isOlderThanHours(24,
                                homeFragment.homeViewModel.homeRepository.appComponent.prefManager.sharedPreferences
                                        .getLong("BANNER_SHOWN_TIME", 0L))) {
                            homeFragment.clPromo.setVisibility(View.VISIBLE);
                            // The image URL is the configured home image base joined directly to
                            // the medium's media path, with no separator added.
                            RequestBuilder<Drawable> request = Glide.with(homeFragment.requireContext())
                                    .load(PrefManager.getInstance().getHomeImageUrl() + homeFragment.medium.getMediaUrl());
                            PromoBannerLoadListener listener = new PromoBannerLoadListener(homeFragment);
                            request.listener(listener);
                            request.into(homeFragment.ivPromoBanner);
                            homeFragment.ivPromoBanner.setOnClickListener(new ClickListenerAdapter2(homeFragment, 2));
                            return;
                        }
                        homeFragment.hidePromoBanner();
                        return;
                    }
                }
                homeFragment.hidePromoBanner();
                return;
            }
            case 1:
            {
                Location location2 = (Location) value;
                if (location2 != null) {
                    AppUtils3.toPolygon(AppUtils3.getCountryBounds(PrefManager.getCountrySlug().toUpperCase()));
                    LatLng latLng = new LatLng(location2.getLat().doubleValue(), location2.getLng().doubleValue());
                    // The point is tested against the bounds looked up for the current country
                    // slug in upper case.
                    boolean isInsideCountry = PolygonUtils.containsLocation(latLng, AppUtils3.toPolygon(AppUtils3.getCountryBounds(PrefManager.getCountrySlug().toUpperCase())));
                    // When the polygon check is enabled and the point lies outside, a location in
                    // no known country shows the outside-service-area state, and any other goes to
                    // handleDetectedCountry with the found country. A disabled check or an inside
                    // point takes the else branch.
                    if (PrefManager.getInstance().isCountryPolygonEnabled() && !isInsideCountry) {
                        if (PrefManager.getInstance().isCountryPolygonEnabled() && AppUtils3.findCountryByLocation(new LatLng(location2.getLat().doubleValue(), location2.getLng().doubleValue())) == null) {
                            homeFragment.showOutsideServiceArea();
                        } else {
                            homeFragment.handleDetectedCountry(location2.getLat(), location2.getLng(), AppUtils3.findCountryByLocation(new LatLng(location2.getLat().doubleValue(), location2.getLng().doubleValue())), true);
                        }
                    } else {
                        homeFragment.btnChangeLocation.setText(homeFragment.getString(R.string.change));
                        homeFragment.btnChangeLocation.setVisibility(View.VISIBLE);
                        homeFragment.tvDeliverTo.setText(homeFragment.getString(R.string.deliver_to).toUpperCase());
                        homeFragment.tvTag.setText((CharSequence) null);
                        // The location is set with an empty name, zero for both integer arguments
                        // and false.
                        homeFragment.setLocation(location2.getLat(), location2.getLng(), "", 0, 0, false);
                    }
                    homeFragment.refreshLocationUi();
                }
            }
            // Breaking here ends onChanged just as the returns in the other branches do.
            break;
            case 2:
            {
                Event event = (Event) value;
                if (event != null) {
                    HomeWidgetsUiDto homeWidgetsUiDto = (HomeWidgetsUiDto) event.getData();
                    if (homeWidgetsUiDto != null && homeWidgetsUiDto.getHomeWidgets() != null) {
                        ArrayList<HomeWidgets> arrayList = new ArrayList<>();
                        // Keeps, in their original order, only widgets of the 13 listed types;
                        // e.g. [BANNER_VIDEO, an unlisted type, LOYALTY_HOME] becomes
                        // [BANNER_VIDEO, LOYALTY_HOME].
                        for (int i = 0; i < homeWidgetsUiDto.getHomeWidgets().size(); i++) {
                            if (ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "EXPLORE_MENU") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BEST_SELLERS") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BANNER_MEDIUM") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "WHATS_NEW") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BANNER_SMALL") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "HOME_TRACKORDER_BASIC") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BANNER_LARGE_305x158") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BANNER_VIDEO") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "CONTACTLESS_DELIVERY") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "REORDER_BASIC") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "WHATS_NEW_WITHOUT_PRICE") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "BEST_SELLERS_WITHOUT_PRICE") || ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i), "LOYALTY_HOME")) {
                                arrayList.add(homeWidgetsUiDto.getHomeWidgets().get(i));
                            }
                        }
                        homeWidgetsUiDto.setHomeWidgets(arrayList);
                        // Only the first BANNER_LARGE_305x158 widget has its media sorted in place
                        // by natural order and is kept as homeWidget. If there is none, homeWidget
                        // keeps its previous value.
                        for (int i2 = 0; i2 < homeWidgetsUiDto.getHomeWidgets().size(); i2++) {
                            if (ColorUtil.isWidgetType(homeWidgetsUiDto.getHomeWidgets().get(i2), "BANNER_LARGE_305x158")) {
                                if (homeWidgetsUiDto.getHomeWidgets().get(i2).getHomeWidget().getMedia() != null) {
                                    Collections.sort(homeWidgetsUiDto.getHomeWidgets().get(i2).getHomeWidget().getMedia());
                                }
                                homeFragment.homeWidget = homeWidgetsUiDto.getHomeWidgets().get(i2);
                                break;
                            }
                        }
                        List<HomeWidgets> homeWidgets = homeWidgetsUiDto.getHomeWidgets();
                        if (homeWidgets != null) {
                            homeFragment.homeWidgets = homeWidgets;
                            // The adapter receives a copy of the filtered list together with the
                            // product lists the fragment already holds.
                            homeFragment.widgetsAdapter.updateWidgets(new ArrayList<>(homeFragment.homeWidgets), homeFragment.productListOne, homeFragment.productListTwo, homeFragment.pendingOrderUid, homeFragment.currentOrderInfo, homeFragment.authResponse);
                        }
                        // Both product loads get the filtered list and start only after the
                        // adapter update.
                        homeFragment.homeViewModel.loadBestSellers(homeFragment.homeWidgets);
                        homeFragment.homeViewModel.loadWhatsNew(homeFragment.homeWidgets);
                    }
                }
                return;
            }
            default:
            {
                Integer count = (Integer) value;
                if (count != null) {
                    View view = homeFragment.clHomeNoti;
                    // The count is applied only while the notification container is visible, and a
                    // null count is ignored. A count of 0 or less shows the plain icon; e.g. a
                    // count of 3 shows the unread bell and passes 3 to the badge.
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        if (count.intValue() <= 0) {
                            homeFragment.ivHomeNoti.setImageResource(R.drawable.ic_notification_home);
                        } else {
                            homeFragment.ivHomeNoti.setImageResource(R.drawable.ic_notification_bell_unread);
                        }
                        homeFragment.updateNotificationBadge(count);
                    }
                }
                return;
            }
        }
    }
}
