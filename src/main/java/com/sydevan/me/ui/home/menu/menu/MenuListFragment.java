/*
 * Shows the products of one menu category in a list and turns the list's row actions into cart,
 * customization, wishlist and tracking calls. The hosting activity must implement Host, which
 * onAttach checks, and the arguments read in onCreate choose which category position to show. Once
 * the view exists, an activity-scoped ProductDetailViewModel pushes the category list into
 * applyCategories, which filters it, submits the chosen category's products to the adapter and
 * switches between the list and the empty layout. Row callbacks work out prices from the product
 * or its customization, pass the work to the view model and then notify the host; a menu refresh
 * signal closes any open add-ons sheet.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AddOnsSheetListener;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import com.sydevan.me.data.model.BundleProductOptions;
import app.core.common.shared.support.internal.CartItemDiffCallback;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartSyncTask;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.OrderListUpdater;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.main.shared.common.support.ScrollListener;
import app.core.common.shared.support.internal.SuccessConsumer;
import app.core.common.shared.support.internal.ThumbnailSuccessConsumer;
import app.shared.common.core.base.internal.ImageEtagDao;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives row events from MenuAdapter through MenuItemListener and forwards most of them to the
 * shared view model and the Host.
 */
public class MenuListFragment extends BaseFragment implements MenuAdapter.MenuItemListener {


    /**
     * Page index that resetParentPager moves the parent pager back to.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onAttach from the context, so it is non-null for every callback that runs after
     * attach.
     */
    public Host host;
    public MenuAdapter adapter;
    /**
     * Index into the filtered category list, not the raw one; it defaults to 0 when the argument
     * is missing.
     */
    public int categoryPosition;
    public Unbinder unbinder;
    public ProductDetailViewModel viewModel;
    /**
     * Stays -1 unless a "productId" argument is supplied.
     */
    public int productId = -1;
    public int pendingProductId = -1;
    public boolean highlightProduct;
    public String categoryName;
    /**
     * Kept so that a second info click cannot open a second add-ons sheet, and so that a refresh
     * can dismiss the open one.
     */
    public BottomSheetDialog bottomSheet;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.cl_empty_error_container)
    ConstraintLayout clErrorContainer;
    @BindView(R.id.iv_item_not_found)
    AppCompatImageView ivItemNotFound;

    @BindView(R.id.tv_explore)
    AppCompatButton tvExplore;

    @Override
    public void onAttach(@NonNull Context context) {
        // The activity must implement Host, otherwise attaching fails right away with
        // IllegalStateException instead of failing later at the first host call.
        super.onAttach(context);
        if (context instanceof Host)
            host = (Host) context;
        else
            throw new IllegalStateException("Host must implemented");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, categoryPosition stays 0, productId stays -1 and highlightProduct
        // stays false.
        if (getArguments() != null) {
            categoryPosition = getArguments().getInt("categoryPos");

            if (getArguments().containsKey("productId")) {
                productId = getArguments().getInt("productId");
            }
            if (getArguments().containsKey("highlight_product")) {
                highlightProduct = getArguments().getBoolean("highlight_product");
            }
            if (getArguments().containsKey("highlight_product")) {
                categoryName = getArguments().getString("CATEGORY_NAME");
            }

        }
        // The adapter is built here rather than in onCreateView, so it lives as long as the
        // fragment and is reattached to each new RecyclerView.
        adapter = new MenuAdapter(this, new CartItemDiffCallback());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; this sets every
        // @BindView field below.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any view access after this point, such as a delayed
        // callback, sees null fields.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        rvItems.setLayoutManager(layoutManager);
        // Turns off item prefetch on the layout manager that was just set.
        rvItems.getLayoutManager().setItemPrefetchEnabled(false);
        rvItems.setAdapter(adapter);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();

        rvItems.addOnScrollListener(new ScrollListener(this));

        // Scoped to the activity, so every fragment in the same activity shares one view model and
        // its LiveData.
        viewModel = new ViewModelProvider(getActivity(), new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance()))).get(ProductDetailViewModel.class);
        // The category observer is registered with the fragment as owner, not with the view
        // lifecycle. Removing the old observers first keeps a recreated view from stacking
        // duplicate observers that would each run applyCategories.
        viewModel.categoryListLiveData.removeObservers(this);
        viewModel.customizationListLiveData.removeObservers(this);
        viewModel.cartListLiveData.removeObservers(this);
        /**
         * Observe category response
         */
        viewModel.categoryListLiveData.observe(this, this::applyCategories);

        // Tied to the view lifecycle, so the refresh observer stops when the view is destroyed.
        AppComponent.getInstance().menuRefreshLiveData.observe(getViewLifecycleOwner(), this::handleRefreshed);

        tvExplore.setOnClickListener(v -> host.exploreMenu());
    }

    /**
     * Static entry point that lets code outside this class run the private refresh handler.
     */
    public static void onStateChanged(MenuListFragment fragment, Boolean refreshed) {
        fragment.handleRefreshed(refreshed);
    }

    private void handleRefreshed(boolean refreshed) {
        if (refreshed) {
            // The snackbar appears only when an open sheet was actually closed.
            if (bottomSheet != null && bottomSheet.isShowing()) {
                bottomSheet.dismiss();
                showSnackbar(container, getString(R.string.menu_refreshed));
            }
            AppComponent appComponent = AppComponent.getInstance();
            if (appComponent.menuRefreshLiveData != null) {
                // Writes the flag back to false after it is handled. The observer then receives
                // false, which does nothing, so one refresh is handled once.
                appComponent.menuRefreshLiveData.setValue(false);
            }
        }
    }

    /**
     * Static entry point that lets code outside this class run the private category handler.
     */
    public static void applyCategories(MenuListFragment fragment, List<CategoryUiDto> categories) {
        fragment.applyCategories(categories);
    }

    /**
     * Keeps every category except a "Limited Offer" one (case-insensitive code match) that has no
     * product with limitedOffer == 1 that DateUtils2 reports as available. For example, with
     * [Limited Offer (none available), Burgers, Drinks] the list becomes [Burgers, Drinks], so
     * categoryPosition 1 shows Drinks. categoryPosition must be within the filtered size, or get
     * throws IndexOutOfBoundsException.
     */
    private void applyCategories(List<CategoryUiDto> categories) {
        List<CategoryUiDto> dbDtoList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {

            if (!CartTextUtils.isEmpty(categories.get(i).getCategoryDbDto().getCategoryCode())
                    && categories.get(i).getCategoryDbDto().getCategoryCode().equalsIgnoreCase("Limited Offer")) {
                for (ProductUiDto productUiDto : categories.get(i).getProductUiDtoList()) {
                    if (productUiDto.getProductDbDto().getLimitedOffer() == 1) {
                        if ((DateUtils2.isAvailable(productUiDto.getProductDbDto()))) {
                            dbDtoList.add(categories.get(i));
                            // A single available limited-offer product is enough to keep the
                            // category, and the break stops it from being added twice.
                            break;
                        }
                    }
                }
            } else {
                dbDtoList.add(categories.get(i));
            }
        }


        adapter.submitFiltered(dbDtoList.get(categoryPosition).getProductUiDtoList());

        Handler categoryHandler = new Handler();
        // Runs OrderListUpdater 300 ms later on the looper of the thread that created the Handler,
        // which is the main thread because LiveData delivers there.
        categoryHandler.postDelayed(new OrderListUpdater(1, this, dbDtoList), 300);

        /**
         * Show the empty layout only when category 5000 has no products.
         */
        boolean showEmptyLayout = dbDtoList.get(categoryPosition).getCategoryDbDto().getCatId() == 5000 && dbDtoList.get(categoryPosition).getProductUiDtoList().size() == 0;

        // The list and the empty layout are always shown opposite to each other.
        clErrorContainer.setVisibility(showEmptyLayout ? View.VISIBLE : View.GONE);
        rvItems.setVisibility(showEmptyLayout ? View.GONE : View.VISIBLE);
    }

    private void resetParentPager() {
        // Moves the parent pager to the first page without animation, but only when the parent is
        // a MenuFragment with more than one page and an adapter attached.
        if (getParentFragment() != null && getParentFragment() instanceof MenuFragment) {
            MenuFragment fragment = (MenuFragment) getParentFragment();

            if (fragment.pages != null && fragment.pages.size() > 1 && fragment.vpMenu.getAdapter() != null) {
                fragment.vpMenu.setCurrentItem(DEFAULT_INDEX, false);
            }
        }
    }

    @Override
    public void onCategorySelected(String humanReadableName) {
        // The argument must be a numeric string, or Integer.parseInt throws NumberFormatException;
        // the activity must be a HomeActivity, or the cast fails.
        if (!TextUtils.isEmpty(humanReadableName)) {
            ((HomeActivity) getActivity()).openMenuCategory(Integer.parseInt(humanReadableName));
        }
    }

    @Override
    public void onInfoClick(View v, ProductDbDto productDbDto, Customization customization, List<Cart> cartList) {
        // Asks for one more than the quantity currently in the cart; the true marks this as an
        // increase.
        QuantityChange change = new QuantityChange(AppUtils3.getTotalQuantity(cartList) + 1, true);
        float orignalPrice;
        float sellingPrice;
        if (customization == null) {
            orignalPrice = productDbDto.getFinalPrice();
            sellingPrice = productDbDto.getFinalPrice();
        } else {
            // A positive original price is shown next to the selling price. Otherwise both take
            // the selling price, so an original of 0 with a selling price of 12.5 gives 12.5 and
            // 12.5.
            if (customization.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                orignalPrice = customization.getCustomizationUiDtoV1().getOrignalPrice();
                sellingPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
            } else
            {
                orignalPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
                sellingPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
            }
        }

        // Handle addons
        ArrayList<BundleProductOptions> options = AppUtils3.getAddonBundleOptions(customization, productDbDto);
        // Opens the add-ons sheet and logs the impression only when no sheet is showing, so
        // repeated taps do not stack sheets.
        if (bottomSheet == null || !bottomSheet.isShowing()) {
            bottomSheet = DialogUtils.showAddOnsSheet(viewModel.getMakeItMealHeader(), viewModel.getMakeItMealSubheader(), getActivity(), options, new AddOnsSheetListener(this, orignalPrice, sellingPrice, change, productDbDto, customization, cartList, v));
            viewModel.trackMenuImpression(productDbDto,"Menu");
        }
    }

    @Override
    public void onCustomizeClick(View view, QuantityChange quantity, ProductDbDto productDbDto, Customization customization, List<Cart> cartList) {

        float orignalPrice;
        float sellingPrice;
        if (customization == null) {
            orignalPrice = productDbDto.getFinalPrice();
            sellingPrice = productDbDto.getFinalPrice();
        } else {
            if (customization.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                orignalPrice = customization.getCustomizationUiDtoV1().getOrignalPrice();
                sellingPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
            } else
            {
                orignalPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
                sellingPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
            }
        }


        // The fly-to-cart animation runs only for increases, but changeQuantity runs either way.
        if (quantity.isIncreased())
            animateProductToCart(view, productDbDto);

        viewModel.changeQuantity(orignalPrice, sellingPrice, quantity, productDbDto, customization, cartList, null,"Menu");
    }

    @Override
    public void onQuantityClick(int quantity, ProductDbDto dto, AddToCartView.QuantityCallback callback) {
    }

    @Override
    public void onAddToCart(ProductDbDto productDbDto, Customization customization, List<Cart> cartList) {

        // Selects the product in the shared view model before the host is told, so the host can
        // read the new selection.
        viewModel.selectProduct(productDbDto, customization, cartList);
        host.onCartUpdated();
        viewModel.trackOpenCustomization(productDbDto,"Menu");
    }

    @Override
    public void onCustomizeReset(Customization c) {
        viewModel.deleteCustomization(c);
    }

    @Override
    public void onFavoriteToggle(ProductUiDto uiDto, boolean isFavorite) {
        viewModel.toggleWishlist(uiDto, isFavorite, "Menu");
    }

    @Override
    public void onViewCart(ProductDbDto productDbDto, Customization customization, List<Cart> cartList) {

        viewModel.selectProduct(productDbDto, customization, cartList);
        host.onCartUpdated();

    }

    @Override
    public void onReset(ProductDbDto productDbDto, Customization customization, List<Cart> cartList) {
        // Does nothing unless a customization exists and its add-on flag is 1.
        if (customization != null && customization.getIsAddOnAdded() == 1) {
            viewModel.selectProduct(productDbDto, customization, cartList);
            host.onAddOnsAdded();
            viewModel.saveCustomization(customization, productDbDto, "ClickAddOnsOnMenu","Menu");
        }
    }

    @Override
    public void onRetry() {
        host.exploreMenu();
    }

    public void animateProductToCart(View view, ProductDbDto productDbDto) {
        // Looks up the thumbnail's ImageEtag on the io scheduler and delivers the result on the
        // main thread, because the callbacks touch views.
        Maybe single = ((ImageEtagDao) AppComponent.getInstance().apiComponent.imageEtagDao()).findByName(productDbDto.getImageThumbnail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // MaybeCallbackObserver takes success, error and complete callbacks in that order:
        // ThumbnailSuccessConsumer runs when an etag is found, SuccessConsumer(24) runs on error,
        // and CartSyncTask runs when the query finds nothing.
        single.subscribe(new MaybeCallbackObserver<>(new ThumbnailSuccessConsumer(this, view, productDbDto),
                new SuccessConsumer(24),
                new CartSyncTask(this, 3, productDbDto, view)));
    }

    @Override
    public void onAddToCartWithOptions(ProductDbDto productDbDto, List<Cart> cartList, Customization customization, List<BundleProductOptions> bundleProductOptions, boolean isAddToCart,
                                       String isFrom) {

        // The options list is cast to ArrayList, so callers must pass an ArrayList or a
        // ClassCastException is thrown.
        viewModel.addBundleToCart(productDbDto, customization, cartList, (ArrayList<BundleProductOptions>) bundleProductOptions, isAddToCart);
        host.onCartUpdated();
        viewModel.trackAddToCart(productDbDto.getId(), productDbDto.getName(), isFrom,"Menu");
    }

    /**
     * Callbacks the attached activity must provide; onAttach enforces this.
     */
    public interface Host {
        void onAddOnsAdded();

        void exploreMenu();

        void onCartUpdated();

        void onItemImageLoaded(View view, String humanReadableName, ImageEtag eTag);
    }
}
