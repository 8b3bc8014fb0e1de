/*
 * Shows the user's saved addresses in a RecyclerView through AddressAdapter, and swaps in an
 * empty-state container when the list is null or empty. onAttach requires the hosting context to
 * implement MyAddressesFragmentHost, and the fragment hands navigation to it: back, opening the
 * address form, and selecting an address to edit. onCreate builds the adapter, and onViewCreated
 * attaches it, creates the view model, starts loadAddresses and observes the address LiveData,
 * which feeds showAddresses. Deletes from the adapter go through onAddressAction, which shows a
 * loader that showAddresses hides when the next list arrives.
 */
package com.sydevan.me.ui.home.profile.myaddresses;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.ActionDispatcher2;
import app.core.common.shared.support.internal.AddressAdapter;
import app.core.common.shared.support.internal.AddressDiffCallback;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.MyAddressesViewModel;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.SessionHelper;
import app.core.common.shared.support.internal.TouchConsumer;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.UiEventObserver;

public class MyAddressesFragment extends BaseFragment implements AddressAdapter.AddressListener {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.btn_add_addresses)
    AppCompatButton btnAddAddresses;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_item_not_found)
    AppCompatImageView ivItemNotFound;
    @BindView(R.id.tv_empty_header)
    AppCompatTextView tvEmptyHeader;
    @BindView(R.id.tv_empty_sub_header)
    AppCompatTextView tvEmptySubHeader;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;
    @BindView(R.id.cl_empty_address_container)
    ConstraintLayout clEmptyAddressContainer;
    /**
     * Set in onAttach, so it is non-null for every click and adapter callback, which can only come
     * once the fragment is attached.
     */
    public MyAddressesFragmentHost host;
    /**
     * Created in onCreate rather than with the view, so one adapter serves every view this
     * fragment instance inflates.
     */
    public AddressAdapter adapter;
    /**
     * Last list passed to showAddresses, possibly null; MyAddressesLocationListener reads its
     * size.
     */
    public List<Address> addresses;
    /**
     * Read only to tell the country picker whether the cart has items, where null counts as empty.
     */
    public List<CartUiDto> cartItems;
    /**
     * The address the user is on while the country is changed.
     */
    public Address currentAddress;
    /**
     * Replaced with the session of the new country when the country changes.
     */
    public SessionHelper sessionHelper;
    /**
     * Assigned in onViewCreated, so it is null until the first view exists; ViewModelProvider
     * returns the same instance when the view is recreated.
     */
    public MyAddressesViewModel viewModel;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface fails fast with an IllegalStateException
        // instead of a later ClassCastException.
        if (context instanceof MyAddressesFragmentHost){
            this.host = (MyAddressesFragmentHost) context;
        }else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AddressAdapter(new AddressDiffCallback(), this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.fragment_my_addresses, container, false);
        // Runs MyAddressesFragment_ViewBinding, which fills every @BindView field and routes the
        // four click ids below to onViewClicked.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new TouchConsumer(0));
        return view;
    }

    /**
     * tv_change_country has no field of its own; it is bound only for this click.
     */
    @OnClick({R.id.iv_back, R.id.btn_add_addresses,R.id.btn_add_address,R.id.tv_change_country})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                host.onBackClicked();
                break;
            case R.id.btn_add_addresses:
            case R.id.btn_add_address:
                // The button under the list and the one in the empty state open the same form,
                // with both flags false.
                host.openAddressForm(false,false);
                break;
            case R.id.tv_change_country:
                // If either the config or its model is missing, a tap on change country does
                // nothing.
                if (AppComponent.getInstance().configRepository.getConfig() != null
                        && AppComponent.getInstance().configRepository.getConfig().getConfigModel() != null) {
                    // The cart flag is true only for a non-null, non-empty cartItems; with 0 items
                    // or null it is false.
                    DialogUtils.showCountryPickerSheet(getActivity(),
                            getString(R.string.select_country),
                            getString(R.string.pickup_des_country_change),
                            getString(R.string.done),
                            AppUtils.getCountryValidations(AppComponent.getInstance().configRepository),
                            cartItems != null && cartItems.size() > 0,
                            false,
                            false,
                            false,
                            new ActionDispatcher2(this, 5));
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.my_addresses));
        rvAddressList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAddressList.setAdapter(adapter);
        AppComponent appComponent = AppComponent.getInstance();
        // The factory is built on every view creation, but ViewModelProvider uses it only when no
        // MyAddressesViewModel is stored for this fragment yet.
        ViewModelFactory viewModelFactory = new ViewModelFactory(new HomeSyncRepository(appComponent));
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MyAddressesViewModel.class);
        sessionHelper = new SessionHelper(viewModel.repository);
        viewModel.setScreenName("My Address");
        viewModel.setScreenClass("MyAddress");
        // Called on every view creation, including a return from the back stack, so the list is
        // refetched each time.
        viewModel.loadAddresses();
        // The view-model observers and configUpdates use the view lifecycle owner and are
        // therefore removed when the view is destroyed.
        viewModel.addressList.observe(getViewLifecycleOwner(), this::showAddresses);
        viewModel.uiEvent.observe(getViewLifecycleOwner(), new UiEventObserver(this, 16));
        viewModel.events.observe(getViewLifecycleOwner(), new EventObserver(this, 16));
        AppComponent.getInstance().configRepository.cartLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 16));
    }

    /**
     * An empty or missing list shows the empty state.
     */
    public final void showAddresses(List<Address> list) {
        // Ends the loader that onAddressAction shows, because the result of an address action
        // arrives as a new list here.
        hideLoading();
        this.addresses = list;
        // An empty list gives true: the list and the top add button go GONE, and the empty
        // container and its button become VISIBLE.
        setEmptyState(list == null || list.isEmpty());
        adapter.submitList(list);
    }

    /**
     * This and the other empty callbacks below ignore those adapter events on this screen.
     */
    @Override
    public void onShowAllAddresses() {

    }

    @Override
    public void onAddNewAddress() {

    }

    @Override
    public void onShowMoreSaved() {

    }

    /**
     * Each of the four views gets the opposite visibility of its partner, so exactly one add
     * button shows at a time.
     */
    public void setEmptyState(boolean isEmpty) {
        rvAddressList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        btnAddAddresses.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        clEmptyAddressContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        btnAddAddress.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEditAddress(Address address) {
        // The host opens the edit screen before the reload callback is registered.
        host.onAddressSelected(address);
        // The edit's screen is added over this one, whose view stays, so onViewCreated does not load
        // the list again when it closes: the list is read again once that screen is gone (unless
        // this one goes with it).
        getParentFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // Other fragments being destroyed are ignored, and the callback stays registered
                // until a LocationFragment is destroyed.
                if (f instanceof LocationFragment) {
                    // Unregistering first makes each callback reload only once; every call to
                    // onEditAddress registers a fresh one.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (isAdded() && !isRemoving()) {
                        viewModel.loadAddresses();
                    }
                }
            }
        }, false);
    }

    @Override
    public void onDeleteAddress(Address address) {
        // deleted by its id, as the row menu's delete does
        onAddressAction(address.getId());
    }

    @Override
    public void onSelectAddress(Address address) {
    }

    @Override
    public void onShowMoreRecent() {

    }

    @Override
    public void onAddressAction(String message) {
        // With no network the action is dropped: no loader is shown and the view model is not
        // called.
        if (NetworkUtils.isNetworkConnected()) {
            showLoader();
            viewModel.handleAddressAction(message);
        }
    }

    /**
     * The owning activity must implement this interface; onAttach enforces it.
     */
    public interface MyAddressesFragmentHost {
        void onAddressesLocated(int addressesCnt, Location userLocation);
        void onAddressSelected(Address address);
        void onErrorMessage2(String message);
        void onRetry2();
        void onAddAddressRequested();
        void openAddressForm(boolean byLocation, boolean isNew);
        void onBackClicked();
        void onCountryChangeRequested();
    }

}
