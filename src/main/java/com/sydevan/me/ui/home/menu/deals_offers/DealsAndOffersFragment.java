/*
 * Shows a paged list of promotions and, for loyalty members when the feature flag is on, a list of
 * club vouchers, plus a coupon-code field used when the screen is opened from the cart. The
 * hosting activity must implement IDealsOffersHost, and the arguments choose side-menu mode or
 * cart mode. In side-menu mode a tapped deal or voucher is saved and a success dialog is shown; in
 * cart mode it is handed back to the host. onViewCreated wires the adapters, view models and
 * LiveData observers and then loadPromotions requests the first page. The static handle methods
 * take this fragment and a result and update its views. A typed code goes through validateCoupon,
 * and its outcome is applied in handleCouponValidation.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyVoucherRepositoryImpl;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.use_case.voucher.VoucherUseCase;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.pelrolia.sdk.presentation.voucher.LoyaltyVoucherViewModel;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartController;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartValidationCallback;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.ConsumeTouchListener;
import app.core.common.shared.support.internal.DealsAdapter;
import app.core.common.shared.support.internal.DealsViewModel;
import app.core.common.shared.support.internal.DealsViewModelFactory;
import app.core.common.shared.support.internal.KfClubAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.PromotionCallback;
import app.core.common.shared.support.internal.PromotionsRunnable;
import app.core.common.shared.support.internal.PromotionsScrollListener;
import app.core.common.shared.support.internal.PromotionsSourceObserver;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartViewModelFactory;
import app.core.common.shared.support.internal.ValidationSourceObserver;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.UiEventObserver;

import retrofit2.Call;

/**
 * Implements the row-click interfaces of both adapters, so taps on a deal or a voucher come back
 * to this fragment.
 */
public class DealsAndOffersFragment extends BaseFragment
		implements DealsAdapter.OnDealClickListener, KfClubAdapter.OnVoucherClickListener {
	/**
	 * Assigned in onAttach, which throws when the activity lacks the interface, so every
	 * navigation call below can rely on it once attached.
	 */
	public IDealsOffersHost host;
	/**
	 * Attached to the NestedScrollView rather than to rvDeals; handlePromotions resets its loading
	 * flag and stores the next page number on it.
	 */
	public PromotionsScrollListener scrollListener;
	public DealsAdapter dealsAdapter;
	public KfClubAdapter kfClubAdapter;
	/**
	 * Scoped to the activity, so the cart screen sees the same instance and the coupon results
	 * pushed into it.
	 */
	public CartScreenViewModel cartViewModel;
	/**
	 * couponApplied turns the Apply button into a Remove button once markCouponInvalid has run.
	 * fromSideMenu comes from the "from_side_menu" argument and stays false when that key is
	 * absent.
	 */
	public boolean couponApplied, fromSideMenu;
	/**
	 * Copied from the "CART_PRICE" argument into dealsAdapter; it stays 0 when the key is absent.
	 */
	public float cartPrice;
	/**
	 * Copied from the "COUPON_VALID" argument into dealsAdapter; it stays 0 when the key is
	 * absent.
	 */
	public int couponValid;
	/**
	 * Both are derived from the saved address in onViewCreated. deliveryType is sent with coupon
	 * validation, and orderType is given to dealsAdapter.
	 */
	public String deliveryType, orderType;

	/**
	 * Built directly rather than through ViewModelProvider, so a new instance is created each time
	 * the view is created.
	 */
	public LoyaltyVoucherViewModel loyaltyViewModel;

	public static final int DEFAULT_PAGE = 0;
	/**
	 * Set by validateCoupon and cleared when a validation response is handled or the coupon is
	 * marked invalid.
	 */
	public boolean couponValidating;
	@BindView(R.id.v_line)
	View vLine;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.iv_clear_coupon_code)
	AppCompatImageView ivClearCouponCode;
	@BindView(R.id.iv_back)
	AppCompatImageView ivBack;
	@BindView(R.id.tv_toolbar_title)
	AppCompatTextView tvToolbarTitle;
	@BindView(R.id.rv_deals)
	RecyclerView rvDeals;
	@BindView(R.id.cl_coupon_apply_container)
	ConstraintLayout clCouponApplyContainer;
	@BindView(R.id.et_coupon_code)
	AppCompatEditText etCouponCode;
	@BindView(R.id.tv_apply)
	AppCompatTextView tvApply;
	@BindView(R.id.tv_coupon_invalid)
	AppCompatTextView tvCouponInvalid;
	@BindView(R.id.cl_coupon_code_input_container)
	ConstraintLayout clCouponCodeInputContainer;
	@BindView(R.id.tv_error_text)
	AppCompatTextView tvErrorText;
	@BindView(R.id.tv_explore)
	AppCompatTextView tvExplore;
	@BindView(R.id.tv_error_description)
	AppCompatTextView tvErrorDescription;
	@BindView(R.id.iv_item_not_found)
	AppCompatImageView ivItemNotFound;
	@BindView(R.id.cl_error_container)
	ConstraintLayout clErrorContainer;
	@BindView(R.id.tv_kfc_club_label)
	AppCompatTextView tvKfClubLabel;
	@BindView(R.id.rv_kfc_deals)
	RecyclerView rvKfClubDeals;
	@BindView(R.id.ns_scrollview)
	NestedScrollView nsScrollview;
	/**
	 * Cart lines sent in the coupon validation request.
	 */
	public List<CartUiDto> cartItems;
	public DealsViewModel dealsViewModel;
	// The same view model under the name the row click handler reads it by.
	public DealsViewModel viewModel;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; inputs
	 * arrive through the arguments Bundle instead.
	 */
	public DealsAndOffersFragment() {
	}

	@Override
	public final void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Rejects any host that lacks the callback interface at attach time, so the mistake fails
		// early rather than at the first click.
		if (context instanceof IDealsOffersHost) {
			host = (IDealsOffersHost) context;
		} else {
			throw new IllegalArgumentException("Host must implement IDealsOffersHost");
		}
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each key is read only when present, so missing keys keep the field defaults of false, 0f
		// and 0.
		if (getArguments() != null) {
			if (getArguments().containsKey("from_side_menu")) {
				fromSideMenu = getArguments().getBoolean("from_side_menu");
			}
			if (getArguments().containsKey("CART_PRICE")) {
				cartPrice = getArguments().getFloat("CART_PRICE");
			}
			if (getArguments().containsKey("COUPON_VALID")) {
				couponValid = getArguments().getInt("COUPON_VALID");
			}

		}
		// Created after the arguments are read because both adapters take fromSideMenu in their
		// constructors; the price and coupon flags are pushed into dealsAdapter right after.
		dealsAdapter = new DealsAdapter(fromSideMenu, this);
		kfClubAdapter = new KfClubAdapter(fromSideMenu, this);
		dealsAdapter.cartPrice = cartPrice;
		dealsAdapter.couponValid = couponValid;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_deals_offers, container, false);
		ButterKnife.bind(this, root);
		root.setOnTouchListener(new ConsumeTouchListener(1));
		return root;
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Side-menu mode uses the deals title and hides the coupon entry bar; cart mode uses the
		// add-coupon title and shows it.
		tvToolbarTitle.setText(getString(fromSideMenu ? R.string.deals_and_offers : R.string.add_coupon));
		clCouponApplyContainer.setVisibility(fromSideMenu ? View.GONE : View.VISIBLE);
		toolbar.setElevation(0);
		// Prepares the error container as a no-offers message; setEmptyState(true) is what makes
		// it visible.
		ivItemNotFound.setImageResource(R.drawable.ic_no_offers);
		tvErrorText.setText(getString(R.string.no_deals_offers));
		tvErrorText.setAllCaps(false);
		tvErrorDescription.setVisibility(View.GONE);

		rvDeals.setLayoutManager(new LinearLayoutManager(getContext()));
		rvDeals.setAdapter(dealsAdapter);
		rvKfClubDeals.setLayoutManager(new LinearLayoutManager(getContext()));
		rvKfClubDeals.setAdapter(kfClubAdapter);
		etCouponCode.addTextChangedListener(new CouponTextWatcher(this));
		// The cast relies on the LinearLayoutManager set on rvDeals a few lines above.
		scrollListener = new PromotionsScrollListener(this, (LinearLayoutManager) rvDeals.getLayoutManager());
		nsScrollview.setOnScrollChangeListener(scrollListener);
		// The product-detail view model is scoped to the activity, and it is used here only to
		// read the saved address.
		ProductDetailViewModelFactory factory = new ProductDetailViewModelFactory(new CartRepository(AppComponent.get()));
		SavedAddress address = new ViewModelProvider(getActivity(), factory)
				.get(ProductDetailViewModel.class).getSavedAddress();

		// Without a saved address everything defaults to DELIVERY. Type 2 gives DELIVERY, 4 gives
		// DINEIN and 5 gives DRIVETHRU. Any other type leaves both fields as they were (null on
		// first creation), and dealsAdapter.orderType receives that value.
		if (address == null) {
			deliveryType = "DELIVERY";
			orderType = "DELIVERY";
			dealsAdapter.orderType = "DELIVERY";
		} else {
			if (address.getDeliveryType() == 2) {
				deliveryType = "DELIVERY";
				orderType = "DELIVERY";
			} else if (address.getDeliveryType() == 1) {
				deliveryType = "PICKUP";
				// For pickup, a store whose address subtype equals "carhop" in any case gives
				// CARHOP; any other subtype, or no store, gives STORE.
				orderType = address.getStore() != null ?
						address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP") ?
								"CARHOP" : "STORE" : "STORE";
			} else if (address.getDeliveryType() == 4) {
				deliveryType = "DINEIN";
				orderType = "DINEIN";
			} else if (address.getDeliveryType() == 5) {
				deliveryType = "DRIVETHRU";
				orderType = "DRIVETHRU";
			}
			dealsAdapter.orderType = orderType;
		}

		// dealsViewModel is scoped to this fragment while cartViewModel is scoped to the activity;
		// viewModel is pointed at the same instance.
		dealsViewModel = new ViewModelProvider(this,
				new DealsViewModelFactory(new CartController(AppComponent.get()))).get(DealsViewModel.class);
		viewModel = dealsViewModel;
		dealsViewModel.setScreenName("DealsAndOffers");
		cartViewModel = new ViewModelProvider(getActivity(), new CartViewModelFactory(new CartViewModel(AppComponent.get())))
				.get(CartScreenViewModel.class);

		// Builds the loyalty chain by hand, from the shared API service through the repository and
		// use case to the view model.
		LoyaltyService retrofitService = ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService();
		LoyaltyVoucherRepositoryImpl loyaltyVoucherRepository =
				new LoyaltyVoucherRepositoryImpl(retrofitService);
		VoucherUseCase voucherUseCase = new VoucherUseCase(loyaltyVoucherRepository);
		loyaltyViewModel = new LoyaltyVoucherViewModel(voucherUseCase);

		// Observers use the view lifecycle owner, so they are removed when the view is destroyed
		// and re-added on the next onViewCreated.
		dealsViewModel.stateLiveData.observe(getViewLifecycleOwner(), new UiEventObserver(this, 12));
		dealsViewModel.promotionsLiveData.observe(getViewLifecycleOwner(), new EventObserver(this, 12));

		// KFC club vouchers are only requested when loyalty is switched on and the user is a member
		if (dealsViewModel.cartController.appComponent.prefManager.preferences.getInt("IS_PELROLIA_ENABLED", 0) == 1
				&& loyaltyViewModel.isLoyaltyUser()) {
			// The voucher request is made only when the "IS_PELROLIA_ENABLED" preference is 1 and
			// isLoyaltyUser() returns true.
			loyaltyViewModel.callVoucherList().observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 10));
		}

		// The cart contents are observed through the activity-scoped cart view model's nested
		// repositories.
		cartViewModel.repository2.repository.menuRepository.cartLiveData.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 13));
		dealsViewModel.couponValidationLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));

		// Only the side-menu mode refreshes the cart categories.
		if (fromSideMenu) {
			cartViewModel.refreshCategories();
		}
		// The first page is loaded with the full-screen loader shown.
		loadPromotions(true);
	}

	@OnClick({R.id.iv_clear_coupon_code, R.id.iv_back, R.id.tv_apply, R.id.tv_explore})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				host.onBackClicked();
				break;
			case R.id.iv_clear_coupon_code:
				// Clearing the tag first means a code wiped with the clear icon is not later
				// reported as typed by trackCouponEntry.
				etCouponCode.setTag(null);
				etCouponCode.setText(null);
				break;
			case R.id.tv_apply:
				// Apply validates while no coupon is applied; once couponApplied is true the same
				// button acts as Remove.
				if (!couponApplied) {
					// The replace dialog appears only when a saved code exists, the field is
					// non-empty, and the two differ. For example, saved "SAVE10" with field
					// "save10 " matches after trimming and ignoring case, so validation starts at
					// once; field "NEW5" opens the dialog first.
					if (!CartTextUtils.isEmpty(dealsViewModel.getCouponCode()) && !CartTextUtils.isEmpty(etCouponCode.getText()) &&
							!dealsViewModel.getCouponCode().equalsIgnoreCase(etCouponCode.getText().toString().trim())){
						LoyaltyDialogUtils.INSTANCE.showReplaceCouponDialog(getActivity(), getString(R.string.replace_existing_voucher),
								getString(R.string.only_one_discount_voucher_can_be_used), getString(R.string.replace), new loyaltyFailureDialogListener() {
									@Override
									public void positiveButtonClicked() {
										// Tag "1" marks the code as typed so trackCouponEntry
										// reports it once. The saved Cart coupon is stored with a
										// null deal before the new code is validated.
										etCouponCode.setTag("1");
										dealsViewModel.saveCouponCode("Cart", null);
										validateCoupon();
									}

									// Closing the dialog does nothing, so the existing coupon
									// stays in place.
									@Override
									public void crossButtonClicked() {

									}

									@Override
									public void termsConditionClicked() {

									}
								});
					} else {
						etCouponCode.setTag("1");
						dealsViewModel.saveCouponCode("Cart", null);
						validateCoupon();
					}
				} else {
					// The Remove branch unlocks the field, empties it, restores the Apply label
					// and hides the invalid message.
					couponApplied = false;
					etCouponCode.setEnabled(true);
					etCouponCode.setText(null);
					tvApply.setText(getString(R.string.apply));
					tvCouponInvalid.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.tv_explore:
				host.onExploreMenuClicked();
		}
	}

	@Override
	public final void onDealClicked(Deal deal) {
		trackDealClick(deal);
	}

	/**
	 * In side-menu mode this saves the code and deal to preferences, pops the back stack, drops
	 * held free items, resets the side menu and shows the success dialog before tracking. In cart
	 * mode it tracks the tap, saves the deal under "Cart" and passes it to the host.
	 */
	public final void trackDealClick(Deal dealData) {
		if (fromSideMenu) {
			if (dealData != null) {
				PrefManager.getInstance().saveCouponCode(dealData.getCouponCode());
			} else {
				// A null deal is saved as an empty coupon code.
				PrefManager.getInstance().saveCouponCode("");
			}
			PrefManager.getInstance().saveDeal(dealData);
			popCartFragment();
			// Both free-item lists on the shared cart holder are cleared, so items tied to the
			// previous coupon are not kept.
			AppComponent.get().cartHolder.freeItems = null;
			AppComponent.get().cartHolder.cachedFreeItems = null;
			host.resetSideMenu();
			DialogUtils.showPaymentSuccessDialog(getActivity(),
					dealsViewModel.cartController.appComponent.prefManager
							.getCouponConfig(), false, 0, false, dealData, new DealsOffersDialogListener(this));
			AnalyticsTracker.trackCouponEntry(dealData.getCouponCode(), "sidemenu_clicked_from_list", "");
			dealsViewModel.saveCouponCode("SideMenu", dealData);
		} else {
			AnalyticsTracker.trackCouponEntry(dealData.getCouponCode(), "clicked_from_list", "");
			dealsViewModel.saveCouponCode("Cart", dealData);
			host.onDealApplied(dealData);
		}
	}

	/**
	 * Follows the same side-menu steps as trackDealClick, but saves no deal object and shows the
	 * coupon dialog. In cart mode the voucher goes straight to the host.
	 */
	public final void onVoucherClicked(Voucher voucherData) {
		if (fromSideMenu) {
			if (voucherData != null) {
				PrefManager.getInstance().saveCouponCode(voucherData.getCouponCode());
			} else {
				PrefManager.getInstance().saveCouponCode("");
			}
			popCartFragment();
			AppComponent.get().cartHolder.freeItems = null;
			AppComponent.get().cartHolder.cachedFreeItems = null;
			host.resetSideMenu();
			DialogUtils.showCouponSuccessDialog(getActivity(),
					dealsViewModel.cartController.appComponent.prefManager
							.getCouponConfig(), new DealsOffersSheetListener(this));
		} else {
			host.onVoucherSelected(voucherData);
		}
	}

	/**
	 * popBackStack is asynchronous, so the top entry of the parent manager is removed after this
	 * call returns.
	 */
	private void popCartFragment() {
		FragmentManager fragmentManager = getParentFragmentManager();
		fragmentManager.popBackStack();
	}

	/**
	 * Locks the field and switches the button to Remove so the user must clear the code before
	 * trying another. It reports the code to the cart view model as "invalid" with no deal, then
	 * shows the not-valid message.
	 */
	public final void markCouponInvalid() {
		couponValidating = false;
		ivClearCouponCode.setVisibility(View.GONE);
		tvApply.setText(getString(R.string.remove));
		etCouponCode.setEnabled(false);
		couponApplied = true;
		if (etCouponCode != null && etCouponCode.getText() != null) {
			cartViewModel.applyCoupon(etCouponCode.getText().toString(), "invalid", null);
		}
		tvCouponInvalid.setVisibility(View.VISIBLE);
		tvCouponInvalid.setText(getString(R.string.coupon_not_valid));
	}

	/**
	 * INVISIBLE keeps both views' layout space, so only one of the deals list and the error
	 * container shows at a time. The club vouchers list is not touched.
	 */
	public final void setEmptyState(boolean isError) {
		rvDeals.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
		clErrorContainer.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Showing vouchers also hides the error container, so the screen is not empty even when no
	 * promotions came back.
	 */
	public static void handleLoyaltyVouchers(DealsAndOffersFragment fragment, LoyaltyVouchersResponse response) {
		if (response != null) {
			if (response.getVouchers() != null && response.getVouchers().size() > 0) {
				fragment.rvKfClubDeals.setVisibility(View.VISIBLE);
				fragment.tvKfClubLabel.setVisibility(View.VISIBLE);
				fragment.setEmptyState(false);
				KfClubAdapter adapter = fragment.kfClubAdapter;
				ArrayList<Voucher> vouchers = response.getVouchers();
				// Vouchers replace the current list; a null or empty response leaves the
				// voucher list and label as they were.
				adapter.vouchers.clear();
				adapter.vouchers.addAll(vouchers);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The loader and the scroll listener's loading flag are always cleared first, and the next
	 * page number is stored before the items are handled.
	 */
	public static void handlePromotions(DealsAndOffersFragment fragment, PromotionModel deal) {
		fragment.hideLoading();
		fragment.scrollListener.setLoading(false);
		if (deal != null) {
			fragment.scrollListener.setPage(deal.getNextPage());
			// For example, a page 2 response with isLoading false removes the last row, which is
			// the placeholder loadPromotions added, before its own deals are posted.
			if (deal.getCurrentPage() > 1 && !deal.isLoading()) {
				// drops the loading row that was shown while the next page was fetched
				DealsAdapter adapter = fragment.dealsAdapter;
				ArrayList<?> items = adapter.items;
				int lastIndex = items.size() - 1;
				items.remove(lastIndex);
				adapter.notifyItemRemoved(lastIndex);
			}
			// Deals are added in a Runnable posted to rvDeals, so it runs after the current
			// message. An empty page 1 shows the empty state, while an empty later page leaves the
			// list as it is. A null model also shows the empty state.
			if (deal.getDeal() != null && deal.getDeal().size() > 0) {
				fragment.setEmptyState(false);
				fragment.rvDeals.post(new PromotionsRunnable(3, fragment, deal));
			} else if (deal.getCurrentPage() == 1){
				fragment.setEmptyState(true);
			}
		} else {
			fragment.setEmptyState(true);
		}
	}

	/**
	 * Delegates to handlePromotions with the same arguments.
	 */
	public static void handlePromotion(DealsAndOffersFragment fragment, PromotionModel deal) {
		handlePromotions(fragment, deal);
	}

	/**
	 * Delegates to handleCouponValidation with the same arguments.
	 */
	public static void onCouponLiveDataChanged(DealsAndOffersFragment fragment, Event<CartValidationResModel> response) {
		handleCouponValidation(fragment, response);
	}

	/**
	 * Null events and events whose isAlreadyHandled is true are ignored. A result counts as valid
	 * when couponApplied is 1, or when it is 0 with a non-null discount deal. A valid result is
	 * published to the cart view model, applied with its deal, and the screen is left. Anything
	 * else, including null data or 0 without a discount deal, marks the coupon invalid.
	 */
	public static void handleCouponValidation(DealsAndOffersFragment fragment, Event<CartValidationResModel> response) {
		if (response != null && !response.isAlreadyHandled()) {
			fragment.hideLoading();
			fragment.couponValidating = false;
			CartValidationResModel data = (CartValidationResModel) response.getData();
			if (data != null && data.getCouponApplied() == 1) {
				fragment.trackCouponEntry("Valid");
				fragment.cartViewModel.validationEventLive.setValue(new Event<>(data));
				fragment.cartViewModel.applyCoupon(fragment.etCouponCode.getText().toString(), "valid",
						data.getDeal());
				fragment.host.onBackClicked();
			} else if (data != null && data.getCouponApplied() == 0 && data.getDiscountDeal() != null) {
				fragment.trackCouponEntry("Valid");
				fragment.cartViewModel.validationEventLive.setValue(new Event<>(data));
				fragment.cartViewModel.applyCoupon(fragment.etCouponCode.getText().toString(), "valid",
						data.getDeal());
				fragment.host.onBackClicked();
			} else {
				fragment.trackCouponEntry("Invalid");
				fragment.markCouponInvalid();
			}
		}
	}

	/**
	 * Reports only codes tagged "1" by the Apply path and then clears the tag, so each Apply tap
	 * produces at most one typed_manually entry and deal taps produce none.
	 */
	public final void trackCouponEntry(String couponType) {
		if (etCouponCode != null && etCouponCode.getTag() != null &&
				etCouponCode.getTag().equals("1")) {
			etCouponCode.setTag(null);
			AnalyticsTracker.trackCouponEntry(etCouponCode.getText() == null ? "" : etCouponCode.getText().toString().trim(),
					"typed_manually", couponType);
		}
	}

	/**
	 * The order of steps matters. The previous source is detached first so a late response cannot
	 * reach couponValidationLiveData, any live request is cancelled, and the new call is stored on
	 * the controller so the next validation can cancel it. The new source is saved and attached
	 * last.
	 */
	public final void validateCoupon() {
		showLoading();
		couponValidating = true;
		DealsViewModel viewModel = dealsViewModel;
		String couponCode = etCouponCode.getText().toString().trim();
		MediatorLiveData<Event<CartValidationResModel>> validationLiveData = viewModel.couponValidationLiveData;
		validationLiveData.removeSource(viewModel.cartValidationSource);
		CartController controller = viewModel.cartController;
		MutableLiveData<Result<CartValidationResModel>> source = new MutableLiveData<>();
		// only one validation request runs at a time
		Call<BaseResponse<CartValidationResModel>> call = controller.validationCall;
		if (call != null && !call.isCanceled()) {
			controller.validationCall.cancel();
		}
		AppComponent appComponent = controller.appComponent;
		ApiClient apiClient = appComponent.apiServiceManager;
		CartValidateModel model = controller.buildCartValidateModel(appComponent.cartHolder.freeItems,
				deliveryType, cartItems, couponCode, false, 0, false, null);
		(controller.validationCall = apiClient.apiService.callCartValidateApi(model))
				.enqueue(new CartValidationCallback(controller, source));
		viewModel.cartValidationSource = source;
		validationLiveData.addSource(source, new ValidationSourceObserver(viewModel, 10));
	}

	/**
	 * For a page other than 1, a placeholder model is put into the source before it is added to
	 * the mediator. An active MediatorLiveData delivers a source's current value when the source
	 * is added, so the placeholder row shows before the response. For example, page 2 shows the
	 * loading row and then requests getPromotions(2).
	 */
	public final void loadPromotions(boolean showLoading) {
		if (showLoading) {
			showLoading();
		}
		DealsViewModel viewModel = dealsViewModel;
		CartController controller = viewModel.cartController;
		MutableLiveData<Result<PromotionModel>> source = new MutableLiveData<>();
		int page = controller.page;
		// -1 means there are no more pages to load
		if (page != -1) {
			if (page != 1) {
				// shows a loading row at the end of the list while a later page is fetched
				PromotionModel model = new PromotionModel();
				ArrayList<Deal> list = new ArrayList<>();
				Deal deal = new Deal();
				// viewType 1 marks this row as the loading row, and handlePromotions later removes
				// it as the last item.
				deal.setViewType(1);
				list.add(deal);
				model.setLoading(true);
				model.setDeal(list);
				source.setValue(new Result<>(model, Result.Status.SUCCESS));
			}
			ApiClient apiClient = controller.appComponent.apiServiceManager;
			apiClient.apiService.getPromotions(controller.page).enqueue(new PromotionCallback(controller, source));
		}
		viewModel.promotionsLiveData.addSource(source, new PromotionsSourceObserver(viewModel, 14));
	}


	/**
	 * Callbacks the activity must provide; onAttach checks for this interface.
	 */
	public interface IDealsOffersHost {

		/**
		 * Called by the back arrow and after a coupon is accepted.
		 */
		void onBackClicked();

		void onDealDetail(Deal deal);

		/**
		 * Receives a deal tapped in cart mode, after it has been tracked and saved under "Cart".
		 */
		void onDealApplied(Deal deal);

		void onExploreMenuClicked();

		/**
		 * Called in side-menu mode after a deal or voucher is chosen and the back stack is popped.
		 */
		void resetSideMenu();

		/**
		 * Receives a voucher tapped in cart mode; the voucher may be null because this path does
		 * not check it.
		 */
		void onVoucherSelected(Voucher voucher);

		void onNegativeClick();

	}


}
