/*
 * Serves as one callback object for RxJava, Play Services task failures and the Facebook feature
 * manager, with the int kind picking the work done by run, accept and apply. In run, kinds 0 to 3
 * wipe cached tables through the database helper's DAOs, and kind 5 deletes all customizations and
 * then may clear the cart. In accept, only kinds 10 and 18 log the incoming throwable, and every
 * other kind drops its argument. In apply, kind 19 maps a product to its id and any other kind
 * maps a category to its product list. onCompleted and onFailure ignore kind.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.adapter.AddOnItemsAdapter;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ActionDispatcher implements Action, Consumer, Function, OnFailureListener, FeatureManager.Callback {
    /**
     * Selects the branch in run, accept and apply. A kind with no case of its own falls to the
     * default branch, which does nothing in run and accept and treats the argument as a category
     * in apply.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Sets the SDK's custom tabs prefetching flag when the feature is enabled; when it is disabled
     * the flag is left as it was, not reset to false.
     */
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            FacebookSdk.hasCustomTabsPrefetching = true;
        } else {
            FacebookSdk instance = FacebookSdk.INSTANCE;
        }
    }

    public final void onFailure(Exception exc) {
        int code = OnBoardingActivity.DEFAULT_CODE;
        Log.e("OnBoardingActivity", "onFailure: ");
    }

    /**
     * Nothing here catches exceptions from the DAO calls, so they propagate to whatever invokes
     * this Action.
     */
    public final void run() {
        switch (this.kind) {
            case 0: {
                int defaultMode = MyFcmMessageListenerService.defaultMode;
                ((ConfigDaoImpl) DbHelper.getInstance().configDao()).clearAll();
                return;
            }
            case 1: {
                // Kind 1 clears the menu table and then the pending orders; if the first clear
                // throws, the second is not reached.
                int defaultMode = MyFcmMessageListenerService.defaultMode;
                ((MenuDaoImpl) DbHelper.getInstance().menuDao()).clearAll();
                ((PendingOrderDao) DbHelper.getInstance().orderDao()).clearAll();
                return;
            }
            case 2: {
                int defaultMode = MyFcmMessageListenerService.defaultMode;
                ((FavoritesDaoImpl) DbHelper.getInstance().couponDao()).clearAll();
                return;
            }
            case 3: {
                int defaultMode = MyFcmMessageListenerService.defaultMode;
                ((ProductMenuDaoImpl) DbHelper.getInstance().locationDao()).deleteAll();
                return;
            }
            // These kinds, and any unlisted one, have no work to do as an Action.
            case 4:
            case 6:
            case 11:
            case 12:
            case 14:
            case 15:
            default:
                return;
            // Kind 5 runs the DAO's shared delete-all statement inside a transaction, then
            // inspects what the cart still holds.
            case 5:
                CustomizationDao customizationDao = (CustomizationDao) AppComponent.getInstance().database.customizationDao();
                RoomDatabase roomDatabase = customizationDao.database;
                // Fails fast when called inside a suspending coroutine transaction, where this
                // blocking transaction must not run.
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement pool = customizationDao.deleteAllStatement;
                // The compiled statement is borrowed from the shared pool and must be handed back
                // with release, which the finally block does.
                SupportSQLiteStatement statement = pool.acquire();
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    // Runs on success and on failure, so the transaction is closed and the pooled
                    // statement returned even when the delete throws.
                    roomDatabase.endTransaction();
                    pool.release(statement);
                }
                // The cart is read after the delete has committed, through the DAO that the
                // database exposes as categoryDao.
                ArrayList cartItems = ((CartDao) AppComponent.getInstance().database.categoryDao()).getCartItems();
                if (cartItems.size() > 0) {
                    Iterator it = cartItems.iterator();
                    while (it.hasNext()) {
                        Cart cart = (Cart) it.next();
                        // Items with no customization are skipped, which also guards the
                        // getIsAddOnAdded call against null.
                        if (!(cart == null || cart.getCustomization() == null)) {
                            // A flag of 1 marks an item that carries add-ons, and each such item
                            // triggers clearCart. With two such items the cart is cleared twice,
                            // and the loop keeps going over the list that was read before the
                            // clear.
                            if (cart.getCustomization().getIsAddOnAdded() == 1) {
                                ((CartDao) AppComponent.getInstance().database.categoryDao()).clearCart();
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Each branch casts the argument to the type its kind expects, so an argument of another type
     * throws ClassCastException.
     */
    public final void accept(Object obj) {
        switch (this.kind) {
            case 7: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 8: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 9: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 10: {
                Throwable throwable = (Throwable) obj;
                int position = AddOnItemsAdapter.AddOnItemViewHolder.NO_POSITION;
                // Logs the throwable with its stack trace under the adapter's tag.
                Log.e("AddOnItemAdapter", "Error ", throwable);
                return;
            }
            case 13: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 16:
            default: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 17: {
                OrderInfo orderInfo = (OrderInfo) obj;
                return;
            }
            case 18:
                // Kind 18 is passed as the error handler for adding a cart item, so a failed add
                // is logged with its stack trace.
                Log.e("CartRepo", "addCartItem: ", (Throwable) obj);
                return;
            case 20: {
                Throwable throwable = (Throwable) obj;
                int noFlag = CommonEditCartViewHolder.NO_FLAG;
                return;
            }
            case 21: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 22: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 23: {
                Throwable throwable = (Throwable) obj;
                return;
            }
        }
    }

    /**
     * Used as a mapping step: kind 19 turns a product into its database id, while any other kind,
     * such as 0, expands a category into its list of products.
     */
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 19:
                return ((ProductUiDto) obj).getProductDbDto().getId();
            default:
                return ((CategoryUiDto) obj).getProductUiDtoList();
        }
    }
}
