/*
 * Decides whether the current user may use a feature by comparing their AccessLevel with a
 * per-feature range, letting a permission override settle the answer where one is defined. Each
 * Feature entry holds its range. isAccessible first asks getPermissionGranted for an override and
 * falls back to the range check only when that yields null. The same formula runs against two
 * sources: a CacheResolver passed in by the caller, or global QuameraApplication state in the
 * Deprecated variants.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.mvvm.base.resolvers.CacheResolver

/**
 * Two parallel APIs: the CacheResolver-based checks and Deprecated ones that read global
 * QuameraApplication state. Both must apply the same rules.
 */
object AccessLevelUtils {

    /**
     * @see [Feature.isAccessible]
     */
    @Deprecated(
        message = "Use this only from MVC code",
        replaceWith = ReplaceWith(
            expression = "AccessLevelUtils.Feature.X.isAccessible(cacheResolver)",
            imports = [],
        ),
    )
    /**
     * JvmStatic exposes this as a static method, so Java callers can reach
     * AccessLevelUtils.isAtLeast without going through INSTANCE.
     */
    @JvmStatic
    fun isAtLeast(accessLevel: AccessLevel): Boolean {
        // Unlike Feature.isAccessible, this checks only a lower bound and consults no permission
        // overrides.
        return QuameraApplication.getAccessLevel().isAtLeast(accessLevel)
    }

    /**
     * Features with the range of access levels that grants them.
     * Both [CacheResolver] callers and Deprecated MVC callers check access through [isAccessible].
     */
    enum class Feature(
        private val minAccessLevel: AccessLevel,
        private val maxAccessLevel: AccessLevel = AccessLevel.OWNER,
    ) {
        /**
         * An entry given one level uses it as the minimum and takes OWNER as the default maximum,
         * so only the lower bound narrows it. Entries given two levels, such as STAFFER_WALLET,
         * also set the upper end.
         */
        PUBLIC_EMAIL(AccessLevel.OWNER),
        CONSENTS(AccessLevel.OWNER),
        GOOGLE_BUSINESS_PROFILE(AccessLevel.OWNER),
        PRIVACY_SETTINGS(AccessLevel.MANAGER),
        BUSINESS_DETAILS(AccessLevel.MANAGER),
        STAFFERS_MANAGEMENT(AccessLevel.MANAGER),
        SCHEDULE_MANAGEMENT(AccessLevel.MANAGER),
        SERVICES_MANAGEMENT(AccessLevel.MANAGER),
        GIFT_CARDS(AccessLevel.MANAGER),
        PACKAGES_AND_MEMBERSHIPS(AccessLevel.RECEPTION),
        BUSINESS_IMAGES(AccessLevel.MANAGER),
        PROFILE_COMPLETENESS(AccessLevel.MANAGER),
        WALKTHROUGHS_AND_PROFILE_SETUP(AccessLevel.MANAGER),
        PORTFOLIO(AccessLevel.RECEPTION),
        IMPORT_INVITE(AccessLevel.ADVANCED),
        /**
         * Has the same minimum as IMPORT_INVITE but MANAGER instead of OWNER as the upper bound,
         * so the two entries can answer differently for the same user.
         */
        IMPORT_INVITE_AFTER_FIRST_LOGIN(AccessLevel.ADVANCED, AccessLevel.MANAGER),
        CUSTOMERS(AccessLevel.ADVANCED),
        CUSTOMERS_MERGE(AccessLevel.MANAGER),
        JUMPSTART_CHALLENGE(AccessLevel.OWNER),
        BOOKING_SETTINGS(AccessLevel.MANAGER),
        CUSTOMER_BOOKINGS(AccessLevel.ADVANCED),
        GROUP_BOOKING(AccessLevel.ADVANCED),
        BOOKING_STAFFER_REQUESTED_BY_CLIENT(AccessLevel.ADVANCED),
        BOOKING_APPLIANCE_CHANGE(AccessLevel.ADVANCED),
        ASSIGN_SERVICE_TO_OTHER_STAFFER(AccessLevel.ADVANCED),
        MARKETING(AccessLevel.ADVANCED),
        PROMOTIONS(AccessLevel.RECEPTION),
        MESSAGE_BLAST(AccessLevel.RECEPTION),
        SHARE_PROFILE(AccessLevel.RECEPTION),
        DIGITAL_FLYERS(AccessLevel.RECEPTION),
        PEAK_HOURS(AccessLevel.MANAGER),
        BOOST(AccessLevel.MANAGER),
        QUAMERA_REFERRAL(AccessLevel.MANAGER),
        ONLINE_BOOKING(AccessLevel.MANAGER),
        QUAMERA_WRAPPED(AccessLevel.MANAGER),
        ACCOUNT_VERIFICATION(AccessLevel.OWNER),
        FAST_PAYOUT(AccessLevel.OWNER),
        QUAMERA_PAY_ONBOARDING(AccessLevel.OWNER),
        BCR_ORDER(AccessLevel.OWNER),
        TAP_TO_PAY_PROMO_DIALOG(AccessLevel.MANAGER),
        NO_SHOW_PROTECTION_SETTINGS(AccessLevel.MANAGER),
        PAYMENTS_BALANCE(AccessLevel.MANAGER),
        TRANSACTIONS(AccessLevel.ADVANCED),
        CHECKOUT(AccessLevel.ADVANCED),
        CHECKOUT_SETTINGS(AccessLevel.MANAGER),
        QUAMERA_WALLET(AccessLevel.MANAGER),
        STAFFER_WALLET(AccessLevel.STAFF, AccessLevel.ADVANCED),
        ALL_CALENDARS(AccessLevel.ADVANCED),
        CALENDAR_IMPORT(AccessLevel.ADVANCED),
        CALENDAR_FILTER(AccessLevel.ADVANCED),
        CALENDAR_WAITLIST(AccessLevel.RECEPTION),
        SUBSCRIPTION(AccessLevel.MANAGER),
        GOOGLE_SUBSCRIPTIONS(AccessLevel.OWNER),
        SUBSCRIPTIONS_INVOICE_DETAILS_UPDATE(AccessLevel.OWNER),
        TRIAL_EXTENSION(AccessLevel.MANAGER),
        TEXT_MESSAGES(AccessLevel.MANAGER),
        DETAILED_REPORT(AccessLevel.MANAGER),
        STATS_AND_REPORTS_INDIVIDUAL_STATS_TILE(AccessLevel.STAFF, AccessLevel.RECEPTION),
        STATS_COMMISSIONS(AccessLevel.STAFF, AccessLevel.MANAGER),
        QR_CODE_FR(AccessLevel.RECEPTION),
        PROFILE_SHIFT_PREVIEW(AccessLevel.STAFF, AccessLevel.MANAGER),
        PROFILE_SPLASH(AccessLevel.MANAGER),
        ECOMMERCE(AccessLevel.RECEPTION),
        REVIEWS(AccessLevel.RECEPTION),
        ACCOUNT_DELETION(AccessLevel.OWNER),
        ;

        /**
         * Determines access to [Feature] from its min and max access levels, unless a permission override decides it.
         */
        fun isAccessible(cacheResolver: CacheResolver): Boolean =
            getPermissionGranted(permissionOverrides = cacheResolver.getPermissionOverrides())
                ?: cacheResolver.getAccessLevel().isBetween(minAccessLevel, maxAccessLevel)

        @Deprecated(
            message = "Use this only from MVC code",
        )
        /**
         * Applies the same rule as the CacheResolver overload but reads overrides and access level
         * from global QuameraApplication state, so both bodies must be kept in step when the rule
         * changes.
         */
        fun isAccessible(): Boolean =
            getPermissionGranted(permissionOverrides = QuameraApplication.getPermissionOverrides())
                ?: QuameraApplication.getAccessLevel().isBetween(minAccessLevel, maxAccessLevel)

        /**
         * Returns an explicit grant or denial only for ALL_CALENDARS, CHECKOUT and CUSTOMERS. Any
         * other feature, a null overrides object or a null field yields null, which sends
         * isAccessible to the range check. For example, CHECKOUT with checkout = false is denied
         * even for a level within ADVANCED..OWNER.
         */
        private fun getPermissionGranted(permissionOverrides: PermissionOverrides?): Boolean? {
            return when (this) {
                ALL_CALENDARS -> permissionOverrides?.allCalendars
                CHECKOUT -> permissionOverrides?.checkout
                CUSTOMERS -> permissionOverrides?.clientInfo
                else -> null
            }
        }
    }
}
