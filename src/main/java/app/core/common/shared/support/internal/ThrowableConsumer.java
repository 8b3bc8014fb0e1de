/*
 * One class serves several callback interfaces, and the kind fixed at construction picks the
 * branch in each. accept takes an error, or a Boolean for kind 9, and only logs for kinds 9, 13,
 * 14 and 17. run does nothing, apply maps a product to its database id, test filters geocoder
 * results or categories, and onSuccess logs.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.geocoder.Result;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ThrowableConsumer implements Consumer, Action, Function,
        Consumer2, OnSuccessListener {
    public final int kind;
    public ThrowableConsumer(int k) {
        kind = k;
    }

    @Override
    public void accept(Object o) {
        // Each branch casts its argument, so a value of another type throws ClassCastException;
        // kinds without a case, such as 10 or 12, fall to default and are cast to Throwable.
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) o;
                return;
            }
            case 1: {
                Throwable t = (Throwable) o;
                return;
            }
            case 2: {
                Throwable t = (Throwable) o;
                return;
            }
            case 3: {
                Throwable t = (Throwable) o;
                return;
            }
            case 4: {
                Throwable t = (Throwable) o;
                return;
            }
            case 5: {
                Throwable t = (Throwable) o;
                return;
            }
            case 6: {
                Throwable t = (Throwable) o;
                return;
            }
            case 7: {
                Throwable t = (Throwable) o;
                return;
            }
            case 8: {
                Throwable t = (Throwable) o;
                return;
            }
            case 9: {
                // Kind 9 receives a Boolean and logs a fixed message that leaves out its value.
                Boolean t_ = (Boolean) o;
                Log.e("BaseRepo", "createCart: subs");
                return;
            }
            case 11: {
                Throwable t = (Throwable) o;
                return;
            }
            case 13: {
                Throwable t = (Throwable) o;
                Log.e("AddToCartView", "initLocalListeners: ", t);
                return;
            }
            case 14: {
                Throwable t = (Throwable) o;
                Log.e("AddToCartView", "initLocalListeners: ", t);
                return;
            }
            case 15: {
                Throwable t = (Throwable) o;
                return;
            }
            case 17: {
                Throwable t_ = (Throwable) o;
                // The concatenation uses the throwable's toString, so no stack trace is logged,
                // unlike kinds 13 and 14.
                Log.e("LocationRepo", "updateAddress: " + t_);
                return;
            }
            case 20: {
                Throwable t = (Throwable) o;
                return;
            }
            case 21: {
                Throwable t = (Throwable) o;
                return;
            }
            case 23: {
                Throwable t = (Throwable) o;
                return;
            }
            default: {
                Throwable t = (Throwable) o;
            }
        }
    }

    public void run() {
        switch (kind) {
            default: {
            }
        }
    }

    public Object apply(Object forProcess) {
        switch (kind) {
            default: {
                // Every kind maps the same way: a ProductUiDto to its product database entry's id.
                return ((ProductUiDto) forProcess).getProductDbDto().getId();
            }
        }
    }

    public boolean test(Object o) {
        switch (kind) {
            case 18: {
                Result t_ = (Result) o;
                // Kind 18 passes a geocoder result when AppUtils3.hasStreetOrRouteType reports
                // true for its types.
                return AppUtils3.hasStreetOrRouteType(t_.getTypes());
            }
            default: {
                // Any other kind keeps a category whose isHidden flag equals "0" ignoring case, so
                // "0" passes and any other value fails; a null flag throws.
                return ((CategoryUiDto) o).getCategoryDbDto().getIsHidden().equalsIgnoreCase("0");
            }
        }
    }

    public void onSuccess(Object aVoid) {
        Void t_ = (Void) aVoid;
        Log.e("OnBoardingActivity", "onSuccess: ");
    }
}
