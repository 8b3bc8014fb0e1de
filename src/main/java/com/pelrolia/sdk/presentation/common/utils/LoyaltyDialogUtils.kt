/*
 * Builds and shows the loyalty module's pop-ups: centred Dialogs for failures, reward offers,
 * applied coupons, coupon replacement, unavailable stores and voucher details, plus
 * BottomSheetDialogs for the FAQ list and the empty-cart prompt, and helpers that fill a
 * welcome-reward popup binding. Each show method inflates a view binding, gives the window a
 * transparent background and a size, fills text and visibility from its arguments, wires click
 * listeners and then calls show(). Most clicks pass through a thin on...Clicked wrapper into a
 * ...Action method that closes the dialog and then calls the caller's listener, logs an analytics
 * event, or both. The object holds no state of its own, so each dialog and its binding live only
 * inside the closures of their listeners. Terms lists go through setOfferDetails, capped at five
 * lines until "view more" re-renders the full list.
 */
package com.pelrolia.sdk.presentation.common.utils

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.databinding.LoyaltyFailureDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyFaqItemBinding
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkBinding
import com.pelrolia.sdk.databinding.LoyaltyNoItemAddedCartBottomSheetBinding
import com.pelrolia.sdk.databinding.LoyaltyOfferDetailsItemBinding
import com.pelrolia.sdk.databinding.LoyaltyOfferPopupBinding
import com.pelrolia.sdk.databinding.LoyaltyRedeemSuccessDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyStoreIsNotAvailableDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyVoucherDetailPopupBinding
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBinding
import com.pelrolia.sdk.domain.model.config.WelcomePopUpData
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.ExtraJsonData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyFaqAdapter

/**
 * Stateless singleton. Every public function builds fresh views from its parameters, so calls do
 * not share or reuse any dialog.
 */
object LoyaltyDialogUtils {

    //failure dialog
    fun showFailureDialog(
        context: Context?,
        title: String?,
        message: String?,
        subtitle: String?,
        positiveButtonText: String?,
        showTermsVisibility: Boolean,
        showSubtitle: Boolean,
        listener: loyaltyFailureDialogListener?
    ) {
        // A null context makes the whole call do nothing: no dialog is built and the listener is
        // never called.
        context?.let {
            val dialog = Dialog(it)
            val loyaltyFailureDialogBinding = LoyaltyFailureDialogBinding.inflate(
                LayoutInflater.from(context)
            )
            dialog.setContentView(loyaltyFailureDialogBinding.root)
            val window = dialog.window
            // The transparent background removes the default dialog frame, so only the inflated
            // layout's own shape is drawn.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // The width is 80% of the full display width from getScreenWidth, e.g. a 1080 px wide
            // display gives (1080 * 0.8).toInt() = 864 px. The height follows the content.
            layoutParams.width = (getScreenWidth() * 0.8).toInt()
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what makes the window apply the new gravity and
            // size.
            window.attributes = layoutParams
            loyaltyFailureDialogBinding.tvOops.text = title
            loyaltyFailureDialogBinding.tvMsg.text = message
            loyaltyFailureDialogBinding.tvGotIt.text = positiveButtonText

            // The terms link is only ever switched to VISIBLE here. When the flag is false it
            // keeps whatever visibility the layout gives it.
            if (showTermsVisibility) loyaltyFailureDialogBinding.tvTerms.visibility = View.VISIBLE
            // The subtitle argument is used only when showSubtitle is true. Otherwise it is
            // ignored, even when it is non-null.
            if (showSubtitle) {
                loyaltyFailureDialogBinding.tvSubTitle.visibility = View.VISIBLE
                loyaltyFailureDialogBinding.tvSubTitle.text = subtitle
            }
            // Each of the three buttons closes the dialog before forwarding to one listener
            // callback: terms goes to termsConditionClicked, close goes to crossButtonClicked, and
            // the positive button goes to positiveButtonClicked.
            loyaltyFailureDialogBinding.tvTerms.setOnClickListener {
                onFailureTermsClicked(dialog, listener, it)
            }
            loyaltyFailureDialogBinding.ivClose.setOnClickListener {
                onFailureCrossClicked(dialog, listener, it)
            }
            loyaltyFailureDialogBinding.tvGotIt.setOnClickListener {
                onFailurePositiveClicked(dialog, listener, it)
            }
            dialog.show()

        }
    }

    /**
     * This method is used to get the screen width
     */
    fun getScreenWidth(): Int {
        // Reads the system Resources, so the result is the display width in pixels and is not tied
        // to any Context or window passed by the caller.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * The click wrappers below only forward their arguments to the matching action method. The
     * view argument is passed along unchanged.
     */
    private fun onFailureCrossClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, it: View?) {
        failureCrossAction(dialog, listener, it)
    }

    private fun onFailureTermsClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        failureTermsAction(dialog, listener, view)
    }

    private fun onFailurePositiveClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        failurePositiveAction(dialog, listener, view)
    }

    //Reward offer dialog
    fun openRedeemOfferDialog(
        context: Context,
        offersDataModel: Reward,
        totalPoints: Int,
        language: String,
        isStoreEnabled: Boolean,
        listener: LoyaltyCommonListener?
    ) {

        // Unlike the failure dialogs, this one needs a non-null Context and always shows.
        val dialog = Dialog(context)

        val loyaltyOfferPopupBinding = LoyaltyOfferPopupBinding.inflate(
            LayoutInflater.from(context)
        )
        dialog.setContentView(loyaltyOfferPopupBinding.root)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.width = MATCH_PARENT
        layoutParams.height = WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        // A reward needing 500 points against a balance of 450 counts as insufficient. Equal
        // values, 500 against 500, are enough to redeem.
        val isInsufficientPoints = offersDataModel.pointsNeeded > totalPoints
        setDialogData(loyaltyOfferPopupBinding, offersDataModel, language)
        // The store message replaces the error text whenever the store is disabled, even when
        // points are also short. For a shortfall alone, tvErrorDesc keeps the text it already has.
        if (!isStoreEnabled) loyaltyOfferPopupBinding.tvErrorDesc.text =
            loyaltyOfferPopupBinding.tvErrorDesc.context.getString(R.string.l_store_not_enabled_error)
        // The offer is redeemable only when both checks pass. The error text is set to INVISIBLE
        // rather than GONE, so it still takes up its space and the layout height does not jump
        // between states.
        if (!isInsufficientPoints && isStoreEnabled) {
            loyaltyOfferPopupBinding.tvErrorDesc.visibility = View.INVISIBLE
            loyaltyOfferPopupBinding.ivElementLeft.visibility = View.VISIBLE
            loyaltyOfferPopupBinding.ivElementRight.visibility = View.VISIBLE
            // The timer appears only when couponDuration is non-null. The unit is put in front
            // with no separator, so a null unit with a duration of 7 shows "7".
            offersDataModel.extraJson?.couponDuration?.let {
                loyaltyOfferPopupBinding.tvTimerValue.text =
                    "${offersDataModel.extraJson.couponDurationUnit ?: ""}$it"
                loyaltyOfferPopupBinding.clTimerView.visibility = View.VISIBLE
            } ?: run {
                loyaltyOfferPopupBinding.clTimerView.visibility = View.GONE
            }
            // The enabled and disabled backgrounds are the only visual difference on the CTA.
            // Clicks are wired in both states and told apart later by the same two flags.
            loyaltyOfferPopupBinding.clRedeemOffer.setBackgroundResource(R.drawable.loyalty_redeem_now_bg)

            // The "viewed" event is logged only for redeemable offers and carries the localized
            // heading and the id as a string.
            FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardDetailsViewed(
                offersDataModel.getLocalizedHeading(language), "${offersDataModel.id}"
            )

        } else {
            loyaltyOfferPopupBinding.tvErrorDesc.visibility = View.VISIBLE
            loyaltyOfferPopupBinding.ivElementLeft.visibility = View.GONE
            loyaltyOfferPopupBinding.ivElementRight.visibility = View.GONE
            loyaltyOfferPopupBinding.clRedeemOffer.setBackgroundResource(
                R.drawable.loyalty_redeem_now_bg_disable_9dp
            )
            loyaltyOfferPopupBinding.clTimerView.visibility = View.GONE
            // The error text is read after the possible store-message swap, so the event records
            // the message the user actually sees.
            FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardDetailsErrorViewed(
                offersDataModel.getLocalizedHeading(language), "${offersDataModel.id}",
                loyaltyOfferPopupBinding.tvErrorDesc.text.toString()
            )
        }
        loyaltyOfferPopupBinding.ivCross.setOnClickListener {
            onRedeemOfferCrossClicked(dialog, offersDataModel, language, it)
        }
        loyaltyOfferPopupBinding.tvViewMore.setOnClickListener {
            onRedeemOfferTermsClicked(offersDataModel, language, loyaltyOfferPopupBinding, it)
        }
        // The CTA closes the dialog in both states. It calls positiveAction when redeemable and
        // negativeAction otherwise, and it always logs "ClickedOnUnlockNow".
        loyaltyOfferPopupBinding.clRedeemOffer.setOnClickListener {
            dialog.dismiss()
            if (!isInsufficientPoints && isStoreEnabled) listener?.positiveAction()
            else listener?.negativeAction()
            fireLoyaltyRewardsDetailCTAClicked(offersDataModel, language, false)
        }
        // Back presses and outside taps do not close this dialog. Only the cross and the CTA do,
        // and each one logs a CTA event.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Logs one CTA event per click, labelled "ClickedOnCrossButton" for the cross and
     * "ClickedOnUnlockNow" for everything else.
     */
    private fun fireLoyaltyRewardsDetailCTAClicked(
        reward: Reward, language: String, isCrossClick: Boolean
    ) {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardDetailsCtaClicked(
            reward.getLocalizedHeading(language),
            "${reward.id}",
            if (isCrossClick) "ClickedOnCrossButton" else "ClickedOnUnlockNow"
        )
    }

    private fun setDialogData(
        loyaltyOfferPopupBinding: LoyaltyOfferPopupBinding, reward: Reward, language: String
    ) {
        // The thumbnail is loaded through LoyaltyUtils with placeholder_bg passed as the fallback
        // drawable.
        LoyaltyUtils.loadImages(
            loyaltyOfferPopupBinding.ivProduct, reward.thumbImageUrl, R.drawable.placeholder_bg

        )
        loyaltyOfferPopupBinding.tvProductName.text = reward.getLocalizedHeading(language)
        // Shows the required points as a plain number with no formatting, e.g. 1500 becomes
        // "1500".
        loyaltyOfferPopupBinding.tvRewardsPoints.text = "${reward.pointsNeeded}"
        // When extraJson is null, the offer type, the terms and the "view more" link all keep
        // their layout defaults.
        reward.extraJson?.let {
            loyaltyOfferPopupBinding.tvOffer.text = it.getLocalizedCouponType(language)
            val tncList = it.getLocalizedTnc(language)

            // Up to five terms are shown in full and "view more" is hidden. With eight terms, only
            // the first five are shown and "view more" stays visible; tapping it re-renders all
            // eight through redeemOfferTermsAction.
            if (!tncList.isNullOrEmpty()) {
                if (tncList.size <= 5) {
                    loyaltyOfferPopupBinding.tvViewMore.visibility = View.GONE
                    setOfferDetails(loyaltyOfferPopupBinding.llOfferDetails, tncList)
                } else {
                    setOfferDetails(
                        loyaltyOfferPopupBinding.llOfferDetails, tncList.subList(0, 5)
                    )
                }
            } else loyaltyOfferPopupBinding.tvViewMore.visibility = View.GONE
        }
    }

    private fun setOfferDetails(
        layout: LinearLayout, bulletList: List<String>
    ) {
        // Clearing first means a second render, such as the "view more" expansion, replaces the
        // lines instead of adding to them.
        layout.removeAllViews()
        for (i in bulletList.indices) {
            val loyaltyOfferDetailsItemBinding =
                LoyaltyOfferDetailsItemBinding.inflate(LayoutInflater.from(layout.context))
            // Each item becomes one inflated row with no numbering added. The FAQ bottom sheet
            // uses setFaqDetails for numbered rows.
            loyaltyOfferDetailsItemBinding.tvDetail.text = "${bulletList[i]}"
            layout.addView(loyaltyOfferDetailsItemBinding.root)
        }
    }

    private fun onRedeemOfferCrossClicked(dialog: Dialog, reward: Reward, language: String, view: View) {
        redeemOfferCrossAction(dialog, reward, language, view)
    }

    private fun onRedeemOfferTermsClicked(
        reward: Reward, language: String, loyaltyOfferPopupBinding: LoyaltyOfferPopupBinding, view: View
    ) {
        redeemOfferTermsAction(reward, language, loyaltyOfferPopupBinding, view)
    }

    //welcome reward popup

    fun showPointsInView(mBinding: LoyaltyWelcomeRewardPopupBinding, pelroliaMemberDetailModel: LoyaltyMemberDetailModel) {
        // Removing the old cells first lets this be called again without duplicating digits. It
        // requires pointMetrics and pointBalance to be non-null, because the !! operators throw
        // otherwise.
        mBinding.llRewardsPoints.removeAllViews()

        // The balance is drawn one character per cell. For 1250 there are four cells showing "1",
        // "2", "5" and "0".
        for (i in pelroliaMemberDetailModel.pointMetrics?.pointBalance!!.toString().indices) {
            val view = LayoutInflater.from(mBinding.llRewardsPoints.context)
                .inflate(R.layout.loyalty_reward_point_view, null, false)
            val tv_point = view.findViewById<View>(R.id.tv_point) as AppCompatTextView
            val view_vertical_line = view.findViewById<View>(R.id.view_vertical_line)
            tv_point.text = pelroliaMemberDetailModel.pointMetrics?.pointBalance!!.toString()[i].toString()
            // The vertical separator is hidden only on the last cell, so separators appear between
            // digits but not after the final one.
            if (i == pelroliaMemberDetailModel.pointMetrics?.pointBalance!!.toString().length - 1)
                view_vertical_line?.visibility = View.GONE

            mBinding.llRewardsPoints.addView(view)
        }
    }

    /**
     * Sets the container height to a share of the display height, taken from the banner's context.
     * On a 2000 px tall display, isMax gives 1700 px and otherwise 1400 px.
     */
    fun adjustPopupHeight(isMax: Boolean, mBinding: LoyaltyWelcomeRewardPopupBinding) {
        val screenHeight = mBinding.ivBanner.context.resources.displayMetrics.heightPixels
        val targetHeightRatio = if (isMax) 0.85 else 0.7
        val newHeight = (screenHeight * targetHeightRatio).toInt()

        val layoutParams = mBinding.cvContainer.layoutParams
        layoutParams.height = newHeight
        mBinding.cvContainer.layoutParams = layoutParams
    }

    /**
     * The string template turns a null lottieKey into the text "null" before the file key is
     * derived. The same derived key is used to look up the cached JSON.
     */
    fun initLottie(mBinding: LoyaltyWelcomeRewardPopupBinding, welcomePopUpData: WelcomePopUpData) {
        val mTextKey = LoyaltyGlobalAppUtil.getFileKey("${welcomePopUpData.lottieKey}")
        val mJsonString = LoyaltyLottieCacheManager.readAllCachedText(
            mTextKey, mBinding.lottieBanner.context
        )

        // When the cache returns nothing, no listener is set and no animation is loaded or played,
        // so the banner keeps whatever it showed before.
        if (!TextUtils.isEmpty(mJsonString)) {
            // The failure listener is set before the JSON is handed over, so a parse failure
            // during setAnimationFromJson is already routed to onLottieLoadFailed.
            mBinding.lottieBanner.setFailureListener { listener ->
                // Handle animation error here
                val error: Throwable = listener
                onLottieLoadFailed(mBinding, error)
            }
            // The derived file key is passed again as the composition's cache key, matching the
            // key used for the cached text lookup.
            mBinding.lottieBanner.setAnimationFromJson(
                mJsonString, LoyaltyGlobalAppUtil.getFileKey("${welcomePopUpData.lottieKey}")
            )
            mBinding.lottieBanner.playAnimation()
        }
    }

    @JvmStatic
    fun onLottieLoadFailed(binding: LoyaltyWelcomeRewardPopupBinding, error: Throwable) {
        binding.lottieBanner.cancelAnimation()
    }

    /**
     * The cross only closes the dialog and logs "ClickedOnCrossButton". Neither listener callback
     * is called.
     */
    private fun redeemOfferCrossAction(dialog: Dialog, offersDataModel: Reward, language: String, view: View) {
        dialog.dismiss()
        fireLoyaltyRewardsDetailCTAClicked(offersDataModel, language, true)
    }

    /**
     * "View more" renders the full localized terms list and hides itself. When the list is null or
     * empty, nothing changes.
     */
    private fun redeemOfferTermsAction(
        offersDataModel: Reward, language: String, loyaltyOfferPopupBinding: LoyaltyOfferPopupBinding, view: View
    ) {
        val tncList = offersDataModel.extraJson?.getLocalizedTnc(language)
        if (!tncList.isNullOrEmpty()) {
            setOfferDetails(
                loyaltyOfferPopupBinding.llOfferDetails,
                offersDataModel.extraJson?.getLocalizedTnc(language)!!
            )
            loyaltyOfferPopupBinding.tvViewMore.visibility = View.GONE
        }
    }

    //failure diloag
    private fun failureCrossAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View?) {
        // Each failure action closes the dialog before calling the listener, so anything the
        // listener opens appears after this dialog has gone.
        dialog.dismiss()
        listener?.crossButtonClicked()

    }

    private fun failureTermsAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View?) {
        dialog.dismiss()
        listener?.termsConditionClicked()
    }

    private fun failurePositiveAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View?) {
        dialog.dismiss()
        listener?.positiveButtonClicked()
    }

    //offer applied dialog

    fun showOfferAppliedDialog(
        context: Context?, couponCode: String?, data: ExtraJsonData?, listener: LoyaltyCommonListener?
    ) {
        // A null context makes this do nothing. The width is 70% of the display, e.g. 1080 px
        // gives 756 px.
        context?.let {
            val dialog = Dialog(it)
            val loyaltyRedeemSuccessDialogBinding = LoyaltyRedeemSuccessDialogBinding.inflate(
                LayoutInflater.from(context)
            )

            dialog.setContentView(loyaltyRedeemSuccessDialogBinding.root)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = (getScreenWidth() * 0.7).toInt()
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Start Lottie animation
            loyaltyRedeemSuccessDialogBinding.lottieView.playAnimation()
            // A non-empty code is shown as is. For an empty or null code, the message and the
            // button switch to the refresh-voucher texts, and the code and copy box are set to
            // INVISIBLE so the layout keeps its height.
            if (!TextUtils.isEmpty(couponCode)) loyaltyRedeemSuccessDialogBinding.tvCouponCode.text = couponCode
            else {
                loyaltyRedeemSuccessDialogBinding.tvSuccessMsg.text =
                    context.getString(R.string.we_are_creating_your_special_voucher_please_refresh)
                loyaltyRedeemSuccessDialogBinding.tvGotIt.text = context.getString(R.string.refresh_voucher)
                loyaltyRedeemSuccessDialogBinding.tvCouponCode.visibility = View.INVISIBLE
                // The nullable binding fields used here (cvCopy, tvTimerValue, clTimerView,
                // ivClose) are reached with ?. so each step is skipped when that view is null.
                loyaltyRedeemSuccessDialogBinding.cvCopy?.visibility = View.INVISIBLE
            }
            // The copy icon copies only a non-empty code but always logs "CopyCouponCode".
            loyaltyRedeemSuccessDialogBinding.ivCopy.setOnClickListener {
                onOfferCouponCopyClicked(couponCode, loyaltyRedeemSuccessDialogBinding, it)
            }
            // The duration and unit come from the offer's ExtraJsonData, formatted as in the offer
            // dialog. With no duration, the timer is set to INVISIBLE here, not GONE.
            data?.couponDuration?.let { timer ->
                loyaltyRedeemSuccessDialogBinding.tvTimerValue?.text =
                    "${data.couponDurationUnit ?: ""}$timer"
                loyaltyRedeemSuccessDialogBinding.clTimerView?.visibility = View.VISIBLE
            } ?: run {
                loyaltyRedeemSuccessDialogBinding.clTimerView?.visibility = View.INVISIBLE
            }
            // The got-it button always closes the dialog. It calls positiveAction only when a
            // coupon code exists, so the refresh state never reaches the listener.
            loyaltyRedeemSuccessDialogBinding.tvGotIt.setOnClickListener {
                onOfferAppliedGotItClicked(dialog, couponCode, listener, it)
            }
            // The close icon only closes the dialog and logs "ClickedOnCrossButton".
            loyaltyRedeemSuccessDialogBinding.ivClose?.setOnClickListener {
                onOfferAppliedCrossClicked(dialog, it)
            }
            // setCancelable is not called here, so back presses and outside taps can also close
            // this dialog, with no listener call and no event.
            dialog.show()
        }
    }

    private fun onOfferAppliedGotItClicked(
        dialog: Dialog, couponCode: String?, listener: LoyaltyCommonListener?, view: View
    ) {
        offerAppliedGotItAction(dialog, couponCode, listener, view)
    }

    private fun onOfferAppliedCrossClicked(dialog: Dialog, view: View) {
        offerAppliedCrossAction(dialog, view)
    }

    private fun onOfferCouponCopyClicked(
        couponCode: String?, loyaltyRedeemSuccessDialogBinding: LoyaltyRedeemSuccessDialogBinding, view: View
    ) {
        copyOfferCouponAction(couponCode, loyaltyRedeemSuccessDialogBinding, view)
    }

    private fun offerAppliedCrossAction(dialog: Dialog, view: View) {
        dialog.dismiss()
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockedApplyNowClicked("ClickedOnCrossButton")
    }

    private fun offerAppliedGotItAction(
        dialog: Dialog, couponCode: String?, listener: LoyaltyCommonListener?, view: View
    ) {
        dialog.dismiss()
        // An empty or null code skips the callback, which matches the refresh-voucher state set up
        // in showOfferAppliedDialog.
        if (!TextUtils.isEmpty(couponCode)) listener?.positiveAction()
    }

    private fun copyOfferCouponAction(
        couponCode: String?, loyaltyRedeemSuccessDialogBinding: LoyaltyRedeemSuccessDialogBinding, view: View
    ) {
        // The code is copied using the copy icon's context. The event below is logged even when
        // there was nothing to copy.
        if (!TextUtils.isEmpty(couponCode)) LoyaltyUtils.copyToClipBoard(
            "$couponCode", loyaltyRedeemSuccessDialogBinding.ivCopy.context
        )
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockedApplyNowClicked("CopyCouponCode")
    }

    //offer replace , copy
    fun showReplaceCouponDialog(
        context: Context?, title: String?, message: String?, positiveButtonText: String?, listener: loyaltyFailureDialogListener?
    ) {
        // Reuses the store-not-available layout for the replace prompt. A null context does
        // nothing, and the "viewed" event is logged before the dialog is shown.
        context?.let {
            val dialog = Dialog(it)
            val loyaltyStoreIsNotAvailableDialogBinding = LoyaltyStoreIsNotAvailableDialogBinding.inflate(
                LayoutInflater.from(context)
            )
            dialog.setContentView(loyaltyStoreIsNotAvailableDialogBinding.root)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // The width is 80% of the display, the same as in the failure dialog.
            layoutParams.width = (getScreenWidth() * 0.8).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            FirebaseLoyaltyEvents.INSTANCE.loyaltyReplacePopUpViewed()

            loyaltyStoreIsNotAvailableDialogBinding.tvOops.text = title
            loyaltyStoreIsNotAvailableDialogBinding.tvMsg.text = message
            loyaltyStoreIsNotAvailableDialogBinding.tvGotIt.text = positiveButtonText

            // The terms and subtitle are always hidden here, and the revert button is relabelled
            // as the cancel action.
            loyaltyStoreIsNotAvailableDialogBinding.ivTerms.visibility = View.GONE
            loyaltyStoreIsNotAvailableDialogBinding.tvSubTitle.visibility = View.GONE
            loyaltyStoreIsNotAvailableDialogBinding.tvRevertPreviousSelection.text =
                context.getString(R.string.cancel)

            // The cross logs "Cross", the cancel button logs "Cancel", and the positive button
            // logs "Replace" and then calls positiveButtonClicked. Each one logs before it closes
            // the dialog.
            loyaltyStoreIsNotAvailableDialogBinding.ivClose.setOnClickListener {
                onReplaceCouponCrossClicked(dialog, it)
            }
            loyaltyStoreIsNotAvailableDialogBinding.tvRevertPreviousSelection.setOnClickListener {
                onReplaceCouponCancelClicked(dialog, it)
            }
            loyaltyStoreIsNotAvailableDialogBinding.tvGotIt.setOnClickListener {
                onReplaceCouponConfirmClicked(dialog, listener, it)
            }
            dialog.show()

        }
    }

    private fun onReplaceCouponCrossClicked(dialog: Dialog, view: View) {
        replaceCouponCrossAction(dialog, view)
    }

    private fun onReplaceCouponCancelClicked(dialog: Dialog, view: View) {
        replaceCouponCancelAction(dialog, view)
    }

    /**
     * Static entry point for Java callers. It logs "Replace", closes the dialog and then notifies
     * the listener.
     */
    @JvmStatic fun onReplaceCouponConfirmClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        replaceCouponConfirmAction(dialog, listener, view)
    }

    /**
     * Entry points the replace-coupon buttons are reached by from Java: cross and cancel.
     */
    @JvmStatic
    fun onActionClick(dialog: Dialog, view: View) = onReplaceCouponCrossClicked(dialog, view)

    /**
     * Logs "Cancel" before closing the dialog. The listener is not involved.
     */
    @JvmStatic
    fun onAlternateActionClick(dialog: Dialog, view: View) = onReplaceCouponCancelClicked(dialog, view)

    /**
     * No listener is called for the cross or cancel actions, so the caller learns only about a
     * confirmed replace.
     */
    private fun replaceCouponCrossAction(dialog: Dialog, view: View) {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyReplacePopUpClicked("Cross")
        dialog.dismiss()
    }

    private fun replaceCouponCancelAction(dialog: Dialog, view: View) {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyReplacePopUpClicked("Cancel")
        dialog.dismiss()
    }

    /**
     * Logs and closes the dialog before the callback, so the listener runs with the prompt already
     * closed.
     */
    private fun replaceCouponConfirmAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyReplacePopUpClicked("Replace")
        dialog.dismiss()
        listener?.positiveButtonClicked()
    }

    //store not available dialog
    fun showStoreNotEnableFailureDialog(
        context: Context?,
        title: String?,
        message: String?,
        subtitle: String?,
        positiveButtonText: String?,
        showTermsVisibility: Boolean,
        showSubtitle: Boolean, listener: loyaltyFailureDialogListener?
    ) {

        // A null context does nothing. This uses the same layout as the replace prompt, but the
        // terms and subtitle are switched on only by their flags.
        context?.let {

            val dialog = Dialog(it)
            val loyaltyStoreIsNotAvailableDialogBinding =
                LoyaltyStoreIsNotAvailableDialogBinding.inflate(
                    LayoutInflater.from(context)
                )
            dialog.setContentView(loyaltyStoreIsNotAvailableDialogBinding.root)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = (getScreenWidth() * 0.8).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            loyaltyStoreIsNotAvailableDialogBinding.tvOops.text = title
            loyaltyStoreIsNotAvailableDialogBinding.tvMsg.text = message
            loyaltyStoreIsNotAvailableDialogBinding.tvGotIt.text = positiveButtonText

            // The terms icon and subtitle are only ever made visible here. With false flags they
            // keep the layout's own visibility.
            if (showTermsVisibility) loyaltyStoreIsNotAvailableDialogBinding.ivTerms.visibility =
                View.VISIBLE
            if (showSubtitle) {
                loyaltyStoreIsNotAvailableDialogBinding.tvSubTitle.visibility = View.VISIBLE
                loyaltyStoreIsNotAvailableDialogBinding.tvSubTitle.text = subtitle
            }
            // The terms icon closes the dialog and calls termsConditionClicked, and the close icon
            // only closes the dialog.
            loyaltyStoreIsNotAvailableDialogBinding.ivTerms.setOnClickListener {
                onStoreNotEnabledTermsClicked(dialog, listener, it)
            }

            loyaltyStoreIsNotAvailableDialogBinding.ivClose.setOnClickListener {
                onStoreNotEnabledDismissClicked(dialog, it)
            }

            // The revert button closes the dialog and calls positiveButtonClicked. tvGotIt, which
            // shows positiveButtonText, only closes the dialog and sends no callback.
            loyaltyStoreIsNotAvailableDialogBinding.tvRevertPreviousSelection.setOnClickListener {
                onStoreNotEnabledPositiveClicked(dialog, listener, it)
            }
            loyaltyStoreIsNotAvailableDialogBinding.tvGotIt.setOnClickListener {
                dismissStoreNotEnabledDialog(dialog, it)
            }
            dialog.show()
        }

    }

    private fun onStoreNotEnabledTermsClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        storeNotEnabledTermsAction(dialog, listener, view)
    }

    private fun onStoreNotEnabledDismissClicked(dialog: Dialog, view: View) {
        dismissStoreNotEnabledSimpleAction(dialog, view)
    }

    private fun onStoreNotEnabledPositiveClicked(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        storeNotEnabledPositiveAction(dialog, listener, view)
    }

    private fun dismissStoreNotEnabledDialog(dialog: Dialog, view: View) {
        dismissStoreNotEnabledAction(dialog, view)
    }

    /**
     * As in the failure dialog, each action closes the dialog first and then calls at most one
     * listener method.
     */
    private fun storeNotEnabledTermsAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        dialog.dismiss()
        listener?.termsConditionClicked()
    }

    private fun dismissStoreNotEnabledSimpleAction(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun storeNotEnabledPositiveAction(dialog: Dialog, listener: loyaltyFailureDialogListener?, view: View) {
        dialog.dismiss()
        listener?.positiveButtonClicked()
    }

    private fun dismissStoreNotEnabledAction(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    //FAQ dialog
    fun showHowItWorksBottomSheet(context: Context?, mFaqList: LoyaltyFaqList) {
        // The sheet is built only for a non-null context and a non-empty FAQ list. Otherwise the
        // call does nothing.
        context?.let {
            if (mFaqList.size > 0) {
                val dialog = BottomSheetDialog(context)
                val loyaltyHowItWorkBinding = LoyaltyHowItWorkBinding.inflate(
                    LayoutInflater.from(context)
                )
                dialog.setContentView(loyaltyHowItWorkBinding.root)
                val window = dialog.window
                // design_bottom_sheet is the Material container that wraps the content. Clearing
                // its background lets the layout's own shape show.
                window!!.findViewById<View>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)

                // The list is handed to LoyaltyFaqAdapter, and the layout manager draws it as a
                // vertical list.
                setFaqAdapter(mFaqList, loyaltyHowItWorkBinding.rvFaq)

                loyaltyHowItWorkBinding.ivClose.setOnClickListener {
                    onHowItWorksCloseClicked(dialog, it)
                }
                dialog.show()
            }
        }

    }

    private fun setFaqAdapter(faqList: LoyaltyFaqList, rvFaq: RecyclerView) {

        val faqAdapter =
            LoyaltyFaqAdapter(faqList)
        rvFaq.layoutManager = LinearLayoutManager(rvFaq.context)
        rvFaq.adapter = faqAdapter
    }

    @JvmStatic
    fun onHowItWorksCloseClicked(dialog: BottomSheetDialog, view: View) {
        dismissHowItWorksAction(dialog, view)
    }

    // voucher detail dialog
    fun openVoucherDetailDialog(
        context: Context, voucherDataModel: Voucher, language: String,
        isApplied: Boolean, listener: LoyaltyCommonListener?
    ) {
        // Like the reward offer dialog, this needs a non-null Context, fills the width and is
        // centred with its height following the content.
        val dialog = Dialog(context)
        val loyaltyVoucherDetailPopupBinding =
            LoyaltyVoucherDetailPopupBinding.inflate(
                LayoutInflater.from(context)
            )
        dialog.setContentView(loyaltyVoucherDetailPopupBinding.root)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.width = MATCH_PARENT
        layoutParams.height = WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        setDialogData(loyaltyVoucherDetailPopupBinding, voucherDataModel, language)

        // A used voucher gets hidden arrows, the disabled background and the "already used" label.
        // The tvErrorDesc visibility is left as the layout has it.
        if (voucherDataModel.isVoucherUsed) {
            loyaltyVoucherDetailPopupBinding.ivElementLeft?.visibility = View.GONE
            loyaltyVoucherDetailPopupBinding.ivElementRight?.visibility = View.GONE
            loyaltyVoucherDetailPopupBinding.clApplyVoucher.isClickable = false
            loyaltyVoucherDetailPopupBinding.clApplyVoucher.setBackgroundResource(R.drawable.loyalty_redeem_now_bg_disable_9dp)
            loyaltyVoucherDetailPopupBinding.btnTitle.text = context.getString(R.string.already_used)
            FirebaseLoyaltyEvents.INSTANCE.loyaltyVoucherDetailsPopUpViewed("ViewedAlreadyUsedVoucherDetails")
        } else {
            loyaltyVoucherDetailPopupBinding.tvErrorDesc.visibility =
                View.INVISIBLE
            loyaltyVoucherDetailPopupBinding.ivElementLeft.visibility = View.VISIBLE
            loyaltyVoucherDetailPopupBinding.ivElementRight.visibility = View.VISIBLE
            loyaltyVoucherDetailPopupBinding.clApplyVoucher.isClickable = true
            loyaltyVoucherDetailPopupBinding.clApplyVoucher.setBackgroundResource(R.drawable.loyalty_redeem_now_bg)
            loyaltyVoucherDetailPopupBinding.btnTitle.text =
                context.getString(R.string.apply_to_cart)
            FirebaseLoyaltyEvents.INSTANCE.loyaltyVoucherDetailsPopUpViewed("ViewedVoucherDetails")

        }
        // This check runs after the used/unused branch, so an applied voucher always hides the
        // apply button and the arrows, whichever state was set above.
        if (isApplied) {
            loyaltyVoucherDetailPopupBinding.clApplyVoucher.visibility = View.GONE
            loyaltyVoucherDetailPopupBinding.ivElementLeft?.visibility = View.GONE
            loyaltyVoucherDetailPopupBinding.ivElementRight?.visibility = View.GONE
        }

        // Tapping the code copies it and logs "CopiedVoucherCode". The dialog stays open.
        loyaltyVoucherDetailPopupBinding.tvCouponCode.setOnClickListener {
            LoyaltyUtils.copyToClipBoard(
                "${voucherDataModel.couponCode}",
                loyaltyVoucherDetailPopupBinding.tvCouponCode.context
            )
            FirebaseLoyaltyEvents.INSTANCE.loyaltyVoucherCtaClicked("CopiedVoucherCode")
        }
        loyaltyVoucherDetailPopupBinding.ivCross.setOnClickListener {
            onVoucherDetailCrossClicked(dialog, it)
        }
        // "View more" expands the terms through voucherCouponCodeAction, reading them from the
        // voucher's reward info.
        loyaltyVoucherDetailPopupBinding.tvViewMore.setOnClickListener {
            onVoucherCouponCodeClicked(voucherDataModel, language, loyaltyVoucherDetailPopupBinding, it)
        }
        loyaltyVoucherDetailPopupBinding.clApplyVoucher.setOnClickListener {
            onVoucherApplyClicked(dialog, voucherDataModel, listener, it)
        }
        // Not cancelable: only the cross or the apply button closes this dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The voucher version of setDialogData. When rewardInfo is null, the heading becomes null
     * text, a null image URL goes to the loader, and the terms section keeps its layout state.
     */
    private fun setDialogData(
        loyaltyVoucherDetailPopupBinding: LoyaltyVoucherDetailPopupBinding,
        voucherDataModel: Voucher, language: String
    ) {
        LoyaltyUtils.loadImages(
            loyaltyVoucherDetailPopupBinding.ivProduct, voucherDataModel.rewardInfo?.imageUrl, R.drawable.placeholder_bg

        )
        loyaltyVoucherDetailPopupBinding.tvProductName.text =
            voucherDataModel.rewardInfo?.getLocalizedHeading(language)
        loyaltyVoucherDetailPopupBinding.tvCouponCode.text = voucherDataModel.couponCode
        voucherDataModel.rewardInfo?.extraJson?.let {
            loyaltyVoucherDetailPopupBinding.tvVoucher.text = it.getLocalizedCouponType(language)
            val tncList = it.getLocalizedTnc(language)
            // Uses the same five-line cap as the reward offer: five or fewer terms hide "view
            // more", and more than five show only the first five.
            if (!tncList.isNullOrEmpty()) {
                if (tncList.size <= 5) {
                    loyaltyVoucherDetailPopupBinding.tvViewMore.visibility = View.GONE
                    setOfferDetails(
                        loyaltyVoucherDetailPopupBinding.llOfferDetails,
                        tncList
                    )
                } else {
                    setOfferDetails(
                        loyaltyVoucherDetailPopupBinding.llOfferDetails,
                        tncList.subList(0, 5)
                    )
                }
            } else {
                loyaltyVoucherDetailPopupBinding.tvViewMore.visibility = View.GONE
            }
        }
    }

    private fun onVoucherDetailCrossClicked(dialog: Dialog, view: View) {
        voucherDetailCrossAction(dialog, view)
    }


    private fun onVoucherCouponCodeClicked(voucherDataModel: Voucher, language: String, loyaltyVoucherDetailPopupBinding: LoyaltyVoucherDetailPopupBinding, view: View) {
        voucherCouponCodeAction(voucherDataModel, language, loyaltyVoucherDetailPopupBinding, view)
    }

    private fun onVoucherApplyClicked(
        dialog: Dialog, voucherDataModel: Voucher, listener: LoyaltyCommonListener?, view: View
    ) {
        voucherApplyAction(dialog, voucherDataModel, listener, view)
    }

    /**
     * The cross logs "ClickedOnCrossButton" and does not notify the listener.
     */
    private fun voucherDetailCrossAction(dialog: Dialog, view: View) {
        dialog.dismiss()
        FirebaseLoyaltyEvents.INSTANCE.loyaltyVoucherCtaClicked("ClickedOnCrossButton")
    }

    private fun voucherCouponCodeAction(
        voucherDataModel: Voucher, language: String,
        loyaltyVoucherDetailPopupBinding: LoyaltyVoucherDetailPopupBinding, view: View
    ) {
        val tncList = voucherDataModel.rewardInfo?.extraJson?.getLocalizedTnc(language)
        // The full list is rendered only when there are terms and reward info is present, and then
        // "view more" hides itself.
        if (!tncList.isNullOrEmpty() && voucherDataModel.rewardInfo != null) {
            setOfferDetails(
                loyaltyVoucherDetailPopupBinding.llOfferDetails,
                voucherDataModel.rewardInfo!!.extraJson?.getLocalizedTnc(language)!!
            )
            loyaltyVoucherDetailPopupBinding.tvViewMore.visibility = View.GONE
        }
    }

    private fun voucherApplyAction(
        dialog: Dialog, voucherDataModel: Voucher, listener: LoyaltyCommonListener?, view: View
    ) {
        // The dialog always closes first. Only an unused voucher reaches positiveAction and logs
        // "ClickedOnCouponApply".
        dialog.dismiss()
        if (!voucherDataModel.isVoucherUsed) {
            listener?.positiveAction()
            FirebaseLoyaltyEvents.INSTANCE.loyaltyVoucherCtaClicked("ClickedOnCouponApply")
        }
    }

    //dummy data
    private fun getDummyData(): MutableList<String> {
        // Returns a new two-entry mutable list on each call.
        val data = mutableListOf(
            "Checkout Example menu  add items to your cart",
            "Visit cart page and proceed with Free Reward"
        )
        return data
    }

    fun showNoItemInCartBottomSheet(
        context: Context?, up: VoucherPopUp?,
        langauge: String, voucher: Voucher, listener: loyaltyFailureDialogListener?
    ) {
        // The sheet is shown only when both the context and the pop-up content are non-null.
        context?.let {
            up?.let {

                val dialog = BottomSheetDialog(context)
                val loyaltyNoItemAddedCartBottomSheetBinding =
                    LoyaltyNoItemAddedCartBottomSheetBinding.inflate(LayoutInflater.from(context))
                dialog.setContentView(loyaltyNoItemAddedCartBottomSheetBinding.root)
                val window = dialog.window
                // Clears the Material container's background so the rounded layout shows without
                // the sheet's default fill.
                window!!.findViewById<View>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                // make border clear
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                val bottomSheetWindow = dialog.window
                bottomSheetWindow!!.findViewById<View>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(R.color.transparent)
                // Opens the sheet fully expanded, so the content is not cut off at the collapsed
                // peek height.
                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                loyaltyNoItemAddedCartBottomSheetBinding.apply {
                    tvProductName.text = voucher.rewardInfo?.getLocalizedHeading(langauge)
                    tvOffer.text =
                        voucher.rewardInfo?.extraJson?.getLocalizedCouponType(langauge)
                    tvCongratsTitle.text = up.title
                    tvWhatNew.text = up.subtitle
                    // The pop-up's description lines are listed with numbers by setFaqDetails.
                    setFaqDetails(llDetails, up.descriptionList)
                    // Only the link phrase inside the full sentence is clickable. Tapping it
                    // closes the sheet and calls termsConditionClicked.
                    tvFaq.setText(
                        LoyaltyUtils.getUnderLineClickableSpannable(
                            context.getString(R.string.refer_to_kfc_rewards_program_faq),
                            context.getString(R.string.kfc_rewards_program_faqs),
                            context.resources.getColor(R.color.black),
                            {
                                dialog.dismiss()
                                listener?.termsConditionClicked()
                            }
                        )
                    )
                    // LinkMovementMethod is what lets the span receive taps, and the transparent
                    // highlight stops the link from flashing a tint when pressed.
                    tvFaq.movementMethod = LinkMovementMethod.getInstance()
                    tvFaq.highlightColor = Color.TRANSPARENT
                    // The price block is always hidden in this sheet.
                    clPrice.visibility = View.GONE
                    LoyaltyUtils.loadImages(
                        ivProduct, voucher.rewardInfo?.imageUrl, R.drawable.placeholder_bg
                    )

                    // The cross only closes the sheet, while the explore-menu button closes it and
                    // calls positiveButtonClicked.
                    ivCross.setOnClickListener {
                        dismissNoItemInCartSheet(dialog, it)
                    }
                    btnExploreMenu.setOnClickListener {
                        onNoItemInCartPositiveClicked(dialog, listener, it)
                    }
                }
                dialog.show()

            }
        }
    }

    private fun dismissNoItemInCartSheet(dialog: BottomSheetDialog, it: View) {
        dismissBottomSheetAction(dialog, it)
    }

    private fun onNoItemInCartPositiveClicked(dialog: BottomSheetDialog, listener: loyaltyFailureDialogListener?, view: View) {
        bottomSheetPositiveAction(dialog, listener, view)
    }

    private fun dismissHowItWorksAction(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissBottomSheetAction(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun bottomSheetPositiveAction(dialog: BottomSheetDialog, listener: loyaltyFailureDialogListener?, view: View) {
        // Closes the sheet before the callback, so whatever the listener shows next opens after
        // it.
        dialog.dismiss()
        listener?.positiveButtonClicked()
    }


    /**
     * Like setOfferDetails, but each line is numbered from 1. For ["A", "B"] the rows read "1. A"
     * and "2. B".
     */
    private fun setFaqDetails(
        layout: LinearLayout, bulletList: List<String>
    ) {
        // Clearing first means repeated calls on the same layout do not add rows on top of the old
        // ones.
        layout.removeAllViews()
        for (i in bulletList.indices) {
            val loyaltyFaqItemBinding = LoyaltyFaqItemBinding.inflate(
                LayoutInflater.from(layout.context)
            )
            loyaltyFaqItemBinding.tvDetail.text = "${i + 1}. ${bulletList[i]}"
            layout.addView(loyaltyFaqItemBinding.root)
        }
    }
}
