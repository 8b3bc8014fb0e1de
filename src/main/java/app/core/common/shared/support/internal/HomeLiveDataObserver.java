/*
 * Single LiveData observer whose behaviour is chosen by the type given at construction: 0 shows a
 * non-null address, 1 starts or hides order tracking for an order event, 2 performs the home
 * action named in an action event, and any other value handles the order list result that drives
 * the reorder card and shortcut. Each branch casts the emitted value to the type it expects, so
 * the observer must be registered with the matching type. All work goes through the fragment, its
 * view model and its callback.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;

public final class HomeLiveDataObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public HomeLiveDataObserver(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        switch (type) {
            case 0: {
                Address address = (Address) t;
                int defaultCount = HomeFragment.DEFAULT_VALUE;
                // A null address leaves the current display unchanged.
                if (address != null) {
                    fragment.updateAddress(address);
                }
                break;
            }
            case 1: {
                Event<OrderInfo> orderInfo = (Event<OrderInfo>) t;
                int defaultCount = HomeFragment.DEFAULT_VALUE;
                // Events already marked handled are ignored, so a redelivered event does not
                // repeat the tracking request.
                if (!orderInfo.isAlreadyHandled()) {
                    OrderInfo order = orderInfo.getData();

                    // Tracking runs only for a delivered order from the view model's current menu
                    // and template and from the country stored in preferences, compared ignoring
                    // case; anything else, including a null order, hides tracking.
                    if (order != null && order.getStatus() != null && order.getStatus() == OrderInfo.OrderStatus.DELIVERED
                            && order.getMenuId() == fragment.viewModel.getMenuId()
                            && order.getMenuTemplateId() == fragment.viewModel.getMenuTemplateId()
                            && order.getCountry() != null &&
                            order.getCountry().equalsIgnoreCase(PrefManager.getInstance().getCountry())) {
                        fragment.showLoader();
                        // Details are observed with the fragment as lifecycle owner by a
                        // HomeOrderObserver of type 3 that carries the order.
                        fragment.viewModel.homeRepository.getOrderDetails(order).observe(fragment, new HomeOrderObserver(fragment, 3, order));
                    } else {
                        fragment.hideOrderTracking();
                    }
                }
                break;
            }
            case 2: {
                Event<ActionTaskData> event = (Event<ActionTaskData>) t;
                int defaultCount = HomeFragment.DEFAULT_VALUE;
                ActionTaskData actionTaskData = event.getData();
                if (actionTaskData != null) {
                    // Action types not listed here do nothing.
                    switch (actionTaskData.getType()) {
                        case "product": {
                            // Reload the product from the local menu table and make it the new event source.
                            HomeWidgetsViewModel viewModel = fragment.viewModel;
                            int categoryId = actionTaskData.getCategoryId();
                            LiveData<ProductUiDto> previousSource = viewModel.productLiveData;
                            MediatorLiveData<Event<ProductUiDto>> productEvent = viewModel.productDetail;
                            // The old product source is detached first; otherwise both the old and
                            // the new query would keep feeding productDetail.
                            productEvent.removeSource(previousSource);
                            AppComponent appComponent = viewModel.homeRepository.appComponent;
                            ProductMenuDaoImpl productDao = (ProductMenuDaoImpl) appComponent.database.locationDao();
                            String langMenuId = appComponent.settings.getLangMenuId();
                            // Two placeholders: the id, bound from the action's category id, and
                            // the language menu id, bound as NULL when settings have none.
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_product_menu WHERE id=? AND langMenuId = ?", 2);
                            query.bindLong(1, categoryId);
                            if (langMenuId == null) {
                                query.bindNull(2);
                            } else {
                                query.bindString(2, langMenuId);
                            }
                            // Room reruns the query whenever any of the five listed tables
                            // changes; true runs it inside a transaction.
                            viewModel.productLiveData = productDao.database.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products",
                                    "t_prev_ordered_products", "t_product_menu"}, true, new ProductQueryCallable(productDao, query));
                            // Each new query result reaches productDetail through a
                            // HomeViewModelObserver of type 4.
                            productEvent.addSource(viewModel.productLiveData, new HomeViewModelObserver(viewModel, 4));
                            break;
                        }
                        case "menu": {
                            fragment.callback.openMenu();
                            break;
                        }
                        case "cart": {
                            fragment.callback.openCart();
                            break;
                        }
                        case "pickup_carhop": {
                            fragment.callback.openCarhopPickup(false);
                            break;
                        }
                        case "pickup_store": {
                            fragment.callback.openStorePickup();
                            break;
                        }
                        // Both action types open the category whose id the action carries.
                        case "favourite":
                        case "category": {
                            fragment.callback.openCategory(actionTaskData.getCategoryId());
                            break;
                        }
                        case "video": {
                            // The video path is appended to the base URL from preferences; nothing
                            // plays when the path is null.
                            if (actionTaskData.getVideoUrl() != null) {
                                fragment.callback.playVideo(PrefManager.getInstance().getBaseUrl() + actionTaskData.getVideoUrl());
                            }
                            break;
                        }
                        case "deeplink": {
                            // The deep link travels in the video URL field; values CartTextUtils
                            // treats as empty are ignored.
                            if (!CartTextUtils.isEmpty(actionTaskData.getVideoUrl())) {
                                String value = actionTaskData.getVideoUrl();
                                // Links with the in-app prefix are passed as an intent flagged
                                // in_app_link to the deep link handler; any other value opens as a
                                // web page.
                                boolean isInApp = value != null && value.startsWith("kfcme");
                                if (isInApp) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(actionTaskData.getVideoUrl()));
                                    intent.putExtra("in_app_link", true);
                                    fragment.callback.handleDeepLink(intent);
                                } else {
                                    fragment.callback.openWebPage(actionTaskData.getVideoUrl(), "");
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                Result<OrderListModel> result = (Result<OrderListModel>) t;
                int defaultCount = HomeFragment.DEFAULT_VALUE;

                // Acts only on a successful result with at least one order; otherwise it just
                // clears reorderInfo and leaves the card as it is.
                if (result.isSuccessful() && result.getData() != null && result.getData().getOrderList().size() > 0) {
                    // Only the first order in the list is considered, and only when its menu and
                    // template ids match the view model's.
                    if (result.getData().getOrderList().get(0).getMenuId() == fragment.viewModel.getMenuId() &&
                            result.getData().getOrderList().get(0).getMenuTemplateId() == fragment.viewModel.getMenuTemplateId()) {
                        OrderInfo orderInfo = result.getData().getOrderList().get(0);
                        fragment.reorderInfo = orderInfo;
                        // A pending reorder request runs once: it prepares the reorder, then
                        // starts the zero-click flow when ENABLE_ZERO_CLICK is 1 or fetches order
                        // details otherwise, and reorderData is cleared so later emissions skip
                        // it.
                        if (fragment.reorderData != null && fragment.reorderData.length() > 0) {
                            fragment.viewModel.prepareReorder(fragment.reorderInfo, 1, "Home");
                            if (PrefManager.getInstance().preferences.getInt("ENABLE_ZERO_CLICK", 0) == 1) {
                                fragment.startZeroClickReorder(1, orderInfo);
                            } else {
                                // This observer is tied to the view lifecycle, so it stops when
                                // the fragment's view is destroyed.
                                fragment.viewModel.homeRepository.getOrderDetails(orderInfo).observe(fragment.getViewLifecycleOwner(), new HomeOrderObserver(fragment, 1, orderInfo));
                            }
                            fragment.reorderData = "";
                        }

                        String lastOrderIdPreference = fragment.reorderInfo.getOrderId();
                        // The reorder shortcut is kept only while zero click is enabled and the
                        // order has an id; otherwise it is removed.
                        if (PrefManager.getInstance().preferences.getInt("ENABLE_ZERO_CLICK", 0) == 1 && lastOrderIdPreference != null) {
                            fragment.callback.addReorderShortcut(lastOrderIdPreference);
                        } else {
                            AppUtils3.removeReorderShortcut(fragment.getActivity());
                        }
                        // The reorder header and card are shown only when ENABLE_REORDER is 1.
                        if (PrefManager.getInstance().preferences.getInt("ENABLE_REORDER", 0) == 1) {
                            fragment.reorderInfo = fragment.reorderInfo;
                            fragment.bindReorderHeader(null);
                            fragment.bindReorderCard(fragment.reorderInfo);
                        }

                    } else {
                        // A first order from another menu clears the reorder state, empties the
                        // card and removes the shortcut.
                        fragment.reorderInfo = null;
                        fragment.bindReorderCard(null);
                        AppUtils3.removeReorderShortcut(fragment.getActivity());
                    }

                } else {
                    fragment.reorderInfo = null;
                }
                break;
            }
        }
    }
}
