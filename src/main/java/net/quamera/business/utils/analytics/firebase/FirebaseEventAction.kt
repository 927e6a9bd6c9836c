/*
 * Lists the event_action values the app can report; each constant carries the exact string that
 * createFirebaseEventProperties writes into the properties map, and feature enums such as
 * CopilotEventAction point at these constants instead of repeating strings. The strings are set by
 * hand, not derived from the constant names, so renaming a constant leaves the reported value
 * unchanged, while editing a string changes what analytics receives.
 */
package net.quamera.business.utils.analytics.firebase

/**
 * value is the string sent to analytics; two constants sharing a value could not be told apart
 * once reported.
 */
enum class FirebaseEventAction(val value: String) {
    VIEW_OPENED(value = "view_opened"),
    CANCEL_CLICKED(value = "cancel_clicked"),
    PROCEED_CLICKED(value = "proceed_clicked"),
    ITEM_CLICKED(value = "item_clicked"),
    SEND_MESSAGE_CLICKED(value = "send_message_clicked"),
    GO_TO_SERVICES_CLICKED(value = "go_to_services_clicked"),
    /**
     * The string here reads go_to_staff_members_clicked, so searches for this event in reported
     * data must use that text rather than the constant's name.
     */
    GO_TO_STAFF_CLICKED(value = "go_to_staff_members_clicked"),
    KYC_BANNER_CLICKED(value = "kyc_banner_clicked"),
    FINISH_SETUP_CLICKED(value = "finish_setup_clicked"),
    SUBSCRIBE_CLICKED(value = "subscribe_clicked"),
    /**
     * Reported as delete_account_clicked, with verb and noun in the opposite order from the
     * constant name.
     */
    ACCOUNT_DELETION_CLICKED(value = "delete_account_clicked"),
    SEARCH_USED(value = "search_used"),
    CREATE_MESSAGE_CLICKED(value = "create_message_clicked"),
    COVER_PHOTO_CLICKED(value = "cover_photo_clicked"),
    PROFILE_PREVIEW_CLICKED(value = "profile_preview_clicked"),
    SHARE_PROFILE_CLICKED(value = "share_profile_clicked"),
    LOGO_CLICKED(value = "logo_clicked"),
    BUSINESS_SELECTION_CLICKED(value = "business_selection_clicked"),
    UMBRELLA_VENUE_CLICKED(value = "umbrella_venue_clicked"),
    PROFILE_COMPLETENESS_CLICKED(value = "profile_completeness_clicked"),
    WALLET_CLICKED(value = "wallet_clicked"),
    REPORT_CLICKED(value = "report_clicked"),
    ECOMMERCE_CLICKED(value = "ecommerce_clicked"),
    REFERRAL_CLICKED(value = "referral_clicked"),
    SHARE_SOCIAL_POST_CLICKED(value = "share_social_post_clicked"),
    PAYMENTS_MORE_CLICKED(value = "payments_more_clicked"),
    PAYMENTS_BANNER_CLICKED(value = "payments_banner_clicked"),
    PAYMENTS_TRANSACTIONS_CLICKED(value = "payments_transactions_clicked"),
    PORTFOLIO_MORE_CLICKED(value = "portfolio_more_clicked"),
    PORTFOLIO_PHOTO_CLICKED(value = "portfolio_photo_clicked"),
    /**
     * UPLOAD_INSTAGRAM and UPLOAD_DEVICE, unlike most entries, carry no _clicked suffix in their
     * reported strings.
     */
    UPLOAD_INSTAGRAM(value = "upload_instagram"),
    UPLOAD_DEVICE(value = "upload_device"),
    REVIEWS_CLICKED(value = "reviews_clicked"),
    REVIEW_CLICKED(value = "review_clicked"),
    STAFF_WORK_SCHEDULE_CLICKED(value = "staff_work_schedule_clicked"),
    QUAMERA_LIBRARY_CLICKED(value = "quamera_library_clicked"),
    WEBINAR_CLICKED(value = "webinar_clicked"),
    COPILOT_CLICKED(value = "copilot_clicked"),
    HELP_CENTER_CLICKED(value = "help_center_clicked"),
    SETTINGS_CLICKED(value = "settings_clicked"),
    MANAGE_SCHEDULE_CLICKED(value = "manage_schedule_clicked"),
    ONLINE_BOOKING_CLICKED(value = "online_booking_clicked"),
    SERVICES_TAB_CLICKED(value = "services_tab_clicked"),
    SERVICES_CLICKED(value = "services_clicked"),
    ADD_ONS_CLICKED(value = "add_ons_clicked"),
    REVIEWS_TAB_CLICKED(value = "reviews_tab_clicked"),
    REVIEWS_ORDERING_CLICKED(value = "reviews_ordering_clicked"),
    PORTFOLIO_TAB_CLICKED(value = "portfolio_tab_clicked"),
    DETAILS_TAB_CLICKED(value = "details_tab_clicked"),
    BUSINESS_NAME_INFO_CLICKED(value = "business_name_info_clicked"),
    PROFILE_IMAGES_CLICKED(value = "profile_images_clicked"),
    BUSINESS_LOCATION_CLICKED(value = "business_location_clicked"),
    AMENITIES_CLICKED(value = "amenities_clicked"),
    BUSINESS_CATEGORY_CLICKED(value = "business_category_clicked"),
    POLICIES_AND_SAFETY_CLICKED(value = "policies_and_safety_clicked"),
    CUSTOM_FORMS_CLICKED(value = "custom_forms_clicked"),
    BACK_CLICKED(value = "back_clicked"),
    NEXT_CLICKED(value = "next_clicked"),
    /**
     * A separate value from proceed_clicked, so reports can tell this save variant of proceed
     * apart from the plain one.
     */
    PROCEED_CLICKED_SAVE(value = "proceed_clicked_save"),
}
