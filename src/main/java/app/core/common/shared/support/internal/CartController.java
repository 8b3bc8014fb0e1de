package app.core.common.shared.support.internal;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.BaseResponse;

import retrofit2.Call;

/**
 * Coupon validation and the paged promotions of the deals screen.
 */
public final class CartController extends HomeSyncRepository {
    public final AppComponent dataSource;
    /**
     * The next promotions page to load; -1 once the last page has arrived.
     */
    public int page = 1;
    public Call<BaseResponse<CartValidationResModel>> validationCall;

    public CartController(AppComponent appComponent) {
        super(appComponent);
        this.dataSource = appComponent;
    }
}
