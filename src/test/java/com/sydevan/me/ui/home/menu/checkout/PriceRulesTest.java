package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CartViewModelFactory;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The cart's prices as the app reads them from the server's validation: a coupon under its
 * minimum is not applied and one above is, the delivery charge joins the total, the bill's
 * total, the subtotal after discount the minimum order is checked against, the loyalty
 * estimate's amounts and unit prices, and the minimum order of each order type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PriceRulesTest {

    @Test
    public void couponDiscountAndDeliveryChargeMakeTheTotal() throws Exception {
        PrefManager.getInstance().saveAccessToken(guestToken());
        CartScreenViewModel cart = new CartViewModelFactory(new CartViewModel(AppComponent.getInstance()))
                .create(CartScreenViewModel.class);
        cart.validationMerged.observeForever(event -> { });

        // two wraps at 10 make 20, under the coupon's minimum of 30: not applied; delivery adds 7
        List<CartUiDto> items = List.of(line(2002, "Chicken Wrap", 2, 20f));
        CartValidationResModel answer = validate(cart, items, "SAVE10");
        assertEquals(0, answer.getCouponApplied());
        assertNotNull(answer.getCouponErrRsn());
        assertEquals(27f, AppUtils3.getTotalAmount(answer.getAmounts()), 0.001f);
        assertEquals(20f, CartFragment.getSubTotalAfterDiscount(answer.getAmounts()), 0.001f);

        // four make 40: 10% off, the discount coming off the subtotal the minimum is checked on
        items = List.of(line(2002, "Chicken Wrap", 4, 40f));
        answer = validate(cart, items, "SAVE10");
        assertEquals(1, answer.getCouponApplied());
        assertNull(answer.getCouponErrRsn());
        assertEquals(43f, AppUtils3.getTotalAmount(answer.getAmounts()), 0.001f);
        assertEquals(36f, CartFragment.getSubTotalAfterDiscount(answer.getAmounts()), 0.001f);

        LoyaltyPotentialEarningRequest estimate = cart.buildPotentialEarningRequest(answer, items);
        assertEquals(40f, estimate.getSubTotal(), 0.001f);
        assertEquals(4f, estimate.getDiscount(), 0.001f);
        assertEquals(43f, estimate.getTotal(), 0.001f);
        assertEquals(answer.getVat().getAmount(), estimate.getTax(), 0.001f);
        assertEquals("SAVE10", estimate.getCouponCode());
        assertEquals(10f, estimate.getItems().get(0).getUnitPrice(), 0.001f);

        // the minimum order goes by the order type, its amount itself enough: delivery 23, dine-in 8
        assertFalse(cart.isAboveMinimumOrder(22.99f));
        assertTrue(cart.isAboveMinimumOrder(23f));
        SavedAddress dineIn = new SavedAddress();
        dineIn.setDeliveryType(4);
        PrefManager.getInstance().saveAddress(dineIn);
        assertTrue(cart.isAboveMinimumOrder(8f));
        assertFalse(cart.isAboveMinimumOrder(7.99f));
    }

    private static CartValidationResModel validate(CartScreenViewModel cart, List<CartUiDto> items, String coupon)
            throws InterruptedException {
        Event<CartValidationResModel> before = cart.validationMerged.getValue();
        cart.validateCart("DELIVERY", items, coupon, false, 0, false);
        for (int i = 0; i < 50 && cart.validationMerged.getValue() == before; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cart.validationMerged.getValue().peekContent();
    }

    private static CartUiDto line(int id, String name, int quantity, float lineTotal) {
        ProductDbDto product = new ProductDbDto();
        product.setId(id);
        product.setSku(id);
        product.setName(name);
        product.setTypeId("simple");
        product.setFinalPrice(lineTotal / quantity);
        Cart cart = new Cart();
        cart.setProductDbDto(product);
        cart.setQuantity(quantity);
        cart.setSellingPrice(lineTotal);
        cart.setOrignalPrice(lineTotal);
        CartUiDto item = new CartUiDto();
        item.setCart(cart);
        item.setProductDbDto(product);
        return item;
    }

    /** A guest's session on the backend, as the guest sign-in gets it. */
    private static String guestToken() throws IOException {
        Request request = new Request.Builder().url(TestApp.server.baseUrl() + "user-service/guest-login")
                .post(RequestBody.create("{\"country\":\"AE\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.header("accessToken");
        }
    }
}
