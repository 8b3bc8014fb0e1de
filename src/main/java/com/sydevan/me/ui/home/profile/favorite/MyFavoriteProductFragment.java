/*
 * Shows the user's favorite products in a list and routes the list's cart, customization, wishlist
 * and navigation events. onAttach takes the host activity as FavoriteCallbacks, onCreate builds
 * the adapter, and onViewCreated attaches that adapter, obtains the view models and starts a Room
 * live query that joins menu products with favorites for the current menu language. Each query
 * result passes through a MediatorLiveData, where the products may be prepared, and then
 * showFavorites switches between the list and the empty state. Most adapter callbacks delegate to
 * the activity-scoped cartViewModel, tag events with the FAVORITES page name, and notify the host
 * when the cart changes.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartItemDiffCallback;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.DaoProvider;
import app.core.common.shared.support.internal.FavoriteProductViewModel;
import app.core.common.shared.support.internal.HomeSyncRepository;
import androidx.lifecycle.MediatorLiveData;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.ProductListLoader;
import app.core.common.shared.support.internal.ProductMenuDaoImpl;
import app.core.common.shared.support.internal.TouchBlockingListener;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import com.sydevan.me.data.model.BundleProductOptions;

/**
 * Acts as the MenuAdapter's listener, so each row action arrives in one of the overrides below.
 */
public class MyFavoriteProductFragment extends BaseFragment implements MenuAdapter.MenuItemListener {

    public static final int INITIAL_STATE = 0;
    public static final int state = INITIAL_STATE;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_fav_products)
    RecyclerView rvFavProducts;
    @BindView(R.id.tv_explore)
    AppCompatButton tvExplore;
    @BindView(R.id.cl_empty_error_container)
    ConstraintLayout clErrorContainer;
    /**
     * Created once in onCreate, so the same adapter is reattached each time the view is rebuilt.
     */
    public MenuAdapter productAdapter;
    public FavoriteProductViewModel favoriteViewModel;
    /**
     * Set in onAttach; every callback that calls host assumes attachment has already happened.
     */
    public FavoriteCallbacks host;
    /**
     * Scoped to the activity in onViewCreated, so it is shared with other fragments of the same
     * activity rather than owned by this one.
     */
    public ProductDetailViewModel cartViewModel;
    /**
     * Kept so that onInfoClick can avoid opening a second dialog while one is still showing.
     */
    public BottomSheetDialog customizationDialog;

    /**
     * Implemented by the hosting activity; onAttach rejects any context that does not implement
     * it.
     */
    public interface FavoriteCallbacks {

        void onCartUpdated();

        void onExploreClicked();

        void onBackClicked();

        void onRetry();

        void onAddOnAdded();

    }

    @Override
    public final void onCustomizeClick(View v, QuantityChange quantityChange, ProductDbDto product, Customization customization, List cartList) {
        // Without a customization, both prices are the product's final price. With one, the
        // original price falls back to the selling price when it is not positive: original 0 and
        // selling 12.5 give 12.5 and 12.5, while original 15 gives 15 and 12.5.
        float originalPrice = customization == null ? product.getFinalPrice() : customization.getCustomizationUiDtoV1().getOrignalPrice() > 0 ? customization.getCustomizationUiDtoV1().getOrignalPrice() : customization.getCustomizationUiDtoV1().getSellingPrice();
        float finalPriceFloat = customization == null ? product.getFinalPrice() : customization.getCustomizationUiDtoV1().getSellingPrice();
        cartViewModel.updateCartQuantity(originalPrice, finalPriceFloat, quantityChange, product, customization, cartList, null, "FAVORITES");
        cartViewModel.trackOpenCustomization(product, "FAVORITES");
    }

    @Override
    public final void onQuantityClick(int quantity, ProductDbDto product, AddToCartView.QuantityCallback systemEvent) {

    }

    @Override
    public final void onAddToCart(ProductDbDto product, Customization customization, List cartList) {
        // Opens the cart for the item, records both the open and the add, then notifies the host
        // through onCartUpdated.
        cartViewModel.openCustomizationCart(product, customization, cartList);
        cartViewModel.trackOpenCustomization(product, "FAVORITES");
        cartViewModel.trackCustomizationAdded(product, customization, "FAVORITES");
        host.onCartUpdated();
    }

    @Override
    public final void onCustomizeReset(Customization customization) {
        cartViewModel.deleteCustomization(customization);
    }

    @Override
    public final void onFavoriteToggle(ProductUiDto productUiDto, boolean isAddToFav) {
        cartViewModel.toggleWishlist(productUiDto, isAddToFav, "FAVORITES");
    }

    @Override
    public final void onReset(ProductDbDto product, Customization customization, List cartList) {
        // Only a customization flagged with add-ons (value 1) reopens the cart and is saved; any
        // other reset, including a null customization, does nothing here.
        if (customization != null && customization.getIsAddOnAdded() == 1) {
            cartViewModel.openCustomizationCart(product, customization, cartList);
            cartViewModel.trackCustomizationAdded(product, customization, "FAVORITES");
            host.onAddOnAdded();
            cartViewModel.saveCustomization(customization, product, "ClickAddOnsOnMenu", "FAVORITES");
        }
    }

    @Override
    public final void onRetry() {
        host.onRetry();
    }

    @Override
    public final void onAddToCartWithOptions(ProductDbDto product, List<Cart> cartOptionsList, Customization customization, List<BundleProductOptions> optionsModifierList, boolean midIntContainsInPlace, String cartId) {
        // The options list is cast to ArrayList, so callers must pass an ArrayList; otherwise a
        // ClassCastException is thrown before the host is notified.
        cartViewModel.openCustomizationDetail(product, customization, cartOptionsList, (ArrayList<BundleProductOptions>) optionsModifierList, midIntContainsInPlace);
        host.onCartUpdated();
        cartViewModel.trackCustomizationAdded(product, customization, "FAVORITES");
        cartViewModel.trackProductAdded(product.getId(), product.getName(), cartId, "FAVORITES");
    }

    @Override
    public final void onViewCart(ProductDbDto product, Customization customization, List cartList) {
        cartViewModel.openCustomizationCart(product, customization, cartList);
        cartViewModel.trackCustomizationAdded(product, customization, "FAVORITES");
        host.onCartUpdated();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host is required because navigation and cart callbacks all go through it; a context
        // that does not implement it fails here, before any callback can run.
        if (context instanceof FavoriteCallbacks) {
            this.host = (FavoriteCallbacks) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so that it outlives recreation of the view.
        productAdapter = new MenuAdapter(this, new CartItemDiffCallback());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_products, container, false);
        // Fills the @BindView fields and wires the click handlers; those fields stay null until
        // this runs, so no view field may be used before onCreateView.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new TouchBlockingListener());
        return view;
    }

    /*
                    ###########################################################
                   ##                     BUTTERKNIFE CALLBACKS                 ##
                    ###########################################################
                   */
    @OnClick({R.id.iv_back, R.id.tv_explore})
    public void onViewClicked(View view) {
        // Only the back and explore ids are bound here; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                host.onBackClicked();
                break;
            case R.id.tv_explore:
                host.onExploreClicked();
                break;
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.my_favorites));

        rvFavProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavProducts.setAdapter(productAdapter);

        AppComponent appComponent = AppComponent.getInstance();
        // The favorite view model is scoped to this fragment and built from a HomeSyncRepository,
        // whose appComponent is read again below to reach the database.
        ViewModelFactory favoriteProductModule = new ViewModelFactory(new HomeSyncRepository(appComponent));
        favoriteViewModel = new ViewModelProvider(this, favoriteProductModule).get(FavoriteProductViewModel.class);
        favoriteViewModel.setPageName("FAVORITES");

        CartRepository cartRepository = new CartRepository(AppComponent.getInstance());
        ProductDetailViewModelFactory cartViewModelFactory = new ProductDetailViewModelFactory(cartRepository);
        cartViewModel = new ViewModelProvider(getActivity(), cartViewModelFactory).get(ProductDetailViewModel.class);

        // Favorite products of the current menu language, refreshed whenever the related tables change
        AppComponent favoriteSource = favoriteViewModel.repository.appComponent;
        DaoProvider productMenuDao = favoriteSource.database.promoDao();
        // The language id selects which menu rows match. When it is null the parameter binds NULL,
        // and because NULL never compares equal in SQL, the query returns no rows and the empty
        // state is shown.
        String langMenuId = favoriteSource.prefManager.getLangMenuId();
        ProductMenuDaoImpl productMenuDaoImpl = (ProductMenuDaoImpl) productMenuDao;
        // The 1 is the number of bind arguments and matches the single placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM t_product_menu , t_fav_products WHERE t_product_menu.id=t_fav_products.id AND t_product_menu.langMenuId = ?", 1);
        if (langMenuId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, langMenuId);
        }
        // Room re-runs the ProductListLoader whenever any of the five listed tables changes, so
        // cart or customization edits also refresh this list.
        LiveData favoriteProducts = productMenuDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products", "t_prev_ordered_products",
                "t_product_menu"}, true, new ProductListLoader(productMenuDaoImpl, query));

        MediatorLiveData favoriteList = new MediatorLiveData<>();
        // Each new query result reaches favoriteList.
        favoriteList.addSource(favoriteProducts, products -> {
            // Products are prepared only when make-meal is off and the result is non-null; a null
            // result still reaches the observer and shows the empty state.
            if (!PrefManager.getInstance().isMakeMealEnabled() && products != null) {
                AppUtils2.prepareProducts((List) products);
            }
            favoriteList.setValue(products);
        });
        // The list is observed with this fragment's view lifecycle, so updates stop once the view
        // is destroyed.
        favoriteList.observe(getViewLifecycleOwner(), products -> showFavorites((List) products));
    }

    /**
     * An empty or missing list shows the empty state.
     */
    public final void showFavorites(List products) {
        // The empty-state flag is set before the list is submitted, so a null or empty result
        // hides the RecyclerView.
        setEmptyStateVisible(products == null || products.isEmpty());
        productAdapter.submitList(products);
    }

    public final void setEmptyStateVisible(boolean emptyStateVisible) {
        // The empty container and the list are always set to opposite visibilities.
        clErrorContainer.setVisibility(emptyStateVisible ? View.VISIBLE : View.GONE);
        rvFavProducts.setVisibility(emptyStateVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCategorySelected(String catToGoTo) {
        // Null or empty ids are ignored. Any other value must parse as an int, and the activity
        // must be a HomeActivity, or the call throws.
        if (!TextUtils.isEmpty(catToGoTo)) {
            ((HomeActivity) getActivity()).selectCategory(Integer.parseInt(catToGoTo));
        }
    }

    @Override
    public final void onInfoClick(View v, ProductDbDto product, Customization customization, List cartList) {
        // The requested quantity is one more than the total already in the cart list, with true as
        // its second argument; for example, a total of 2 gives 3.
        QuantityChange quantityChange = new QuantityChange(AppUtils3.getTotalQuantity(cartList) + 1, true);
        float originalPrice = customization == null ? product.getFinalPrice() : customization.getCustomizationUiDtoV1().getOrignalPrice() > 0 ? customization.getCustomizationUiDtoV1().getOrignalPrice() : customization.getCustomizationUiDtoV1().getSellingPrice();
        float finalPriceFloat = customization == null ? product.getFinalPrice() : customization.getCustomizationUiDtoV1().getSellingPrice();

        // A new dialog opens only when none exists or the previous one has closed, so repeated
        // taps do not stack dialogs. The menu impression is tracked only when a dialog opens, but
        // the customization open is tracked on every tap.
        if (customizationDialog == null || !customizationDialog.isShowing()) {
            ArrayList customizationOptions = AppUtils3.getCustomizationOptions(customization, product);
            // The listener receives the prices, quantity and cart list computed above, together
            // with this fragment.
            customizationDialog = DialogUtils.showCustomizationDialog(cartViewModel.getDialogTitle(), cartViewModel.getDialogSubtitle(), getActivity(), customizationOptions,
                    new CustomizationDialogListener(this, originalPrice, finalPriceFloat, quantityChange, product, customization, cartList));
            cartViewModel.trackMenuImpression(product, "FAVORITES");
        }
        cartViewModel.trackOpenCustomization(product, "FAVORITES");
    }
}
