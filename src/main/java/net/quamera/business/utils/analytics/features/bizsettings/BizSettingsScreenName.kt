/*
 * Wraps shared FirebaseScreenName values in constants scoped to business settings. Each constant
 * carries the same-named FirebaseScreenName and exposes it through the screenName property of
 * FirebaseScreenNameContainer, so it can be passed wherever that container is accepted.
 */
package net.quamera.business.utils.analytics.features.bizsettings

import net.quamera.business.utils.analytics.firebase.FirebaseScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer

enum class BizSettingsScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {

    BUSINESS_SETTINGS(FirebaseScreenName.BUSINESS_SETTINGS),
    BUSINESS_SETTINGS_DETAILS(FirebaseScreenName.BUSINESS_SETTINGS_DETAILS),
    BUSINESS_SETTINGS_POLICIES_AND_SAFETY(FirebaseScreenName.BUSINESS_SETTINGS_POLICIES_AND_SAFETY),

    PAYMENTS_CHECKOUT(FirebaseScreenName.PAYMENTS_CHECKOUT),

    /**
     * The three ACCOUNT_DELETION constants each map to their own FirebaseScreenName value.
     */
    ACCOUNT_DELETION(FirebaseScreenName.ACCOUNT_DELETION),
    ACCOUNT_DELETION_PROGRESS(FirebaseScreenName.ACCOUNT_DELETION_PROGRESS),
    ACCOUNT_DELETION_SUBSCRIPTION(FirebaseScreenName.ACCOUNT_DELETION_SUBSCRIPTION),
    FAKE_DOOR_FEATURE(FirebaseScreenName.FAKE_DOOR_FEATURE),
    BOOKING_TO_BE_DISABLED(FirebaseScreenName.BOOKING_TO_BE_DISABLED),
    UNABLE_TO_CHANGE(FirebaseScreenName.UNABLE_TO_CHANGE),
    NOT_READY_NOTIFICATION(FirebaseScreenName.NOT_READY_NOTIFICATION);
}
