/*
 * One class fills many callback roles: RxJava action, function, consumer and predicate, Play
 * services success listener, Facebook feature callback, pool releaser and ExoPlayer extractor
 * factory. The kind passed to the constructor picks the branch inside accept, apply and run, while
 * the other methods ignore it. accept takes stream errors, and in one case an Address; apply maps
 * products and categories; run clears local tables; test drops hidden categories.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;
import android.util.Log;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.HomeActivity;
import com.facebook.internal.FeatureManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.gms.tasks.OnSuccessListener;

import app.shared.common.core.base.internal.NotificationDaoImpl;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;

public final class MultiCallback implements Action, Function, Consumer, OnSuccessListener, Predicate, FeatureManager.Callback, ResourcePool.Releaser, ExtractorsFactory {
    /**
     * The kind must match the role the instance is given to. A kind without a case falls to
     * default, which in apply casts to CategoryUiDto, so an unexpected input fails with
     * ClassCastException.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call returns a new array with a new Mp4Extractor, so extractor state is never
        // shared between parsers. MP4 is the only format offered.
        return new Extractor[]{new Mp4Extractor()};
    }

    @Override
    public final void accept(Object value) {
        // Every branch returns without rethrowing, so an error delivered here ends quietly. Only
        // kinds 8 and 20 write it to the log. Kinds with no case, such as 9, take the default
        // branch.
        switch (kind) {
            case 4: {
                Throwable error = (Throwable) value;
                return;
            }
            case 5: {
                Throwable error = (Throwable) value;
                return;
            }
            case 6: {
                Throwable error = (Throwable) value;
                return;
            }
            case 7: {
                Throwable error = (Throwable) value;
                return;
            }
            case 8: {
                Throwable error = (Throwable) value;
                int state = CartStepperView.DEFAULT_STATE;
                Log.e("AddToCartView", "initLocalListeners: ", error);
                return;
            }
            case 12: {
                // Kind 12 receives an Address rather than a Throwable and does nothing with it.
                Address address = (Address) value;
                return;
            }
            case 13: {
                Throwable error = (Throwable) value;
                return;
            }
            case 17: {
                Throwable error = (Throwable) value;
                return;
            }
            case 20: {
                Log.e("CheckoutRepo", "saveOrderInfoInDB: ", (Throwable) value);
                return;
            }
            case 21: {
                Throwable error = (Throwable) value;
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kind 10 reduces a product to its id. Kind 16 builds a previously-ordered record. Every
        // other kind returns a category's product list.
        switch (kind) {
            case 10:
                return ((ProductUiDto) value).getProductDbDto().getId();
            case 16:
                ProductDbDto productDbDto = (ProductDbDto) value;
                PreviouslyOrderedProducts previouslyOrderedProducts = new PreviouslyOrderedProducts();
                previouslyOrderedProducts.setPrevOrderProductId(productDbDto.getId());
                // Both ids come from the same product and the timestamp is the current wall-clock
                // time, so mapping one product twice gives records that differ only in updatedAt.
                previouslyOrderedProducts.setUpdatedAt(System.currentTimeMillis());
                previouslyOrderedProducts.setProductId(productDbDto.getId());
                return previouslyOrderedProducts;
            default:
                return ((CategoryUiDto) value).getProductUiDtoList();
        }
    }

    /**
     * Nothing happens unless the feature check succeeded. The SDK's restrictive-data filter then
     * loads its settings; its throwables go to the crash shield instead of propagating.
     */
    @Override
    public final void onCompleted(boolean success) {
        // A false result leaves the filter untouched and reports nothing.
        if (success) {
            RestrictiveDataManager.enable();
        }
    }

    /**
     * The pool must hand over PooledResource objects; anything else fails the cast.
     */
    @Override
    public final void release(Object value) {
        ((PooledResource) value).release();
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 clear the home data, the notifications and the cart through the
        // DbHelper singleton, and any other kind does nothing. The deletes run on whatever thread
        // invokes run.
        switch (kind) {
            case 0:
                int i = MyFcmMessageListenerService.defaultMode;
                ((HomeDaoImpl) DbHelper.getInstance().homeDao()).clearAll();
                return;
            case 1:
                int i2 = MyFcmMessageListenerService.defaultMode;
                ((NotificationDaoImpl) DbHelper.getInstance().notificationDao()).deleteAll();
                return;
            case 2:
                int i3 = MyFcmMessageListenerService.defaultMode;
                ((CartDao) DbHelper.getInstance().categoryDao()).clearCart();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // A successful task of type Void carries a null result, so only a log line is written.
        Void result = (Void) value;
        int i = HomeActivity.NO_INDEX;
        Log.e("MenuActivity", "onSuccess: ");
    }

    public final int kind;

    @Override
    public final boolean test(Object value) {
        CategoryUiDto categoryUiDto = (CategoryUiDto) value;
        // TextUtils.isEmpty is true for null as well as "". For example, null, "" and "0" keep the
        // category, while "1" or any other text filters it out.
        return TextUtils.isEmpty(categoryUiDto.categoryDbDto.getIsHidden()) || categoryUiDto.categoryDbDto.getIsHidden().equalsIgnoreCase("0");
    }
}
