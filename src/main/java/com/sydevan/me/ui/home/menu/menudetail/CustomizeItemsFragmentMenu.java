/*
 * Shows and edits one product's customization before it is added to or updated in the cart. An
 * activity-scoped ProductDetailViewModel emits the product detail through LiveData, and
 * bindProductDetails copies it into this fragment's fields and the CustomizationAdapter. It also
 * starts a countdown for limited offers and logs analytics. Pressing add or view cart first checks
 * the stepper options, then syncCustomization merges the selections into a Customization, which is
 * written either as an update to an existing cart line on a background scheduler or as a new
 * quantity through the view model. Tab selection and list scrolling are kept apart by detaching
 * the tab listener during programmatic selection. The calls must run in order: onAttach needs the
 * host, onCreate reads the arguments, and onViewCreated builds the view model and adapter before
 * the first emission is bound.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.MultiStepper;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kfc.me.R;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.shared.support.internal.RxSchedulers;
import app.core.common.shared.support.internal.ActionDispatcher;
import app.shared.core.common.base.support.TrackingEvent;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CompletionAction;
import app.core.common.shared.support.internal.CustomizationEntry;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.DialogButtonListener;
import app.core.common.shared.support.internal.DialogCancelListener;
import app.core.common.shared.support.internal.ErrorConsumer;
import app.core.common.shared.support.internal.ScrollToPositionTask;
import app.core.common.shared.support.internal.FixedOffsetHelper;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.LifecycleHolder;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.MultiCallback;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.RemoveCustomizationCallable;
import app.core.common.shared.support.internal.RemoveCustomizationTask;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.ThrowableConsumer;
import app.core.common.shared.support.internal.UpdateCartTask;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.Completable;

/**
 * Acts as its own tab listener and adapter listener. The attaching activity must implement
 * CustomizeHost, otherwise onAttach throws.
 */
public class CustomizeItemsFragmentMenu extends MenuBaseFragment
        implements TabLayout.OnTabSelectedListener, CustomizationAdapter.CustomizationAdapterListener, LifecycleHolder {

    /**
     * Argument keys written by newInstance and read back in onCreate; a missing key leaves the
     * matching flag false.
     */
    private static final String ARG_MODE = "mode";
    private static final String ARG_SCROLL_TO_ADDON = "scroll_to_addon";
    /**
     * The limited-offer checks compare getLimitedOffer() with DEFAULT_VALUE + 1, so a flag value
     * of 1 marks a limited-time product.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.rv_menu_detail)
    RecyclerView rvMenuDetail;
    /**
     * Created in onViewCreated; the reset button clears its collections directly before calling
     * setData again.
     */
    public CustomizationAdapter adapter;
    /**
     * Set in onAttach and never null after it; onLocationUnavailable is called on it after every
     * add or update press.
     */
    public CustomizeHost customizeHost;
    /**
     * One reusable smooth scroller; onTabSelected sets its target to the tab index before starting
     * it.
     */
    public FixedOffsetHelper tabScroller;
    /**
     * Always holds this fragment; selectTabAt removes and re-adds it so programmatic tab changes
     * do not start a scroll.
     */
    public CustomizeItemsFragmentMenu tabSelectedListener;
    @BindView(R.id.tb_customization)
    TabLayout tabLayout;
    /**
     * Set to true on every tab selection and not reset anywhere in this class.
     */
    public boolean tabChanged = false;
    @BindView(R.id.tv_saved)
    AppCompatTextView tvSaved;
    /**
     * Cart line id from the latest emission; in update mode it picks the Cart entry to rewrite.
     */
    public int cartId;
    /**
     * Filled by updatePrices and passed unchanged to the cart update or add calls.
     */
    public float price, discountedPrice;
    public ProductDetailViewModel viewModel;
    /**
     * Chooses the button label in onViewCreated and, in onViewClicked, whether an existing line is
     * updated or a new one added.
     */
    public boolean updateMode;
    /**
     * Set by the reset button and overwritten by each emission's isReset() value in
     * bindProductDetails.
     */
    public boolean isReset = false;
    public boolean scrollToAddon;
    public LinearLayoutManager layoutManager;
    public ProductDbDto product;
    /**
     * The option rows shared with the adapter; null after a reset, and both validation and
     * syncCustomization skip their work while it is null.
     */
    public List<CustomizationEntry> customizationOptions;
    /**
     * selectedItem is compared with item SKUs in syncCustomization; customizationId stays -1 until
     * an emission carries a stored customization.
     */
    public int selectedItem, customizationId = -1;
    /**
     * A value of 1 makes every add or update path also call saveCustomization.
     */
    public int addOnAdded;
    public List<Cart> cartItems;
    /**
     * customization is the working copy that syncCustomization builds; savedCustomization is the
     * stored one taken from the emitted detail.
     */
    public Customization customization;
    public Customization savedCustomization;

    public static CustomizeItemsFragmentMenu newInstance(boolean updateMode, boolean scrollToAddon) {
        // Both flags travel in the arguments Bundle, so they survive fragment recreation and are
        // read again in onCreate.
        Bundle args = new Bundle();
        args.putBoolean(ARG_MODE, updateMode);
        args.putBoolean(ARG_SCROLL_TO_ADDON, scrollToAddon);
        CustomizeItemsFragmentMenu fragment = new CustomizeItemsFragmentMenu();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Total quantity of the given cart entries, starting from one.
     */
    public static int countCartQuantity(List list) {
        // Example: entries with quantities 2 and 3 give 1 + 2 + 3 = 6, while a null or empty list
        // gives 1. Every element is cast to Cart, so the list must hold only Cart objects.
        int quantity = 1;
        if (list != null && list.size() > 0) {
            for (Cart cart : (List<Cart>) list) {
                quantity += cart.getQuantity();
            }
        }
        return quantity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_customization;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host is required. The exception message is resolved through AppStrings with the
        // application context, not the attaching one.
        if (context instanceof CustomizeHost) {
            this.customizeHost = (CustomizeHost) context;
        } else {
            throw


                    new IllegalStateException(
                            AppStrings.resolver.
                                    forContext(App.context).
                                    getString(R.string.host_must_implement_iloginhost
                                    ));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        // The flags keep their default false when the fragment was created without arguments or
        // without a given key.
        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_MODE))
                updateMode = getArguments().getBoolean(ARG_MODE);

            if (getArguments().containsKey(ARG_SCROLL_TO_ADDON))
                scrollToAddon = getArguments().getBoolean(ARG_SCROLL_TO_ADDON);
        }



    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved-amount label is shown only when the stored VAT flag equals exactly 1.
        if (PrefManager.getInstance().getVatEnabled() == 1)
            tvSaved.setVisibility(View.VISIBLE);
        else tvSaved.setVisibility(View.GONE);
        AppComponent appComponent = AppComponent.getComponent();
        CartRepository cartRepository = new CartRepository(appComponent);
        ProductDetailViewModelFactory factory = new ProductDetailViewModelFactory(cartRepository);
        // Scoped to the activity, so an instance already created for that activity is returned and
        // the factory is used only the first time.
        viewModel = new ViewModelProvider(getActivity(), factory).get(ProductDetailViewModel.class);
        viewModel.setScreenName("ProductDetail");
        // The observer is tied to this fragment's view lifecycle. Each emission rebinds all product
        // state.
        viewModel.customizationCartLiveData.observe(getViewLifecycleOwner(), detail -> bindProductDetails(this, detail));
        viewModel.setSource("Customization");
        // The button reads "update cart" when an existing line is edited and "add to cart"
        // otherwise.
        if (updateMode)
            TextStyler.applyStyle(AppStrings.resolver, App.context, R.string.update_cart, tvAddToCart);
        else TextStyler.applyStyle(AppStrings.resolver, App.context, R.string.add_to_cart, tvAddToCart);
        // The item views may be absent from the layout, hence the null check; the count always
        // starts at "1".
        if (tvItems != null && tvItemLabel != null) {
            tvItems.setVisibility(View.VISIBLE);
            tvItemLabel.setVisibility(View.VISIBLE);
            tvItems.setText("1");
            TextStyler.applyStyle(AppStrings.resolver, App.context, R.string.item, tvItemLabel);
        }

        // stored multi stepper configuration, if any
        PrefManager prefManager = viewModel.cartRepository.appComponent.prefManager;
        Gson gson = new Gson();
        String stepperJson = prefManager.preferences.getString("MULTI_STEPPER_DATA", null);
        // A missing preference leaves multiStepper null, and the adapter is built with whatever
        // value results.
        MultiStepper multiStepper = stepperJson != null ? gson.fromJson(stepperJson, MultiStepper.class) : null;
        // This fragment is passed in two roles; onViewClicked later casts adapter.listener back to
        // CustomizeItemsFragmentMenu.
        adapter = new CustomizationAdapter(this, this, multiStepper);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(adapter);
        // Built from the activity; its target position is changed on each tab selection rather
        // than creating a new scroller.
        tabScroller = new FixedOffsetHelper(this.getActivity());
        tabSelectedListener = this;
        tabLayout.addOnTabSelectedListener(this);
        // The scroll listener receives this fragment so it can act on the tabs and fields shown
        // here.
        rvMenuDetail.addOnScrollListener(new CustomizeScrollListener(this));
    }


    public static void bindProductDetails(CustomizeItemsFragmentMenu menu, DetailProductCustomizationCart detail) {
        // Runs on every emission. It overwrites product, cart and option state, then pushes all of
        // it into the adapter. Most later reads assume product is not null.
        ProductDbDto product = detail.getProductDbDto();
        menu.product = product;
        // Active offer case: remaining = end time minus now, both parsed by DateUtils2. For 90
        // minutes left, texpireDate is 5,400,000 ms, and the chronometer base is set that far past
        // elapsedRealtime. A parse or other failure hides the timer instead.
        if (product != null && product.getLimitedOffer() == DEFAULT_VALUE + 1 && DateUtils2.isOfferActive(product)) {
            try {
                menu.flTimer.setVisibility(View.VISIBLE);
                Date dateTo = DateUtils2.parseDate(product.getTo());
                Date dateNow = DateUtils2.parseDate(DateUtils2.getCurrentDate());
                long texpireDate = dateTo.getTime() - dateNow.getTime();
                menu.tvTimer.setCountDown(true);
                // The countdown base is the moment of expiry on the elapsed-realtime clock, so
                // base minus elapsedRealtime in the tick handler is the time still left.
                menu.tvTimer.setBase(SystemClock.elapsedRealtime() + texpireDate);
                menu.tvTimer.start();
                menu.tvTimer.setOnChronometerTickListener(chronometer -> updateLimitedOfferTimer(menu, chronometer));
            } catch (Exception e) {
                menu.flTimer.setVisibility(View.GONE);
            }
        } else if (product != null && product.getLimitedOffer() == DEFAULT_VALUE + 1 && !DateUtils2.isOfferActive(product)) {
            menu.tvTimerText.setText(String.format("%s %s%s %s%s %s%s", AppStrings.resolver.forContext(App.context).getString(R.string.ends_in), "_", AppStrings.resolver.forContext(App.context).getString(R.string.hour), " _", AppStrings.resolver.forContext(App.context).getString(R.string.minute), " _", AppStrings.resolver.forContext(App.context).getString(R.string.second)));
            menu.showLtoExpiredDialog();
        } else menu.flTimer.setVisibility(View.GONE);
        menu.cartItems = detail.getCart();
        // On a reset emission the current option list is kept, which after the reset button is
        // null, so the adapter is rebuilt without stored options.
        if (!detail.isReset())
            menu.customizationOptions = (List) detail.getCustomizationDetailRawInterfaces();
        // The stored customization is taken only when the detail has no raw option rows; otherwise
        // the previous value stays.
        if (detail.getCustomizationDetailRawInterfaces() == null)
            menu.savedCustomization = detail.getCustomization();
        // For bundle groups, the selected SKU comes from the product default when nothing is
        // stored, else from the stored UI DTO.
        if (product.getTypeId().equalsIgnoreCase("bundle_group")) {
            menu.selectedItem = detail.getCustomization() == null ? product.getSelectedItem() : detail.getCustomization().getCustomizationUiDtoV1().getSelectedItem();
        }
        // Only updated when a customization exists, so a later emission without one keeps the
        // earlier id.
        if (detail.getCustomization() != null)
            menu.customizationId = detail.getCustomization().getId();

        if (menu.savedCustomization != null)
            menu.addOnAdded = menu.savedCustomization.getIsAddOnAdded();
        menu.cartId = detail.getCartId();
        // The adapter receives the whole state at once; its last argument here is whether the
        // detail was opened from the cart screen.
        menu.adapter.setData(menu.cartId, menu.savedCustomization, product, menu.cartItems, menu.customizationOptions, detail.isFromCartScreen());
        menu.setTitleText(product.getName());
        menu.fetchItemDetails(product.getImage());
        // Assigned after setData, so the check at the top of this method used the detail's own
        // flag.
        menu.isReset = detail.isReset();

        // content view event
        int sku = product.getSku();
        TrackingEvent event = new TrackingEvent("EVENT_TOKEN");
        JSONArray contents = new JSONArray();
        JSONObject content = new JSONObject();
        try {
            content.put("content_id", sku);
            contents.put(content);
        } catch (JSONException e) {
        }
        event.addParameter("contents", contents.toString());
        AnalyticsTracker.logEvent(event);

        // view item event
        String currency = MenuRepository.getCurrencyCode();
        // The view_item price is the stored customization's selling price when one exists,
        // otherwise the product's final price.
        float finalPrice;
        if (menu.savedCustomization == null) {
            finalPrice = product.getFinalPrice();
        } else {
            finalPrice = menu.savedCustomization.getCustomizationUiDtoV1().getSellingPrice();
        }
        Bundle item = new Bundle();
        item.putString("item_id", String.valueOf(product.getId()));
        item.putString("item_name", product.getName());
        item.putString("item_category", String.valueOf(product.getCatId()));
        item.putString("item_brand", "samplebrand");
        double price = finalPrice;
        item.putDouble("price", price);
        item.putDouble("value", price);
        item.putString("currency", currency);
        item.putLong("index", 1L);
        Bundle params = new Bundle();
        params.putBundle("items", item);
        params.putString("currency", currency);
        Locale locale = Locale.ENGLISH;
        // English locale keeps the number format fixed. Example: id 12, name "Box", price 4.5f
        // gives "12, Box, 4.5".
        params.putString("ITEM_LIST", String.format(locale, "%d, %s, %s", product.getId(), product.getName(), finalPrice));
        AnalyticsTracker.logEvent("view_item", "ProductDetail", params);
        try {
            // The limited-offer impression is logged only for flag value 1; any exception while
            // logging is swallowed.
            if (product.getLimitedOffer() == 1) {
                AnalyticsTracker.logImpressionEvent("ViewedLTOProductPDP", "CustomizeScreen", String.format(locale, "%d, %s, %s", product.getId(), product.getName(), finalPrice), DateUtils2.getTimestamp());
            }
        } catch (Exception e) {

        }

    }

    public static void updateLimitedOfferTimer(CustomizeItemsFragmentMenu menu, Chronometer chronometer) {
        // Runs on every chronometer tick with the remaining milliseconds. Once this reaches zero
        // or less, the timer stops, the add button is disabled, the timer is hidden and the
        // expired dialog is shown.
        long time = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (time <= 0) {
            menu.tvTimer.stop();
            menu.tvAddToCart.setEnabled(false);
            menu.flTimer.setVisibility(View.GONE);
            menu.showLtoExpiredDialog();
        } else {
            // Whole days are dropped from the display. Example: 93,784,000 ms gives h = 26 - 24 =
            // 2, m = 1563 - 1560 = 3 and s = 93784 - 93780 = 4, shown as 2h 3m 4s.
            long h = TimeUnit.MILLISECONDS.toHours(time) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(time));
            long m = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time));
            long s = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));
            menu.tvTimerText.setText(String.format("%s %s %d%s %d%s %d%s", AppStrings.resolver.forContext(App.context).getString(R.string.limited_time_offer), AppStrings.resolver.forContext(App.context).getString(R.string.ends_in), h, AppStrings.resolver.forContext(App.context).getString(R.string.hour), m, AppStrings.resolver.forContext(App.context).getString(R.string.minute), s, AppStrings.resolver.forContext(App.context).getString(R.string.second)));
        }
    }

    public final void showLtoExpiredDialog() {
        // The expiry message comes from the validation entry for the stored country slug, and the
        // same text is logged below.
        ContrySpecificValidation countrySpecificValidation = AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug());
        Context context = getContext();
        ProductDbDto product = this.product;
        String ltoDealExpired = countrySpecificValidation.getLtoDealExpired();
        DialogUtils.DialogCallback callback = new DialogUtils.DialogCallback() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                if (getActivity() != null) {
                    // Pops the back stack down to and including the first entry's name, then asks
                    // the activity to restart ordering. That activity must be a HomeActivity for
                    // the cast to succeed.
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getActivity().getSupportFragmentManager().popBackStack(getActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    ((HomeActivity) (getActivity())).onStartOrdering();
                }
            }
        };
        // Centered dialog at 90% of the screen width with a transparent window background; it can
        // be cancelled by back or outside touch.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        TextView tvMsg = (AppCompatTextView) dialog.findViewById(R.id.tv_msg);
        AppCompatButton btnExploreMenu = (AppCompatButton) dialog.findViewById(R.id.btn_explore_menu);
        View tvDismiss = (AppCompatTextView) dialog.findViewById(R.id.tv_dismiss);
        TextView tvHeader = (AppCompatTextView) dialog.findViewById(R.id.tv_header);
        // The dismiss view stays hidden, so the button and cancellation are the only ways to close
        // the dialog.
        tvDismiss.setVisibility(View.GONE);
        tvHeader.setText(context.getString(R.string.oops));
        tvMsg.setText(ltoDealExpired);
        tvDismiss.setVisibility(View.GONE);
        btnExploreMenu.setText(AppStrings.resolver.forContext(App.context).getString(R.string.ok_got_it));
        // The button and cancel listeners receive the same callback, message and product captured
        // above.
        btnExploreMenu.setOnClickListener(new DialogButtonListener(callback, ltoDealExpired, product, dialog));
        dialog.setOnCancelListener(new DialogCancelListener(callback, ltoDealExpired, product));
        dialog.show();
        try {
            // Analytics failures here are swallowed so the dialog is unaffected.
            AnalyticsTracker.logLtoEvent("LTOItemNotAvailable", "ViewItemNotAvailable", countrySpecificValidation.getLtoDealExpired(), String.format(Locale.ENGLISH, "%d, %s, %s", this.product.getId(), this.product.getName(), this.product.getFinalPrice()), DateUtils2.getTimestamp());
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_add_to_cart, R.id.cl_view_cart, R.id.tv_reset})
    public void onViewClicked(View view) {
        // Add and view cart share one path; reset is handled separately below.
        if (view.getId() == R.id.tv_add_to_cart || view.getId() == R.id.cl_view_cart) {
            // every required stepper must have its maximum quantity selected
            int firstInvalidPosition = -1;
            boolean hasInvalidStepper = false;
            if (customizationOptions != null) {
                for (int position = 0; position < customizationOptions.size(); position++) {
                    if (customizationOptions.get(position) instanceof BundleProductOptions) {
                        BundleProductOptions options = (BundleProductOptions) customizationOptions.get(position);
                        // Only non-addon options of type "stepper" with links are checked, and
                        // their summed selectionQty must equal maximumQty exactly. Example:
                        // maximum 3 with links selecting 1 and 1 sums to 2, so that row is redrawn
                        // and marked invalid.
                        if (options.getIsAddon() != 1 && options.getType() != null
                                && options.getType().equals("stepper") && options.getProductLinksList() != null) {
                            int selectedQty = 0;
                            for (int linkIndex = 0; linkIndex < options.getProductLinksList().size(); linkIndex++) {
                                selectedQty += ((ProductLinks) options.getProductLinksList().get(linkIndex)).getSelectionQty();
                            }
                            if (selectedQty != options.getMaximumQty()) {
                                adapter.notifyItemChanged(position);
                                if (firstInvalidPosition == -1) {
                                    firstInvalidPosition = position;
                                }
                                hasInvalidStepper = true;
                            }
                        }
                    }
                }
            }
            // Scrolls to the first invalid row on the RecyclerView's message queue after 50 ms. A
            // first invalid row at position 0 gets no scroll.
            if (hasInvalidStepper && firstInvalidPosition > 0) {
                CustomizeItemsFragmentMenu fragment = (CustomizeItemsFragmentMenu) adapter.listener;
                fragment.rvMenuDetail.postDelayed(new ScrollToPositionTask(firstInvalidPosition, 0, fragment), 50L);
            }
            // Any invalid stepper stops here, before analytics or any cart write.
            if (hasInvalidStepper)
                return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("PRODUCTID", product.getId());
            if (!CartTextUtils.isEmpty(product.getName())) {
                map.put("ProductName", product.getName());
            }
            App.analytics.logEvent("Product Customized", map);
            if (updateMode) {
                Cart cart = null;
                // Finds the cart line whose id equals cartId; cart stays null if none matches.
                for (Cart item : cartItems) {
                    if (item.getId() == cartId) {
                        cart = item;
                        break;
                    }
                }
                // After a reset, the stored customization is deleted on the background scheduler,
                // and both references are cleared so syncCustomization starts from a fresh object.
                if (isReset && savedCustomization != null) {
                    RemoveCustomizationTask removeTask = new RemoveCustomizationTask(savedCustomization.getCustomizationTableProductId());
                    Completable removeCompletable = new CompletableFromCallable(removeTask).subscribeOn(RxSchedulers.background);
                    removeCompletable.subscribe(new CallbackCompletableObserver(new ErrorConsumer(13), new CompletionAction(18)));
                    savedCustomization = null;
                    customization = null;
                }
                // Must run before saving or updating, because it builds customization from the
                // current option rows.
                syncCustomization();
                if (addOnAdded == 1) {
                    viewModel.saveCustomization(customization, product, "UpdateAddOnsInCart", "ProductDetail");
                }

                // After a reset, the cart line gets a clone of the product; if cloning fails it
                // shares the same instance instead.
                if (isReset && cart != null) {
                    try {
                        cart.setProductDbDto((ProductDbDto) product.clone());
                    } catch (CloneNotSupportedException e) {
                        cart.setProductDbDto(product);
                    }


                }
                CartRepository repository = viewModel.cartRepository;
                AppComponent component = repository.appComponent;
                // Both cart timestamps are refreshed before the background update task is
                // subscribed.
                component.prefManager.saveCartTimestamp(component.localeConfig.getCartTimestamp());
                PrefManager.getInstance().setCartUpdatedTime(System.currentTimeMillis());
                // Rewrites the chosen cart line with the working customization and prices on the
                // background scheduler; cart may be null here.
                UpdateCartTask updateTask = new UpdateCartTask(repository, customization, discountedPrice, price, cartItems, cart);
                Completable updateCompletable = new CompletableFromCallable(updateTask).subscribeOn(RxSchedulers.background);
                updateCompletable.subscribe(new CallbackCompletableObserver(new MultiCallback(13), new ActionDispatcher(19)));
            } else {
                if (isReset && (savedCustomization != null || customizationId != -1)) {
                    // The removal id prefers the stored customization's id and falls back to the
                    // id from the last emission.
                    int removeId = (savedCustomization != null) ? savedCustomization.getId() : customizationId;
                    RemoveCustomizationCallable removeTask = new RemoveCustomizationCallable(viewModel.cartRepository, removeId);
                    Completable removeCompletable = new CompletableFromCallable(removeTask).subscribeOn(RxSchedulers.background);
                    removeCompletable.subscribe(new CallbackCompletableObserver(new ThrowableConsumer(16), new MultiCallback(14)));
                    savedCustomization = null;
                    customization = null;
                }
                syncCustomization();
                // Limited-offer products go through a quantity limit check using countCartQuantity
                // first; other products are added directly below.
                if (product != null && product.getLimitedOffer() == DEFAULT_VALUE + 1) {
                    viewModel.checkLtoLimit(countCartQuantity(cartItems), product, new AddToCartView.QuantityCallback() {
                        @Override
                        public void onSuccess() {
                            // After a reset the customization is not passed on, even when
                            // syncCustomization has just built one.
                            viewModel.updateCartQuantity(price, discountedPrice, new QuantityChange(countCartQuantity(cartItems), true), product, isReset ? null : customization, cartItems, null, "ProductDetail");
                            if (addOnAdded == 1) {
                                viewModel.saveCustomization(customization, product, "AddsAddOnsInCart", "ProductDetail");
                            }
                        }

                        @Override
                        public void onLimitReached(int max, String itemTitleText, String itemText) {
                            // The limit message is built by replacing itemText inside
                            // itemTitleText with the maximum, for example a placeholder in "Max
                            // {n} per order" becoming "Max 2 per order".
                            String text = itemTitleText.replace(itemText, String.format("%d", max));
                            DialogUtils.showMinimumAmountDialog(getContext(), text, product, "CustomizeScreen");
                        }
                    }, "CustomizeScreen");
                } else {
                    viewModel.updateCartQuantity(price, discountedPrice, new QuantityChange(countCartQuantity(cartItems), true), product, isReset ? null : customization, cartItems, null, "ProductDetail");
                    if (addOnAdded == 1) {
                        viewModel.saveCustomization(customization, product, "AddsAddOnsInCart", "ProductDetail");
                    }
                }
            }
            // Called as soon as the cart work has been started, without waiting for the background
            // Completables.
            customizeHost.onLocationUnavailable();
        }

        if (view.getId() == R.id.tv_reset) {
            // Reset marks the state as reset and drops the option rows. Tabs are removed only
            // while the activity and view still exist.
            isReset = true;
            customizationOptions = null;
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getView() != null && tabLayout != null) {
                    tabLayout.removeAllTabs();
                }
            }
            // The adapter's lists, map, counter and selected item are cleared directly, then
            // setData rebuilds it with no cart id (-1), customization, cart items or options.
            adapter.displayedItems.clear();
            adapter.itemHashMap.clear();
            adapter.selectedItems.clear();
            adapter.configurableCount = 0;
            adapter.selectedConfigItem = null;
            adapter.notifyDataSetChanged();
            adapter.product = product;
            adapter.setData(-1, null, product, null, null, updateMode);
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", product.getName());
            AnalyticsTracker.logEvent("ProductCustomizationReset", "ProductDetail", bundle);
        }

    }

    public final void syncCustomization() {
        // Keeps an existing working copy. Otherwise it clones the stored one, and on clone failure
        // creates an empty Customization carrying only the stored id. A new one is created only
        // when option rows exist. Needs product to be non-null.
        if (customization == null && savedCustomization != null) {
            try {
                customization = savedCustomization.clone();
            } catch (CloneNotSupportedException e) {
                customization = new Customization();
                customization.setId(savedCustomization.getId());
            }
        } else if (customization == null && customizationOptions != null) {
            customization = new Customization();
        }
        if (customization != null)
            customization.setCustomizationTableProductId(product.getId());


        // Each case does nothing when options or customization are null; unknown type ids only get
        // the product id set above.
        switch (product.getTypeId()) {
            case "configurable":
                if (customizationOptions == null || customization == null) break;
                // Configurable products store the raw option rows directly as configurable
                // options, together with the selected SKU.
                customization.getCustomizationUiDtoV1().setConfigurableProductOptions((List) customizationOptions);
                customization.getCustomizationUiDtoV1().setSelectedItem(selectedItem);
                customization.getCustomizationUiDtoV1().setTypeId(product.getTypeId());
                break;
            case "bundle":
                if (customizationOptions == null || customization == null) break;
                CustomizationUiDto uiDto = customization.getCustomizationUiDtoV1();
                List<BundleProductOptions> options = product.getBundleProductOptions();
                // mergeBundleOptions receives the user's rows and the product's bundle options,
                // and that product list is then stored in the UI DTO along with the add-on flag.
                ProductDetailViewModel.mergeBundleOptions(customizationOptions, options);
                uiDto.setBundleProductOptions(options);
                customization.getCustomizationUiDtoV1().setTypeId(product.getTypeId());
                customization.setIsAddOnAdded(addOnAdded);
                break;
            case "bundle_group":
                if (customizationOptions == null || customization == null) break;
                customization.getCustomizationUiDtoV1().setTypeId(product.getTypeId());
                // The first N rows are configurable options, where N is the product's configurable
                // option count, and the rest are bundle options. Example: N = 2 with 5 rows gives
                // subList(0, 2) and subList(2, 5), both views over customizationOptions.
                List<CustomizationEntry> options2 = customizationOptions.subList(0, product.getConfigurableProductOptions().size());
                customization.getCustomizationUiDtoV1().setConfigurableProductOptions((List) options2);
                List<CustomizationEntry> configurableOptions = customizationOptions.subList(product.getConfigurableProductOptions().size(), customizationOptions.size());
                List<Item> items = product.getItemsList();
                // Only the item whose SKU equals selectedItem receives the merged bundle options.
                for (Item item : items) {
                    if (selectedItem == item.getSku()) {
                        List<BundleProductOptions> itemOptions = item.getBundleProductOptions();
                        ProductDetailViewModel.mergeBundleOptions(configurableOptions, itemOptions);
                        item.setBundleProductOptions(itemOptions);
                    }
                }
                customization.getCustomizationUiDtoV1().setItems(items);
                customization.getCustomizationUiDtoV1().setSelectedItem(selectedItem);
                CustomizationUiDto uiDtoGroup = customization.getCustomizationUiDtoV1();
                List<BundleProductOptions> optionsGroup = product.getBundleProductOptions();
                // replace each product option with the selected one at the same position
                try {
                    for (int index = 0; index < customizationOptions.size(); index++) {
                        if (customizationOptions.get(index) instanceof BundleProductOptions) {
                            BundleProductOptions selected = (BundleProductOptions) customizationOptions.get(index);
                            for (int optionIndex = 0; optionIndex < optionsGroup.size(); optionIndex++) {
                                BundleProductOptions option = optionsGroup.get(optionIndex);
                                // Options are matched by getPosition, and the first match is
                                // replaced. An exception ends the loop silently and leaves any
                                // replacements already made.
                                if (selected.getPosition() == option.getPosition()) {
                                    optionsGroup.set(optionIndex, selected);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                uiDtoGroup.setBundleProductOptions(optionsGroup);
                customization.setIsAddOnAdded(addOnAdded);
                break;
            default:
                break;
        }

    }

    public final void updatePrices(float basePrice, float discountedPrice) {
        // Stores the prices for the cart calls. The saved text changes only when a discount exists
        // and is below the base price; for example, 10 and 8 show a saving of 2 with the currency
        // code.
        this.price = basePrice;
        this.discountedPrice = discountedPrice;
        if (discountedPrice != 0 && basePrice - discountedPrice > 0) {
            tvSaved.setText(String.format(AppStrings.resolver.forContext(App.context).getString(R.string.you_saved), CartTextUtils.formatPrice(basePrice - discountedPrice), MenuRepository.getCurrencyCode()));
        }
        // When the first cart line's product is a discount item, that line's discount is shown
        // against the base price; otherwise the plain base price is shown.
        if (cartItems != null && cartItems.size() > 0 && cartItems.get(0).getProductDbDto() != null && cartItems.get(0).getProductDbDto().getIsDiscountItem() == 1) {
            showDiscountedPrice(basePrice, cartItems.get(0).getDiscount());
        } else {
            int currentVoucherCartId = cartId;
            for (Cart cart : cartItems) {
                if (cart.getId() == currentVoucherCartId) {
                    break;
                }
            }
            showPrice(basePrice);
        }
    }

    public final void addTab(int position, String title) {
        // A null title is ignored. The position may equal the tab count, which appends the tab.
        // The first tab added is selected, and TabLayout then notifies the registered listener.
        if (title == null) return;
        if (tabLayout != null && position <= tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab, position, tabLayout.getTabCount() == 0);
        }
    }


    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the adapter position to scroll to.
        tabChanged = true;
        tabScroller.setTargetPosition(tab.getPosition());
        layoutManager.startSmoothScroll(tabScroller);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public static void selectTabAt(CustomizeItemsFragmentMenu fragment, int position) {
        // Acts only when a different tab is requested. The listener is detached during selectTab
        // so this programmatic change does not trigger onTabSelected and its smooth scroll.
        if (fragment.tabLayout != null && fragment.tabLayout.getSelectedTabPosition() != position) {
            fragment.tabLayout.removeOnTabSelectedListener(fragment.tabSelectedListener);
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position), true);
            fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
        }
    }

    /**
     * Must be implemented by the hosting activity. Its inherited onLocationUnavailable is called
     * after each add or update press.
     */
    public interface CustomizeHost extends LocationListener {
    }
}
