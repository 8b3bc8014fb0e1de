package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Orders of the user: the order list the home screen loads, and one fetched order or its failure.
 */
public final class OrderViewModel extends ViewModel {
    public final OrderRepository orderRepository;
    public final MediatorLiveData orderList = new MediatorLiveData<>();
    public final MutableLiveData<Event<OrderInfo>> orderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> errorLiveData = new MutableLiveData<>();

    /**
     * The cart's rows and their count, as the home screen's cart badge shows them.
     */
    public final LiveData<List<CartUiDto>> cartItems;
    public final LiveData<Integer> cartCount;
    /**
     * The points a new loyalty member is welcomed with, once known.
     */
    public final MutableLiveData<Integer> welcomePoints = new MutableLiveData<>();

    public OrderViewModel(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
        this.cartItems = orderRepository.dataManager.menuRepository.cartState;
        this.cartCount = Transformations.map(cartItems, items -> items == null ? 0 : items.size());
    }

    /**
     * Puts one of the product of the current menu into the cart, off the main thread.
     */
    public final void addProduct(int productId) {
        AppComponent component = orderRepository.dataManager;
        Completable.fromAction(() -> {
            ProductDbDto product = component.database.promoDao().getProductByIdAndLangMenuId(productId, component.prefManager.getLangMenuId());
            if (product != null) {
                new CartRepository(component).addProductToCart(null, product);
            }
        }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
