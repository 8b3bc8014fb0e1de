/*
 * Shows a welcome popup that cannot be dismissed by the user. It is built from three fragment
 * arguments: member details, a returning-user flag and popup styling. For a new member with no
 * points yet, it polls the member profile until a positive balance arrives. setupDialog inflates
 * the binding, reads the arguments, builds the view model, fills the view, logs a view event and
 * wires the two buttons, in that order, because each step reads state set by the one before. For a
 * new member with no balance, setWelcomePopUpData shows a waiting state and calls
 * callMemberProfileApi, whose observer hands each response to onMemberDetailsLoaded. That handler
 * either renders the points and informs the host, or schedules another call after a delay until
 * the retry limit is reached.
 */
package com.pelrolia.sdk.presentation.onboarding

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBinding
import com.pelrolia.sdk.domain.model.config.WelcomePopUpData
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The fragment is its own click listener for both the explore button and the cross icon, and tells
 * them apart by view id in onClick.
 */
class WelcomePopupDialogFragment : DialogFragment(), View.OnClickListener {

    lateinit var mBinding : LoyaltyWelcomeRewardPopupBinding
    lateinit var viewModel : LoyaltyMemberViewModel
    private var pelroliaMemberDetailModel: LoyaltyMemberDetailModel? = null
    private var isAlreadyRegister = false // true for a returning user, false for a new one
    private var welcomePopUpData: WelcomePopUpData? = null
    private var listener:IWelcomePopHost? = null
    /**
     * With a limit of 3, a new member gets at most four profile calls: the first from
     * setWelcomePopUpData, then retries while retryCount moves 0→1→2→3, before the fallback
     * message appears.
     */
    private val MAX_RETRY_COUNT = 3
    private var retryCount = 0 // Track the number of retry attempts
    /**
     * Milliseconds, as taken by Handler.postDelayed, so each retry waits 5 seconds.
     */
    private val DELAY : Long = 5000
    
    /**
     * The view model is built by hand in initViewModel, so no creation extras are supplied.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Host callbacks only reach the activity if it implements IWelcomePopHost; otherwise every
     * listener call below is skipped by the safe call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
      if(context is IWelcomePopHost){
          listener = context as IWelcomePopHost
      }
    }

    /**
     * Both branches label the user "New" or "Returning" from isAlreadyRegister and report the
     * balance held in pelroliaMemberDetailModel, which onMemberDetailsLoaded replaces after a
     * successful refresh.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.tv_explore_rewards->{
                listener?.welcomePopupPositiveButton()
                FirebaseLoyaltyEvents.INSTANCE.loyaltySuccessPopUpCLICKED("ExploreRewards", pelroliaMemberDetailModel?.pointMetrics?.pointBalance!!,if(!isAlreadyRegister) "New" else "Returning")
                dialog?.dismiss()
            }
            // Closing through the cross only dismisses and logs; the host is not notified.
            R.id.iv_cross->{
                dialog?.dismiss()
                FirebaseLoyaltyEvents.INSTANCE.loyaltySuccessPopUpCLICKED("Cross", pelroliaMemberDetailModel?.pointMetrics?.pointBalance!!,if(!isAlreadyRegister) "New" else "Returning")
            }
        }
    }

    /**
     * Callbacks to the hosting activity; updateLoyaltyPoints receives the refreshed balance once
     * polling finds one above zero.
     */
    interface IWelcomePopHost{
        fun welcomePopupPositiveButton()
        fun welcomePopupNegativeButton()
        fun updateLoyaltyPoints(points:Int)
    }

    /**
     * getDataFromArgument runs first because the later steps read its fields, and initViewModel
     * assigns viewModel before its own setWelcomePopUpData call, which may start an API call that
     * needs it.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val binding = LoyaltyWelcomeRewardPopupBinding.inflate(LayoutInflater.from(context))
        mBinding = binding
        dialog.setContentView(mBinding.root)
        // With cancel disabled, back presses and outside touches do nothing, so only the two
        // buttons close the popup.
        dialog.setCancelable(false)
        // Stretches the window to full width, sizes its height to the content and centres it on
        // screen.
        dialog.window!!.apply {
            val layoutParams = this.attributes
           layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
           layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
           layoutParams.gravity = Gravity.CENTER
           this.attributes = layoutParams
        }

        getDataFromArgument()
        initViewModel()
        initView()
        setupListeners()
    }

    companion object {
        /**
         * Static so it can be called with the fragment passed in; for example, a balance of 0 with
         * retryCount at 1 raises retryCount to 2 and posts another call 5 seconds later.
         */
        @JvmStatic
        fun onMemberDetailsLoaded(fragment: WelcomePopupDialogFragment, response: LoyaltyMemberDetailModel?) {
            // If response or its point metrics are missing, do nothing
            if (response?.pointMetrics == null) return

            val pointBalance = response?.pointMetrics?.pointBalance!!

            if (pointBalance > 0) {
                // Case: Successful point balance fetch
                with(fragment) {
                    // Re-applies the popup styling before rendering the refreshed numbers.
                    setBackgroundBasedOnType(welcomePopUpData, mBinding)
                    // The refreshed response drives the view and replaces pelroliaMemberDetailModel,
                    // so the click events report the balance shown on screen.
                    pelroliaMemberDetailModel = response
                    setWelcomePopUpData(response)
                    mBinding.tvExploreRewards.apply {
                        isEnabled = true
                        alpha = 1.0f
                    }
                    listener?.updateLoyaltyPoints(pointBalance)
                }
            } else {
                // Case: Point balance is 0 or less - retry or update UI
                fragment.apply {
                    if (retryCount < MAX_RETRY_COUNT) {
                        // Retry logic with a delay of 5 seconds
                        retryCount++
                        Handler().postDelayed({
                            callMemberProfileApi()
                        }, DELAY)
                    } else {
                        // Update UI if retries are exhausted
                        setNoPointsViewHandling(
                            mBinding,
                            getString(R.string.please_visit_this_page),
                            View.GONE,
                            true
                        )
                    }
                }
            }
        }
    }
   /**
    * The observer is tied to the fragment's lifecycle, so responses reach onMemberDetailsLoaded
    * only while the fragment is active.
    */
   private fun callMemberProfileApi(){
       if (mBinding.root == null || activity == null || requireActivity() == null || requireActivity().isFinishing
        ) return

       viewModel.callMemberDetailsApi().observe(this) { response ->
           onMemberDetailsLoaded(this, response)
       }
   }


    private fun getDataFromArgument() {
        arguments
        // Missing arguments leave the models null and the flag false, so the popup is treated as a
        // new user.
        pelroliaMemberDetailModel = this.arguments?.getParcelable("MEMBER_DETAILS")
        isAlreadyRegister = this.arguments?.getBoolean("IS_ALREADY_REGISTER_USER")?:false
        welcomePopUpData = this.arguments?.getParcelable("WELCOME_POP_DATA")
    }

    private fun initViewModel(){
        // Builds the use case and repository directly on the shared API service instance.
        val loyaltyMemberUseCase = LoyaltyMemberProfileUseCase(LoyaltyMemberRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().pelroliaService!!))
        viewModel = LoyaltyMemberViewModel(loyaltyMemberUseCase)
        setUserName()
        setBackgroundBasedOnType(welcomePopUpData,mBinding)
        setWelcomePopUpData(pelroliaMemberDetailModel)
    }

    private fun initView(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltySuccessPopUpViewed(if(isAlreadyRegister) "Returning" else "New",pelroliaMemberDetailModel?.pointMetrics?.pointBalance!!)
    }

    private fun getDefaultTitle(isAlreadyReg:Boolean,pelroliaMemberDetailModel: LoyaltyMemberDetailModel?): String {
        val title = if(isAlreadyReg){
                getString(R.string.nicely_done)
            }else
                getString(R.string.nicely_done)
        return title
    }

    private fun setUserName(){
       // The title is the greeting followed by the first name; a missing name leaves the greeting
       // with a trailing space.
       mBinding.tvTitle.text = String.format("%s %s",getDefaultTitle(isAlreadyRegister,pelroliaMemberDetailModel),pelroliaMemberDetailModel?.firstName ?: "")
    }
    /**
     * The bottom banner loads whenever popupImage is set, whatever the media type. "IMAGE" then
     * loads backgroundImage into the top banner, "LOTTIE" starts the animation when lottieKey is
     * set, and any other type keeps the layout's defaults.
     */
    private fun setBackgroundBasedOnType(data: WelcomePopUpData?, binding: LoyaltyWelcomeRewardPopupBinding){
        data?.let {
                if(!TextUtils.isEmpty(it.popupImage)){
                     LoyaltyUtils.loadImages(binding.ivBottomBanner,it.popupImage,R.drawable.reward_bottom_banner)
                }
                when(it.mediaType){
                    "IMAGE"->{
                        if(!TextUtils.isEmpty(it.backgroundImage)){
                            LoyaltyUtils.loadImages(binding.ivBanner,it.backgroundImage,R.drawable.ic_welcome_popup)
                        }
                    }
                    "LOTTIE"->{
                        if(!TextUtils.isEmpty(it.lottieKey)){
                            LoyaltyDialogUtils.initLottie(binding,it)
                        }
                    }
                    else->{}
                }

        }
    }

    private fun setWelcomePopUpData(loyaltyMemberDetailModel: LoyaltyMemberDetailModel?) {
        // The first branch covers returning users and any null or non-positive balance. For
        // example, a new user with 0 waits and polls, a new user with 120 sees the digits, and a
        // returning user with 500 sees only the enrolled text.
        if(isAlreadyRegister || !((loyaltyMemberDetailModel?.pointMetrics?.pointBalance ?:0) > 0)) {
            mBinding.tvCongrats.visibility = View.GONE
            mBinding.tvSubTitle.visibility = View.GONE
            mBinding.llRewardsPoints.visibility = View.GONE
            mBinding.tvSubTitle.visibility = View.GONE
            // INVISIBLE keeps the point area's space in the layout, unlike GONE.
            mBinding.clPointView.visibility = View.INVISIBLE


            if(isAlreadyRegister){
                mBinding.tvCongrats.visibility = View.GONE
                mBinding.tvSubTitle.visibility = View.VISIBLE
                mBinding.tvSubTitle.text = getString(R.string.enrolled_success)
                LoyaltyDialogUtils.adjustPopupHeight(false,mBinding)
            }else{
                mBinding.clNoPointView.visibility = View.VISIBLE
                setNoPointsViewHandling(mBinding,getString(R.string.please_wait_for_few_moments),View.VISIBLE,false)
                // Use a retry limit to avoid infinite calls
                if (retryCount < MAX_RETRY_COUNT) {
                    callMemberProfileApi() // Retry API call until successful
                }
            }
        }else{
            mBinding.tvCongrats.visibility = View.VISIBLE
            mBinding.tvSubTitle.visibility = View.VISIBLE
            mBinding.llRewardsPoints.visibility = View.VISIBLE
            mBinding.tvSubTitle.text = getString(R.string.you_just_unlocked_reward_points)
            mBinding.tvSubTitle.visibility = View.VISIBLE
            mBinding.clNoPointView.visibility = View.GONE
            mBinding.clPointView.visibility = View.VISIBLE
            showPointsInView(loyaltyMemberDetailModel)
        }
    }

     /**
      * Also called from the companion handler when retries run out; a disabled button is drawn at
      * 0.4 alpha.
      */
     fun setNoPointsViewHandling(mBinding: LoyaltyWelcomeRewardPopupBinding,description:String,viewVisibility:Int,isClickable:Boolean){
        mBinding.tvNoPointDesc.text = description
        mBinding.clProgress.visibility = viewVisibility
        mBinding.tvExploreRewards.apply {
            isEnabled = isClickable
            alpha = if(isClickable) 1.0f else 0.4f
        }
        mBinding.tvExploreRewards.isEnabled = isClickable
    }

    private fun setupListeners() {
        mBinding.tvExploreRewards.setOnClickListener(this)
        mBinding.ivCross.setOnClickListener(this)
    }

    /**
     * Renders the balance one digit per cell. For example, 1250 yields four cells "1", "2", "5"
     * and "0" with weightSum 4, and the divider is hidden on the last cell. Only positive balances
     * reach here, so no minus sign is split into a cell.
     */
    private fun showPointsInView(loyaltyMemberDetailModel: LoyaltyMemberDetailModel?){
        // Clears earlier cells so a refreshed balance replaces the old digits rather than
        // appending to them.
        mBinding.llRewardsPoints.removeAllViews()
        mBinding.llRewardsPoints.weightSum =
            (loyaltyMemberDetailModel?.pointMetrics?.pointBalance ?: 0).toString().length.toFloat()
        for (index in 0..<(loyaltyMemberDetailModel?.pointMetrics?.pointBalance ?: 0).toString().length) {
            val pointView = LayoutInflater.from(mBinding.llRewardsPoints.context)
                .inflate(R.layout.loyalty_reward_point_view, null, false)
            // A weight of 1 per cell against a weightSum equal to the digit count gives each digit
            // an equal share of the row.
            pointView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )
            val tvPointValue: TextView = pointView.findViewById<View>(R.id.tv_point) as AppCompatTextView
            val viewLineVertical = pointView.findViewById<View>(R.id.view_vertical_line) as View
            tvPointValue.text = (loyaltyMemberDetailModel?.pointMetrics?.pointBalance ?: 0).toString()[index].toString()
            if (index == ((loyaltyMemberDetailModel?.pointMetrics?.pointBalance ?: 0).toString().length - 1)) viewLineVertical.visibility = View.GONE
            mBinding.llRewardsPoints.addView(pointView)
        }
    }
    
}
