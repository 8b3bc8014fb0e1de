/*
 * Shows a paged rewards history for a signed-in member, with a member header, filter tabs and
 * empty and error states. onCreateView builds the view models, asks for page 1, and then wires the
 * list, tabs, scroll paging, buttons and app bar. Each history result is appended to the shared
 * mList, which is then filtered again by the selected tab. isPageRequestPending, pageNumber,
 * isNextPage and isApiFailure link the paging, refresh and error views. Row taps load voucher
 * details or open order details through the host activity, and a voucher can then be applied to
 * the cart or saved.
 */
package com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.adapter.ViewClickDispatcher;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyRewardsHistoryRepositoryImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryDetailsFragmentBinding;
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList;
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader;
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.RewardsHistoryAdapter;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel.LoyaltyRewardsHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.ClickDispatcher;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.PositionClickHandler;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.EventObserver;

/**
 * Acts as its own tab listener and as the history row listener, so tab changes and row taps come
 * back into this fragment's filter and details logic.
 */
public final class RewardsHistoryDetailsFragment extends Fragment implements TabLayout.OnTabSelectedListener, LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener {

    /**
     * Set only in onAttach, and only when the context implements LoyaltyRewardHistoryHost.
     * Otherwise every getMHost call throws.
     */
    public LoyaltyRewardHistoryHost mHost;
    private LoyaltyRewardsHistoryDetailsFragmentBinding mBinding;
    private LoyaltyRewardsHistoryViewModel rewardsHistoryViewModel;
    public PelroliaConfigViewModel loyaltyConfigViewModel;
    /**
     * Grows with every page result and is never cleared. The "All" tab shows this list directly,
     * and the other tabs get filtered copies built from it.
     */
    private ArrayList<RewardHistory> mList;
    /**
     * Built once over mList in setupRewardHistoryAdapter; filterRewardsList hands it whichever
     * list the selected tab should show.
     */
    private RewardsHistoryAdapter loyaltyHistoryAdapter;

    /**
     * The last page asked for, starting at 1. It is advanced before the request is sent, so a
     * refresh after a lost result asks for that same page again.
     */
    private int pageNumber = 1;
    /**
     * Sent as the page size on every history request.
     */
    private int pagePerItem = 20;
    /**
     * Starts true so the first scroll to the bottom can ask for page 2. After that it holds the
     * flag from the newest page result and stops paging once that flag is false.
     */
    private boolean isNextPage = true;
    /**
     * Set by the failure handler and cleared by the history result handler; checkErrorView reads
     * it to keep the empty-state view hidden after a failure.
     */
    private boolean isApiFailure;
    /**
     * True from a page request until a page result is handled.
     */
    private boolean isPageRequestPending;
    private boolean isFirstTime = true;

    /**
     * Gives an empty extras object. The view models used here are built directly with new in
     * setupViewModel, not through a provider that would read these extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Kotlin-style lateinit read: throws UninitializedPropertyAccessException until setupViewModel
     * has stored a config view model.
     */
    public final PelroliaConfigViewModel getLoyaltyConfigViewModel() {
        PelroliaConfigViewModel pelroliaConfigViewModel2 = this.loyaltyConfigViewModel;
        if (pelroliaConfigViewModel2 != null) {
            return pelroliaConfigViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loyaltyConfigViewModel");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException when onAttach found no host, so every back,
     * support, coupon and order action needs a host activity.
     */
    public final LoyaltyRewardHistoryHost getMHost() {
        LoyaltyRewardHistoryHost loyaltyRewardHistoryHost = this.mHost;
        if (loyaltyRewardHistoryHost != null) {
            return loyaltyRewardHistoryHost;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mHost");
        throw null;
    }

    /**
     * Takes the host from the attaching context. The context must implement
     * LoyaltyRewardHistoryHost for the host actions to work.
     */
    @Override
    public void onAttach(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        super.onAttach(context2);
        if (context2 instanceof LoyaltyRewardHistoryHost) {
            setMHost((LoyaltyRewardHistoryHost) context2);
        }
    }

    /**
     * The calls below run in a set order. setupViewModel must come first, because setLocalizeLogo,
     * bindHistoryData and the tab setup all read the view models it creates.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with no parent view; the binding is stored in mBinding before any helper below
        // reads it.
        LoyaltyRewardsHistoryDetailsFragmentBinding inflate = LoyaltyRewardsHistoryDetailsFragmentBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.mBinding = inflate;
        LoyaltyUtils utils = LoyaltyUtils.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Switches the host activity into full-screen mode each time the view is created.
        utils.enableFullScreen(requireActivity);
        // Builds both view models, fills the member header and sends the page 1 request. The
        // result handler appends to mList, which bindHistoryData creates after this call returns.
        setupViewModel();
        setLocalizeLogo();
        bindHistoryData();
        setUpAppBar();
        ViewDataBinding viewDataBinding = this.mBinding;
        if (viewDataBinding != null) {
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Creates the history and config view models, each over a repository built on the shared
     * service from ApiManager, then starts the first load. The shimmer starts here so the first
     * page request is already covered by the loading view.
     */
    private final void setupViewModel() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.shimmer.startShimmer();
            ApiManager.Instance instance = ApiManager.Instance.INSTANCE;
            LoyaltyService pelroliaService = instance.getApiManagerInstance().getPelroliaService();
            // A null service from ApiManager throws here, before any view model exists.
            Intrinsics.checkNotNull(pelroliaService);
            this.rewardsHistoryViewModel = new LoyaltyRewardsHistoryViewModel(new RewardsHistoryUseCase(new LoyaltyRewardsHistoryRepositoryImpl(pelroliaService)));
            LoyaltyService pelroliaService2 = instance.getApiManagerInstance().getPelroliaService();
            Intrinsics.checkNotNull(pelroliaService2);
            setLoyaltyConfigViewModel(new PelroliaConfigViewModel(new ConfigUseCase(new LoyaltyConfigRepositoryImpl(pelroliaService2))));
            LoyaltyBaseViewModel loyaltyBaseViewModel = this.rewardsHistoryViewModel;
            if (loyaltyBaseViewModel != null) {
                // Observes the base view model's failure stream for as long as this fragment's
                // lifecycle lasts.
                loyaltyBaseViewModel.getPelroliaFailureResponseLiveData().observe(this, new UiEventObserver(this, 21));
                // Reads the name and points through rewardsHistoryViewModel, so it must follow the
                // assignment above.
                setMemberData();
                // Asks for pageNumber, which is 1 at this point; later pages come from
                // onPaginationScroll.
                getRewardHistoryData(this.pageNumber);
                LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = this.rewardsHistoryViewModel;
                if (loyaltyRewardsHistoryViewModel != null) {
                    // Fires the screen-viewed event once each time the view is created.
                    loyaltyRewardsHistoryViewModel.fireViewRewardHistoryDetailsViewed();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Puts the same drawable into both the toolbar logo and the member card logo. The setUpAppBar
     * listener later decides which of the two is visible.
     */
    private final void setLocalizeLogo() {
        // Compares the language without regard to case, so "en", "EN" and "En" all choose the
        // first drawable. Any other value, including an empty one, chooses the second.
        if (StringsKt.equals(getLoyaltyConfigViewModel().getLanguage(), "En", true)) {
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club);
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding2.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding3.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club_ar);
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding4.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club_ar);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    /**
     * Fills the static error texts, list, tabs, paging listener and click handlers, then the
     * point-expiry text from the config view model.
     */
    private final void bindHistoryData() {
        setErrorData();
        // Must run before setOfferTabs: selecting tab 0 there calls filterRewardsList, which
        // throws if mList or loyaltyHistoryAdapter are still unset.
        setupRewardHistoryAdapter();
        setOfferTabs();
        setPagination();
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.ivPelroliaBack.setOnClickListener(view -> onBackClick(this, view));
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding2.ivCallSupport.setOnClickListener(view -> onCallSupportClick(this, view));
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                    // The explore, refresh and how-it-works buttons go through shared dispatcher
                    // classes created with a numeric key. The routing behind those keys is not in
                    // this code.
                    loyaltyRewardsHistoryDetailsFragmentBinding3.includeError.tvExploreMenu.setOnClickListener(new ViewClickDispatcher(this, 5));
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = this.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding4.includeApiError.tvRefresh.setOnClickListener(new PositionClickHandler(this, 6));
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding5 = this.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding5 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding5.clLoyaltyRewardsMemberView.tvHowItWorks.setOnClickListener(new ClickDispatcher(this, 4));
                            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding6 = this.mBinding;
                            if (loyaltyRewardsHistoryDetailsFragmentBinding6 != null) {
                                // Shows the config view model's point-expiry text under the
                                // header.
                                loyaltyRewardsHistoryDetailsFragmentBinding6.tvExpiryMsg.setText(getLoyaltyConfigViewModel().getPointExpireText());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Asks the host to handle back first, then fires the BackButton analytics event.
     */
    private static final void onBackClick(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        rewardsHistoryDetailsFragment.getMHost().onBackClicked();
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = rewardsHistoryDetailsFragment.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            loyaltyRewardsHistoryViewModel.fireRewardTransactionCtaClicked("BackButton");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        }
    }

    /**
     * Hands the support call to the host, then fires the CallSupport event.
     */
    private static final void onCallSupportClick(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        rewardsHistoryDetailsFragment.getMHost().callSupport();
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = rewardsHistoryDetailsFragment.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            loyaltyRewardsHistoryViewModel.fireRewardTransactionCtaClicked("CallSupport");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        }
    }

    /**
     * Fires the explore event and then pops the fragment back stack. When no FragmentManager is
     * attached, only the event is sent.
     */
    public static void onExploreClick(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = rewardsHistoryDetailsFragment.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            loyaltyRewardsHistoryViewModel.fireExploreCtaEvent();
            // getFragmentManager can return null once the fragment is detached; in that case
            // nothing is popped.
            FragmentManager fragmentManager = rewardsHistoryDetailsFragment.getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
        throw null;
    }

    /**
     * Puts the screen back into its loading look before deciding whether a request is needed. It
     * shows the shimmer and hides both the empty-state view and the API error view.
     */
    public static void onRefreshClick(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = rewardsHistoryDetailsFragment.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            // Restarts the shimmer animation as well as making it visible, because hideShimmer
            // stopped it.
            loyaltyRewardsHistoryDetailsFragmentBinding.shimmer.startShimmer();
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = rewardsHistoryDetailsFragment.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding2.shimmer.setVisibility(View.VISIBLE);
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = rewardsHistoryDetailsFragment.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding3.llError.setVisibility(View.GONE);
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = rewardsHistoryDetailsFragment.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding4.llApiError.setVisibility(View.GONE);
                        // While a page result is still missing, this reloads pageNumber, the last
                        // page asked for, and appends it after the rows already in mList. Otherwise
                        // the loaded list is shown again.
                        if (rewardsHistoryDetailsFragment.isPageRequestPending) {
                            rewardsHistoryDetailsFragment.getRewardHistoryData(rewardsHistoryDetailsFragment.pageNumber);
                        } else {
                            rewardsHistoryDetailsFragment.hideShimmer();
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Opens the how-it-works sheet with the config view model's FAQ data; openHowItWorkPopUP does
     * nothing when that data is null.
     */
    public static void onHowItWorksClick(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        rewardsHistoryDetailsFragment.openHowItWorkPopUP(rewardsHistoryDetailsFragment.getLoyaltyConfigViewModel().getHowItWorkData());
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = rewardsHistoryDetailsFragment.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            loyaltyRewardsHistoryViewModel.fireRewardTransactionCtaClicked("HowitWorks");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        }
    }

    /**
     * Gives the empty-state view its first texts. checkErrorView replaces the title and message
     * each time a filtered list turns out empty.
     */
    private final void setErrorData() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.includeError.tvTitle.setText(getString(R.string.no_redemptions_yet));
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding2.includeError.tvMsg.setText(getString(R.string.no_redemption_error_msg));
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding3.includeError.tvExploreMenu.setText(getString(R.string.unlock_rewards_button));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Registers the bottom-of-scroll paging check on the NestedScrollView that holds the list.
     */
    private final void setPagination() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.nsScrollview.setOnScrollChangeListener(new CallbackAdapter(this, 8));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    // Loads the next page once the scroll view reaches its bottom.
    public static void onPaginationScroll(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, 3000 px of content in a 1200 px view gives 1800. No request is made after a
        // page result has set isNextPage to false.
        if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && rewardsHistoryDetailsFragment.isNextPage) {
            // The page number is advanced before the request is sent, so onRefreshClick reloads
            // this new page if its result never arrives.
            int nextPage = rewardsHistoryDetailsFragment.pageNumber + 1;
            rewardsHistoryDetailsFragment.pageNumber = nextPage;
            rewardsHistoryDetailsFragment.getRewardHistoryData(nextPage);
        }
    }

    /**
     * Creates the empty mList and gives it to the adapter along with the current language and this
     * fragment as row listener.
     */
    private final void setupRewardHistoryAdapter() {
        // A fresh list each time the view is built, so a recreated view starts with no rows.
        this.mList = new ArrayList<>();
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            RecyclerView rvRewardsHistory = loyaltyRewardsHistoryDetailsFragmentBinding.rvRewardsHistory;
            rvRewardsHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
            ArrayList<RewardHistory> arrayList = this.mList;
            if (arrayList != null) {
                // The language is read once here, so the adapter keeps the language that was
                // current when the view was built.
                RewardsHistoryAdapter rewardsHistoryAdapter = new RewardsHistoryAdapter(arrayList, getLoyaltyConfigViewModel().getLanguage(), this);
                this.loyaltyHistoryAdapter = rewardsHistoryAdapter;
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding2.rvRewardsHistory.setAdapter(rewardsHistoryAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Fills the member header from the history view model's user name and point total.
     */
    private final void setMemberData() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            TextView textView2 = loyaltyRewardsHistoryDetailsFragmentBinding.clLoyaltyRewardsMemberView.tvUserName;
            LoyaltyBaseViewModel loyaltyBaseViewModel = this.rewardsHistoryViewModel;
            if (loyaltyBaseViewModel != null) {
                textView2.setText(loyaltyBaseViewModel.getUserName());
                LoyaltyBaseViewModel loyaltyBaseViewModel2 = this.rewardsHistoryViewModel;
                if (loyaltyBaseViewModel2 != null) {
                    setMemberPoints(loyaltyBaseViewModel2.getPelroliaRewardsPoints());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * LoyaltyUtils lays out the given point count inside the llRewardsPoints container.
     */
    private final void setMemberPoints(int i) {
        LoyaltyUtils utils = LoyaltyUtils.INSTANCE;
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            LinearLayout linearLayout = loyaltyRewardsHistoryDetailsFragmentBinding.clLoyaltyRewardsMemberView.llRewardsPoints;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "mBinding.clLoyaltyReward\u2026emberView.llRewardsPoints");
            utils.setLoyaltyPoints(linearLayout, i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    // Adds the three filter tabs: all, earned and redeemed.
    private final void setOfferTabs() {
        int i = 0;
        // Builds tabs 0, 1 and 2 in that order. The switch on i below sets each tab's label and
        // initial style, so tab positions match the filterRewardsList cases.
        while (i < 3) {
            int next = i + 1;
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
                TabLayout.Tab tab = loyaltyRewardsHistoryDetailsFragmentBinding.tbOffers.newTab();
                tab.setCustomView(R.layout.loyalty_offer_tab_view);
                View view = tab.getCustomView();
                // The label view is looked up inside the custom tab layout; when that layout has
                // no such view, the label text is skipped.
                TextView textView = view != null ? (AppCompatTextView) view.findViewById(R.id.tv_tab_text) : null;
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding2.tbOffers.addTab(tab);
                    // Tabs 1 and 2 start in the unselected style. isTabSelected only filters for
                    // selected tabs, so these calls change nothing in the list.
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                if (textView != null) {
                                    textView.setText(getString(R.string.redeemed));
                                }
                                isTabSelected(false, tab);
                            }
                        } else {
                            if (textView != null) {
                                textView.setText(getString(R.string.earned));
                            }
                            isTabSelected(false, tab);
                        }
                    } else {
                        if (textView != null) {
                            textView.setText(getString(R.string.all));
                        }
                        // Only tab 0 starts in the selected style. isTabSelected also filters for
                        // a selected tab, so only tab 0 runs filterRewardsList here.
                        isTabSelected(true, tab);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            i = next;
        }
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
            // Value 1 is TabLayout's fixed mode, which splits the width evenly among the three
            // tabs.
            loyaltyRewardsHistoryDetailsFragmentBinding3.tbOffers.setTabMode(1);
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                // Registered only after all tabs exist. TabLayout marks the first added tab as
                // selected, but that selection does not reach onTabSelected, so tab 0's style and
                // filter were applied by hand above.
                loyaltyRewardsHistoryDetailsFragmentBinding4.tbOffers.addOnTabSelectedListener(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * User tab changes come here: the tab gets the selected style and the list is filtered again
     * for its position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        isTabSelected(true, tab);
    }

    /**
     * Gives the previous tab the plain style; no filtering is done for an unselected tab.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        isTabSelected(false, tab);
    }

    /**
     * Reselecting the current tab does nothing: the list stays as it is and no event fires.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // Styles the tab's text view for its selection state, then, when selected, filters the list by the tab's position.
    private final void isTabSelected(boolean selected, TabLayout.Tab tab) {
        AppCompatTextView textView;
        View view;
        // Holds the tab position. It stays null for a null tab, and filterRewardsList ignores a
        // null position.
        Integer num = null;
        if (tab == null) {
            view = null;
        } else {
            view = tab.getCustomView();
        }
        if (view == null) {
            textView = null;
        } else {
            textView = (AppCompatTextView) view.findViewById(R.id.tv_tab_text);
        }
        // The selected style uses the tab background drawable, 4f elevation and white text. The
        // plain style below removes the background and elevation and uses black text.
        if (selected) {
            if (textView != null) {
                Context context = textView.getContext();
                Intrinsics.checkNotNull(context);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.loyalty_tab_view_bg));
            }
            textView.setElevation(4.0f);
            Context context2 = textView.getContext();
            textView.setTextColor(ContextCompat.getColor(context2, R.color.white));
        } else {
            if (textView != null) {
                textView.setBackground(null);
            }
            if (textView != null) {
                textView.setElevation(0.0f);
            }
            if (textView != null) {
                Context context3 = textView.getContext();
                textView.setTextColor(ContextCompat.getColor(context3, R.color.black));
            }
        }
        if (tab != null) {
            num = Integer.valueOf(tab.getPosition());
        }
        // Filtering runs only for the selected tab, so each tab change filters once and not once
        // for each tab.
        if (selected) {
            filterRewardsList(num);
        }
    }

    /**
     * Shows the rows for tab position 0 (all rows), 1 (action "earn") or 2 (action "burn"),
     * updates the empty state and fires a tab analytics event. A null position or any other
     * position changes nothing. Because handleRewardHistoryEvent calls this after each page, the
     * event fires again with every loaded page.
     */
    private final void filterRewardsList(Integer num) {
        // The "All" tab passes mList itself to the adapter, not a copy.
        if (num != null && num.intValue() == 0) {
            RewardsHistoryAdapter rewardsHistoryAdapter4 = this.loyaltyHistoryAdapter;
            if (rewardsHistoryAdapter4 != null) {
                ArrayList<RewardHistory> arrayList = this.mList;
                if (arrayList != null) {
                    rewardsHistoryAdapter4.notifyAdapter(arrayList);
                    ArrayList<RewardHistory> arrayList2 = this.mList;
                    if (arrayList2 != null) {
                        checkErrorView(arrayList2, num);
                        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = this.rewardsHistoryViewModel;
                        if (loyaltyRewardsHistoryViewModel != null) {
                            loyaltyRewardsHistoryViewModel.fireRewardTransactionCtaClicked("All");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loyaltyHistoryAdapter");
                throw null;
            }
        } else if (num != null && num.intValue() == 1) {
            ArrayList<RewardHistory> arrayList3 = this.mList;
            if (arrayList3 != null) {
                Iterable<RewardHistory> iterable = arrayList3;
                ArrayList arrayList4 = new ArrayList();
                // Keeps the rows whose action equals "earn" exactly; the match is case-sensitive,
                // and rows with any other action appear only under "All".
                for (Object next : iterable) {
                    if (Intrinsics.areEqual(((RewardHistory) next).getAction(), "earn")) {
                        arrayList4.add(next);
                    }
                }
                RewardsHistoryAdapter rewardsHistoryAdapter5 = this.loyaltyHistoryAdapter;
                if (rewardsHistoryAdapter5 != null) {
                    rewardsHistoryAdapter5.notifyAdapter(arrayList4);
                    checkErrorView(arrayList4, num);
                    LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel2 = this.rewardsHistoryViewModel;
                    if (loyaltyRewardsHistoryViewModel2 != null) {
                        loyaltyRewardsHistoryViewModel2.fireRewardTransactionCtaClicked("Earned");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loyaltyHistoryAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mList");
                throw null;
            }
        } else if (num != null && num.intValue() == 2) {
            ArrayList<RewardHistory> arrayList5 = this.mList;
            if (arrayList5 != null) {
                Iterable<RewardHistory> iterable2 = arrayList5;
                ArrayList arrayList6 = new ArrayList();
                // Keeps the rows whose action equals "burn" exactly, with a case-sensitive match.
                for (Object next2 : iterable2) {
                    if (Intrinsics.areEqual(((RewardHistory) next2).getAction(), "burn")) {
                        arrayList6.add(next2);
                    }
                }
                RewardsHistoryAdapter rewardsHistoryAdapter6 = this.loyaltyHistoryAdapter;
                if (rewardsHistoryAdapter6 != null) {
                    rewardsHistoryAdapter6.notifyAdapter(arrayList6);
                    checkErrorView(arrayList6, num);
                    // An empty redeemed list fires the no-redemption-history event in place of the
                    // Redeemed tab event.
                    if (arrayList6.isEmpty()) {
                        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel3 = this.rewardsHistoryViewModel;
                        if (loyaltyRewardsHistoryViewModel3 != null) {
                            loyaltyRewardsHistoryViewModel3.fireNoRedemptionHistory();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                            throw null;
                        }
                    } else {
                        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel4 = this.rewardsHistoryViewModel;
                        if (loyaltyRewardsHistoryViewModel4 != null) {
                            loyaltyRewardsHistoryViewModel4.fireRewardTransactionCtaClicked("Redeemed");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loyaltyHistoryAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mList");
                throw null;
            }
        }
    }

    /**
     * Decides between the list and the empty-state view for the rows just given to the adapter,
     * and chooses the empty texts by tab position.
     */
    private final void checkErrorView(List<RewardHistory> list, Integer num) {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            // While the shimmer is visible or after a failure, the list stays visible and the
            // empty-state view hidden, even when the list is empty. That keeps the empty texts
            // from showing over the loading or API error views.
            if (loyaltyRewardsHistoryDetailsFragmentBinding.shimmer.isShimmerVisible() || this.isApiFailure) {
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding2.rvRewardsHistory.setVisibility(View.VISIBLE);
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding3.llError.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                // A null or empty list hides the RecyclerView and shows the empty-state view.
                if (list == null || list.isEmpty()) {
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = this.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding4.rvRewardsHistory.setVisibility(View.GONE);
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding5 = this.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding5 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding5.llError.setVisibility(View.VISIBLE);
                            // Position 1 (Earned) gets the no-earnings title and message.
                            if (num != null && num.intValue() == 1) {
                                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding6 = this.mBinding;
                                if (loyaltyRewardsHistoryDetailsFragmentBinding6 != null) {
                                    loyaltyRewardsHistoryDetailsFragmentBinding6.includeError.tvMsg.setText(getString(R.string.empty_msg_for_earned));
                                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding7 = this.mBinding;
                                    if (loyaltyRewardsHistoryDetailsFragmentBinding7 != null) {
                                        loyaltyRewardsHistoryDetailsFragmentBinding7.includeError.tvTitle.setText(getString(R.string.no_earning_yet));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                // Every other position, including 0, 2 and null, gets the
                                // no-redemptions title with the keep-ordering message. That
                                // message differs from the one setErrorData set at first.
                                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding8 = this.mBinding;
                                if (loyaltyRewardsHistoryDetailsFragmentBinding8 != null) {
                                    loyaltyRewardsHistoryDetailsFragmentBinding8.includeError.tvMsg.setText(getString(R.string.please_continue_ordering_your_favorite_items_from_the_kfc_menu));
                                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding9 = this.mBinding;
                                    if (loyaltyRewardsHistoryDetailsFragmentBinding9 != null) {
                                        loyaltyRewardsHistoryDetailsFragmentBinding9.includeError.tvTitle.setText(getString(R.string.no_redemptions_yet));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding10 = this.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding10 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding10.rvRewardsHistory.setVisibility(View.VISIBLE);
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding11 = this.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding11 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding11.llError.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Marks a page as pending before the request goes out, then observes the view model's result
     * for the given page with the fixed page size. Each call registers a new observer on the
     * returned result.
     */
    private final void getRewardHistoryData(int i) {
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = this.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            // Stays true until a page result is handled. The failure handler does not clear it,
            // which is how onRefreshClick knows to retry.
            this.isPageRequestPending = true;
            loyaltyRewardsHistoryViewModel.getRewardsHistory(i, this.pagePerItem).observe(this, new ChangeDispatcher(this, 28));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        }
    }

    /**
     * Shows the blocking progress dialog before asking for the voucher's details. The dialog is
     * hidden again by handleRewardsEvent or by the failure handler.
     */
    private final void getRewardVoucherDetails(String couponId) {
        LoyaltyProgressLoader.INSTANCE.showProgressDialog(requireActivity());
        LoyaltyRewardsHistoryViewModel loyaltyRewardsHistoryViewModel = this.rewardsHistoryViewModel;
        if (loyaltyRewardsHistoryViewModel != null) {
            loyaltyRewardsHistoryViewModel.getVoucherDetails(couponId).observe(this, new EventObserver(this, 21));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
        throw null;
    }

    /**
     * Opens the voucher dialog in the view model's language. Its positive action either applies
     * the coupon to the cart or, when the cart is empty, saves it and explains that no items are
     * in the cart.
     */
    private final void showVoucherDetailPopUp(Voucher voucher) {
        LoyaltyDialogUtils utils = LoyaltyDialogUtils.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        LoyaltyBaseViewModel loyaltyBaseViewModel = this.rewardsHistoryViewModel;
        if (loyaltyBaseViewModel != null) {
            utils.openVoucherDetailDialog(requireContext, voucher, loyaltyBaseViewModel.getLanguage(), false, new LoyaltyCommonListener() {
                @Override
                public void negativeAction() {
                }

                @Override
                public void positiveAction() {
                    LoyaltyBaseViewModel model = RewardsHistoryDetailsFragment.this.rewardsHistoryViewModel;
                    if (model != null) {
                        // The cart count comes from the view model; any count above zero counts as
                        // a cart the coupon can be applied to right away.
                        if (model.getCartItemCount() > 0) {
                            RewardsHistoryDetailsFragment.this.getMHost().applyCouponToCart(voucher.getCouponCode());
                        } else {
                            RewardsHistoryDetailsFragment.this.showNoItemInCartPopUp(voucher);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
                        throw null;
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        }
    }

    /**
     * Stores the voucher's coupon code with the host before the bottom sheet opens, so the code is
     * already saved when the user then picks the menu. In the sheet, the positive button goes to
     * the menu and the terms link opens the FAQ, both through the host.
     */
    public final void showNoItemInCartPopUp(Voucher voucher) {
        String couponCode;
        LoyaltyRewardHistoryHost mHost2 = getMHost();
        if (voucher != null) {
            couponCode = voucher.getCouponCode();
        } else {
            couponCode = null;
        }
        // A null voucher sends a null coupon code to the host.
        mHost2.saveCoupon(couponCode);
        LoyaltyDialogUtils utils = LoyaltyDialogUtils.INSTANCE;
        FragmentActivity activity = getActivity();
        VoucherPopUp voucherPopUpData = getLoyaltyConfigViewModel().getVoucherPopUpData();
        String language = getLoyaltyConfigViewModel().getLanguage();
        Intrinsics.checkNotNull(voucher);
        // The sheet uses the config view model's voucher pop-up data and language, not the history
        // view model's.
        utils.showNoItemInCartBottomSheet(activity, voucherPopUpData, language, voucher, new loyaltyFailureDialogListener() {
            @Override
            public void crossButtonClicked() {
            }

            @Override
            public void positiveButtonClicked() {
                RewardsHistoryDetailsFragment.this.getMHost().exploreMenuClick();
            }

            @Override
            public void termsConditionClicked() {
                RewardsHistoryDetailsFragment.this.getMHost().openFaq();
            }
        });
    }

    /**
     * Handles a row tap. The country check is case-insensitive. A matching redeem row with a
     * non-empty coupon id loads voucher details. Any other matching row with a non-empty order id
     * opens order details through the host. A different country shows an alert.
     */
    @Override
    public void popUpWindowItemClicked(RewardHistory rewardHistory) {
        String detailsText;
        String typeText;
        Intrinsics.checkNotNullParameter(rewardHistory, "data");
        LoyaltyBaseViewModel loyaltyBaseViewModel = this.rewardsHistoryViewModel;
        if (loyaltyBaseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardsHistoryViewModel");
            throw null;
        } else if (StringsKt.equals(loyaltyBaseViewModel.getCountry(), rewardHistory.getCountry(), true)) {
            // The action type must equal "redeem" exactly here, case included. Rows that don't
            // match go on to the order-id branch.
            if (StringsKt.equals(rewardHistory.getActionType(), "redeem", false)) {
                // Redeem rows with no coupon id do nothing: there is no loader, dialog or event.
                if (!TextUtils.isEmpty(rewardHistory.getCouponId())) {
                    String couponId = rewardHistory.getCouponId();
                    Intrinsics.checkNotNull(couponId);
                    getRewardVoucherDetails(couponId);
                }
            } else if (!TextUtils.isEmpty(rewardHistory.getOrderId())) {
                getMHost().openOrderDetails(rewardHistory.getOrderId());
            }
        } else {
            // Builds the alert text from the switch-country string, the row's country and a
            // details string chosen by action type. For example, a redeem row gives "<switch text>
            // <country> <voucher details text>".
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.please_switch_country_to));
            sb.append(" ");
            sb.append(rewardHistory.getCountry());
            sb.append(" ");
            if (StringsKt.equals(rewardHistory.getActionType(), "redeem", false)) {
                detailsText = getString(R.string.view_voucher_details);
            } else {
                detailsText = getString(R.string.view_order_details);
            }
            sb.append(detailsText);
            String alertMessage = sb.toString();
            getString(R.string.non);
            String country = rewardHistory.getCountry();
            if (StringsKt.equals(rewardHistory.getActionType(), "redeem", true)) {
                typeText = getString(R.string.voucher);
            } else {
                typeText = getString(R.string.transaction);
            }
            LoyaltyDialogUtils utils = LoyaltyDialogUtils.INSTANCE;
            FragmentActivity activity = getActivity();
            String string = getString(R.string.alert);
            // The alert has an empty third text argument and the okay label. The two false flags
            // and the listener are LoyaltyDialogUtils options.
            utils.showFailureDialog(activity, string, alertMessage, "", getString(R.string.okay), false, false, new OtherCountryEntryDialogListener());
        }
    }

    /**
     * Adds the app bar offset listener that fades the header and swaps the logos while the bar
     * collapses.
     */
    private final void setUpAppBar() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> setUpAppBar$lambda_4(this, appBarLayout, i));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    // Fades the header as the app bar collapses and swaps the logos once it is fully collapsed.
    private static final void setUpAppBar$lambda_4(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, AppBarLayout appBarLayout, int i) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        // Skips the update once the view is gone or the activity is finishing, so late offset
        // callbacks do not reach the views.
        if (rewardsHistoryDetailsFragment.getView() != null && rewardsHistoryDetailsFragment.requireView().getContext() != null && rewardsHistoryDetailsFragment.getActivity() != null && !rewardsHistoryDetailsFragment.requireActivity().isFinishing()) {
            float offset = (float) i;
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = rewardsHistoryDetailsFragment.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
                // The offset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed). With a range of 400, an offset of -100 gives alpha 0.75 and an
                // offset of -400 gives 0.
                float abs = 1.0f - Math.abs(offset / ((float) loyaltyRewardsHistoryDetailsFragmentBinding.appbarLayout.getTotalScrollRange()));
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding1 = rewardsHistoryDetailsFragment.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding1 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding1.llContainer.setAlpha(abs);
                    // Only exact full collapse shows the toolbar logo, hides the member card logo
                    // and gives the toolbar its header background. Any other offset reverses those
                    // three changes.
                    if (abs == 0.0f) {
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = rewardsHistoryDetailsFragment.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding2.ivKfcLogo.setVisibility(View.VISIBLE);
                            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = rewardsHistoryDetailsFragment.mBinding;
                            if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                                loyaltyRewardsHistoryDetailsFragmentBinding3.clLoyaltyRewardsMemberView.ivKfcClubLogo.setVisibility(View.INVISIBLE);
                                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = rewardsHistoryDetailsFragment.mBinding;
                                if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                                    loyaltyRewardsHistoryDetailsFragmentBinding4.toolbar.setBackgroundResource(R.drawable.reward_header);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding5 = rewardsHistoryDetailsFragment.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding5 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding5.ivKfcLogo.setVisibility(View.INVISIBLE);
                            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding6 = rewardsHistoryDetailsFragment.mBinding;
                            if (loyaltyRewardsHistoryDetailsFragmentBinding6 != null) {
                                loyaltyRewardsHistoryDetailsFragmentBinding6.clLoyaltyRewardsMemberView.ivKfcClubLogo.setVisibility(View.VISIBLE);
                                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding7 = rewardsHistoryDetailsFragment.mBinding;
                                if (loyaltyRewardsHistoryDetailsFragmentBinding7 != null) {
                                    loyaltyRewardsHistoryDetailsFragmentBinding7.toolbar.setBackgroundResource(0);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    /**
     * Required by the row listener interface; this screen does nothing when the recent transaction
     * is viewed.
     */
    @Override
    public void recentTransactionViewed() {
    }

    /**
     * Required by the row listener interface; this screen does nothing on view-all.
     */
    @Override
    public void viewAllClicked() {
    }

    /**
     * Handles one history page result. It clears the failure and pending flags, appends the page
     * to mList, hides the shimmer, filters again for the selected tab and saves the response's
     * next-page flag. A null event or one already handled changes nothing.
     */
    public static void handleRewardHistoryEvent(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, Event event) {
        List<RewardHistory> list;
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        if (event != null && !event.isAlreadyHandled()) {
            // Both flags are cleared before the list work, so checkErrorView below treats this as
            // a normal, loaded state.
            rewardsHistoryDetailsFragment.isApiFailure = false;
            rewardsHistoryDetailsFragment.isPageRequestPending = false;
            ArrayList<RewardHistory> arrayList = rewardsHistoryDetailsFragment.mList;
            Boolean bool = null;
            if (arrayList != null) {
                LoyaltyRewardsHistoryResponse loyaltyRewardsHistoryResponse = (LoyaltyRewardsHistoryResponse) event.getData();
                if (loyaltyRewardsHistoryResponse == null) {
                    list = null;
                } else {
                    list = loyaltyRewardsHistoryResponse.getRewardsHistoryList();
                }
                // A response, or a list inside it, that is null throws a NullPointerException at
                // this point, before the rows are added.
                Intrinsics.checkNotNull(list);
                // Rows are appended, never replaced. For example, two pages of 20 leave 40 rows in
                // mList in the order received.
                arrayList.addAll(list);
                // The shimmer must be hidden before filtering, since checkErrorView only shows the
                // empty view once the shimmer is gone.
                rewardsHistoryDetailsFragment.hideShimmer();
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = rewardsHistoryDetailsFragment.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
                    // Filters again for the tab the user is on, so a new page also updates the
                    // Earned or Redeemed view.
                    rewardsHistoryDetailsFragment.filterRewardsList(Integer.valueOf(loyaltyRewardsHistoryDetailsFragmentBinding.tbOffers.getSelectedTabPosition()));
                    LoyaltyRewardsHistoryResponse loyaltyRewardsHistoryResponse2 = (LoyaltyRewardsHistoryResponse) event.peekContent();
                    if (loyaltyRewardsHistoryResponse2 != null) {
                        bool = loyaltyRewardsHistoryResponse2.isNextPage();
                    }
                    Intrinsics.checkNotNull(bool);
                    // A null next-page flag in the response throws here. A false flag stops
                    // onPaginationScroll from asking for more pages.
                    rewardsHistoryDetailsFragment.isNextPage = bool.booleanValue();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mList");
            throw null;
        }
    }

    /**
     * Hides the progress dialog shown by getRewardVoucherDetails, then opens the voucher dialog
     * only for a new event that carries data.
     */
    public static void handleRewardsEvent(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, Event event) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        // Hidden before the event checks, so an empty or repeated event still removes the loader.
        LoyaltyProgressLoader.INSTANCE.hideProgressDialog(rewardsHistoryDetailsFragment.requireActivity());
        if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
            Object data = event.getData();
            Intrinsics.checkNotNull(data);
            rewardsHistoryDetailsFragment.showVoucherDetailPopUp((Voucher) data);
        }
    }

    /**
     * Shows the API error state. It marks the failure, hides the progress dialog and the shimmer,
     * and then swaps the empty-state view for the API error view. isPageRequestPending is left
     * set, so the refresh button retries the page.
     */
    public static void onHistoryEvent(RewardsHistoryDetailsFragment rewardsHistoryDetailsFragment, Event event) {
        Intrinsics.checkNotNullParameter(rewardsHistoryDetailsFragment, "this$0");
        rewardsHistoryDetailsFragment.isApiFailure = true;
        LoyaltyProgressLoader.INSTANCE.hideProgressDialog(rewardsHistoryDetailsFragment.getContext());
        // Must run before llApiError is made visible, because hideShimmer sets llApiError to GONE.
        rewardsHistoryDetailsFragment.hideShimmer();
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = rewardsHistoryDetailsFragment.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.llError.setVisibility(View.GONE);
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = rewardsHistoryDetailsFragment.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                loyaltyRewardsHistoryDetailsFragmentBinding2.llApiError.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Stops and hides the shimmer, shows the RecyclerView and hides the API error view. It is used
     * after results, after failures and on refresh when nothing is pending.
     */
    private final void hideShimmer() {
        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding = this.mBinding;
        if (loyaltyRewardsHistoryDetailsFragmentBinding != null) {
            loyaltyRewardsHistoryDetailsFragmentBinding.shimmer.stopShimmer();
            LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding1 = this.mBinding;
            if (loyaltyRewardsHistoryDetailsFragmentBinding1 != null) {
                ShimmerFrameLayout shimmer = loyaltyRewardsHistoryDetailsFragmentBinding1.shimmer;
                shimmer.hideShimmer();
                LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding2 = this.mBinding;
                if (loyaltyRewardsHistoryDetailsFragmentBinding2 != null) {
                    loyaltyRewardsHistoryDetailsFragmentBinding2.shimmer.setVisibility(View.GONE);
                    LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding3 = this.mBinding;
                    if (loyaltyRewardsHistoryDetailsFragmentBinding3 != null) {
                        loyaltyRewardsHistoryDetailsFragmentBinding3.rvRewardsHistory.setVisibility(View.VISIBLE);
                        LoyaltyRewardsHistoryDetailsFragmentBinding loyaltyRewardsHistoryDetailsFragmentBinding4 = this.mBinding;
                        if (loyaltyRewardsHistoryDetailsFragmentBinding4 != null) {
                            loyaltyRewardsHistoryDetailsFragmentBinding4.llApiError.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Opens the how-it-works sheet only when FAQ data exists and the fragment still has a context.
     */
    private final void openHowItWorkPopUP(LoyaltyFaqList loyaltyFaqList) {
        if (loyaltyFaqList != null && getContext() != null) {
            LoyaltyDialogUtils.INSTANCE.showHowItWorksBottomSheet(getContext(), loyaltyFaqList);
        }
    }

    /**
     * Rejects null, so once set the config view model can be read without a null check.
     */
    public final void setLoyaltyConfigViewModel(PelroliaConfigViewModel pelroliaConfigViewModel) {
        Intrinsics.checkNotNullParameter(pelroliaConfigViewModel, "<set-?>");
        this.loyaltyConfigViewModel = pelroliaConfigViewModel;
    }

    /**
     * Rejects null; called from onAttach with the host activity.
     */
    public final void setMHost(LoyaltyRewardHistoryHost loyaltyRewardHistoryHost) {
        Intrinsics.checkNotNullParameter(loyaltyRewardHistoryHost, "<set-?>");
        this.mHost = loyaltyRewardHistoryHost;
    }

    /**
     * Actions the fragment hands to its host activity: back, support, cart coupon, saved coupon,
     * menu, FAQ and order details.
     */
    public interface LoyaltyRewardHistoryHost {
        void applyCouponToCart(String couponCode);

        void callSupport();

        void exploreMenuClick();

        void onBackClicked();

        void openFaq();

        void openOrderDetails(String orderId);

        void saveCoupon(String couponCode);

        void termsConditionClicked();
    }
}
