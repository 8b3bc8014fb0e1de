/*
 * Runs a menu search screen: typed text goes to a fragment-scoped HomeViewModel, and result lists
 * come back through onSearchResults into a MenuAdapter, which switches between the list and an
 * empty-state panel and logs a search analytics event. Adapter callbacks for item taps, quantity
 * changes, add-ons and favourites are sent to an activity-scoped ProductDetailViewModel, and the
 * hosting activity is told through the SearchHost callbacks. A bottom cart bar mirrors the cart
 * count, total, savings and last product image, and slides in or out as the count crosses zero.
 * Adding an item plays a fly-to-cart animation: the image etag is looked up off the main thread,
 * then a temporary image view shrinks and travels towards the cart bar.
 */
package com.sydevan.me.ui.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ImageEtag;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AddonSelectionListener;
import app.core.common.shared.support.internal.ApiFactory;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.MenuDaoImpl;
import app.core.common.shared.support.internal.CartItemDiffCallback;
import app.core.common.shared.support.internal.CartObserverConsumer;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppUtils3;
import app.shared.common.core.base.internal.ImageEtagDao;
import app.core.common.shared.support.internal.DeferredAction;
import app.core.common.shared.support.internal.DelayedFocusRunnable;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.ResultsRunnable;
import app.core.common.shared.support.internal.SearchResultsDataObserver;
import app.core.common.shared.support.internal.SearchResultsObserver;
import app.core.common.shared.support.internal.HomeViewModel;
import app.core.common.shared.support.internal.HomeViewModelFactory;
import com.bumptech.glide.signature.ObjectKey;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.LocationSelectionRepository;
import app.core.common.shared.support.internal.MenuCallbackDispatcher;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.MissingEtagAction;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.SearchEditorActionListener;
import app.core.common.shared.support.internal.SearchTextWatcher;
import app.core.common.shared.support.internal.AppComponentLocator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import io.reactivex.Maybe;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import com.sydevan.me.data.model.BundleProductOptions;

/**
 * Attaching requires the host activity to implement SearchHost. The view-model wiring in
 * onViewCreated must run before any adapter callback, because every handler uses menuViewModel,
 * addOnViewModel or searchViewModel.
 */
public class SearchItemFragment extends BaseFragment implements MenuAdapter.MenuItemListener {
    public static final int NO_FLAG = 0;

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    @BindView(R.id.et_search)
    public AppCompatEditText etSearch;

    @BindView(R.id.cl_error_container)
    ConstraintLayout clErrorContainer;

    @BindView(R.id.rv_menu_item)
    public RecyclerView rvMenuItem;

    @BindView(R.id.iv_item_not_found)
    ImageView ivItemNotFound;

    @BindView(R.id.tv_explore)
    AppCompatTextView tvExplore;

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.cart)
    ConstraintLayout cvCart;

    @BindView(R.id.tv_add_to_cart)
    AppCompatTextView tvAddToCrt;

    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;

    @BindView(R.id.tv_items)
    AppCompatTextView tvItems;

    @BindView(R.id.tv_price)
    AppCompatTextView tvTotalPrice;

    @BindView(R.id.tv_saved)
    AppCompatTextView tvSaved;

    @BindView(R.id.tv_error_text)
    AppCompatTextView tvErrorText;

    @BindView(R.id.tv_error_description)
    AppCompatTextView tvErrorDescription;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlData;

    @BindView(R.id.tv_items_label)
    AppCompatTextView tvItemsLabel;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    /**
     * Set in onAttach and used for every navigation and cart-change notification; it is never
     * cleared, so it keeps pointing at the activity after detach.
     */
    public SearchHost host;

    /**
     * Scoped to this fragment. It carries the search query and the searchResults stream.
     */
    public HomeViewModel searchViewModel;
    /**
     * Obtained from the activity's ViewModelProvider with the same factory and class as
     * addOnViewModel, so both fields hold one shared activity-scoped instance.
     */
    public ProductDetailViewModel menuViewModel;
    public ProductDetailViewModel addOnViewModel;
    public String lastSearchQuery;
    public MenuAdapter menuAdapter;
    private RecyclerView.AdapterDataObserver searchResultsDataObserver;

    /**
     * Holds the last add-ons sheet. onInfoClick checks it so a second sheet is not stacked on a
     * visible one, and onMenuRefreshed dismisses it.
     */
    public BottomSheetDialog bottomSheetDialog;

    /**
     * Acts only on a true value. A visible add-ons sheet is closed with a snackbar, since its
     * contents may be stale after a menu refresh. The shared refresh flag is then set back to
     * FALSE, so the same refresh is not handled again when observed later.
     */
    public static void onMenuRefreshed(SearchItemFragment fragment, Boolean refreshed) {
        if (refreshed) {
            Dialog dialog = fragment.bottomSheetDialog;
            if (dialog != null && dialog.isShowing()) {
                fragment.bottomSheetDialog.dismiss();
                fragment.showSnackbar(fragment.container, fragment.getString(R.string.menu_refreshed));
            }
            MutableLiveData<Boolean> menuRefresh = AppComponent.getComponent().menuRefreshLiveData;
            if (menuRefresh != null) {
                menuRefresh.setValue(Boolean.FALSE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.cart, R.id.iv_clear_search, R.id.tv_explore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_explore:
                hideSoftKeyboard();
                // The host callback runs 100 ms later, after the keyboard hide request. It is
                // skipped if the fragment has lost its activity by then or host was never set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            if (host != null)
                                host.onLocationUnavailable();
                        }
                    }
                }, 100);
                break;
            case R.id.cart:
                // The view-cart analytics event reads the current cart through the view model's
                // repository chain before the host opens the cart.
                AnalyticsTracker.trackViewCart(menuViewModel.repository.appComponent.menuRepository.getCartData(), "Menu");
                host.openCart();
                break;
            case R.id.iv_clear_search:
                // The text is cleared only when there is some. Clearing fires the text watcher,
                // which turns the icon back into a search icon and resets the query.
                if (!TextUtils.isEmpty(etSearch.getText()))
                    etSearch.setText(null);
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement SearchHost fails fast here, so later code can call host
        // without casting.
        if (context instanceof SearchHost)
            host = (SearchHost) context;
        else throw new IllegalStateException("Host must imp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, not per view, so it survives view
        // recreation. That is why its data observer is added per view and removed in
        // onDestroyView.
        menuAdapter = new MenuAdapter(this, new CartItemDiffCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_menu_item, container, false);
        ButterKnife.bind(this, view);

        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard handling is posted 200 ms after resume, so it runs once the view is
        // laid out and visible.
        etSearch.postDelayed(new DelayedFocusRunnable(this, 3), 200);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the observer added in onViewCreated. Without this, each recreated view would
        // add another observer to the long-lived adapter, each one holding a reference to this
        // fragment.
        if (searchResultsDataObserver != null) {
            menuAdapter.unregisterAdapterDataObserver(searchResultsDataObserver);
            searchResultsDataObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a stored VAT flag of exactly 1 shows the savings line; every other value hides it.
        if (PrefManager.getInstance().getVatEnabled() == 1) {
            tvSaved.setVisibility(View.VISIBLE);
        } else {
            tvSaved.setVisibility(View.GONE);
        }
        AppComponent component = AppComponent.getComponent();
        CartRepository cartRepository = new CartRepository(component);
        ProductDetailViewModelFactory viewModelFactory = new ProductDetailViewModelFactory(cartRepository);
        AppComponentLocator.getInstance();
        LocationSelectionRepository repository = new LocationSelectionRepository(AppComponent.getComponent(), new ApiFactory());
        // Scoped to the fragment. The product view models below use getActivity(), so their cart
        // state is shared with other screens of the same activity.
        searchViewModel = new ViewModelProvider(this, new HomeViewModelFactory(repository)).get(HomeViewModel.class);

        addOnViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ProductDetailViewModel.class);
        addOnViewModel.setScreenName("MenuSearch");

        // searchResults is observed with the view lifecycle owner, so delivery stops when the view
        // is destroyed and restarts on the next onViewCreated.
        searchViewModel.searchResults.observe(getViewLifecycleOwner(), new EventObserver(this, 19));

        menuViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ProductDetailViewModel.class);

        // Each cart value is read straight from the LiveData if one is already set, so the cart
        // bar shows the existing state as soon as the view exists, without waiting for a new
        // emission.
        if (menuViewModel.cartQuantityLiveData.getValue() != null)
            updateCartItemCount(menuViewModel.cartQuantityLiveData.getValue().peekContent());
        if (menuViewModel.cartItemEventLiveData.getValue() != null)
            showProductImage(menuViewModel.cartItemEventLiveData.getValue().peekContent());
        if (menuViewModel.cartSumLiveData.getValue() != null) {
            updateTotalPrice(menuViewModel.cartSumLiveData.getValue().peekContent());
        }
        if (menuViewModel.cartSavingsLiveData.getValue() != null) {
            updateSavedAmount(menuViewModel.cartSavingsLiveData.getValue().peekContent());
        }

        // Menu refresh events come from the app-wide component and reach this screen only while
        // its view is alive.
        AppComponent.getComponent().menuRefreshLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 20));

        rvMenuItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMenuItem.setAdapter(menuAdapter);

        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        searchResultsDataObserver = new SearchResultsDataObserver(this);
        // The data observer is registered only after the adapter is attached to the RecyclerView,
        // and it is stored so onDestroyView can remove exactly this instance.
        menuAdapter.registerAdapterDataObserver(searchResultsDataObserver);
        clErrorContainer.setBackgroundColor(Color.TRANSPARENT);
        AppUtils2.disableTextSelection(etSearch);

    }

    /**
     * Shows the search icon when no query, cross (clear) icon when text exists.
     */
    public void onSearchTextChanged(String query) {
        // An empty query shows the search icon and any text shows the clear cross. The raw query
        // is then pushed to the view model unchanged, including the empty string.
        boolean hasText = query.length() > 0;
        ivClearSearch.setImageResource(hasText
                ? R.drawable.ic_search_cross
                : R.drawable.ic_search);
        this.searchViewModel.searchQuery.setValue(query);
    }

    /**
     * Builds a new MediatorLiveData fed by the DAO's store-menu stream, keyed by the menu temp id
     * and cache key held in preferences, and passes each emission through CartObserverConsumer.
     * The mediator is observed with the fragment itself as lifecycle owner, so each call adds
     * another observer that lives until the fragment is destroyed. The search field then takes
     * focus and the keyboard opens.
     */
    public static void loadSearchResults(SearchItemFragment fragment) {
        LocationSelectionRepository searchRepo = fragment.searchViewModel.repository;
        final MediatorLiveData mediator = new MediatorLiveData<>();
        MenuDaoImpl cartDao = (MenuDaoImpl) searchRepo.appContainer.dbProvider.cartDao();
        String cacheKey = PrefManager.getInstance().getMenuCacheKey();
        int tempId = PrefManager.getInstance().getMenuTempId();
        mediator.addSource(cartDao.observeStoreMenu(tempId, cacheKey), new CartObserverConsumer(searchRepo, 3, mediator));
        mediator.observe(fragment, new SearchResultsObserver(fragment, 19));
        fragment.etSearch.requestFocus();
        fragment.showSoftKeyboard();
    }

    /**
     * A null list and an empty list both lead to the no-results state. Only a non-null list is
     * given to the adapter, and a follow-up runnable is posted 50 ms later, after the adapter has
     * taken the list.
     */
    public static void onSearchResults(SearchItemFragment fragment, List list) {
        if (list != null) {
            fragment.menuAdapter.submitFiltered(list);
            fragment.rvMenuItem.postDelayed(new ResultsRunnable(0, fragment, list), 50);
            if (list.size() == 0) {
                fragment.updateResultsVisibility(true);
            } else {
                fragment.updateResultsVisibility(false);
            }
        } else {
            fragment.updateResultsVisibility(true);
        }
    }

    /**
     * Updates visibility of results list and empty/error container based on search results and query.
     */
    public void updateResultsVisibility(boolean hasNoResults) {
        // The list is hidden only when there are no results and the query is non-empty. With an
        // empty query and no results the list stays visible and the error panel stays hidden. For
        // example, zero results for "xyz" shows the error panel, while zero results for "" shows
        // neither message.
        rvMenuItem.setVisibility(hasNoResults && !TextUtils.isEmpty(etSearch.getText()) ? View.GONE : View.VISIBLE);
        clErrorContainer.setVisibility(hasNoResults && !TextUtils.isEmpty(etSearch.getText()) ? View.VISIBLE : View.GONE);
        if (searchViewModel != null) {
            Editable text = etSearch.getText();
            // The analytics event is sent only for a non-empty query, labelled with the query
            // text. Its category says whether results came back.
            if (!CartTextUtils.isEmpty(text)) {
                final Bundle bundle = new Bundle();
                bundle.putString("EventAction", "Search");
                bundle.putString("EventLabel", text.toString());
                bundle.putString("EventCategory", hasNoResults ? "NoResultReturned" : "ResultReturned");
                AnalyticsTracker.trackEvent("ProductSearch", "MenuSearch", bundle);
            }
        }
    }

    @Override
    public void onInfoClick(View view, ProductDbDto item, Customization selectedCustomization, List cartList) {
        // The add-ons sheet works with the whole cart quantity plus one, marked as an increase.
        // For example, a cart with 3 units gives a change to 4.
        final QuantityChange quantityChange = new QuantityChange(AppUtils3.getTotalQuantity(cartList) + 1, true);

        float oldPrice, price;
        // Price choice: with no customization both prices are the item's final price. Otherwise,
        // if the original price is positive, price is the original price and oldPrice is the
        // selling price. If not, price is the selling price and oldPrice is the original price (0
        // or less). For example, original 12.5 and selling 10 give price 12.5 and old 10, while
        // original 0 and selling 10 give price 10 and old 0.
        if (selectedCustomization == null) {
            price = item.getFinalPrice();
            oldPrice = item.getFinalPrice();
        } else {
            if (selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                price = selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice();
                oldPrice = selectedCustomization.getCustomizationUiDtoV1().getSellingPrice();
            } else {
                price = selectedCustomization.getCustomizationUiDtoV1().getSellingPrice();
                oldPrice = selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice();
            }
        }
        final float updatedPrice = price;
        final float updatedOldPrice = oldPrice;

        // A new sheet is built only when none is visible, so repeated taps do not stack sheets.
        // The menu impression is tracked only when a sheet actually opens, but the
        // open-customization event below is tracked on every call.
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
            final ArrayList addonOptions = AppUtils3.getAddonBundleOptions(selectedCustomization, item);

            bottomSheetDialog = DialogUtils.showAddOnsSheet(menuViewModel.getMakeItMealHeader(), menuViewModel.getMakeItMealSubheader(), getActivity(), addonOptions, new AddonSelectionListener(this, updatedPrice, updatedOldPrice, quantityChange, item, selectedCustomization, cartList, view));
            menuViewModel.trackMenuImpression(item, "MenuSearch");
        }
        menuViewModel.trackOpenCustomization(item, "MenuSearch");
    }

    @Override
    public void onCustomizeClick(View view, QuantityChange quantityChange, ProductDbDto item, Customization selectedCustomization, List cartList) {
        // Uses the same price rule as onInfoClick, so the same item and customization are priced
        // the same on both paths.
        float salesPrice;
        float oldPrice;
        if (selectedCustomization == null) {
            salesPrice = item.getFinalPrice();
            oldPrice = item.getFinalPrice();
        } else {
            if (selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                salesPrice = selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice();
                oldPrice = selectedCustomization.getCustomizationUiDtoV1().getSellingPrice();
            } else {
                salesPrice = selectedCustomization.getCustomizationUiDtoV1().getSellingPrice();
                oldPrice = selectedCustomization.getCustomizationUiDtoV1().getOrignalPrice();
            }
        }
        // The fly-to-cart animation starts only when quantity goes up. Decreases only update the
        // cart.
        if (quantityChange.isIncreased())
            loadItemImage(view, item);
        menuViewModel.updateCartQuantity(salesPrice, oldPrice, quantityChange, item, selectedCustomization, cartList, null, "MenuSearch");
        menuViewModel.trackOpenCustomization(item, "MenuSearch");
    }

    public void refreshCartLayout() {
        // Forces the cart bar to be measured and laid out again, for example after its text has
        // changed length.
        cvCart.requestLayout();
    }

    public void updateCartItemCount(int cartItemsCount) {
        // The bound views can be null once ButterKnife bindings are gone, so the update is skipped
        // instead of failing.
        if (tvItems != null && cvCart != null) {
            tvItems.setText(String.valueOf(cartItemsCount));
            // A count of 0 slides the bar down by its own height over 200 ms and hides it. A
            // positive count slides it up over 150 ms, but only if it was hidden, so further
            // additions do not replay the entry animation. A negative count changes neither
            // visibility nor animation.
            if (cartItemsCount == 0) {
                TranslateAnimation animate = new TranslateAnimation(0, 0, 0, cvCart.getHeight());
                animate.setDuration(200);
                animate.setFillAfter(false);
                cvCart.startAnimation(animate);
                cvCart.setClickable(false);
                cvCart.setVisibility(View.GONE);
            } else if (cartItemsCount > 0 && cvCart.getVisibility() == View.GONE) {
                TranslateAnimation animate = new TranslateAnimation(0, 0, cvCart.getHeight(), 0);
                animate.setDuration(150);
                animate.setFillAfter(true);
                cvCart.startAnimation(animate);
                cvCart.setClickable(true);
                cvCart.setVisibility(View.VISIBLE);
            }

            AppStrings.StringResolver stringResolver = AppStrings.instance;

            // Only counts above 1 use the plural label. Counts of 0 and 1 both use the singular
            // resource.
            if (cartItemsCount > 1) {
                TextStyler.styleText(stringResolver, App.context, R.string.items, tvItemsLabel);
            } else {
                TextStyler.styleText(stringResolver, App.context, R.string.item, tvItemsLabel);
            }
        }
    }

    public void updateSavedAmount(float savings) {
        if (tvSaved != null) {
            // Only positive savings update the text. Zero or negative savings leave the previous
            // text in place.
            if (savings > 0) {
                AppStrings.StringResolver stringResolver = AppStrings.instance;
                // The localized template is filled with the formatted amount and the string
                // returned by MenuRepository.getStoredString(), in that order. updateTotalPrice
                // uses the same argument order.
                tvSaved.setText(String.format(stringResolver.forContext(App.context).getString(R.string.you_saved), CartTextUtils.formatPrice(savings), MenuRepository.getStoredString()));
            }
        }
    }

    public void updateTotalPrice(Float total) {
        if (tvTotalPrice != null) {
            AppStrings.StringResolver stringResolver = AppStrings.instance;
            tvTotalPrice.setText(String.format(stringResolver.forContext(App.context).getString(R.string.txt_product_price), CartTextUtils.formatPrice(total), MenuRepository.getStoredString()));
        }
    }

    @Override
    public void onQuantityClick(int menuItemId, ProductDbDto productItem, final AddToCartView.QuantityCallback quantityCallback) {

        // Limit checking and the quantity callback are left to the view model, which reports back
        // through quantityCallback.
        menuViewModel.checkLtoLimit(menuItemId, productItem, quantityCallback, "MenuScreen");
    }


    @Override
    public void onAddToCart(ProductDbDto menuItem, Customization selectedCustomization, List cartList) {
        menuViewModel.openCustomizationCart(menuItem, selectedCustomization, cartList);
        menuViewModel.trackCustomizationAdded(menuItem, selectedCustomization, null);
        host.onCartChanged();
        menuViewModel.trackOpenCustomization(menuItem, "MenuSearch");
    }

    @Override
    public void onAddToCartWithOptions(ProductDbDto productDbDto, List<Cart> cartList, Customization selectedCustomization, List<BundleProductOptions> addonBundleOptions, boolean isEdit, String menuItemId) {
        // The add-on options list is cast to ArrayList for the view model call, so callers must
        // pass an ArrayList.
        menuViewModel.openCustomizationDetail(productDbDto, selectedCustomization, cartList, (ArrayList<BundleProductOptions>) addonBundleOptions,isEdit);
        menuViewModel.trackCustomizationAdded(productDbDto, selectedCustomization, null);
        host.onCartChanged();
        menuViewModel.trackAddToCart(productDbDto.getId(), productDbDto.getName(), menuItemId, "MenuSearch");
    }

    @Override
    public void onViewCart(ProductDbDto productDbDto, Customization selectedCustomization, List cartList) {
        hideSoftKeyboard();
        // Goes through addOnViewModel, which is the same activity-scoped instance as
        // menuViewModel, after first hiding the keyboard.
        addOnViewModel.openCustomizationCart(productDbDto, selectedCustomization, cartList);
        menuViewModel.trackCustomizationAdded(productDbDto, selectedCustomization, null);
        host.onCartChanged();

    }

    @Override
    public void onReset(ProductDbDto item, Customization selectedCustomization, List cartList) {
        // Does nothing unless a customization is present and its add-on flag is exactly 1. Only
        // then is the cart opened, the host told, and the customization saved with the add-ons
        // click source.
        if (selectedCustomization != null && selectedCustomization.getIsAddOnAdded() == 1) {
            addOnViewModel.openCustomizationCart(item, selectedCustomization, cartList);
            menuViewModel.trackCustomizationAdded(item, selectedCustomization, null);
            host.onAddOnsOpened();
            addOnViewModel.saveCustomization(selectedCustomization, item, "ClickAddOnsOnMenu", "MenuSearch");
        }
    }

    @Override
    public void onFavoriteToggle(ProductUiDto productUiDto, boolean isFavorite) {
        addOnViewModel.toggleWishlist(productUiDto, isFavorite, "MenuSearch");
    }

    @Override
    public void onCategorySelected(String query) {
        // The category arrives as a numeric string and is parsed to an int id. The activity is
        // cast to HomeActivity, so this path depends on being hosted there.
        if (!TextUtils.isEmpty(query)) {
            int parse = Integer.parseInt(query);
            ((HomeActivity) getActivity()).openMenuCategory(parse);
        }
    }

    @Override
    public void onCustomizeReset(Customization customization) {
        addOnViewModel.deleteCustomization(customization);
    }

    @Override
    public void onRetry() {
        host.onMenuReloaded();
    }

    public void showProductImage(ProductDbDto productDbDto) {
        // Leaves the current image unchanged when there is no product or the image view is gone.
        if (productDbDto == null || ivProductImage == null) return;
        AppStrings.StringResolver stringResolver = AppStrings.instance;

        // Glide is given the application context, so the request is tied to the app's lifecycle
        // rather than this fragment's. The URL is the stored image base URL followed by the
        // product's small image path, and the same placeholder drawable is shown while loading and
        // on error.
        Context context1 = ivProductImage.getContext().getApplicationContext();
        RequestBuilder transition = Glide.with(context1)
                .load(PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImageSmall());
        ((RequestBuilder) ((RequestBuilder) transition.placeholder(stringResolver.forContext(App.context).getDrawable(R.drawable.placeholder_bg)))
                .error(stringResolver.forContext(App.context).getDrawable(R.drawable.placeholder_bg))).into(ivProductImage);

    }

    public void flyImageToCart(View addToCartView, String menuImage, ImageEtag maxEtag) {

        // A temporary copy of the product image is created for the animation. It gets a generated
        // id because ConstraintSet constraints are keyed by view id.
        AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
        appCompatImageView.setId(View.generateViewId());
        // The etag is used as the Glide cache signature, so a changed etag loads a fresh image. A
        // null etag falls back to the fixed key "0".
        final RequestBuilder signature =
                (RequestBuilder) Glide.with(appCompatImageView.getContext().getApplicationContext()).load(menuImage)
                        .signature(new ObjectKey(maxEtag.getEtag() != null ? maxEtag.getEtag() : "0"));
        AppStrings.StringResolver stringResolver = AppStrings.instance;
        ((RequestBuilder) ((RequestBuilder) signature
                .error(stringResolver.forContext(App.context).getDrawable(R.drawable.placeholder_bg)))
                .placeholder(stringResolver.forContext(App.context).getDrawable(R.drawable.placeholder_bg)))
        .into(appCompatImageView);
        container.addView(appCompatImageView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appCompatImageView.getLayoutParams();
        // The copy starts just below the toolbar at the tapped row's height: toolbar bottom plus
        // the row's top plus 12 dp. It is 130 dp square with 10 dp side margins.
        int marginTop = rlData.getBottom() + addToCartView.getTop() + AppUtils2.dpToPx(12, App.context);
        layoutParams.topMargin = marginTop;
        layoutParams.setMarginStart(AppUtils2.dpToPx(10, App.context));
        layoutParams.setMarginEnd(AppUtils2.dpToPx(10, App.context));
        layoutParams.width = AppUtils2.dpToPx(130, App.context);
        layoutParams.height = AppUtils2.dpToPx(130, App.context);
        appCompatImageView.setLayoutParams(layoutParams);

        // 20 dp elevation draws the flying copy above the list rows it passes over.
        float elevation = AppUtils2.dpToPx(20, App.context);
        ViewCompat.setElevation(appCompatImageView, elevation);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);

        String appLanguage = PrefManager.getInstance().getAppLanguage();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // The side this copy is pinned to comes from the app language preference, compared
        // case-sensitively with "En". The horizontal drift below reads the same preference, so
        // the two stay in step.
        if (appLanguage.equals("En")) {
            // ConstraintSet ids 6, 2 and 3 are START, RIGHT and TOP, and 0 is the parent. English
            // pins the copy to the parent's start, and other languages pin it to the parent's
            // right.
            constraintSet.connect(appCompatImageView.getId(), 6, 0, 6);
        } else {
            constraintSet.connect(appCompatImageView.getId(), 2, 0, 2);
        }

        constraintSet.connect(appCompatImageView.getId(), 3, container.getId(), 3);
        // The constraints must be applied before the animators start, because the translations are
        // offsets from this pinned position.
        constraintSet.applyTo(container);
        //translationX
        ObjectAnimator imageViewObjectAnimatorTx = ObjectAnimator.ofFloat(appCompatImageView,
                "translationX", appLanguage.equals("En") ? -AppUtils2.dpToPx(46, App.context) : AppUtils2.dpToPx(46, App.context));


        //translationY
        int pxHeight;
        // The target is the cart bar's top plus the product thumbnail's top inside it, when the
        // bar has been laid out (top above 0). Otherwise it is the screen height minus 80 dp.
        if (cvCart.getTop() > 0) {
            pxHeight = cvCart.getTop() + ivProductImage.getTop();
        } else
            pxHeight = ((BaseActivity) getActivity()).displayMetrics.heightPixels - AppUtils2.dpToPx(80, App.context);


        // The vertical travel is the target minus the start offset, using 57 dp instead of the 12
        // dp top margin. For example, a cart top of 1800 px with a thumbnail top of 20 px gives
        // 1820. Toolbar bottom 150, row top 400 and 57 dp at 3x density (171 px) give 721, so the
        // copy moves down 1099 px.
        ObjectAnimator imageViewObjectAnimatorTy = ObjectAnimator.ofFloat(appCompatImageView,
                "translationY", pxHeight - (rlData.getBottom() + addToCartView.getTop() + AppUtils2.dpToPx(57, App.context)));

        imageViewObjectAnimatorTx.setDuration(1000); // milliseconds
        imageViewObjectAnimatorTy.setDuration(1000);

        AnimatorSet animatorSetTxTy = new AnimatorSet();

        animatorSetTxTy.playTogether(imageViewObjectAnimatorTx, imageViewObjectAnimatorTy);
        animatorSetTxTy.setInterpolator(new AccelerateDecelerateInterpolator());
        // When the flight ends, the tapped view gives long-press haptic feedback and the temporary
        // copy is removed from the container.
        animatorSetTxTy.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addToCartView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                container.removeView(appCompatImageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // The copy first shrinks to 30% on both axes. The flight set starts only when this shrink
        // ends, through FlyAnimationListener.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(appCompatImageView, "scaleY", 1f, 0.3f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(appCompatImageView, "scaleX", 1f, 0.3f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleX, scaleY);
        scaleDown.addListener(new FlyAnimationListener(animatorSetTxTy));
        scaleDown.start();
    }

    public void loadItemImage(View addToCartView, ProductDbDto item) {
        AppComponent component = AppComponent.getComponent();
        ImageEtagDao couponDao = component.dbProvider.imageEtagDao();
        // The etag row is looked up by the thumbnail name on the IO scheduler, and the result is
        // delivered on the main thread.
        Maybe imageEtagMaybe = couponDao.findByName(item.getImageThumbnail())
                .subscribeOn(IoScheduler.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        // MaybeCallbackObserver takes its callbacks in the order success, error, complete. A found
        // etag goes to DeferredAction, an error to MenuCallbackDispatcher, and an empty result (no
        // stored etag) to MissingEtagAction, so each outcome has its own path.
        imageEtagMaybe.subscribe(new MaybeCallbackObserver<>(new DeferredAction(this, 2, addToCartView, item), new MenuCallbackDispatcher(21), new MissingEtagAction(this, 2, item, addToCartView)));
    }

    // Starts the fly-to-cart translation once the shrink animation has finished.
    private static final class FlyAnimationListener implements Animator.AnimatorListener {
        /**
         * The flight animation set, which is held so it can be started when the shrink finishes.
         */
        private final AnimatorSet translationAnimator;
        public FlyAnimationListener(AnimatorSet translationAnimator) {
            this.translationAnimator = translationAnimator;
        }
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {

            // Chains the two animation phases: the translation set built in flyImageToCart starts
            // only once the scale-down has finished.
            translationAnimator.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    /**
     * The contract checked in onAttach. The fragment calls openCart from the cart bar,
     * onMenuReloaded from onRetry, onCartChanged after cart edits, onAddOnsOpened from onReset,
     * and the inherited location callback from the back and explore buttons.
     */
    public interface SearchHost extends LocationListener {
        void openCart();

        void onMenuReloaded();

        void addProductToCart(View addToCartView, String menuImage, ImageEtag maxEtag);

        void onCartChanged();

        void onAddOnsOpened();
    }

}
