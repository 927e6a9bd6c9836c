/*
 * Lists every tracked action on the profile main tab. Each entry exposes the FirebaseEventAction
 * constant of the same name through FirebaseEventActionContainer. The other tab enums in this
 * package hold only VIEW_OPENED, so this one is far larger. Entries carry no other data. To add an
 * action, first add its FirebaseEventAction constant, then add an entry here.
 */
package net.quamera.business.utils.analytics.features.businessmaintab

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class ProfileBusinessMainTabEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {

    /**
     * This wraps the same FirebaseEventAction constant as the VIEW_OPENED entries of the other
     * main-tab action enums, and only the enum type tells them apart.
     */
    VIEW_OPENED(
        action = FirebaseEventAction.VIEW_OPENED,
    ),
    COVER_PHOTO_CLICKED(
        action = FirebaseEventAction.COVER_PHOTO_CLICKED,
    ),
    PROFILE_PREVIEW_CLICKED(
        action = FirebaseEventAction.PROFILE_PREVIEW_CLICKED,
    ),
    SHARE_PROFILE_CLICKED(
        action = FirebaseEventAction.SHARE_PROFILE_CLICKED,
    ),
    LOGO_CLICKED(
        action = FirebaseEventAction.LOGO_CLICKED,
    ),
    BUSINESS_SELECTION_CLICKED(
        action = FirebaseEventAction.BUSINESS_SELECTION_CLICKED,
    ),
    UMBRELLA_VENUE_CLICKED(
        action = FirebaseEventAction.UMBRELLA_VENUE_CLICKED,
    ),
    PROFILE_COMPLETENESS_CLICKED(
        action = FirebaseEventAction.PROFILE_COMPLETENESS_CLICKED,
    ),
    WALLET_CLICKED(
        action = FirebaseEventAction.WALLET_CLICKED,
    ),
    REPORT_CLICKED(
        action = FirebaseEventAction.REPORT_CLICKED,
    ),
    ECOMMERCE_CLICKED(
        action = FirebaseEventAction.ECOMMERCE_CLICKED,
    ),
    REFERRAL_CLICKED(
        action = FirebaseEventAction.REFERRAL_CLICKED,
    ),
    SHARE_SOCIAL_POST_CLICKED(
        action = FirebaseEventAction.SHARE_SOCIAL_POST_CLICKED,
    ),
    /**
     * The three PAYMENTS_ entries wrap three separate constants, so each one is reported as its
     * own action.
     */
    PAYMENTS_MORE_CLICKED(
        action = FirebaseEventAction.PAYMENTS_MORE_CLICKED,
    ),
    PAYMENTS_BANNER_CLICKED(
        action = FirebaseEventAction.PAYMENTS_BANNER_CLICKED,
    ),
    PAYMENTS_TRANSACTIONS_CLICKED(
        action = FirebaseEventAction.PAYMENTS_TRANSACTIONS_CLICKED,
    ),
    PORTFOLIO_MORE_CLICKED(
        action = FirebaseEventAction.PORTFOLIO_MORE_CLICKED,
    ),
    PORTFOLIO_PHOTO_CLICKED(
        action = FirebaseEventAction.PORTFOLIO_PHOTO_CLICKED,
    ),
    /**
     * UPLOAD_INSTAGRAM and UPLOAD_DEVICE do not follow the _CLICKED naming of their neighbours.
     * Like every entry here, though, each keeps the name of the constant it wraps.
     */
    UPLOAD_INSTAGRAM(
        action = FirebaseEventAction.UPLOAD_INSTAGRAM,
    ),
    UPLOAD_DEVICE(
        action = FirebaseEventAction.UPLOAD_DEVICE,
    ),
    /**
     * REVIEWS_CLICKED and REVIEW_CLICKED differ by one letter but wrap different constants, and
     * REVIEWS_TAB_CLICKED further down is a third one. Pick the entry carefully when logging a
     * review event.
     */
    REVIEWS_CLICKED(
        action = FirebaseEventAction.REVIEWS_CLICKED,
    ),
    REVIEW_CLICKED(
        action = FirebaseEventAction.REVIEW_CLICKED,
    ),
    STAFF_WORK_SCHEDULE_CLICKED(
        action = FirebaseEventAction.STAFF_WORK_SCHEDULE_CLICKED,
    ),
    QUAMERA_LIBRARY_CLICKED(
        action = FirebaseEventAction.QUAMERA_LIBRARY_CLICKED,
    ),
    WEBINAR_CLICKED(
        action = FirebaseEventAction.WEBINAR_CLICKED,
    ),
    COPILOT_CLICKED(
        action = FirebaseEventAction.COPILOT_CLICKED,
    ),
    HELP_CENTER_CLICKED(
        action = FirebaseEventAction.HELP_CENTER_CLICKED,
    ),
    SETTINGS_CLICKED(
        action = FirebaseEventAction.SETTINGS_CLICKED,
    ),
    MANAGE_SCHEDULE_CLICKED(
        action = FirebaseEventAction.MANAGE_SCHEDULE_CLICKED,
    ),
    ONLINE_BOOKING_CLICKED(
        action = FirebaseEventAction.ONLINE_BOOKING_CLICKED,
    ),
    /**
     * SERVICES_TAB_CLICKED and SERVICES_CLICKED are separate actions. The same split exists for
     * REVIEWS_TAB_CLICKED versus REVIEWS_CLICKED and for PORTFOLIO_TAB_CLICKED versus
     * PORTFOLIO_MORE_CLICKED.
     */
    SERVICES_TAB_CLICKED(
        action = FirebaseEventAction.SERVICES_TAB_CLICKED,
    ),
    SERVICES_CLICKED(
        action = FirebaseEventAction.SERVICES_CLICKED,
    ),
    ADD_ONS_CLICKED(
        action = FirebaseEventAction.ADD_ONS_CLICKED,
    ),
    REVIEWS_TAB_CLICKED(
        action = FirebaseEventAction.REVIEWS_TAB_CLICKED,
    ),
    REVIEWS_ORDERING_CLICKED(
        action = FirebaseEventAction.REVIEWS_ORDERING_CLICKED,
    ),
    PORTFOLIO_TAB_CLICKED(
        action = FirebaseEventAction.PORTFOLIO_TAB_CLICKED,
    ),
    DETAILS_TAB_CLICKED(
        action = FirebaseEventAction.DETAILS_TAB_CLICKED,
    ),
    BUSINESS_NAME_INFO_CLICKED(
        action = FirebaseEventAction.BUSINESS_NAME_INFO_CLICKED,
    ),
    PROFILE_IMAGES_CLICKED(
        action = FirebaseEventAction.PROFILE_IMAGES_CLICKED,
    ),
    BUSINESS_LOCATION_CLICKED(
        action = FirebaseEventAction.BUSINESS_LOCATION_CLICKED,
    ),
    AMENITIES_CLICKED(
        action = FirebaseEventAction.AMENITIES_CLICKED,
    ),
    BUSINESS_CATEGORY_CLICKED(
        action = FirebaseEventAction.BUSINESS_CATEGORY_CLICKED,
    ),
    POLICIES_AND_SAFETY_CLICKED(
        action = FirebaseEventAction.POLICIES_AND_SAFETY_CLICKED,
    ),
    /**
     * Adding new entries at the end keeps the ordinals of existing entries the same. Inserting
     * them in the middle shifts those ordinals for any code that relies on ordinal or on the order
     * of entries.
     */
    CUSTOM_FORMS_CLICKED(
        action = FirebaseEventAction.CUSTOM_FORMS_CLICKED,
    ),
}
