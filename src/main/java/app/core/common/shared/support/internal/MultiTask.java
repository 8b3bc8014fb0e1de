/*
 * Bundles several unrelated background tasks behind one RxJava Consumer and Action. Each task is
 * chosen by taskType, and target and additionalObject are cast to match it. accept handles emitted
 * values: type 1 publishes the first stored address, and any other type arranges best sellers for
 * the saved delivery mode. run handles completion work: type 0 removes a pending order and logs
 * its purchase, 3 stores an address, 4 inserts a cart, and any other type records a placed order.
 * accept and run read taskType differently, so each instance must be built for the interface it is
 * subscribed through.
 */
package app.core.common.shared.support.internal;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MultiTask implements Consumer, Action {
    public final int taskType;
    public final Object target;
    public final Object additionalObject;


    @Override
    public final void accept(Object o) {
        switch (taskType) {
            case 1:
                HomeWidgetsPresenter homeWidgetsPresenter = (HomeWidgetsPresenter) target;
                MutableLiveData addressLiveData = (MutableLiveData) additionalObject;
                List<Address> response = (List<Address>) o;
                homeWidgetsPresenter.getClass();
                    // A null or empty list posts null, so observers still receive a result.
                    // Otherwise the first address also becomes the presenter's selection.
                    if (response != null && response.size() > 0) {
                        homeWidgetsPresenter.setSelectedAddress(response.get(0));
                        addressLiveData.postValue(response.get(0));
                    } else {
                        addressLiveData.postValue(null);
                    }

                break;
            default:
                HomeWidgetsViewModel homeMenuViewModel = (HomeWidgetsViewModel) target;
                List result = (List) additionalObject;
                List bestSeller = (List) o;
                SavedAddress savedAddress = homeMenuViewModel.homeRepository.getSavedAddress();
                // Example: deliveryType 1 with store subtype CARHOP gives 6, and with any other
                // nonempty subtype gives 1. deliveryType 2 stays 2. No saved address gives 0.
                int type = 0;
                if (savedAddress != null) {
                    boolean typeCondition = savedAddress.getDeliveryType() == 1 && savedAddress.getStore() != null && !CartTextUtils.isEmpty(savedAddress.getStore().getAddressSubType());
                    if (typeCondition) {
                        if (savedAddress.getStore().getAddressSubType().equals("CARHOP")) {
                            type = 6;
                        } else {
                            type = 1;
                        }
                    } else {
                        type = savedAddress.getDeliveryType();
                    }
                }

                // Copies the emitted list before arranging it by type. The result is then matched
                // against the list in additionalObject and posted wrapped in an Event.
                bestSeller = PlaceholderUtil.arrange(type, new ArrayList(bestSeller));
                bestSeller = HomeWidgetsViewModel.matchProducts((ArrayList) bestSeller, result);
                Event bestSellersMenuItemEvent = new Event<>(bestSeller);
                homeMenuViewModel.bestSellers.postValue(bestSellersMenuItemEvent);
                break;
        }
    }

    @Override
    public final void run() throws Exception {
        switch (taskType) {
            case 0:
                PendingOrderUIDTO pendingOrderUIDTO;
                HomeWidgetsPresenter homeWidgetsPresenter = (HomeWidgetsPresenter) target;
                String orderId = (String) additionalObject;
                PendingOrderDao pendingOrderDao = (PendingOrderDao) homeWidgetsPresenter.parent.dbHelper.pendingOrderDao();
                // The order is read before its row is deleted, because its OrderInfo is needed
                // afterwards for logging and onOrderSaved.
                pendingOrderUIDTO = ((PendingOrderDao) homeWidgetsPresenter.parent.dbHelper.pendingOrderDao()).getByOrderId(orderId);
                pendingOrderDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = pendingOrderDao.database.compileStatement("DELETE FROM t_pending_orders WHERE orderId = ?");
                // In SQL, orderId = NULL matches no row, so a null id deletes nothing.
                if (orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, orderId);
                }
                pendingOrderDao.database.beginTransaction();
                // Success is marked only after the delete runs. The finally block ends the
                // transaction and closes the statement even if the delete throws.
                try {
                    stmt.executeUpdateDelete();
                    pendingOrderDao.database.setTransactionSuccessful();
                } finally {
                    pendingOrderDao.database.endTransaction();
                    stmt.close();
                }
                OrderInfo orderInfo = pendingOrderUIDTO.getOrderInfo();
                homeWidgetsPresenter.parent.menuRepository.getClass();
                String cartType = MenuRepository.getStoredString();
                OrderUtils.logPurchase(orderInfo, cartType);
                PrefManager prefManager = homeWidgetsPresenter.parent.prefManager;
                SavedAddress savedAddress = prefManager.getSavedAddress();
                homeWidgetsPresenter.parent.menuRepository.getClass();
                String cartCode = MenuRepository.getStoredString();
                AnalyticsTracker.trackOrder(orderInfo, cartCode, prefManager.getString("couponCodeEvent", ""), savedAddress);
                homeWidgetsPresenter.parent.menuRepository.getClass();
                OrderEvents.logOrder(orderInfo, MenuRepository.getStoredString());
                // The coupon code is cleared only after every tracker above has read it, so the
                // next order starts without it.
                prefManager.prefs.edit().putString("couponCodeEvent", "").apply();
                homeWidgetsPresenter.onOrderSaved(pendingOrderUIDTO.getOrderInfo());
                break;
            case 3:
                PickUpLocationViewModel modelObject = (PickUpLocationViewModel) target;
                Address address = (Address) additionalObject;
                List<Address> addresses = ((AddressDaoImpl) modelObject.host.dbHelper.addOnDao()).getAddressesByCountry(PrefManager.getInstance().getCountrySlug().toUpperCase());
                // When exactly six addresses exist for the country, the one at index 5 is deleted
                // before the insert, so the count stays at six. Any other count deletes nothing.
                if (addresses.size() == 6) {
                    ((AddressDaoImpl) modelObject.host.dbHelper.addOnDao()).deleteById(addresses.get(5).getId());
                }
                // The stored address carries type 1, the current time and the same uppercased
                // country slug used for the lookup above. Later lookups by that country therefore
                // include it.
                address.setSavedAddressType(1);
                address.setUpdatedAt(System.currentTimeMillis());
                address.setCountry(PrefManager.getInstance().getCountrySlug().toUpperCase());
                ((AddressDaoImpl) modelObject.host.dbHelper.addOnDao()).insert(address);
                break;
            case 4:
                CartViewModel viewModel = (CartViewModel) target;
                ((CartDao) viewModel.repository.dbHelper.categoryDao()).insertCart((Cart) additionalObject);
                break;
            default:
                OrderSaver orderSaver = (OrderSaver) target;
                OrderInfo orderResponse = (OrderInfo) additionalObject;
                orderSaver.getClass();
                // Copies the order's times, id and status into a new pending record flagged as
                // placed. It is written through a pending-order DAO, the kind that type 0 reads
                // and deletes from by order id.
                PendingOrderUIDTO pendingOrderUIDTO2 = new PendingOrderUIDTO();
                pendingOrderUIDTO2.setOrderInfo(orderResponse);
                pendingOrderUIDTO2.setCreatedAt(orderResponse.getCreatedAt());
                pendingOrderUIDTO2.setUpdatedAt(orderResponse.getUpdatedAt());
                pendingOrderUIDTO2.setOrderId(orderResponse.getOrderId());
                pendingOrderUIDTO2.setStatus(orderResponse.getStatus());
                pendingOrderUIDTO2.setOrderPlaced(1);
                ((PendingOrderDao) orderSaver.appComponent.dbHelper.pendingOrderDao()).insert(pendingOrderUIDTO2);
                break;
        }
    }

    public MultiTask(int taskType, Object target, Object additionalObject) {
        this.taskType = taskType;
        this.target = target;
        this.additionalObject = additionalObject;
    }

}
