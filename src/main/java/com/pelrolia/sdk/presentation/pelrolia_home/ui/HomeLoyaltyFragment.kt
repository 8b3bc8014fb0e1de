/*
 * Runs a loyalty rewards home screen: it reads launch arguments, builds four view models by hand,
 * starts the banner, member, offer and history requests, and pushes each answer into a five-slot
 * recycler adapter as a typed widget. The member details answer sets the current point balance.
 * That balance is then fed back into the reward-offer widget, the header counters and a points
 * alert. Redemption runs from offer details to a confirm dialog, then the redemption call, then a
 * success or failure dialog, after which history and member details are fetched again. Leaving the
 * screen goes through the LoyaltyHomeHost callbacks that the attaching activity must implement,
 * and many actions also fire analytics events on the view models.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.NetworkUtils
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyRewardsHistoryRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyRewardsHomeBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.AlertModel
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.LoyaltySnackBarListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.common.utils.LoyaltySnackBarUtils
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyHomeAdapter
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel.LoyaltyRewardsHistoryViewModel
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel

/**
 * Serves both as click listener for the header views and as the adapter's callback listener, so
 * every user action on the home list comes back here.
 */
class HomeLoyaltyFragment : Fragment(), View.OnClickListener,
    LoyaltyHomeAdapter.LoyaltyHomeAdapterListener {

    /**
     * Assigned in onCreateView, so any method that touches views must run after inflation.
     */
    lateinit var mBinding: LoyaltyRewardsHomeBinding
    private var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Assigned only when the attaching context implements LoyaltyHomeHost; otherwise the first
     * read, in setMemberPoints during onCreateView, throws UninitializedPropertyAccessException.
     */
    lateinit var mHost: LoyaltyHomeHost
    lateinit var rewardsHistoryViewModel: LoyaltyRewardsHistoryViewModel
    private lateinit var loyaltyMemberDetailViewModel: LoyaltyMemberViewModel
    lateinit var loyaltyConfigViewModel: PelroliaConfigViewModel
    lateinit var rewardsOfferViewModel: LoyaltyRewardsOfferViewModel
    lateinit var loyaltyHomeAdapter: LoyaltyHomeAdapter
    /**
     * Filled with five default widgets in setupRecyclerView and handed to the adapter;
     * getIndexByType searches this same list.
     */
    var mList = ArrayList<LoyaltyHomeWidget>()
    /**
     * Starts from the config view model's cached balance and is replaced by the member
     * pointBalance; it is stamped into every widget pushed to the adapter.
     */
    private var currentPoints: Int = 0
    private var isHideRewardsHistory = false
    /**
     * Defaults used when the matching argument key is absent: store enabled, and rewardId -1
     * meaning no reward detail is opened on start.
     */
    private var isStoreEnabled = true
    private var storeId = ""
    private var rewardId = -1
    /**
     * Last reward offer answer, kept so onMemberDetails can rebuild the offer widget with a new
     * balance.
     */
    private var rewardListResponse: LoyaltyRewardOfferResponse? = null
    private var alertModel: AlertModel = AlertModel(0, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface leaves mHost unassigned rather than failing
        // here.
        if (context is LoyaltyHomeHost) {
            mHost = context
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LoyaltyRewardsHomeBinding.inflate(inflater, container, false)
        LoyaltyUtils.enableFullScreen(requireActivity())
        // Order matters: bindViews must run before setupRecyclerView because the adapter takes
        // isStoreEnabled from the arguments, and setupViewModel must run before setupRecyclerView
        // and setBannerData since both read loyaltyConfigViewModel. LiveData observers registered
        // on the way only deliver once their owner is started, after onCreateView returns, so the
        // adapter exists when answers arrive.
        bindViews()
        setupViewModel()
        setupRecyclerView()
        setUpAppBar()
        setBannerData()

        return mBinding.root
    }

    override fun onDestroyView() {
        // Hides any snackbar before the view hierarchy it was shown in is torn down.
        LoyaltySnackBarUtils.hideCustomizedSnackBar()
        super.onDestroyView()
    }

    private fun bindViews() {
        getArgumentsData()
        setListeners(mBinding)
    }


    /**
     * Opens the offer detail flow at start only when the store is enabled and a REWARD_ID argument
     * other than -1 was supplied.
     */
    private fun checkIsFromDeeplink() {
        if (isStoreEnabled) {
            if (rewardId != -1) {
                getRewardOfferDetails(rewardId)
            }
        }
    }

    /**
     * Fetches offers for the view model's brand and country, with each answer going to
     * handleLoyaltyEvent. refreshBtnClicked calls this again, and each call registers another
     * observer on the returned LiveData.
     */
    private fun getRewardsOfferData() {
        rewardsOfferViewModel.getRewardOffers(
            rewardsOfferViewModel.brandName,
            rewardsOfferViewModel.country
        ).observe(this, { rewardOfferResponse: Event<*>? ->
            handleLoyaltyEvent(this, rewardOfferResponse)
        })
    }

    /**
     * The loader shown here is hidden by handleVoucherDetails when the answer arrives.
     */
    private fun getRewardVoucherDetails(couponId: String) {
        LoyaltyProgressLoader.INSTANCE.showProgressDialog(requireActivity())
        rewardsHistoryViewModel.getVoucherDetails(couponId).observe(this, { voucherDetailsResponse ->
            handleVoucherDetails(this, voucherDetailsResponse)
        })
    }


    /**
     * Answers go to onLoyaltyEvent; this runs at start and again after each successful redemption.
     */
    private fun getRewardHistoryData() {
        rewardsHistoryViewModel.getRewardsHistory(1, 12).observe(this, {
            onLoyaltyEvent(this, it)
        })
    }

    /**
     * A response with three vouchers gives true, while a null response or empty list gives false.
     * The adapter item at position 3 is then redrawn so it reads the new flag.
     */
    private fun handleVisibilityRewardsHistoryLable(response: LoyaltyRewardsHistoryResponse?) {
        val isVisible: Boolean =
            (response?.vouchers?.size ?: 0) > 0
        rewardsOfferViewModel.setShowHistoryVisibility(isVisible)
        loyaltyHomeAdapter.notifyItemChanged(3)
    }

    /**
     * Public so the host can re-apply full-screen mode after returning to this screen.
     */
    fun updateStatusBar() {
        LoyaltyUtils.enableFullScreen(requireActivity())
    }

    private fun fireHomeViewedEvent() {
        rewardsOfferViewModel.fireEventRewardHomeViewed(rewardsOfferViewModel.getPelroliaRewardsPoints())

    }


    /**
     * Each value is read only when its key is present, and requireArguments cannot throw here
     * because arguments was checked non-null first.
     */
    private fun getArgumentsData() {
        if (arguments != null && requireArguments().containsKey("IS_STORE_ENABLE")) {
            this.isStoreEnabled =
                (arguments as Bundle?)?.getBoolean("IS_STORE_ENABLE", false)!!
        }
        if (arguments != null && requireArguments().containsKey("STORE_ID")) {
            this.storeId =
                (arguments as Bundle?)?.getString("STORE_ID", "")!!
        }
        if (arguments != null && requireArguments().containsKey("REWARD_ID")) {
            this.rewardId =
                (arguments as Bundle?)?.getInt("REWARD_ID", -1)!!
        }

    }

    /**
     * Both the expanded points row and the collapsed toolbar points text route to onClick, where
     * they open the rewards history.
     */
    private fun setListeners(binding: LoyaltyRewardsHomeBinding) {
        binding.tvLoyaltyTerms.setOnClickListener(this)
        binding.ivPelroliaBack.setOnClickListener(this)
        binding.tvCallSupport.setOnClickListener(this)
        binding.clLoyaltyRewardsMemberView.llRewardsPoints.setOnClickListener(this)
        binding.clLoyaltyRewardsMemberView.tvHowItWorks.setOnClickListener(this)
        binding.tvTbPoints.setOnClickListener(this)


    }

    private fun setupRecyclerView() {

        // Five default widgets give the adapter five slots before any data arrives; answers pushed
        // later through notifyWidgetData carry widget types 0 to 4.
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())
        mList.add(LoyaltyHomeWidget())




        // Coupon type tags and language come from the config view model, so setupViewModel must
        // already have run.
        loyaltyHomeAdapter = LoyaltyHomeAdapter(
            mList,
            isStoreEnabled,
            loyaltyConfigViewModel.getCouponTyeTagList(loyaltyConfigViewModel.getLanguage()),
            loyaltyConfigViewModel.getLanguage(),
            this
        )

        mBinding.rvPelroliaHome.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = loyaltyHomeAdapter
        }

    }


    /**
     * Each view model is built directly as service, then repository, then use case, then view
     * model, over the service taken from ApiManager's instance.
     */
    private fun setupViewModel() {
        val loylityRewardsService: LoyaltyService =
            ApiManager.Instance.INSTANCE.getApiManagerInstance().pelroliaService!!

        val pelroliaRewardsOfferRepository: LoyaltyRewardOfferRepositoryImpl =
            LoyaltyRewardOfferRepositoryImpl(
                loylityRewardsService
            )
        val loyaltyRewardsOfferUseCase = RewardsOfferUseCase(pelroliaRewardsOfferRepository)
        rewardsOfferViewModel = LoyaltyRewardsOfferViewModel(loyaltyRewardsOfferUseCase)

        val pelroliaConfigService = ApiManager.Instance.INSTANCE.getApiManagerInstance().pelroliaService!!
        val configRepository: LoyaltyConfigRepositoryImpl =
            LoyaltyConfigRepositoryImpl(pelroliaConfigService)
        val configurationUseCase = ConfigUseCase(configRepository)
        loyaltyConfigViewModel = PelroliaConfigViewModel(configurationUseCase)

        val pelroliaMemberProfileService =
            ApiManager.Instance.INSTANCE.getApiManagerInstance().pelroliaService!!
        val memberProfileRepository = LoyaltyMemberRepositoryImpl(pelroliaMemberProfileService)
        val memberProfileUseCase = LoyaltyMemberProfileUseCase(memberProfileRepository)

        loyaltyMemberDetailViewModel = LoyaltyMemberViewModel(
            memberProfileUseCase
        )

        val pelroliaRewardsHistoryService =
            ApiManager.Instance.INSTANCE.getApiManagerInstance().pelroliaService!!
        val rewardsHistoryRepository =
            LoyaltyRewardsHistoryRepositoryImpl(pelroliaRewardsHistoryService)
        val rewardsHistoryUseCase = RewardsHistoryUseCase(rewardsHistoryRepository)
        rewardsHistoryViewModel = LoyaltyRewardsHistoryViewModel(rewardsHistoryUseCase)
        // History visibility starts false and is only set to true by a history answer that holds
        // vouchers.
        rewardsOfferViewModel.setShowHistoryVisibility(false)

        // Every emission, including null, hides the loader first. Unhandled events with API_TYPE
        // 103 go to redemption failure handling. Those with 101 fire a failure event and push an
        // offer widget (type 3) with null data and the flag set to true.
        rewardsOfferViewModel.pelroliaFailureResponseLiveData
            .observe(
                viewLifecycleOwner
            ) { failureResponse ->
                LoyaltyProgressLoader.INSTANCE.hideProgressDialog(context)
                if (failureResponse != null && !failureResponse.isAlreadyHandled && failureResponse.peekContent() != null && failureResponse.peekContent().API_TYPE == 103) {
                    redemptionFailureCaseHandling(failureResponse)
                } else if (failureResponse != null && !failureResponse.isAlreadyHandled && failureResponse.peekContent() != null && (failureResponse.data as PelroliaFailureResponse).API_TYPE == 101) {
                    rewardsOfferViewModel.fireRewardApiFailEvent()
                    loyaltyHomeAdapter.notifyWidgetData(
                        LoyaltyHomeWidget(
                            3,
                            null,
                            currentPoints, true
                        )
                    )
                }
            }
        // Member failures with API_TYPE 105 show a refresh snackbar whose button retries the
        // member details call.
        loyaltyMemberDetailViewModel.pelroliaFailureResponseLiveData
            .observe(viewLifecycleOwner) { failureResponse ->
                LoyaltyProgressLoader.INSTANCE.hideProgressDialog(context)
                if (failureResponse != null && !failureResponse.isAlreadyHandled && failureResponse.peekContent() != null && failureResponse.peekContent().API_TYPE == 105) {
                    showSnackBarOnFailure(
                        getString(R.string.refresh_for_updated_points_balance),
                        false
                    )
                }

            }
        // Seeds the balance from the config cache, so the header shows a value before member
        // details arrive.
        currentPoints =
            loyaltyConfigViewModel.getPelroliaRewardsPoints()
        // Runs after currentPoints is set because setMemberData and every widget pushed by the
        // fetches below use it.
        setLocalizeLogo()
        fireHomeViewedEvent()
        checkIsFromDeeplink()
        callMemberDetailsApi()
        setMemberData()
        getRewardsOfferData()
        getRewardHistoryData()

    }

    /**
     * Maps the failure code to a dialog heading; an unlisted code keeps the "sorry" heading. Code
     * 424 shows a snackbar instead of a dialog, the other codes show the server message in a
     * dialog, and the redemption-failed event fires in every case.
     */
    private fun redemptionFailureCaseHandling(it: Event<PelroliaFailureResponse>) {
        var heading: String = getString(R.string.sorry)
        var isPointInsufficient = false
        when (it.peekContent().code) {
            404 -> {
                heading = getString(R.string.l_rewards_not_available_title)
            }
            424 -> {
                heading = getString(R.string.l_insufficient_error_title)
                isPointInsufficient = true
            }
            425 -> {
                heading = getString(R.string.l_rewards_terms_not_matched_title)
            }
            426 -> {
                heading = getString(R.string.l_location_not_loyalty_error_title)
            }

            else -> {

            }
        }

        if (isPointInsufficient) {
            showSnackBarOnFailure(
                getString(R.string.oops_insufficient_points),
                isPointInsufficient
            )
        } else {
            showFailurePopUp(it.peekContent().message, heading)
        }
        rewardsOfferViewModel.fireRedemptionFailed()
    }

    private fun setLocalizeLogo() {

        // Compares case-insensitively, so "en" or "EN" pick the first logo pair and any other
        // language picks the second.
        if (loyaltyConfigViewModel.getLanguage().equals("En", true)) {
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club)
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club)
        } else {
            mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.setImageResource(R.drawable.ic_kfc_club_ar)
            mBinding.ivKfcLogo.setImageResource(R.drawable.ic_kfc_club_ar)
        }
    }

    /**
     * When online, shows the loader and redeems the reward id at storeId, and handleRewardEvent
     * hides the loader. Offline, no request is sent and only a failure dialog appears.
     */
    private fun callRewardRedemptionApi(reward: Reward?) {
        if (NetworkUtils.isNetworkConnected(context)) {
            LoyaltyProgressLoader.INSTANCE.showProgressDialog(activity)
            rewardsOfferViewModel.getRewardRedemption(reward?.getId(), storeId).observe(this, {
                handleRewardEvent(this, reward, it)
            })


        } else {

            val failureTitle = getString(R.string.l_internet_not_available)
            val failureMessage = getString(R.string.l_no_internet_title)
            showFailurePopUp(failureTitle, failureMessage)
        }
    }


    private fun callMemberDetailsApi() {

        // Observed with the view lifecycle owner, unlike the offer, history and banner calls,
        // which use the fragment itself.
        loyaltyMemberDetailViewModel.callMemberDetailsApi()
            .observe(viewLifecycleOwner) { model: LoyaltyMemberDetailModel? ->
                onMemberDetails(this, model)

            }
    }

    /**
     * Shows at most one alert. A balance below the redemption threshold, for example 40 against
     * 100, gives the explore-menu text. Otherwise any positive expiringPoints gives the expiry
     * text, and with neither no alert widget is pushed.
     */
    private fun handleMorePointsView(pointMetrics: PointMetrics?) {
        pointMetrics?.let {
            if (pointMetrics.pointBalance!! < loyaltyConfigViewModel.redemptionThreshold()) {

                val tempText = getString(R.string.earn_more_points)
                val tempSpannaleText = SpannableStringBuilder(tempText)
                val boldSpan = StyleSpan(Typeface.BOLD)
                val fontName = getString(R.string.explore_menu_points)
                // Bolds from the first occurrence of the explore-menu string to the end of the
                // text.
                tempSpannaleText.setSpan(
                    boldSpan,
                    tempText.indexOf(fontName, 0, false),
                    tempText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                loyaltyHomeAdapter.notifyWidgetData(
                    LoyaltyHomeWidget(
                        1, tempSpannaleText,
                        currentPoints
                    )
                )
                rewardsOfferViewModel.fireEventAlertViewViewed(tempText)

            } else if (pointMetrics.expiringPoints!! > 0) {

                // milliseconds until expiry converted to whole days
                val daysValue = pointMetrics.expiringAfter!! / (24 * 60 * 60 * 1000)
                // Integer division truncates, so 129,600,000 ms (1.5 days) reads as 1 day, and the
                // text is built as points, label, days, label separated by spaces.
                val tempText = String.format(
                    "%s %s %s %s",
                    pointMetrics.expiringPoints,
                    getString(R.string.points_expiring_in),
                    daysValue,
                    getString(R.string.days_redeem_now)
                )
                val tempSpannaleText = SpannableStringBuilder(tempText)
                val boldSpan = StyleSpan(Typeface.BOLD)
                val fontName = getString(R.string.redem_now)
                // Bolds from the redeem-now string to the end of the text.
                tempSpannaleText.setSpan(
                    boldSpan,
                    tempText.indexOf(fontName, 0, false),
                    tempText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                rewardsOfferViewModel.fireEventAlertViewViewed(tempText)
                loyaltyHomeAdapter.notifyWidgetData(
                    LoyaltyHomeWidget(
                        1,
                        tempSpannaleText,
                        currentPoints
                    )
                )

            }
        }

    }

    private fun setMemberData() {
        // An empty user name leaves whatever the layout already shows.
        if (TextUtils.isEmpty(loyaltyConfigViewModel.userName).not()) {
            mBinding.clLoyaltyRewardsMemberView.tvUserName.text =
                loyaltyConfigViewModel.userName
        }
        setMemberPoints(currentPoints)
    }

    private fun setBannerData() {

        // Requests the "reward" banner config; null events are ignored, and the banner localized
        // for the current language is pushed as widget type 0.
        loyaltyConfigViewModel.callConfigBannerApi(
            loyaltyConfigViewModel.brandName,
            loyaltyConfigViewModel.country,
            "reward"
        ).observe(this, {
            if (it != null) {
                val bannerResponse = it.data as RewardBannerResponse?
                val model = LoyaltyHomeWidget(
                    0,
                    bannerResponse?.getLocalizedData(
                        loyaltyConfigViewModel.getLanguage()
                    ), currentPoints
                )
                loyaltyHomeAdapter.notifyWidgetData(model)
            }
        })

    }

    private fun setUpAppBar() {
        onOffsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (view == null || requireView().context == null || activity == null || requireActivity().isFinishing) {
                    return@OnOffsetChangedListener
                }
                // Alpha falls as the bar collapses: with totalScrollRange 300, offset -150 gives
                // 0.5, and offset -300 gives 0.0.
                val offsetAlpha =
                    1.0f - Math.abs(verticalOffset.toFloat() / mBinding.appbarLayout.totalScrollRange)
                mBinding.llContainer.setAlpha(offsetAlpha)
                // Alpha reaches exactly 0 only when fully collapsed, which is when the toolbar
                // points, toolbar logo and header background appear and the member-card logo
                // hides.
                if (offsetAlpha == 0.0f) {
                    mBinding.tvTbPoints.visibility = View.VISIBLE
                    mBinding.ivKfcLogo.visibility = View.VISIBLE
                    mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility =
                        View.INVISIBLE
                    mBinding.toolbar.setBackgroundResource(R.drawable.reward_header)
                } else {
                    mBinding.tvTbPoints.visibility = View.GONE
                    mBinding.ivKfcLogo.visibility = View.INVISIBLE
                    mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.visibility =
                        View.VISIBLE
                    mBinding.toolbar.setBackgroundResource(0)
                }
            }
        mBinding.appbarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * Writes the balance into the member card, the collapsed toolbar text, for example "250 " plus
     * the points label, and the host.
     */
    private fun setMemberPoints(points: Int) {
        LoyaltyUtils.setLoyaltyPoints(
            mBinding.clLoyaltyRewardsMemberView.llRewardsPoints,
            points
        )
        mBinding.tvTbPoints.text = points.toString() + " " + getString(R.string.points)
        mHost.updateLoyaltyPoints(points)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_pelrolia_back -> {
                rewardsOfferViewModel.fireEventBackIconClicked()
                mHost.onBackClicked()
            }
            R.id.tv_loyalty_terms -> {
                mHost.termsConditionClicked()
                loyaltyConfigViewModel.fireLoyaltyTermsClicked()
            }

            R.id.tv_call_support -> {
                mHost.callSupport()
                loyaltyConfigViewModel.fireCallSupport()
            }

            // Both views that display the balance open rewards history.
            R.id.tv_tb_points, R.id.ll_rewards_points -> {
                mHost.openRewardsHistory()

            }

            R.id.tv_how_it_works -> {
                openHowItWorkPopUP(loyaltyConfigViewModel.getHowItWorkData())
            }

            else -> {
            }
        }
    }

    private fun openHowItWorkPopUP(howItWorkData: LoyaltyFaqList?) {
        rewardsOfferViewModel.fireEventHowItWorksClicked()
        // The how-it-works event fires even when there is no FAQ data to show.
        if (howItWorkData != null) {
            LoyaltyDialogUtils.showHowItWorksBottomSheet(requireContext(), howItWorkData)
        }

    }

    override fun viewRewardHistory() {

        this.mHost.openRewardsHistory()
        rewardsHistoryViewModel.fireViewHistoryClicked("ClickedBrandLoyaltyHomeRewardHistory")
    }

    override fun recentTransactionViewed() {
        rewardsHistoryViewModel.fireRecentTransactionViewed()
    }

    /**
     * Only the offers are refetched, with answers again going to handleLoyaltyEvent.
     */
    override fun refreshBtnClicked() {
        rewardsHistoryViewModel.fireRewardApiFailureRefreshCTAClickedEvent()
        getRewardsOfferData()
    }

    /**
     * Looks up the reward list widget (type 3) and collapses the app bar without animation. It
     * reads that row's y position and scrolls the nested scroll view to it in a posted runnable,
     * after the collapse. The click event fires even when no such widget is found.
     */
    override fun unlockMoreReward() {
        val rewardListIndex = getIndexByType(3)
        if (rewardListIndex != -1) {
            mBinding.appbarLayout.setExpanded(false, false)
            val scrollY = mBinding.rvPelroliaHome.getChildAt(rewardListIndex).getY()
            mBinding.nsScrollview.post(Runnable {
                mBinding.nsScrollview.fling(0)
                mBinding.nsScrollview.smoothScrollTo(0, scrollY.toInt())
            })
        }
        rewardsHistoryViewModel.clickedOnUnlockMorerewards()
    }


    override fun alertClicked(message: String) {
        rewardsOfferViewModel.fireEventAlertViewClick(message)

        // Uses the config view model's cached balance: below the threshold it opens the menu
        // through the host, otherwise it scrolls to the reward list.
        if (loyaltyConfigViewModel.getPelroliaRewardsPoints() < loyaltyConfigViewModel.redemptionThreshold()) {

            mHost.exploreMenuClick()
        } else {
            unlockMoreReward()
        }
    }

    override fun bannerViewed(deal: SuperDeal?) {
        // Sends the deal's url and id with the promoted-banner-viewed event.
        rewardsOfferViewModel.fireEventPromotedBannerViewed(deal?.url!!, deal?.id!!)

    }

    override fun offerBannerClicked(deal: SuperDeal?) {
        if (deal != null) {
            // Opens the same detail-then-redeem flow used at start for a REWARD_ID argument.
            getRewardOfferDetails(deal.id!!)
            rewardsOfferViewModel.fireEventPromotedBannerClicked(deal.url!!, deal.id!!)
        }


    }

    /**
     * Shows the loader, then when details arrive hides it and, unless the event was already
     * handled, opens the redeem dialog using the offer view model's cached balance.
     */
    private fun getRewardOfferDetails(id: Int) {
        LoyaltyProgressLoader.INSTANCE.showProgressDialog(requireActivity())
        rewardsOfferViewModel.getRewardOfferDetails(id).observe(this, { rewardOfferResponse ->
            LoyaltyProgressLoader.INSTANCE.hideProgressDialog(context)
            if (rewardOfferResponse != null && !rewardOfferResponse.isAlreadyHandled) {
                redeemClicked(
                    rewardOfferResponse.data as Reward?,
                    rewardsOfferViewModel.getPelroliaRewardsPoints()
                )
            }
        })


    }


    /**
     * Returns early without a reward or once detached. Confirming the dialog starts the redemption
     * call, and the click event fires as soon as the dialog opens, whatever the user then chooses.
     */
    override fun redeemClicked(reward: Reward?, currentPoints: Int) {
        if (reward == null || context == null) {
            return
        }
        LoyaltyDialogUtils.openRedeemOfferDialog(
            context!!,
            reward,
            currentPoints,
            loyaltyConfigViewModel.getLanguage(),
            isStoreEnabled,
            object :
                LoyaltyCommonListener {
                override fun positiveAction() {
                    callRewardRedemptionApi(reward)
                }

                override fun negativeAction() {
                }
            })
        rewardsOfferViewModel.fireLoyaltyKFCLoyaltyHomeRewardsClicked(
            reward.getLabel(), reward.getId(), reward.getPointsNeeded()
        )
    }


    // position of the last widget with the given type, or -1
    private fun getIndexByType(widgetId: Int): Int {
        return mList.indexOfLast { it.widgetType == widgetId }
    }


    override fun exploreMenuClick() {
        this.mHost.exploreMenuClick()
        rewardsOfferViewModel.fireExploreMenuClicked()
    }

    override fun viewAllClicked() {
        this.mHost.openRewardsHistory()
        rewardsHistoryViewModel.fireViewHistoryClicked("ClickedBrandLoyaltyHomeRewardListoryViewAll")
    }

    /**
     * Copies only when the coupon code is non-empty, and the copy event fires only then.
     */
    override fun copyCouponClicked(vouchersDataModel: Voucher) {
        if (!TextUtils.isEmpty(vouchersDataModel.couponCode)) {
            val couponCode = vouchersDataModel.couponCode.toString()
            LoyaltyUtils.copyToClipBoard(couponCode, activity!!)
            rewardsHistoryViewModel.fireCopyNowClicked(
                vouchersDataModel.getRewardInfo()?.getDescription(),
                vouchersDataModel.getRewardInfo()?.getId(),
                vouchersDataModel.getCouponCode()
            )
        }
    }

    /**
     * The voucher details dialog opens only when the voucher's country matches the history view
     * model's country, ignoring case. Otherwise the switch-country dialog is shown. Confirming
     * applies the coupon when the cart holds items, or else shows the empty-cart sheet.
     */
    override fun infoClicked(vouchersDataModel: Voucher) {

        if (context == null) {
            return
        }

        if (rewardsHistoryViewModel.country.equals(
                vouchersDataModel.country,
                true
            )
        ) {
            LoyaltyDialogUtils.openVoucherDetailDialog(
                requireContext(),
                vouchersDataModel,
                loyaltyConfigViewModel.getLanguage(), false,
                object : LoyaltyCommonListener {
                    override fun positiveAction() {
                        if (loyaltyConfigViewModel.getCartItemCount() > 0) {
                            mHost.applyCouponToCart(vouchersDataModel.couponCode)

                        } else {
                            showNoItemInCartPopUp(vouchersDataModel)
                        }

                    }

                    override fun negativeAction() {


                    }
                })
        } else {
            showErrorPopUp(vouchersDataModel.country, "redeem")
        }

    }

    /**
     * For a voucher from country X and type "redeem", the message is the switch-country string,
     * then X, then the voucher-details string. Any other type uses the order-details and
     * transaction strings instead.
     */
    private fun showErrorPopUp(country: String?, type: String) {

        val failureMessage =
            (getString(R.string.please_switch_country_to) + " " + country + " " + if (type.equals(
                    "redeem",
                    true
                )
            ) getString(R.string.view_voucher_details) else getString(R.string.view_order_details))
        val failureHeading =
            (getString(R.string.non) + " " + country + " " + if (type.equals(
                    "redeem",
                    true
                )
            ) getString(R.string.voucher) else getString(R.string.transaction))
        LoyaltyDialogUtils.showFailureDialog(
            activity,
            failureHeading,
            failureMessage,
            "",
            getString(R.string.okay),
            false,
            false,
            object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                }

                override fun positiveButtonClicked() {
                }

                override fun termsConditionClicked() {
                }
            }
        )
    }


    /**
     * Applies the coupon through the host and fires the apply event only when the cart has items;
     * an empty cart gets the bottom sheet instead.
     */
    override fun applyNowClicked(voucherDetails: Voucher) {
        if (rewardsHistoryViewModel.getCartItemCount() > 0) {
            mHost.applyCouponToCart(voucherDetails.couponCode)
            rewardsHistoryViewModel.fireCouponApplyNowClicked(
                voucherDetails.getRewardInfo()?.getDescription(),
                voucherDetails.getRewardInfo()?.getId(),
                voucherDetails.getCouponCode()
            )
        } else {
            showNoItemInCartPopUp(voucherDetails)
        }
    }

    /**
     * Hands the coupon code to the host's saveCoupon before showing the empty-cart sheet. The
     * sheet's FAQ link opens the FAQ and its main button opens the menu, each with its own
     * analytics label.
     */
    fun showNoItemInCartPopUp(voucherDetails: Voucher?) {
        mHost.saveCoupon(voucherDetails?.couponCode)
        rewardsOfferViewModel.fireViewEmptyCartBottomSheetEvent()
        LoyaltyDialogUtils.showNoItemInCartBottomSheet(
            activity,
            loyaltyConfigViewModel.getVoucherPopUpData(),
            rewardsOfferViewModel.getLanguage(),
            voucherDetails!!,
            object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                }

                override fun termsConditionClicked() {
                    mHost.openFaq()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta("BrandRewardsProgramFAQ")
                }

                override fun positiveButtonClicked() {
                    mHost.exploreMenuClick()
                    rewardsOfferViewModel.fireClickEmptyCartBottomSheetCta("ExploreMenu")
                }

            })
    }

    /**
     * Hides the loader left over from the redemption call. Confirming applies the code when the
     * cart has items; otherwise a voucher is built from the code and reward for the empty-cart
     * sheet.
     */
    private fun showSuccessPopUp(couponCode: String, reward: Reward?) {
        LoyaltyProgressLoader.INSTANCE.hideProgressDialog(context)
        LoyaltyDialogUtils.showOfferAppliedDialog(
            context,
            couponCode,
            reward?.getExtraJson(),
            object : LoyaltyCommonListener {
                override fun positiveAction() {
                    if (rewardsOfferViewModel.getCartItemCount() > 0) {
                        mHost.applyCouponToCart(couponCode)
                        rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCouponApply")

                    } else {
                        showNoItemInCartPopUp(rewardsOfferViewModel.prepareVoucherObject(couponCode,reward))
                    }

                }


                override fun negativeAction() {
                    rewardsOfferViewModel.fireUnlockedPopClicked("ClickedOnCrossButton")

                }

            })
        rewardsOfferViewModel.fireUnlockedPopViewed()
    }

    /**
     * Matching "redeem" is case-sensitive. Redeem entries fetch voucher details, which lead to
     * infoClicked, and fire their event only when a couponId exists. Other entries open order
     * details only when an orderId exists, but fire their event either way.
     */
    override fun popUpWindowItemClicked(voucherData: RewardHistory) {

        if (voucherData.actionType.equals("redeem", false)) {
            if (!TextUtils.isEmpty(voucherData.couponId)) {
                getRewardVoucherDetails(voucherData.couponId!!)
                rewardsHistoryViewModel.fireRecentTransactionCtaClicked("ClickedBrandLoyaltyHomeRewardHistoryVoucherDetails")
            }
        } else {
            if (!TextUtils.isEmpty(voucherData.orderId)) {
                mHost.openOrderDetails(voucherData.orderId!!)
            }
            rewardsHistoryViewModel.fireRecentTransactionCtaClicked("ClickedBrandLoyaltyHomeRewardHistoryOrderDetails")
        }


    }

    private fun showFailurePopUp(failureTitle: String, failureMessage: String) {

        // Skips the dialog when the fragment is not visible, for example when a failure arrives
        // after navigating away.
        if (!isVisible) {
            return
        }
        LoyaltyDialogUtils.showFailureDialog(
            activity,
            failureMessage,
            failureTitle,
            getString(R.string.redemption_failed),
            getString(R.string.l_view_rewards_terms),
            false,
            true,
            object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                }

                override fun positiveButtonClicked() {
                }

                override fun termsConditionClicked() {
                }
            }
        )
    }


    /**
     * The static helpers run with the fragment as receiver, which gives them access to its private
     * state such as currentPoints and rewardListResponse.
     */
    companion object {
        /**
         * Answer of the rewards history call.
         */
        @JvmStatic
        fun onLoyaltyEvent(fragment: HomeLoyaltyFragment, it: Event<LoyaltyRewardsHistoryResponse>?) = with(fragment) {
            if (it != null && !it.isAlreadyHandled) {

                // The same history response feeds two widgets, types 4 and 2, and then the history
                // label visibility.
                var confHeaderModel =
                    LoyaltyHomeWidget(4, it.data, currentPoints)
                loyaltyHomeAdapter.notifyWidgetData(confHeaderModel)
                val model = LoyaltyHomeWidget(
                    2,
                    it.peekContent(),
                    currentPoints
                )
                loyaltyHomeAdapter.notifyWidgetData(model)
                handleVisibilityRewardsHistoryLable(it.peekContent() as LoyaltyRewardsHistoryResponse?)

            }
        }

        /**
         * Answer of the voucher details call.
         */
        @JvmStatic
        fun handleVoucherDetails(fragment: HomeLoyaltyFragment, voucherDetailsResponse: Event<Voucher>?) = with(fragment) {
            // Hides the loader shown by getRewardVoucherDetails before opening the detail dialog
            // through infoClicked.
            LoyaltyProgressLoader.INSTANCE.hideProgressDialog(requireActivity())
            if (voucherDetailsResponse != null && !voucherDetailsResponse.isAlreadyHandled && voucherDetailsResponse.peekContent() != null) {
                infoClicked(voucherDetailsResponse.data!! as Voucher)
            }
        }

        /**
         * Answer of the reward offers call.
         */
        @JvmStatic
        fun handleLoyaltyEvent(fragment: HomeLoyaltyFragment, rewardOfferResponse: Event<*>?) = with(fragment) {
            if (rewardOfferResponse != null && !rewardOfferResponse.isAlreadyHandled) {
                // Cached so a later member details answer can push this offer list again with the
                // new balance.
                this.rewardListResponse =
                    rewardOfferResponse.peekContent() as LoyaltyRewardOfferResponse?
                val model = LoyaltyHomeWidget(
                    3,
                    rewardOfferResponse.data,
                    currentPoints, false
                )
                loyaltyHomeAdapter.notifyWidgetData(model)
                rewardOfferResponse.isAlreadyHandled = false
            }
        }

        /**
         * Answer of the redemption call for the given reward.
         */
        @JvmStatic
        fun handleRewardEvent(fragment: HomeLoyaltyFragment, reward: Reward?, it: Event<LoyaltyRewardRedemptionResponse>?) = with(fragment) {
            LoyaltyProgressLoader.INSTANCE.hideProgressDialog(activity)
            if (it != null && !it.isAlreadyHandled && it.peekContent() != null) {
                // Refetches history and member details so the list and balance reflect the points
                // just spent.
                getRewardHistoryData()
                callMemberDetailsApi()

                val couponCode = it.data?.couponCode

                // A non-empty coupon code shows the success dialog and fires the redemption event;
                // an empty one shows the voucher-pending dialog.
                if (TextUtils.isEmpty(couponCode).not()) {
                    showSuccessPopUp(couponCode!!, reward)
                    rewardsOfferViewModel.fireRedeemptionCTEvent(
                        reward?.getPointsNeeded(), "Points Redemption",
                        reward?.getExtraJson()?.couponType,
                        reward?.getBusinessValue(),
                        reward?.getLocalizedHeading(loyaltyConfigViewModel.getLanguage()),
                        couponCode ?: ""
                    )
                } else {
                    showCouponNotReceived()
                }
            }
        }

        /**
         * Answer of the member details call.
         */
        @JvmStatic
        fun onMemberDetails(fragment: HomeLoyaltyFragment, model: LoyaltyMemberDetailModel?) = with(fragment) {
            LoyaltyProgressLoader.INSTANCE.hideProgressDialog(
                activity
            )
            // Updates the balance only when point metrics are present. It re-pushes any cached
            // offer response so reward states match the new balance, then refreshes the header and
            // the points alert.
            if (model?.pointMetrics != null) {
                currentPoints = model.pointMetrics?.pointBalance!!
                if (rewardListResponse != null) {
                    loyaltyHomeAdapter.notifyWidgetData(
                        LoyaltyHomeWidget(
                            3,
                            rewardListResponse,
                            currentPoints, false
                        )
                    )
                }
                setMemberPoints(currentPoints)
                handleMorePointsView(model.pointMetrics)
            }
        }
    }

    /**
     * Callbacks the attaching activity implements; every navigation, cart action and balance
     * update leaves this screen through them.
     */
    interface LoyaltyHomeHost {

        fun updateLoyaltyPoints(updatedPoints: Int)
        fun exploreMenuClick()
        fun termsConditionClicked()
        fun callSupport()
        fun applyCouponToCart(code: String?)
        fun onBackClicked()
        fun openRewardsHistory()
        fun saveCoupon(code: String?)
        fun openFaq()
        fun openOrderDetails(orderId:String)
    }

    /**
     * Returns empty extras; the view models here are constructed directly in setupViewModel rather
     * than through a provider.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Attaches the snackbar to the screen's coordinator layout. Its button fires the refresh event
     * with the given flag, shows the loader and calls member details again, and onMemberDetails
     * hides the loader when the answer arrives.
     */
    private fun showSnackBarOnFailure(endMessage: String, isPointInsufficient: Boolean) {

        val coordinatorLayout = mBinding.clContainer
        LoyaltySnackBarUtils.showCustomizedSnackBar(
            coordinatorLayout,
            endMessage, object : LoyaltySnackBarListener {
                override fun snackBarCtaClicked() {
                    loyaltyMemberDetailViewModel.fireRefreshAlertEvent(isPointInsufficient)
                    LoyaltyProgressLoader.INSTANCE.showProgressDialog(activity)
                    callMemberDetailsApi()
                }
            })
    }

    /**
     * Fires the no-coupon event when the dialog is shown, and a separate click event with a
     * distinct label for the close button and for the okay button.
     */
    private fun showCouponNotReceived() {

        rewardsOfferViewModel.fireNoCouponReceivedEvent()

        LoyaltyDialogUtils.showFailureDialog(
            activity,
            getString(R.string.sorry),
            getString(R.string.we_are_creating_your_special_voucher_please_refresh),
            getString(R.string.redemption_failed),
            getString(R.string.okay),
            false,
            true,
            object : loyaltyFailureDialogListener {
                override fun crossButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedonCrossButton")

                }

                override fun positiveButtonClicked() {
                    rewardsOfferViewModel.fireClickNoCouponReceivedEvent("ClickedOnOkay")

                }

                override fun termsConditionClicked() {
                    //Nothing need to be here.

                }


            })
    }
}
