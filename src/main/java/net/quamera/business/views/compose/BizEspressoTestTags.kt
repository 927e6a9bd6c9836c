/*
 * Groups string constants, plus one integer, in a single object so that the code that sets each
 * tag and any code that looks it up share one spelling. Every member is a const val, so Kotlin
 * copies its value into each use site at compile time, and any code that reads a tag must be
 * rebuilt after the value changes. Most values are the lowercase snake_case form of the constant's
 * name, but a few differ, so lookups must use the value and not a string built from the name.
 */
package net.quamera.business.views.compose

object BizEspressoTestTags {
    const val HINT: String = "hint"
    const val HINT_CLOSE: String = "hint_close"
    const val WALKTHROUGH_MODAL: String = "walkthrough_modal"
    const val WALKTHROUGH_MODAL_CLOSE: String = "walkthrough_modal_close"
    const val DEPOSIT_REQUIRED: String = "deposit_required"
    const val APPOINTMENT_HEADER_SMALL_HEADER_SMALL: String =
        "appointment_header_small_header_small"
    /**
     * These three values share one prefix, so any lookup that matches by prefix rather than by the
     * whole string would find all three.
     */
    const val APPOINTMENT_ADD_MULTIBOOKING_OR_REPEATING_GROUP_BOOKING_BUTTON: String =
        "appointment_add_multibooking_or_repeating_group_booking_button"
    const val APPOINTMENT_ADD_MULTIBOOKING_OR_REPEATING_RECURRING_BUTTON: String =
        "appointment_add_multibooking_or_repeating_recurring_button"
    const val APPOINTMENT_ADD_MULTIBOOKING_OR_REPEATING_ADD_SERVICE_BUTTON: String =
        "appointment_add_multibooking_or_repeating_add_service_button"
    const val CALENDAR_HEADER_VIEW_CALENDAR_HEADER: String =
        "calendar_header_view_calendar_header"
    const val CALENDAR_HEADER_SCHEDULE_DATE: String = "calendar_header_schedule_date"
    const val CALENDAR_HEADER_SCHEDULE_HOURS: String = "calendar_header_schedule_hours"
    const val CALENDAR_HEADER_SCHEDULE: String = "calendar_header_schedule"
    /**
     * The value leaves out the word schedule that the name carries, so the string to match is
     * calendar_header_chevron.
     */
    const val CALENDAR_HEADER_SCHEDULE_CHEVRON: String = "calendar_header_chevron"
    const val CALENDAR_HEADER_NOTIFICATION: String = "calendar_header_notification"
    const val CALENDAR_HEADER_FILTER: String = "calendar_header_filter"
    const val CALENDAR_HEADER_MORE: String = "calendar_header_more"
    const val CALENDAR_AGENDA_VIEW_CALENDAR_AGENDA: String =
        "calendar_agenda_view_calendar_agenda"
    const val CALENDAR_AGENDA_TODAY: String = "calendar_agenda_today"
    const val CALENDAR_AGENDA_LIST: String = "calendar_agenda_list"
    const val BALANCE_AND_FAST_ACTION_BUTTONS_TAB: String =
        "balance_and_fast_action_buttons_tab"
    const val BALANCE_AND_FAST_ACTION_BUTTONS_FAST_ACTION_BUTTONS: String =
        "balance_and_fast_action_buttons_fast_action_buttons"
    const val BALANCE_AND_FAST_ACTION_BUTTONS_BALANCE_TITLE: String =
        "balance_and_fast_action_buttons_balance_title"
    const val BALANCE_AND_FAST_ACTION_BUTTONS_BALANCE_HINT: String =
        "balance_and_fast_action_buttons_balance_hint"
    const val BALANCE_AND_FAST_ACTION_BUTTONS_BALANCE_TOTAL: String =
        "balance_and_fast_action_buttons_balance_total"
    const val MARKETING_CONTENT_BOX_SETTINGS_BOX: String =
        "marketing_content_box_settings_box"
    const val BOOST_SUMMARY_BOX_PROFIT: String = "boost_summary_box_profit"
    const val BOOST_SUMMARY_BOX_PROFIT_TEXT: String = "boost_summary_box_profit_text"
    const val BOOST_SUMMARY_BOX_PROFIT_VALUE: String = "boost_summary_box_profit_value"
    const val PAYOUT_ACCOUNTS: String = "payout_accounts"
    const val PAYOUT_ACCOUNTS_TEXT: String = "payout_accounts_text"
    const val PAYOUT_ACCOUNTS_PAYOUT_STATUS: String = "payout_accounts_payout_status"
    const val PAYOUT_ACCOUNTS_NEXT_PAYOUT_DATE: String =
        "payout_accounts_next_payout_date"
    /**
     * The value starts with a kip_ prefix that the name does not have; any match must use this
     * exact string.
     */
    const val CARD_INPUT_ERROR: String = "kip_card_input_error"
    /**
     * This is the only Int member, so it cannot be passed where a String tag is expected; its
     * number is used as it stands.
     */
    const val CARD_INPUT_WIDGET_ID: Int = 654321
}
