/*
 * Lists the screen_name values analytics events can report; createFirebaseEventProperties reads
 * value from the constant a FirebaseScreenNameContainer holds, such as
 * CopilotScreenName.COPILOT_ENTRY_POINT. Each string matches its constant name in lower case, but
 * it is the string, not the name, that analytics receives, so renaming a constant keeps reported
 * data continuous while editing a string does not.
 */
package net.quamera.business.utils.analytics.firebase

enum class FirebaseScreenName(val value: String) {
    COPILOT_ENTRY_POINT(value = "copilot_entry_point"),
    BUSINESS_SETTINGS(value = "business_settings"),
    BUSINESS_SETTINGS_DETAILS(value = "business_settings_details"),
    BUSINESS_SETTINGS_POLICIES_AND_SAFETY(value = "business_settings_policies_and_safety"),
    PAYMENTS_CHECKOUT(value = "payments_checkout"),
    ACCOUNT_DELETION(value = "account_deletion"),
    ACCOUNT_DELETION_PROGRESS(value = "account_deletion_progress"),
    ACCOUNT_DELETION_SUBSCRIPTION(value = "account_deletion_subscription"),
    FAKE_DOOR_FEATURE(value = "fake_door_feature"),
    BOOKING_TO_BE_DISABLED(value = "booking_to_be_disabled"),
    UNABLE_TO_CHANGE(value = "unable_to_change"),
    NOT_READY_NOTIFICATION(value = "not_ready_notification"),
    MESSAGE_BLASTS(value = "message_blasts"),
    MESSAGE_BLASTS_GROUPS(value = "message_blasts_groups"),
    MESSAGE_BLASTS_DETAILS(value = "message_blasts_details"),
    MESSAGE_BLASTS_SENT(value = "message_blasts_sent"),
    APPOINTMENTS(value = "appointments"),
    CLIENT_CARDS(value = "client_cards"),
    CHECKOUT(value = "checkout"),
    MARKETING(value = "marketing"),
    PROFILE(value = "profile"),
}
