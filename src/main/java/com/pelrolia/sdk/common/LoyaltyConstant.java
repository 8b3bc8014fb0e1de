/*
 * Shared constants for the loyalty code: integer codes, media type and transaction type labels,
 * key strings, and fallback error messages in English and Arabic. The nested classes group bundle
 * keys, argument keys and redemption error codes. Every holder class has a private constructor and
 * one INSTANCE built in a static block, so it serves only as a namespace.
 */
package com.pelrolia.sdk.common;

public final class LoyaltyConstant {
    /**
     * These are compile-time int constants, so callers inline their values. Changing a number
     * therefore needs callers to be recompiled, and the values 100 to 105 and 10 should stay
     * distinct.
     */
    public static final int REWARDS_OFFER_REDEMPTION = 103;
    public static final int REWARDS_OFFER_DETAILS = 102;
    public static final int REWARDS_OFFER = 101;
    public static final int MEMBER_REGISTRATION = 100;
    public static final int LOYALTY_POTENTIAL_EARNING = 104;
    public static final int LOYALTY_MEMBER_DETAILS = 105;
    public static final int PELROLIA_WIDGET = 10;
    public static final String CONFIG_API_TYPE = "reward";
    /**
     * The media type labels are upper case, while the transaction type labels below are lower
     * case. String equality on either set is case-sensitive.
     */
    public static final String LOTTIE = "LOTTIE";
    public static final String GIF = "GIF";
    public static final String IMAGE = "IMAGE";
    public static final String VIDEO = "VIDEO";
    public static final String PURCHASE = "purchase";
    public static final String REDEEM = "redeem";
    public static final String EARN = "earn";
    public static final String EXPIRED = "expire";
    public static final String BURN = "burn";
    /**
     * Several values differ from their constant names in spelling or case. Any matching code sees
     * the value, not the name.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String APP_VERSION = "appVerison";
    public static final String APP_BUNDLE_ID = "appBundleId";
    public static final String TRUE_COUNTRY = "trueCountry";
    public static final String BASE_URL = "BASE_URL";
    public static final String BRAND_CHANNEL = "brandChannel";
    public static final String BRAND_NAME = "brandName";
    public static final String ACCOUNT_DELETED = "account_deleted";
    public static final String DEFAULT_COUNTRY = "DEFAULT_COUNTRY";
    /**
     * Messages come in pairs, with the EN or AR suffix choosing the language of the same text.
     */
    public static final String SOMETHING_WENT_WRONG_EN = "Something went wrong";
    public static final String SOMETHING_WENT_WRONG_AR = "حدث خطأ ما";
    public static final String FAILED_TO_CONNECT_EN = "Server is not reachable";
    public static final String FAILED_TO_CONNECT_AR = "لا يمكن الاتصال بالخادوم";
    public static final String NO_INTERNET_EN = "No Internet";
    public static final String NO_INTERNET_AR = "لا يوجد إنترنت";
    /**
     * EN and ENGLISH hold the same value "En", and Ar and ARABIC both hold "Ar", so either name of
     * a pair compares equal.
     */
    public static final String EN = "En";
    public static final String ENGLISH = "En";
    public static final String Ar = "Ar";
    public static final String ARABIC = "Ar";
    /**
     * The only instance, assigned once in the static initializer below.
     */
    public static final LoyaltyConstant INSTANCE;

    private LoyaltyConstant() {
    }

    static {
        LoyaltyConstant instance = new LoyaltyConstant();
        INSTANCE = instance;
    }

    public static final class BUNDLE_DATA {
        public static final String IS_ALREADY_REGISTER_USER = "IS_ALREADY_REGISTER_USER";
        public static final String WELCOME_POP_DATA = "WELCOME_POP_DATA";
        public static final String MEMBER_DETAILS = "MEMBER_DETAILS";
        public static final String LOALTY_WALKTHROUGH_VIA = "LOALTY_WALKTHROUGH_VIA";
        public static final BUNDLE_DATA INSTANCE;

        private BUNDLE_DATA() {
        }

        static {
            BUNDLE_DATA instance = new BUNDLE_DATA();
            INSTANCE = instance;
        }
    }

    public static final class LOYALTY_ARGUMENT_DATA {
        public static final String STORE_ID = "STORE_ID";
        public static final String REWARD_ID = "REWARD_ID";
        public static final String IS_STORE_ENABLE = "IS_STORE_ENABLE";
        public static final LOYALTY_ARGUMENT_DATA INSTANCE;

        private LOYALTY_ARGUMENT_DATA() {
        }

        static {
            LOYALTY_ARGUMENT_DATA instance = new LOYALTY_ARGUMENT_DATA();
            INSTANCE = instance;
        }
    }

    /**
     * Redemption error codes kept as plain ints rather than an enum, so any int comparison against
     * them works.
     */
    public static final class REDEMPTION_ERROR {
        public static final int INSUFFICIENT_POINTS = 424;
        public static final int LOCATION_NOT_ENABLED = 426;
        public static final int REWARD_TERMS_NOT_SATISFIED = 425;
        public static final int REWARD_NOT_AVAILABLE = 404;
        public static final REDEMPTION_ERROR INSTANCE;

        private REDEMPTION_ERROR() {
        }

        static {
            REDEMPTION_ERROR instance = new REDEMPTION_ERROR();
            INSTANCE = instance;
        }
    }
}
