package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.data.preference.PrefManager;

/**
 * The deals screen: the promotion pages, the coupon validation result and the failures of both.
 */
public final class DealsViewModel extends ViewModel {
    public final CartController cartController;
    public final MutableLiveData<Event<FailureResponse>> stateLiveData = new MutableLiveData<>();
    public final MediatorLiveData<PromotionModel> promotionsLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<Event<CartValidationResModel>> couponValidationLiveData = new MediatorLiveData<>();
    public MutableLiveData<Result<CartValidationResModel>> cartValidationSource;
    public String screenName;

    public DealsViewModel(CartController cartController) {
        this.cartController = cartController;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * The coupon code saved for the cart; empty when none is saved.
     */
    public final String getCouponCode() {
        return cartController.appComponent.prefManager.getCouponCode();
    }

    public final String getAppliedCouponCode() {
        return getCouponCode();
    }

    /**
     * Saves the deal's coupon code as the one of the cart, or clears it for a null deal. source
     * names the screen the deal was chosen from ("Cart" or "SideMenu").
     */
    public final void saveCouponCode(String source, Deal deal) {
        PrefManager prefManager = cartController.appComponent.prefManager;
        prefManager.saveCouponCode(deal != null ? deal.getCouponCode() : "");
    }
}
