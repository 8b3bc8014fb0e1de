/*
 * Each holder class exposes its strings through getters on a singleton Companion, so callers read
 * them as, for example, EventKey.Companion.getEVENT_ACTION(). EventName gives the single event
 * name, and EventKey gives the keys for that event's parameter bundle. Each getter returns a fixed
 * literal, so changing one renames that parameter in every event that reads it.
 */
package com.pelrolia.sdk.common.events;

/**
 * The analytics event name and bundle keys the loyalty events use.
 */
public final class FirebaseLoyaltyConstants {

    public static final class EventName {
        public static final Companion Companion = new Companion();

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        public static final class Companion {
            private Companion() {
            }

            public final String getKFC_LOYALTY() {
                return "loyalty";
            }
        }
    }

    /**
     * The keys fall into event metadata (category, action, label, source) and loyalty values such
     * as points, coupon, reward, product and voucher fields.
     */
    public static final class EventKey {
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            public final String getEVENT_CATEGORY() {
                return "eventCategory";
            }

            public final String getEVENT_ACTION() {
                return "eventAction";
            }

            public final String getEVENT_LABEL() {
                return "eventLabel";
            }

            public final String getEVENT_SOURCE() {
                return "eventSource";
            }

            public final String getBALANCE_POINTS() {
                return "balancePoints";
            }

            public final String getBANNER_NAME() {
                return "bannerName";
            }

            public final String getCOUPON_CODE() {
                return "couponCode";
            }

            public final String getCOUPON_NAME() {
                return "couponName";
            }

            public final String getJOINING_BONUS_POINTS() {
                return "joiningBonusPoints";
            }

            public final String getMESSAGE() {
                return "message";
            }

            public final String getPRODUCT_ID() {
                return "productId";
            }

            public final String getPRODUCT_NAME() {
                return "productName";
            }

            public final String getREWARD_ID() {
                return "rewardId";
            }

            public final String getREWARD_NAME() {
                return "rewardName";
            }

            public final String getREWARD_VALUE() {
                return "rewardValue";
            }

            public final String getUSER_TYPE() {
                return "userType";
            }

            public final String getVOUCHER_CODE() {
                return "voucherCode";
            }

            /**
             * The values sent are the camelCase strings, like the other keys, not the upper-case
             * getter names.
             */
            public final String getIS_LOYALTY_MEMBER() {
                return "isLoyaltyMember";
            }
        }
    }
}
