/*
 * Shows one product's bundle options as a scrolling list with a tab per option. onViewCreated
 * obtains an activity-scoped ProductDetailViewModel and observes its customization-cart data with
 * the view's lifecycle. bindFragment copies the product, carts, customization and cart id into
 * fields, builds the BundleAdapter over the chosen options plus a cloned working copy, and creates
 * the tabs. Tapping a tab smooth-scrolls the list to the matching row, while selectTab moves the
 * tab highlight without triggering that scroll. The add-to-cart click copies the working options
 * into editedCustomization and then notifies the host activity.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.util.BundleAdapter;
import app.core.common.shared.support.internal.LifecycleHolder;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.util.TabSmoothScroller;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class MenuDetailFragment extends MenuBaseFragment implements TabLayout.OnTabSelectedListener, LifecycleHolder {

    @BindView(R.id.tb_customization)
    TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    RecyclerView rvMenuDetail;

    public ProductDbDto productDbDto;
    public Customization customization;
    /**
     * Created on the first saveCustomization call and reused after that.
     */
    public Customization editedCustomization;

    public MenuDetailHost host2;

    public BundleAdapter bundleAdapter;

    public TabSmoothScroller tabAdapter;

    /**
     * Always this fragment. It is kept as a field so selectTab can remove and re-add the same
     * listener instance.
     */
    public MenuDetailFragment tabSelectedListener;
    public LinearLayoutManager layoutManager;
    public boolean editMode;
    public List<Cart> carts;
    public int cartId;
    /**
     * Set only by onTabSelected, which selectTab bypasses by detaching the listener, so
     * programmatic tab moves leave it unchanged.
     */
    public boolean userTabSelected = false;

    public ProductDetailViewModel viewModel;
    public final ArrayList<BundleProductOptions> clonedBundleOptions = new ArrayList<>();

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        userTabSelected = true;
        // The tab index is used as the list position to scroll to. Tabs and rows both come from
        // the same option list, one each per option.
        tabAdapter.setTargetPosition(tab.getPosition());
        layoutManager.startSmoothScroll(tabAdapter);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_detail;
    }

    /**
     * Does nothing when the tab is already selected. Otherwise the listener is detached around the
     * selection so onTabSelected does not start a scroll back to that tab.
     */
    public static void selectTab(MenuDetailFragment fragment, int position) {
        if (fragment.tabLayout.getSelectedTabPosition() != position) {
            fragment.tabLayout.removeOnTabSelectedListener(fragment.tabSelectedListener);
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position), true);
            fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
        }
    }


    public static void onProductCustomizationChanged(MenuDetailFragment fragment, DetailProductCustomizationCart cart) {
        bindFragment(fragment, cart);
    }

    /**
     * Requires the cart data and its product to be non-null; every later step reads the fields set
     * here.
     */
    public static void bindFragment(MenuDetailFragment fragment, DetailProductCustomizationCart cart) {
        fragment.productDbDto = cart.getProductDbDto();
        fragment.carts = cart.getCart();
        fragment.customization = cart.getCustomization();
        fragment.cartId = cart.getCartId();
        boolean fromCartScreen = cart.isFromCartScreen();
        fragment.productDbDto.getFinalPrice();


        fragment.setTitleText(fragment.productDbDto.getName());
        // The image address is the stored base URL followed directly by the product's small-image
        // path.
        fragment.fetchItemDetails(PrefManager.getInstance().getImageBaseUrl() + fragment.productDbDto.getImageSmall());

        // The product's own options are used when opened from the cart screen or when there is no
        // saved customization; otherwise the saved customization's options are used. The same
        // choice is repeated for the adapter and for the tabs below.
        List<BundleProductOptions> productOptions = fromCartScreen || fragment.customization == null ?
                fragment.productDbDto.getBundleProductOptions() :
                fragment.customization.getCustomizationUiDtoV1().getBundleProductOptions();


        // Cleared first so a repeated bind does not append to the previous copy. An option whose
        // clone fails is logged and skipped, so the copy can hold fewer items than the source.
        fragment.clonedBundleOptions.clear();
        for (BundleProductOptions bundleProductOptions : productOptions)
            try {
                fragment.clonedBundleOptions.add((BundleProductOptions) bundleProductOptions.clone());
            } catch (CloneNotSupportedException e) {
                Log.e("MenuDetailFragment", "clonedBundleProductOptions: ", e);
            }


        // The adapter receives both the source options and their clones, with this fragment passed
        // for both of its last two parameters.
        fragment.bundleAdapter = new BundleAdapter(fromCartScreen || fragment.customization == null ?
                fragment.productDbDto.getBundleProductOptions() :
                fragment.customization.getCustomizationUiDtoV1().getBundleProductOptions(),
                fragment.clonedBundleOptions, fragment, fragment);
        fragment.layoutManager = new LinearLayoutManager(fragment.getContext());
        fragment.rvMenuDetail.setLayoutManager(fragment.layoutManager);
        fragment.rvMenuDetail.setAdapter(fragment.bundleAdapter);

        FragmentActivity activity = fragment.getActivity();
        fragment.tabAdapter = new TabSmoothScroller(activity);

        List<BundleProductOptions> tabOptions = fromCartScreen || fragment.customization == null ?
                fragment.productDbDto.getBundleProductOptions() :
                fragment.customization.getCustomizationUiDtoV1().getBundleProductOptions();

        fragment.tabSelectedListener = fragment;
        // Tabs are built only while the layout has none, so later binds from new data keep the
        // existing tabs and their titles.
        if (fragment.tabLayout.getTabCount() == 0) {
            for (int i = 0; i < tabOptions.size(); i++) {
                TabLayout.Tab tabItem = fragment.tabLayout.newTab();
                tabItem.setText(tabOptions.get(i).getTitle());
                fragment.tabLayout.addTab(tabItem);
                fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
            }
        }
    }



    @OnClick({R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_to_cart:
                if (editMode) {
                    saveCustomization();
                    int currentCartId = this.cartId;
                    Iterator<Cart> iterator = this.carts.iterator();

                    // advance to the cart entry being edited
                    while (iterator.hasNext() && iterator.next().getId() != currentCartId) {
                    }

                } else {
                    saveCustomization();
                }

                // Reached in both edit and normal mode, after the customization has been saved.
                host2.onLocationUnavailable();
                break;
        }
    }


    public interface MenuDetailHost extends LocationListener {

    }

    /**
     * On the first call, editedCustomization starts as a clone of customization; if cloning is
     * unsupported it becomes a new one carrying the same id, and with no customization at all it
     * starts empty. productDbDto must already be set by bindFragment, or the id assignment below
     * throws.
     */
    public void saveCustomization() {
        if (editedCustomization == null && customization != null) {
            try {
                editedCustomization = customization.clone();
            } catch (CloneNotSupportedException e) {
                editedCustomization = new Customization();
                editedCustomization.setId(customization.getId());
            }
        } else if (editedCustomization == null && customization == null) {
            editedCustomization = new Customization();
        }

        editedCustomization.setCustomizationTableProductId(productDbDto.getId());

        if (clonedBundleOptions != null)
            editedCustomization.getCustomizationUiDtoV1().setBundleProductOptions(clonedBundleOptions);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuDetailHost; any other context makes attaching fail
        // at once.
        if (context instanceof MenuDetailHost) {
            host2 = (MenuDetailHost) context;
        } else {
            throw new IllegalStateException(AppStrings.Companion.getInstance(App.instance).getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, edit mode stays false.
            editMode = getArguments().getBoolean("mode");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The translucent status flag is added here and cleared in onDestroyView, so it only
        // applies while this view exists.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        CartRepository repository = new CartRepository(AppComponent.get());
        ProductDetailViewModelFactory productDetailFactory = new ProductDetailViewModelFactory(repository);
        // Scoping to the activity lets fragments of the same activity share this view model, and
        // it outlives view recreation.
        viewModel = new ViewModelProvider(getActivity(), productDetailFactory).get(ProductDetailViewModel.class);

        rvMenuDetail.addOnScrollListener(new MenuDetailScrollListener(this));

        // Observer is tied to this fragment's view lifecycle.
        viewModel.customizationCartLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 12));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
