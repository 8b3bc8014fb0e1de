/*
 * Shows the menu screen: one tab per product category, a vertical product list, and a cart bar
 * with item count, total and savings. Category lists come in through an observer on the shared
 * categories event and go through setCategories, which filters them, builds the tabs, concatenates
 * the available products into one list, records each category's display name by key, and submits
 * the list to MenuAdapter. User actions from the adapter and the add-ons sheet go to the
 * activity-scoped ProductDetailViewModel for cart changes and analytics, while navigation goes to
 * the MenuHost activity. Views are bound in onCreateView and unbound in onDestroyView, so several
 * view-updating methods check for null fields.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.core.common.shared.support.util.AddOnSelectionListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartItemDiffCallback;
import app.core.common.shared.support.internal.CartSyncTask;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.DateUtils2;
import com.bumptech.glide.signature.ObjectKey;
import app.shared.common.core.base.internal.ImageEtagDao;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.util.MenuPagerAdapter;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.util.MenuTabSelectedListener;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import app.core.common.shared.support.util.PostedAction;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.util.SubmitListCallback;
import app.core.common.shared.support.internal.TaskDispatcher3;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.util.ThumbnailCompleteAction;
import app.core.common.shared.support.internal.TouchConsumer;
import app.core.common.shared.support.util.ViewClickListener;
import io.reactivex.Maybe;
import com.bumptech.glide.RequestBuilder;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.core.view.ViewCompat;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.sydevan.me.data.model.BundleProductOptions;

public class MenuFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, MenuAdapter.MenuItemListener {
    /**
     * Means no id was passed: categoryId and productId keep this default when the arguments lack
     * their keys, and scrollToHighlightedProduct treats an id equal to it as absent.
     */
    public static final int NONE = 0;
    /**
     * Kept so selectTabAt can detach and reattach this exact listener around programmatic tab
     * selection.
     */
    public MenuTabSelectedListener tabListener;
    @BindView(R.id.tv_mega_menu)
    AppCompatTextView ivMegaMenu;
    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;
    public ProductDetailViewModel viewModel;
    @BindView(R.id.tv_add_to_cart)
    AppCompatTextView tvAddToCrt;
    @BindView(R.id.tv_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_saved)
    AppCompatTextView tvSaved;
    @BindView(R.id.tv_items_label)
    AppCompatTextView tvItemsLabel;
    @BindView(R.id.cart)
    ConstraintLayout cvCart;
    @BindView(R.id.tv_items)
    AppCompatTextView tvItems;
    @BindView(R.id.cl_lto_terms)
    ConstraintLayout clTermsCondition;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.vp_menu)
    ViewPager2 vpMenu;
    @BindView(R.id.tb)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.tv_know_more)
    AppCompatTextView tvKnowMore;
    public Unbinder unbinder;
    /**
     * Category to open on arrival; setCategories skips the lookup for -1, and
     * scrollToHighlightedProduct resets it to NONE once handled.
     */
    public int categoryId;
    public boolean highlightProduct;
    /**
     * Product to scroll to; set to -1 after the first successful scroll so later list submissions
     * don't scroll again.
     */
    public int productId;
    public MenuAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Category key from getLangMenuIdCatId to display name, in tab order; selectTabAt depends on
     * this insertion order.
     */
    public LinkedHashMap<String, String> categoryNames;
    /**
     * Available products of every shown category, concatenated in category order; positions here
     * are adapter positions.
     */
    public ArrayList<ProductUiDto> products;
    public Context context;
    /**
     * The add-ons sheet from onInfoClick, kept so a second one isn't opened while it shows and so
     * onMenuRefreshed can close it.
     */
    public BottomSheetDialog bottomSheetDialog;
    public MenuHost host;
    /**
     * Index in categories of the category matching categoryId, used to pick a tab in
     * scrollToHighlightedProduct.
     */
    public int categoryIndex;
    /**
     * The filtered list last accepted by setCategories; compared with the next one and indexed by
     * tab position in onTabSelected.
     */
    public ArrayList<CategoryUiDto> categories;
    public ArrayList pages;

    public boolean tabSelectionSuppressed = false;

    /**
     * Filters the incoming categories, checks whether they differ from the current ones, and
     * rebuilds tabs and the product list only when needed. Null entries and categories without
     * products are dropped; the terms layout starts hidden and only a qualifying limited-offer
     * category shows it again.
     */
    public static void setCategories(MenuFragment f, List<CategoryUiDto> categories) {
        f.clTermsCondition.setVisibility(View.GONE);
        ArrayList<CategoryUiDto> categoryUiDto = new ArrayList<>();
        boolean isCategoryChanged = false;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null && categories.get(i).getProductUiDtoList() != null && categories.get(i).getProductUiDtoList().size() > 0) {
                // A category coded Limited Offer, case ignored, is kept only if at least one
                // product has the limited-offer flag 1 and an active offer; the break stops at the
                // first such product so the category is added once.
                if (!CartTextUtils.isEmpty(categories.get(i).getCategoryDbDto().getCategoryCode()) && categories.get(i).getCategoryDbDto().getCategoryCode().equalsIgnoreCase("Limited Offer")) {
                    for (ProductUiDto ui : categories.get(i).getProductUiDtoList()) {
                        if (ui.getProductDbDto().getLimitedOffer() == 1 && DateUtils2.isOfferActive(ui.getProductDbDto())) {
                            categoryUiDto.add(categories.get(i));
                            f.clTermsCondition.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    categoryUiDto.add(categories.get(i));
                }
            }
        }


        // Same size and equals() true at every position means unchanged; any size difference or
        // mismatch marks it changed. With no previous list the flag stays false.
        if (f.categories != null) {
            boolean b = true;
            if (f.categories.size() == categoryUiDto.size()) {
                for (int i = 0; i < f.categories.size(); i++) {
                    if (!f.categories.get(i).equals(categoryUiDto.get(i))) {
                        b = false;
                        break;
                    }
                }
            } else {
                b = false;
            }
            isCategoryChanged = !b;
        }
        f.categories = categoryUiDto;
        // The loop does not break, so if several categories share the id, the last one's index is
        // kept.
        if (f.categoryId != -1) {
            for (CategoryUiDto dto : categoryUiDto) {
                if (dto.getCategoryDbDto().getCatId() == f.categoryId)
                    f.categoryIndex = f.categories.indexOf(dto);
            }
        }
        ArrayList<CategoryUiDto> ct = f.categories;
        // An existing pager adapter plus an unchanged list means nothing to rebuild, so tabs and
        // products stay as they are.
        if (f.vpMenu.getAdapter() != null && !isCategoryChanged) {
            return;
        }

        f.showAlertDialog();


        // Rebuilt from scratch so products and names from the previous menu don't linger.
        f.categoryNames = new LinkedHashMap<>();
        f.products = new ArrayList<>();
        new ArrayList<>();

        for (int i = 0; i < ct.size(); i++) {

            // For this category id a tab is only appended when none exists at its index, and
            // removed when the product list is empty; unlike other categories, an existing tab's
            // text is not updated.
            if (ct.get(i).getCategoryDbDto().getCatId() == 5000) {
                TabLayout.Tab tab = f.tabLayout.getTabAt(i);
                if (ct.get(i).getProductUiDtoList().size() > 0) {
                    if (tab == null) {
                        tab = f.tabLayout.newTab();
                        tab.setText(ct.get(i).getCategoryDbDto().getName());
                        f.tabLayout.addTab(tab);
                    }
                } else {

                    if (tab != null)
                        f.tabLayout.removeTab(tab);
                }
            } else {
                TabLayout.Tab tab;

                // Tabs are matched by index: the tab at i is reused with the new name, or a new
                // one is appended.
                if (f.tabLayout.getTabAt(i) == null) {
                    tab = f.tabLayout.newTab();
                    tab.setText(ct.get(i).getCategoryDbDto().getName());
                    f.tabLayout.addTab(tab);

                } else if (f.tabLayout.getTabAt(i) != null) {
                    f.tabLayout.getTabAt(i).setText(ct.get(i).getCategoryDbDto().getName());
                }
            }

            // Only products returned by filterAvailable are added. Example: categories with 3 and
            // 2 available products give a 5-item list, the first category at positions 0 to 2.
            f.products.addAll(f.adapter.filterAvailable(ct.get(i).getProductUiDtoList()));

            //store category names keyed by menu category id

            if (!(ct.get(i).getCategoryDbDto() == null)) {
                String categoryName = ct.get(i).getCategoryDbDto().getName();
                // The first non-empty name per key wins. Insertion order matters:
                // selectTabAt counts keys to find a tab index.
                if (!CartTextUtils.isEmpty(categoryName) && (!f.categoryNames.containsKey(ct.get(i).getCategoryDbDto().getLangMenuIdCatId()))) {
                    f.categoryNames.put(ct.get(i).getCategoryDbDto().getLangMenuIdCatId(), ct.get(i).getCategoryDbDto().getName());
                }
            }
        }
        // The adapter gets the same name map, so its rows can look up labels by category key.
        f.adapter.labelMap = f.categoryNames;
        f.adapter.submitList(f.products, new SubmitListCallback(f));
        // Runs PostedAction 300 ms later on this thread's looper, after the list has been handed
        // to the adapter.
        new Handler().postDelayed(new PostedAction(f, 3), 300L);
    }

    /**
     * Formats the total through the localized price template with the formatted amount and the
     * currency; does nothing once the view is unbound.
     */
    public void showTotalPrice(Float sumPrice) {

        if (tvTotalPrice != null) {
            String currentPrice = String.format(AppStrings.Companion.getInstance(App.appContext).getString(R.string.txt_product_price), CartTextUtils.formatPrice(sumPrice), AppComponent.getInstance().currencyFormatter.getCurrency());
            tvTotalPrice.setText(currentPrice);
        }
    }

    public void showSavedAmount(float originPrice) {
        // Returns while detached or after the view is destroyed, when ButterKnife has cleared the
        // bound field.
        if (getActivity() == null || getView() == null || tvSaved == null) {
            return;
        }
        // The text is only replaced for a positive amount; with 0 the old text stays and
        // visibility alone decides what shows.
        if (originPrice > 0) {
            String saved = String.format(AppStrings.Companion.getInstance(App.appContext).getString(R.string.you_saved), CartTextUtils.formatPrice(originPrice), AppComponent.getInstance().currencyFormatter.getCurrency());
            tvSaved.setText(saved);
        }
        // Visibility depends only on the VAT preference: 1 shows the label, any other value hides
        // it, whatever the amount.
        tvSaved.setVisibility(PrefManager.getInstance().getVatEnabled() == 1 ? View.VISIBLE : View.GONE);
    }

    public static void onMenuChanged(MenuFragment f, List<CategoryUiDto> categories) {
        setCategories(f, categories);
    }

    public static void handleUiState(MenuFragment f, Boolean aBoolean) {
        onMenuRefreshed(f, aBoolean);
    }

    /**
     * Acts only on true: closes an open add-ons sheet with a snackbar confirmation, then sets the
     * shared event back to false so observers attaching later don't receive the true value again.
     */
    public static void onMenuRefreshed(MenuFragment f, Boolean aBoolean) {
        if (aBoolean) {
            if (f.bottomSheetDialog != null && f.bottomSheetDialog.isShowing()) {
                f.bottomSheetDialog.dismiss();
                f.showSnackbar(f.container, f.getString(R.string.menu_refreshed));
            }
            MutableLiveData<Boolean> menuRefreshEvent = AppComponent.getInstance().menuRefreshEvent;
            if (menuRefreshEvent != null) {
                menuRefreshEvent.setValue(false);
            }
        }
    }

    @Override
    public void onQuantityClick(int value, ProductDbDto dto, AddToCartView.QuantityCallback callback) {
        // The limit check and its callback are handled by the ViewModel, tagged with the
        // MenuScreen source.
        viewModel.checkLtoLimit(value, dto, callback, "MenuScreen");
    }

    @Override
    public void onAddToCart(ProductDbDto dto, Customization customization, List<Cart> carts) {


        // Opens the cart for the customization and records analytics with the category name from
        // categoryNames, which is null when the key is absent, then tells the host the cart
        // changed.
        viewModel.openCustomizationCart(dto, customization, carts);
        viewModel.trackOpenCustomization(dto, "Menu");
        if (categoryNames != null) {
            viewModel.trackCustomizationAdded(dto, customization, categoryNames.get(dto.getLangMenuIdCatId()));
        }
        host.onCartChanged();
    }

    @Override
    public void onCustomizeClick(View itemView, QuantityChange quantityChange, ProductDbDto dto, Customization customization, List<Cart> carts) {
        // Without a customization both prices are the product's final price; with one whose
        // original price is positive they are its original and selling prices; otherwise the
        // selling price becomes the non-customized price.
        float noneCustomizedPrice;
        float finalPrice;
        if (customization == null) {
            noneCustomizedPrice = dto.getFinalPrice();
            finalPrice = dto.getFinalPrice();
        } else {
            if (customization.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                noneCustomizedPrice = customization.getCustomizationUiDtoV1().getOrignalPrice();
                finalPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
            } else {
                noneCustomizedPrice = customization.getCustomizationUiDtoV1().getSellingPrice();
                finalPrice = customization.getCustomizationUiDtoV1().getOrignalPrice();
            }
        }
        // Only an increase starts the thumbnail lookup that feeds the fly-to-cart animation.
        if (quantityChange.isIncreased()) {
            loadThumbnailForCart(itemView, dto);
        }
        viewModel.updateCartQuantity(noneCustomizedPrice, finalPrice, quantityChange, dto, customization, carts, null, "Menu");
        viewModel.trackOpenCustomization(dto, "Menu");
    }

    @Override
    public void onCustomizeReset(Customization customizationDbDtoV) {
        viewModel.deleteCustomization(customizationDbDtoV);
    }

    @Override
    public void onInfoClick(View itemView, ProductDbDto dto, Customization customizationDbDtoV, List<Cart> carts) {
        // Treats the tap as adding one: with 2 already in the carts the change is
        // QuantityChange(3, true).
        int quantity = AppUtils3.getTotalQuantity(carts) + 1;
        QuantityChange quantityChange = new QuantityChange(quantity, true);
        float noneCustomizedPrice;
        float finalPrice;
        if (customizationDbDtoV == null) {
            noneCustomizedPrice = dto.getFinalPrice();
            finalPrice = dto.getFinalPrice();
        } else {
            if (customizationDbDtoV.getCustomizationUiDtoV1().getOrignalPrice() > 0) {
                noneCustomizedPrice = customizationDbDtoV.getCustomizationUiDtoV1().getOrignalPrice();
                finalPrice = customizationDbDtoV.getCustomizationUiDtoV1().getSellingPrice();
            } else {
                noneCustomizedPrice = customizationDbDtoV.getCustomizationUiDtoV1().getSellingPrice();
                finalPrice = customizationDbDtoV.getCustomizationUiDtoV1().getOrignalPrice();
            }
        }

        ArrayList<BundleProductOptions> bundles = AppUtils3.getAddonBundleOptions(customizationDbDtoV, dto);
        // A sheet is only built when none is showing, so repeated taps don't stack sheets; the
        // impression is tracked only then, while open-customization is tracked on every tap.
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
            bottomSheetDialog = DialogUtils.showAddOnsSheet(viewModel.getMakeItMealHeader(), viewModel.getMakeItMealSubheader(), getActivity(), bundles,
                    new AddOnSelectionListener(this, noneCustomizedPrice, finalPrice, quantityChange, dto, customizationDbDtoV, carts, itemView));
            viewModel.trackMenuImpression(dto, "Menu");
        }
        viewModel.trackOpenCustomization(dto, "Menu");
    }

    @Override
    public void onFavoriteToggle(ProductUiDto dto, boolean favorite) {
        viewModel.toggleWishlist(dto, favorite, "Menu");
    }

    @Override
    public void onReset(ProductDbDto dto, Customization customizationDbDtoV, List<Cart> carts) {
        // Only a customization with the add-on flag 1 reopens the cart flow and is saved;
        // otherwise the reset does nothing here.
        if (customizationDbDtoV != null && customizationDbDtoV.getIsAddOnAdded() == 1) {
            viewModel.openCustomizationCart(dto, customizationDbDtoV, carts);
            if (categoryNames != null) {
                viewModel.trackCustomizationAdded(dto, customizationDbDtoV, categoryNames.get(dto.getLangMenuIdCatId()));
            }
            host.onAddOnsOpened();
            viewModel.saveCustomization(customizationDbDtoV, dto, "ClickAddOnsOnMenu", "Menu");
        }
    }

    @Override
    public void onRetry() {
        host.onMenuReloaded();
    }

    @Override
    public void onAddToCartWithOptions(ProductDbDto dto, List<Cart> carts, Customization customizationDbDtoV, List<BundleProductOptions> bundles, boolean addOnsAvbl, String s) {
        // The cast requires the caller to pass an ArrayList; another List type throws
        // ClassCastException.
        viewModel.openCustomizationDetail(dto, customizationDbDtoV, carts, (ArrayList<BundleProductOptions>) bundles, addOnsAvbl);
        if (categoryNames != null) {
            viewModel.trackCustomizationAdded(dto, customizationDbDtoV, categoryNames.get(dto.getLangMenuIdCatId()));
        }
        host.onCartChanged();
        viewModel.trackAddOnSelection(dto.getId(), dto.getName(), s, "Menu");
    }

    @Override
    public void onViewCart(ProductDbDto dto, Customization customizationDbDtoV, List<Cart> carts) {
        viewModel.openCustomizationCart(dto, customizationDbDtoV, carts);
        if (categoryNames != null) {
            viewModel.trackCustomizationAdded(dto, customizationDbDtoV, categoryNames.get(dto.getLangMenuIdCatId()));
        }
        host.onCartChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuHost; any other context fails with
        // IllegalStateException before host is assigned.
        if (!(context instanceof MenuHost)) {

            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }

        host = (MenuHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads optional launch arguments; absent keys leave categoryId and productId at NONE and
        // highlightProduct false.
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("category_id")) {
            categoryId = getArguments().getInt("category_id");
        }
        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getInt("product_id");
        }
        if (getArguments() != null && getArguments().containsKey("highlight_product")) {
            highlightProduct = getArguments().getBoolean("highlight_product");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // ButterKnife binds the annotated fields to this view; they stay usable until
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);

        // Registers the fragment itself as a tab listener; tabListener is added separately in
        // onViewCreated, so both receive selection events.
        tabLayout.addOnTabSelectedListener(this);
        context = getContext();
        view.setOnTouchListener(new TouchConsumer(2));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbind the bound fields are null, which is why the view-updating methods here
            // check them.
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog opened by showAlertDialog so it doesn't stay up while the fragment is
        // paused.
        dismissAlertDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before the menu loads; setCategories shows it again whenever it rebuilds.
        showAlertDialog();
        // The adapter must exist before the categories observer fires, because setCategories calls
        // its filterAvailable and submitList.
        adapter = new MenuAdapter(this, new CartItemDiffCallback());
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMenu.setLayoutManager(layoutManager);
        rvMenu.setAdapter(adapter);
        tvKnowMore.setOnClickListener(new ViewClickListener(this, 5));
        rvMenu.addOnScrollListener(new MenuScrollListener(this));
        tabListener = new MenuTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);
        getResources().getConfiguration();
        ProductDetailViewModelFactory factory = new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance()));
        // Scoped to the activity, so the same ViewModel and its cart events are shared with the
        // activity's other fragments; the factory is only used when none exists yet.
        viewModel = new ViewModelProvider(getActivity(), factory).get(ProductDetailViewModel.class);
        viewModel.setSource("Menu");
        viewModel.trackScreenViewed("Menu");
        viewModel.uiEvent.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 14));
        // Pushes the last known cart image, total, savings and count into the new views, reading
        // each value with peekContent.
        if (viewModel.cartProductEvent.getValue() != null) {
            loadProductImage(viewModel.cartProductEvent.getValue().peekContent());
        }
        if (viewModel.cartTotalEvent.getValue() != null) {
            showTotalPrice(viewModel.cartTotalEvent.getValue().peekContent());
        }
        if (viewModel.cartSavingsEvent.getValue() != null) {
            showSavedAmount(viewModel.cartSavingsEvent.getValue().peekContent().floatValue());
        }
        if (viewModel.cartCountEvent.getValue() != null) {
            updateCartCount(viewModel.cartCountEvent.getValue().peekContent().intValue());
        }
        // The fetch starts before the observers attach; both observers use the view lifecycle
        // owner, so they stop with the view.
        viewModel.fetchMenu();
        AppComponent.getInstance().categoriesEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 13));
        AppComponent.getInstance().menuRefreshEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 13));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();
        // Analytics fires only for positions inside categories; the pager moves to the position in
        // either case.
        if (categories.size() > position) {
            String subMenuName = ((CategoryUiDto) categories.get(position)).getCategoryDbDto().getName();

            HashMap<String, Object> props = new HashMap<String, Object>();
            props.put("SubMenuName", subMenuName);
            App.analytics.trackEvent("Sub-Menu Viewed", props);

            ((CategoryUiDto) categories.get(position)).getCategoryDbDto().getName();

        }
        vpMenu.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Skips the work when the fragment has no view or is not added and visible.
        if (getView() == null || !isAdded() || !isVisible()) {
            return;
        }
        MenuPagerAdapter adapter = (MenuPagerAdapter) vpMenu.getAdapter();
        Fragment fragment = null;
        if (adapter != null)
            fragment = adapter.fragments.get(tab.getPosition());
        if (fragment instanceof MenuListFragment) {
            MenuListFragment listFragment = (MenuListFragment) fragment;
            if (listFragment.getView() != null && listFragment.isAdded()) {
                MenuAdapter mAdapter = listFragment.adapter;

                if (mAdapter != null) {
                    // Clears a highlighted row on the page being left, redrawing only when
                    // something was highlighted.
                    if (mAdapter.selectedPosition != RecyclerView.NO_POSITION) {
                        mAdapter.selectedPosition = RecyclerView.NO_POSITION;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick({R.id.iv_search, R.id.cl_view_cart, R.id.tv_mega_menu, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                bundle.putString("EventAction", "Click");
                AnalyticsTracker.logEvent("ProductSearch", "Menu", bundle);
                host.openSearch();
                break;
            case R.id.cl_view_cart:
                // Logs the current cart data before opening the cart.
                AnalyticsTracker.trackViewCart(viewModel.repository.appComponent.menuRepository.getCartData(), "Menu");
                host.openCart();
                break;
            case R.id.tv_mega_menu:
                host.openMegaMenu();
                break;
            case R.id.iv_back:
                host.onBackClicked();
                break;
        }
    }

    /**
     * Moves the tab bar to the category of the product at a list position without notifying
     * tabListener. Returns when the selected tab index already equals position or the position is
     * outside products.
     */
    public static void selectTabAt(MenuFragment f, int position) {
        if (f.tabLayout.getSelectedTabPosition() == position || f.products.size() <= position) {
            return;
        }

        ProductUiDto currentProduct = f.products.get(position);

        if (currentProduct != null) {
            int i = 0;
            // Products belonging to the favorites category map to the last tab.
            if (currentProduct.getFavoriteProducts() != null && currentProduct.getFavoriteProducts().isBelongToFavCategory()) {
                i = f.tabLayout.getTabCount() - 1;
                f.tabSelectionSuppressed = false;
                // Only tabListener is removed around selectTab; the fragment's own listener from
                // onCreateView stays attached and still receives the selection.
                f.tabLayout.removeOnTabSelectedListener(f.tabListener);
                TabLayout.Tab tab = f.tabLayout.getTabAt(i);
                f.tabLayout.selectTab(tab, true);
                f.tabLayout.addOnTabSelectedListener(f.tabListener);
            } else {
                // The tab index is the key's position in categoryNames insertion order: with keys
                // a, b, c and a product under b, i reaches 1 and tab 1 is selected. A product
                // whose key is absent selects nothing.
                for (String categoryId : f.categoryNames.keySet()) {
                    if (categoryId.equals(currentProduct.getProductDbDto().getLangMenuIdCatId())) {
                        f.tabSelectionSuppressed = false;
                        f.tabLayout.removeOnTabSelectedListener(f.tabListener);
                        TabLayout.Tab tab = f.tabLayout.getTabAt(i);
                        f.tabLayout.selectTab(tab, true);
                        f.tabLayout.addOnTabSelectedListener(f.tabListener);
                        return;
                    } else {
                        i++;
                    }
                }
            }
        }

    }

    /**
     * Applies the launch arguments once: scroll to a product, or select a category's tab.
     */
    public static void scrollToHighlightedProduct(MenuFragment f) {
        if (!f.isAdded() || f.adapter == null) {
            return;
        }
        if (f.categoryId != MenuFragment.NONE && f.productId != MenuFragment.NONE) {
            // With both ids set, productId -1 marks the product as already handled.
            if (f.productId == -1) {
                return;
            }
            int position = -1;
            // Without a break, the last matching position is used.
            for (int i = 0; i < f.products.size(); i++) {
                if (f.products.get(i).getProductDbDto().getId() == f.productId) {
                    position = i;
                }
            }
            if (position != -1) {
                if (f.highlightProduct) {
                    f.adapter.selectedPosition = f.productId;
                    f.adapter.notifyDataSetChanged();
                }
                // Clearing productId and the highlight flag makes this a one-time scroll; the row
                // lands 20 pixels below the top.
                f.productId = -1;
                f.highlightProduct = false;
                f.layoutManager.scrollToPositionWithOffset(position, 20);
            }
            return;
        }
        if (f.categoryId != MenuFragment.NONE) {
            // The id is cleared before selecting so later calls don't select the tab again.
            f.categoryId = MenuFragment.NONE;
            f.tabLayout.selectTab(f.tabLayout.getTabAt(f.categoryIndex), true);
        }
    }

    public void updateCartCount(int cartCount) {
        // No-op once the view is unbound.
        if (tvItems == null || cvCart == null) {
            return;
        }
        tvItems.setText(String.valueOf(cartCount));
        // Zero slides the bar down by its height over 200 ms and hides it; a positive count slides
        // it up over 150 ms only when it is hidden, so a visible bar isn't animated on every
        // change. A negative count changes neither.
        if (cartCount == 0) {
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, cvCart.getHeight());
            animate.setDuration(200);
            animate.setFillAfter(false);
            cvCart.startAnimation(animate);
            cvCart.setClickable(false);
            cvCart.setVisibility(View.GONE);
        } else if (cartCount > 0 && cvCart.getVisibility() == View.GONE) {
            TranslateAnimation animate = new TranslateAnimation(0, 0, cvCart.getHeight(), 0);
            animate.setDuration(150);
            animate.setFillAfter(true);
            cvCart.startAnimation(animate);
            cvCart.setClickable(true);
            cvCart.setVisibility(View.VISIBLE);
        }
        // Plural label only above 1: 1 or 0 gives item, 2 gives items.
        if (cartCount > 1) {
            TextStyler.setText(AppStrings.Companion, App.appContext, R.string.items, tvItemsLabel);
        } else {
            TextStyler.setText(AppStrings.Companion, App.appContext, R.string.item, tvItemsLabel);
        }
    }

    public void loadProductImage(ProductDbDto currentCartProduct) {
        if (currentCartProduct != null && ivProductImage != null) {
            // The URL is the image base URL from preferences followed by the product's small image
            // path; the placeholder shows while loading and on error.
            RequestBuilder request = Glide.with(requireContext())
                    .load(PrefManager.getInstance().getImageBaseUrl() + currentCartProduct.getImageSmall());
            ((RequestBuilder) ((RequestBuilder) request
                    .error(AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)))
                    .placeholder(AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)))
                    .into(ivProductImage);
        }
    }

    /**
     * Animates a temporary copy of the product image from the tapped row toward the cart bar: it
     * shrinks to 30 percent first, LoopAnimatorListener then starts the move, and the copy is
     * removed when the move ends.
     */
    public void flyImageToCart(View itemView, String imageUrl, ImageEtag etag) {

        AppCompatImageView productImage = new AppCompatImageView(getContext());
        productImage.setId(View.generateViewId());
        // The etag is the Glide signature, so a changed etag bypasses the cached image; a null
        // etag falls back to the key 0.
        RequestBuilder request = (RequestBuilder) Glide.with(requireContext())
                .load(imageUrl)
                .signature(new ObjectKey(etag.getEtag() != null ? etag.getEtag() : "0"));
        ((RequestBuilder) ((RequestBuilder) request
                .placeholder(AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)))
                .error(AppStrings.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg)))
                .into(productImage);
        container.addView(productImage);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) productImage.getLayoutParams();
        int ivRvTopMargin = tabLayout.getBottom();
        // A 130 dp square placed below the tab bar, at the row's top plus 100 dp.
        params.topMargin = ivRvTopMargin + itemView.getTop() + AppUtils2.dpToPx(100, App.appContext);
        params.setMarginStart(AppUtils2.dpToPx(20, App.appContext));
        params.setMarginEnd(AppUtils2.dpToPx(20, App.appContext));
        params.width = AppUtils2.dpToPx(130, App.appContext);
        params.height = AppUtils2.dpToPx(130, App.appContext);
        productImage.setLayoutParams(params);
        float elevation = AppUtils2.dpToPx(20, App.appContext);
        ViewCompat.setElevation(productImage, elevation);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        String currentLanguage = PrefManager.getInstance().getAppLanguage();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // anchor to the right edge for English, to the left edge otherwise
        if (currentLanguage.equals("En")) {
            constraintSet.connect(productImage.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        } else {
            constraintSet.connect(productImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        }
        constraintSet.connect(productImage.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(container);

        // Horizontal direction follows the device locale, -300 dp for English and +300 dp
        // otherwise, while the anchor above follows the app language setting.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(
                productImage, "translationX",
                Locale.getDefault().getLanguage()
                        .equalsIgnoreCase(
                                "en")
                        ? -AppUtils2.dpToPx(300, App.appContext) :
                        AppUtils2.dpToPx(300, App.appContext));
        int dropHeight = 0;
        // Target is the cart bar's top plus the product image's top when the bar has a positive
        // top, otherwise the screen height less 80 dp.
        if (cvCart.getTop() > 0) {
            dropHeight = cvCart.getTop() + ivProductImage.getTop();
        } else {
            dropHeight = ((BaseActivity) getActivity()).displayMetrics.heightPixels - AppUtils2.dpToPx(80, App.appContext);
        }
        int ivTopMargin = tabLayout.getBottom();
        // The vertical move is target minus this reference. Example at 1 px per dp: tab bottom 200
        // and row top 400 give 757; a target of 1510 gives a 753 px drop.
        int bottom = ivTopMargin + itemView.getTop() + AppUtils2.dpToPx(157, App.appContext);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(productImage, "translationY", dropHeight - bottom);
        translateX.setDuration(1000);
        translateY.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateX, translateY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends with a long-press haptic on the row and removes the temporary view so
                // copies don't pile up in the container.
                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                container.removeView(productImage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Scale animation
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(productImage, "scaleY", 1f, 0.3f);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(productImage, "scaleX", 1f, 0.3f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleDownX, scaleDownY);
        // Chains the move to the end of the scale-down instead of running both together.
        scaleAnimatorSet.addListener(new LoopAnimatorListener(animatorSet));
        scaleAnimatorSet.start();
    }

    public void refreshCartLayout() {
        // Forces the cart bar to be measured and laid out again.
        cvCart.requestLayout();
    }

    public void loadThumbnailForCart(View itemView, ProductDbDto productDbDto) {
        ImageEtagDao repository = AppComponent.getInstance().database.imageEtagDao();
        // Looks up the stored etag row for the thumbnail name on the IO scheduler and delivers the
        // result on the main thread.
        Maybe request = repository
                .findByName(productDbDto.getImageThumbnail())
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        // The observer takes success, error and completion handlers in that order; completion runs
        // when no row matches.
        request.subscribe(new MaybeCallbackObserver<>(new CartSyncTask(this, 2, itemView, productDbDto), new TaskDispatcher3(22), new ThumbnailCompleteAction(itemView, productDbDto, this)));
    }

    public void selectTab(Integer position) {
        // Unlike selectTabAt, no listener is detached, so tabListener and the fragment both
        // receive this selection.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tabLayout.selectTab(tab, true);
    }

    @Override
    public void onCategorySelected(String categoryId) {
        // An empty id is ignored; otherwise the id must be numeric for parseInt and the activity
        // must be a HomeActivity, or the call throws.
        if (!TextUtils.isEmpty(categoryId)) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.openMenuCategory(Integer.parseInt(categoryId));
        }
    }

    /**
     * Callbacks the hosting activity provides for navigation and cart updates; onAttach rejects
     * any host without them.
     */
    public interface MenuHost extends LocationListener {
        void onAddOnsOpened();

        void onCartChanged();

        void openSearch();

        void openCart();

        void onMenuReloaded();

        void openMegaMenu();

        void onBackClicked();

        void animateProductToCart(View itemView, String imageUrl, ImageEtag etag);
    }

}
