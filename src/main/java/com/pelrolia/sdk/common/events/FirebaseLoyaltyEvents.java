/*
 * Records loyalty-screen analytics through one static FirebaseAnalytics reference, which
 * initLoyaltyFirebaseSdk must set before any other public method is called. Each event method
 * builds a fresh Bundle from a fixed category and label plus its own arguments, null-checks the
 * string arguments it requires, and sends the bundle under one event name that never varies.
 * updateLoyaltyUserProperty is the one method that sets a user property instead of sending an
 * event. If the reference is still unset, every sending method except loyaltyReplacePopUpClicked
 * ends in an UninitializedPropertyAccessException. No state is kept between calls apart from that
 * reference.
 */
package com.pelrolia.sdk.common.events;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton that builds one analytics bundle per UI event and hands it, with the shared event name
 * from FirebaseLoyaltyConstants.EventName.Companion, to logEvent. Bundle is a keyed map, so the
 * order of the put calls inside a method has no effect on what is sent.
 */
public final class FirebaseLoyaltyEvents {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance, so callers reach every method through this field.
     */
    public static final FirebaseLoyaltyEvents INSTANCE = new FirebaseLoyaltyEvents();
    /**
     * Set only in initLoyaltyFirebaseSdk and read by every other method. It starts as null, and
     * each sender turns a null here into an UninitializedPropertyAccessException that names this
     * field.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Private so that no second instance can be made. Instances hold no state of their own,
     * because the only mutable field is static.
     */
    private FirebaseLoyaltyEvents() {
    }

    /**
     * Sets the shared reference on the first call and does nothing on later calls, so a different
     * context passed afterwards is ignored. The context is checked only while the field is unset:
     * a null context on the first call throws, but a null context after setup goes unnoticed
     * because the whole block is skipped.
     */
    public final void initLoyaltyFirebaseSdk(Context context) {
        if (firebaseAnalytics == null) {
            // Throws a NullPointerException for a null context before getInstance is reached,
            // which leaves the field unset, so every later event call still fails until a real
            // context is supplied.
            Intrinsics.checkNotNull(context);
            // getInstance returns the library's shared analytics object for the app, so it makes
            // no difference which component of the app supplies the context.
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            // Guards the assignment below. If getInstance ever returned null, this line throws and
            // the field keeps its null, so the senders still report it as uninitialised instead of
            // holding a null reference.
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context!!)");
            firebaseAnalytics = instance;
        }
    }

    /**
     * Sends a fixed category and label and takes nothing from the caller, so every call produces
     * the same event.
     */
    public final void loyaltyTermsClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        // This category string recurs in most of the home-screen methods below. Each method has
        // its own literal, so changing it here does not carry over to the others.
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeTerms");
        // The static field is read once into a local, so the null test and the call to logEvent use the
        // same value.
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            // Because the event name is the same for every method in the class, anyone reading
            // these events has to tell them apart by the label and category inside the bundle.
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            // This call always throws, so the throw null below never runs. It only lets Java's
            // flow analysis see that the branch ends here, and the same pair closes every sender
            // below.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Records a home-screen view and then runs updateLoyaltyUserProperty before the event goes to
     * logEvent.
     */
    public final void loyaltyRewardHomeViewed(int pointsBalance) {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyHome");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        // Only a positive balance is added. For pointsBalance 150 the bundle carries
        // BALANCE_POINTS with 150, while 0 or -5 leaves the key out entirely instead of sending a
        // zero or a negative value.
        if (pointsBalance > 0) {
            bund.putInt(companion.getBALANCE_POINTS(), pointsBalance);
        }
        // Runs before the event is passed to logEvent. With an uninitialised field, the exception
        // comes from here and the event bundle is never used.
        updateLoyaltyUserProperty();
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Passes IS_LOYALTY_MEMBER with the fixed value "Yes" to setUserProperty; no other value is ever sent. It is
     * public and is also called from loyaltyRewardHomeViewed.
     */
    public final void updateLoyaltyUserProperty() {
        // Reads the static field once, like the senders, and throws the same
        // UninitializedPropertyAccessException when the field is unset, because setUserProperty
        // needs the live analytics object.
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.setUserProperty(FirebaseLoyaltyConstants.EventKey.Companion.getIS_LOYALTY_MEMBER(), "Yes");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * All three reward arguments are required and go into the bundle unchanged as strings. The
     * checks run before the bundle is built, so if one throws, nothing reaches logEvent.
     */
    public final void loyaltyKFCLoyaltyHomeRewardsViewed(String rewardName, String rewardId, String rewardValue) {
        Intrinsics.checkNotNullParameter(rewardName, "rewardName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Intrinsics.checkNotNullParameter(rewardValue, "rewardValue");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        // Only this label separates the event from the rewards-clicked method below, which sends
        // the same three reward keys under the same category.
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyHomeRewardsList");
        bund.putString(companion.getREWARD_NAME(), rewardName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        bund.putString(companion.getREWARD_VALUE(), rewardValue);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Mirrors the rewards-viewed method above key for key, so a view and a click on the same
     * reward can be matched on the name, id and value they both carry.
     */
    public final void loyaltyKFCLoyaltyHomeRewardsClicked(String rewardName, String rewardId, String rewardValue) {
        // A null in any of the three arguments throws here, before the bundle exists, so nothing
        // is logged for that click. Empty strings pass and are sent empty.
        Intrinsics.checkNotNullParameter(rewardName, "rewardName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Intrinsics.checkNotNullParameter(rewardValue, "rewardValue");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeRewardsList");
        bund.putString(companion.getREWARD_NAME(), rewardName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        bund.putString(companion.getREWARD_VALUE(), rewardValue);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed event for the recent-transactions list. It has no arguments, so every call sends the
     * same two values.
     */
    public final void loyaltyRecentTransactionViewed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ViewedRecentRewardTransactions");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Unlike most home methods, the label comes from the caller while the category stays fixed. An
     * empty label passes the null check and is sent as an empty string.
     */
    public final void loyaltyRecentTransactionCtaClicked(String eventLabel) {
        Intrinsics.checkNotNullParameter(eventLabel, "eventLabel");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), eventLabel);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Label and category are fixed, and the action comes from the caller, along with the bonus
     * points.
     */
    public final void loyaltySuccessPopUpViewed(String eventAction, int pointsAwarded) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyEnrolmentWelcomePopUp");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyEnrolmentWelcome");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        // The bonus is always added, even when it is 0 or negative. This differs from the balance
        // in loyaltyRewardHomeViewed, which is dropped unless it is positive, so a bonus of 0
        // arrives as 0 rather than as a missing key.
        bund.putInt(companion.getJOINING_BONUS_POINTS(), pointsAwarded);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Sends the same keys as loyaltySuccessPopUpViewed plus USER_TYPE, under a click label.
     * eventAction and userType are null-checked, while pointsAwarded is an int and is always sent,
     * whatever its value.
     */
    public final void loyaltySuccessPopUpCLICKED(String eventAction, int pointsAwarded, String userType) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Intrinsics.checkNotNullParameter(userType, "userType");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyEnrolmentWelcomePopUp");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyEnrolmentWelcome");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        bund.putInt(companion.getJOINING_BONUS_POINTS(), pointsAwarded);
        bund.putString(companion.getUSER_TYPE(), userType);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * The alert text is stored under the action key, not under MESSAGE. The view method below does
     * the same, so the click and the view of one alert carry the same value in the same key.
     */
    public final void loyaltyRewardHomeViewAlertClicked(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedInlineAlertMessage");
        bund.putString(companion.getEVENT_ACTION(), message);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Differs from loyaltyRewardHomeViewAlertClicked only in its label, and the message is still
     * required and goes under EVENT_ACTION.
     */
    public final void loyaltyRewardHomeViewAlertView(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ViewInlineAlertMessage");
        bund.putString(companion.getEVENT_ACTION(), message);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * All three product and voucher strings are required, and each goes unchanged under its own
     * key. The voucher code is sent exactly as the caller passes it.
     */
    public final void loyaltyUnclockedVoucherView(String productName, String productId, String voucherCode) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyHomeUnlockedVoucher");
        bund.putString(companion.getPRODUCT_NAME(), productName);
        bund.putString(companion.getPRODUCT_ID(), productId);
        bund.putString(companion.getVOUCHER_CODE(), voucherCode);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Sends the same product keys as loyaltyUnclockedVoucherView plus an action from the caller.
     * All four strings are checked before the bundle is built, so one null stops the whole event.
     */
    public final void loyaltyUnclockedVoucherApplyNowClicked(String productName, String productId, String voucherCode, String eventAction) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        // loyaltyUnlockMoreRewardsClicked uses this same label. That method sends a fixed action
        // and no product keys instead.
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeUnlockedVoucher");
        bund.putString(companion.getPRODUCT_NAME(), productName);
        bund.putString(companion.getPRODUCT_ID(), productId);
        bund.putString(companion.getVOUCHER_CODE(), voucherCode);
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Shares its category and label with loyaltyUnclockedVoucherApplyNowClicked. The two are told
     * apart by this fixed action and by the missing product and voucher keys.
     */
    public final void loyaltyUnlockMoreRewardsClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeUnlockedVoucher");
        bund.putString(companion.getEVENT_ACTION(), "ClickedOnUnlockMorerewards");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Has the same shape as loyaltyRecentTransactionCtaClicked, with a fixed category and a label
     * from the caller, so the same label passed to either method produces identical events.
     */
    public final void loyaltyViewHistoryClicked(String eventLabel) {
        Intrinsics.checkNotNullParameter(eventLabel, "eventLabel");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), eventLabel);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Returns straight after logEvent instead of using an else branch. An uninitialised field still ends
     * in the same throw.
     */
    public final void loyaltyRewardHomeBackButtonClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        // This category is the same string that loyaltyRewardHomeViewed sends as its label, not
        // the category the other home events use. A filter on the usual home category therefore
        // leaves this click out.
        bund.putString(companion.getEVENT_CATEGORY(), "ViewAcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeBackButton");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    /**
     * Has no arguments and sends a fixed category and label on each call.
     */
    public final void loyaltyRewardHomeHowItWorkClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeHowItWorks");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Both banner values are required. The reward id goes under the same REWARD_ID key that the
     * reward-list and reward-details events use, so banner events can be joined to those on it.
     */
    public final void loyaltyRewardHomeBannerView(String bannerName, String rewardId) {
        Intrinsics.checkNotNullParameter(bannerName, "bannerName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyPromotedRewardBanner");
        bund.putString(companion.getBANNER_NAME(), bannerName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Differs from loyaltyRewardHomeBannerView only in its label, so a view and a click on one
     * banner carry the same name and id.
     */
    public final void loyaltyRewardHomeBannerClicked(String bannerName, String rewardId) {
        Intrinsics.checkNotNullParameter(bannerName, "bannerName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyPromotedRewardBanner");
        bund.putString(companion.getBANNER_NAME(), bannerName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed event for the empty-rewards widget. Its click counterpart is
     * loyaltyExploreMenuClicked, which uses the matching click label and adds a fixed action.
     */
    public final void loyaltySorryNoRewardAvailableWidgetViewed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ViewSorryNoRewardAvailableWidget");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Takes no arguments, so the event does not record which reward failed. Its category is the
     * reward-details screen, not the home screen.
     */
    public final void loyaltyRewardRedemptionFailed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ViewedRewardDetailsSorryPopup");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Adds the caller's action to a fixed details category and label. An empty action passes the
     * null check and is sent empty.
     */
    public final void loyaltyVoucherCtaClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ClickedVoucherDetails");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed history-screen event with no arguments. loyaltyUnlockRewardCtaClicked records the
     * click on the same empty state.
     */
    public final void loyaltyNoRedemptionHistoryViewed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardHistory");
        bund.putString(companion.getEVENT_LABEL(), "ViewNoRewardRedemptions");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * loyaltyRewardTransactionCtaClicked uses this same label. This view sends no action key, and
     * that missing key is what separates it from that click.
     */
    public final void loyaltyRewardHistoryViewed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardHistory");
        bund.putString(companion.getEVENT_LABEL(), "ViewRewardHistory");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Category, label and action are all fixed, and nothing from the caller is added.
     */
    public final void loyaltyUnlockRewardCtaClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardHistory");
        bund.putString(companion.getEVENT_LABEL(), "ClickedOnNoRewardRedemptions");
        bund.putString(companion.getEVENT_ACTION(), "ClickedonUnlockRewards");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Adds the caller's action to the history-view label. Without that action, the event would
     * look the same as one from loyaltyRewardHistoryViewed.
     */
    public final void loyaltyRewardTransactionCtaClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardHistory");
        bund.putString(companion.getEVENT_LABEL(), "ViewRewardHistory");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Only the label varies. It comes from the caller and is filed under the reward-details
     * category.
     */
    public final void loyaltyVoucherDetailsPopUpViewed(String eventLabel) {
        Intrinsics.checkNotNullParameter(eventLabel, "eventLabel");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), eventLabel);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Both action and label come from the caller and must be non-null. Only the home category is
     * fixed.
     */
    public final void fireRefreshAlertEvent(String eventAction, String eventLabel) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Intrinsics.checkNotNullParameter(eventLabel, "eventLabel");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), eventLabel);
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed label, category and action for a failed rewards request. It takes no error detail, so
     * every failure is reported the same way.
     */
    public final void fireRewardApiFailureEvent() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewCheckYourConnectionWidget");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_ACTION(), "RewardAPIFail");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Click counterpart of fireRewardApiFailureEvent. The category is the same, and only the label
     * and action change.
     */
    public final void fireRewardApiFailureRefreshCTAClickedEvent() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedCheckYourConnectionWidget");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_ACTION(), "ClickedonRefreshAPIFail");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Cart-screen event. The category switches to the cart, and the product id is required and
     * goes under PRODUCT_ID.
     */
    public final void loyaltyFreeRewardsViewed(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewedWoohooPopUp");
        bund.putString(companion.getPRODUCT_ID(), productId);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * The item name is stored under the action key, not under a product or reward key, and a null
     * item name throws before anything is built.
     */
    public final void loyaltyFreeRewardsItemClicked(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "EventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
        bund.putString(companion.getEVENT_LABEL(), "ClickedOnWoohooPopUp");
        bund.putString(companion.getEVENT_ACTION(), itemName);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed cart-screen event with no arguments.
     */
    public final void loyaltyReplacePopUpViewed() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewReplaceExistingVoucher");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Unlike every other sender, the body runs inside a catch-all. When the analytics field is
     * unset, the UninitializedPropertyAccessException is caught and the method returns with
     * nothing logged, and the caller is not told. The null check on eventAction sits outside the
     * try, so a null argument still throws.
     */
    public final void loyaltyReplacePopUpClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        // The try covers both building the bundle and sending it, so any Exception from either
        // step is discarded, including one raised inside logEvent.
        try {
            Bundle bund = new Bundle();
            FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
            bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
            bund.putString(companion.getEVENT_LABEL(), "ClickedOnReplaceExistingVoucher");
            bund.putString(companion.getEVENT_ACTION(), eventAction);
            FirebaseAnalytics analytics = firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Category and action both come from the caller, so this fixed entry-point label can be filed
     * under different screens. The balance key follows the same positive-only rule as
     * loyaltyRewardHomeViewed.
     */
    public final void kFCLoyaltyEntryPointViewed(String eventCategory, String eventAction, int loyaltyPoints) {
        Intrinsics.checkNotNullParameter(eventCategory, "eventCategory");
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewOnAcmeLoyalty");
        bund.putString(companion.getEVENT_CATEGORY(), eventCategory);
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        // For example, loyaltyPoints 0 sends only the label, category and action, while 320 also
        // adds BALANCE_POINTS with 320.
        if (loyaltyPoints > 0) {
            bund.putInt(companion.getBALANCE_POINTS(), loyaltyPoints);
        }
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * screenName is not null-checked. A null is stored under EVENT_SOURCE as a null entry instead
     * of causing a throw, because Bundle accepts null string values.
     */
    public final void kFCLoyaltyWalkthroughViewed(String screenName) {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewAcmeLoyaltyIntroPopUp");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyIntroPopUp");
        bund.putString(companion.getEVENT_SOURCE(), screenName);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * The category string here differs from the one the walkthrough view method above uses, so the
     * view and the click of this pop-up fall under separate categories.
     */
    public final void kFCLoyaltyWalkthroughClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedOnAcmeLoyaltyIntroPopUp");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyPopUp");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Same shape and balance rule as the entry-point view method above, under a click label. The
     * balance key is added only when loyaltyPoints is above zero.
     */
    public final void kFCLoyaltyEntryPointClicked(String eventCategory, String eventAction, int loyaltyPoints) {
        Intrinsics.checkNotNullParameter(eventCategory, "eventCategory");
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedOnAcmeLoyalty");
        bund.putString(companion.getEVENT_CATEGORY(), eventCategory);
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        if (loyaltyPoints > 0) {
            bund.putInt(companion.getBALANCE_POINTS(), loyaltyPoints);
        }
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Puts the caller's text under MESSAGE and the caller's action under EVENT_ACTION. Both are
     * required, and empty strings are sent as they are.
     */
    public final void loyaltyOrderDetailsEarningViewed(String message, String eventAction) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "OrderDetailsScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewOrderDetailScreen");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        bund.putString(companion.getMESSAGE(), message);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Order-status event that carries only the caller's message besides its fixed category and
     * label.
     */
    public final void loyaltyPotentialEarningViewed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "OrderStatusScreen");
        bund.putString(companion.getEVENT_LABEL(), "OrderConfirmed");
        bund.putString(companion.getMESSAGE(), message);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * The only method that accepts a missing message. It skips the null check and decides on each
     * call whether to add the key.
     */
    public final void firePotentialEarningFromCheckout(String message) {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "CheckoutScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewAmountToBePaid");
        // TextUtils.isEmpty is true for null or a zero-length string, and XOR with true negates
        // it, so the key is added only for a non-empty string. A null or empty message sends just
        // the category and label, while a single space counts as non-empty and is sent.
        if (message != null && (TextUtils.isEmpty(message) ^ true)) {
            bund.putString(companion.getMESSAGE(), message);
        }
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Has no arguments and sends a fixed alert event under the home category. The checkout
     * location pop-up method below carries a caller message instead.
     */
    public final void fireNonRewardsLocationEvent() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewedNonAcmeRewardsLocationAlert");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * The message is required and goes under MESSAGE, with a checkout category.
     */
    public final void loyaltyNonKfcLocationPopUpViewed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "CheckoutScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewNonAcmeLoyaltyLocationPopUp");
        bund.putString(companion.getMESSAGE(), message);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Coupon name and code are both required and sent unchanged under their own keys. The click
     * method below sends the same keys with a different label.
     */
    public final void loyaltyVouchersViewed(String couponName, String couponCode) {
        Intrinsics.checkNotNullParameter(couponName, "couponName");
        Intrinsics.checkNotNullParameter(couponCode, "couponCode");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyApplyCouponScreen");
        bund.putString(companion.getEVENT_LABEL(), "ViewCouponInApplyCouponScreen");
        bund.putString(companion.getCOUPON_NAME(), couponName);
        bund.putString(companion.getCOUPON_CODE(), couponCode);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Sends the same keys as loyaltyVouchersViewed, and only the label marks it as the apply
     * click.
     */
    public final void loyaltyVouchersClicked(String couponName, String couponCode) {
        Intrinsics.checkNotNullParameter(couponName, "couponName");
        Intrinsics.checkNotNullParameter(couponCode, "couponCode");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyApplyCouponScreen");
        bund.putString(companion.getEVENT_LABEL(), "ClickedApplyInApplyCouponScreen");
        bund.putString(companion.getCOUPON_NAME(), couponName);
        bund.putString(companion.getCOUPON_CODE(), couponCode);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed reward-details event with no arguments. Its click counterpart is
     * loyaltyUnlockedApplyNowClicked.
     */
    public final void loyaltyUnlockedPopUp() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ViewRewardUnlockedPopup");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Adds the caller's required action to the unlocked-popup click label.
     */
    public final void loyaltyUnlockedApplyNowClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ClickedRewardUnlockedPopup");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Requires the reward name, id and action. The same reward keys appear in the details-view and
     * error events, so one reward can be followed across them.
     */
    public final void loyaltyRewardDetailsCtaClicked(String rewardName, String rewardId, String eventAction) {
        Intrinsics.checkNotNullParameter(rewardName, "rewardName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ClickedRewardDetails");
        bund.putString(companion.getREWARD_NAME(), rewardName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Sends the reward name and id with the details-view label, and no action key.
     */
    public final void loyaltyRewardDetailsViewed(String rewardName, String rewardId) {
        Intrinsics.checkNotNullParameter(rewardName, "rewardName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ViewedRewardDetails");
        bund.putString(companion.getREWARD_NAME(), rewardName);
        bund.putString(companion.getREWARD_ID(), rewardId);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * msg goes under MESSAGE, next to the same reward name and id keys the other details events
     * use. All three arguments are required.
     */
    public final void loyaltyRewardDetailsErrorViewed(String rewardName, String rewardId, String msg) {
        Intrinsics.checkNotNullParameter(rewardName, "rewardName");
        Intrinsics.checkNotNullParameter(rewardId, "rewardId");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        bund.putString(companion.getEVENT_LABEL(), "ViewRewardDetailsError");
        bund.putString(companion.getREWARD_NAME(), rewardName);
        bund.putString(companion.getMESSAGE(), msg);
        bund.putString(companion.getREWARD_ID(), rewardId);
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed cart-screen event. Its click counterpart, clickEmptyCartBottomSheetCTA, adds the
     * caller's action.
     */
    public final void viewEmptyCartBottomSheet() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewedEmptyCartBottomSheetWhenVoucherApplied");
        bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * eventAction is required and is added to the fixed label and category.
     */
    public final void clickEmptyCartBottomSheetCTA(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedEmptyCartBottomSheetWhenVoucherApplied");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        bund.putString(companion.getEVENT_CATEGORY(), "CartScreen");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Has no arguments and sends a fixed home category and label.
     */
    public final void loyaltyCallSupportClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedAcmeLoyaltyHomeCallSupport");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Sends a fixed action with the widget click label, and pairs with
     * loyaltySorryNoRewardAvailableWidgetViewed.
     */
    public final void loyaltyExploreMenuClicked() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyHome");
        bund.putString(companion.getEVENT_LABEL(), "ClickedSorryNoRewardAvailableWidget");
        bund.putString(companion.getEVENT_ACTION(), "ClickedonExploreAcmeMenu");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Fixed reward-details event. clickedNoCouponReceivedEvent records the matching click.
     */
    public final void viewNoCouponReceivedEvent() {
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ViewRewardUnlockedPopupWhenVoucherNotReceived");
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    /**
     * Adds the caller's required action to the matching click label, under the reward-details
     * category.
     */
    public final void clickedNoCouponReceivedEvent(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        Bundle bund = new Bundle();
        FirebaseLoyaltyConstants.EventKey.Companion companion = FirebaseLoyaltyConstants.EventKey.Companion;
        bund.putString(companion.getEVENT_LABEL(), "ClickedRewardUnlockedPopupWhenCodeNotReceived");
        bund.putString(companion.getEVENT_ACTION(), eventAction);
        bund.putString(companion.getEVENT_CATEGORY(), "AcmeLoyaltyRewardDetails");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(FirebaseLoyaltyConstants.EventName.Companion.getKFC_LOYALTY(), bund);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }
}
