/*
 * Maps each event property key used with the analytics events to its lowercase snake_case string,
 * which is exposed as propertyName.
 */
package net.quamera.business.utils.analytics.segment

/**
 * Only the string is carried; the type of each property's value is not fixed here.
 */
enum class SegmentEventProperty(val propertyName: String) {

    // Common
    BUSINESS_ID("business_id"),
    STAFF_MEMBER_ID("staff_member_id"),
    CURRENT_ROLE("current_role"),
    SELECTED_ROLE("selected_role"),

    /**
     * The FROM and TO keys come in pairs, one for the value before a change and one for the value
     * after it.
     */
    CHECKOUT_VALUE_FROM("checkout_value_from"),
    CHECKOUT_VALUE_TO("checkout_value_to"),

    CALENDAR_VALUE_FROM("calendar_value_from"),
    CALENDAR_VALUE_TO("calendar_value_to"),

    CLIENTS_DATA_VALUE_FROM("clients_data_value_from"),
    CLIENTS_DATA_VALUE_TO("clients_data_value_to"),

    // Param to identify specific object
    OFFER_ID("offer_id"),
    SUBSCRIPTION_ID("subscription_id"),

    // Error code and error message that could appear during operations
    ERROR_CODE_ID("error_code_id"),
    /**
     * Paired with ERROR_CODE_ID so that a failure can carry both a code and a readable message.
     */
    ERROR_MESSAGE("error_message"),

    TARGET("target"),

    PROGRESS("progress"),

    TIME_LEFT("time_left"),

    SOURCE("source"),

    // Share Profile
    PROFILE_LINK("profile_link"),

    // Experiments
    EXPERIMENT_ID("experiment_id"),
    /**
     * These keys together describe one experiment assignment and match the EXPERIMENT_VIEWED
     * event.
     */
    EXPERIMENT_NAME("experiment_name"),
    VARIATION_ID("variation_id"),
    SUBJECT_ID("subject_id"),
    SUBJECT_TYPE("subject_type"),
    ASSIGNMENT_TIMESTAMP("assignment_timestamp"),
}
