/*
 * Holds the string tags for parts of the shared UI components, grouped by component, so
 * composables and UI tests can refer to the same node through one constant. Every value is a
 * lowercase snake-case string starting with its group's prefix.
 */
package net.quamera.kmp.common.ui.utils

/**
 * Being internal, these constants are visible only inside this module, and as const vals they are
 * inlined into each call site at compile time.
 */
internal object TestTags {

    //Action button
    const val ACTION_BUTTON = "action_button"
    /**
     * The text and both icons get their own tags, so a test can check each part separately from
     * the button as a whole.
     */
    const val ACTION_BUTTON_TEXT = "action_button_text"
    const val ACTION_BUTTON_LEFT_ICON = "action_button_left_icon"
    const val ACTION_BUTTON_RIGHT_ICON = "action_button_right_icon"

    //Header
    const val HEADER_TEXT = "header_text"
    const val HEADER_DESCRIPTION = "header_description"
    const val HEADER_SMALL_TEXT = "header_small_text"
    const val HEADER_SMALL_SUB_TEXT = "header_small_sub_text"
    const val HEADER_LEFT_ICON = "header_left_icon"
    const val HEADER_PROGRESS_BAR = "header_progress_bar"
    /**
     * The extra right icon has a tag of its own, so tests can tell it apart from the main right
     * icon.
     */
    const val HEADER_EXTRA_RIGHT_ICON = "header_extra_right_icon"
    const val HEADER_RIGHT_ICON = "header_right_icon"
    const val HEADER_FAB = "header_fab"
    const val HEADER_BUTTON = "header_button"
    const val HEADER_TOGGLE = "header_toggle"

    //Subheader
    const val SUBHEADER_TEXT = "subheader_text"
    const val SUBHEADER_ADDITIONAL_BUTTON = "subheader_additional_button"

    //Confirm Dialog
    const val CONFIRM_DIALOG = "confirm_dialog"
    const val CONFIRM_DIALOG_ALERT = "confirm_dialog_alert"
    const val CONFIRM_DIALOG_HEADER = "confirm_dialog_header"
    const val CONFIRM_DIALOG_SUBHEADER = "confirm_dialog_subheader"
    /**
     * The tag string reads confirm_dialog_text, not confirm_dialog_paragraph, so lookups must use
     * this constant rather than a string built from its name.
     */
    const val CONFIRM_DIALOG_PARAGRAPH = "confirm_dialog_text"
    const val CONFIRM_DIALOG_ICON = "confirm_dialog_icon"
    /**
     * The first three buttons are tagged by position, while the destructive button has a separate
     * tag.
     */
    const val CONFIRM_DIALOG_FIRST_BUTTON = "confirm_dialog_first_button"
    const val CONFIRM_DIALOG_SECOND_BUTTON = "confirm_dialog_second_button"
    const val CONFIRM_DIALOG_THIRD_BUTTON = "confirm_dialog_third_button"
    const val CONFIRM_DIALOG_DESTRUCTIVE_BUTTON = "confirm_dialog_destructive_button"

    //Search
    const val SEARCH_INPUT_FIELD = "search_input_field"
    const val SEARCH_CLEAR = "search_clear"
    const val SEARCH_CANCEL = "search_cancel"

    //Checkbox
    const val CHECKBOX_CANVAS = "checkbox_canvas"

    //Radio selector
    const val RADIO_CANVAS = "radio_canvas"

    //Toggle selector
    const val TOGGLE_CANVAS = "toggle_canvas"

    //Avatar
    const val AVATAR = "avatar"
    const val AVATAR_INITIALS = "avatar_initials"
    const val AVATAR_ICON = "avatar_icon"
    const val AVATAR_IMAGE = "avatar_image"
    const val AVATAR_INDICATOR = "avatar_indicator"
    /**
     * There is one tag per kind of additional content, so a test can assert which kind is present.
     */
    const val AVATAR_ADDITIONAL_CONTENT_INITIALS = "avatar_additional_content_initials"
    const val AVATAR_ADDITIONAL_CONTENT_BADGE = "avatar_additional_content_badge"
    const val AVATAR_ADDITIONAL_CONTENT_BUTTON = "avatar_additional_content_button"

    //Listing
    const val LISTING_TEXT_1 = "listing_text_1"
    const val LISTING_TEXT_2 = "listing_text_2"
    const val LISTING_START_ICON = "listing_start_icon"
    /**
     * End icons and additional texts are numbered 1 and 2, so each of the two can be found on its
     * own.
     */
    const val LISTING_END_ICON_1 = "listing_end_icon_1"
    const val LISTING_END_ICON_2 = "listing_end_icon_2"
    const val LISTING_ADDITIONAL_TEXT_1 = "listing_additional_text_1"
    const val LISTING_ADDITIONAL_TEXT_2 = "listing_additional_text_2"

    //Dropdown
    const val DROPDOWN_CHEVRON = "dropdown_chevron"
    const val DROPDOWN_TEXT = "dropdown_text"

    //Badge
    const val BADGE_TEXT = "badge_text"
    const val BADGE_START_ICON = "badge_start_icon"
    const val BADGE_END_ICON = "badge_end_icon"

    //Form layout
    const val FORM_LAYOUT_LABEL = "form_layout_label"
    const val FORM_LAYOUT_HINT = "form_layout_hint"
    const val FORM_LAYOUT_EXTRA_BOTTOM_MESSAGE = "form_layout_extra_bottom_message"
    /**
     * The error icon and the message text are tagged separately, so a test can check each one.
     */
    const val FORM_LAYOUT_BOTTOM_MESSAGE_ERROR_ICON = "form_layout_bottom_message_error_icon"
    const val FORM_LAYOUT_BOTTOM_MESSAGE_TEXT = "form_layout_bottom_message_text"

    //Text Field Base
    const val TEXT_FIELD_BASE_FORM_LAYOUT = "text_field_base_form_layout"
    const val TEXT_FIELD_BASE_LABEL = "text_field_base_label"

    //Text Field Extended
    const val TEXT_FIELD_EXTENDED_START_ELEMENT_TEXT = "text_field_extended_start_element_text"
    /**
     * Start and end elements each have text and icon tags, but only the end element also has a
     * label tag.
     */
    const val TEXT_FIELD_EXTENDED_START_ELEMENT_ICON = "text_field_extended_start_element_icon"
    const val TEXT_FIELD_EXTENDED_END_ELEMENT_TEXT = "text_field_extended_end_element_text"
    const val TEXT_FIELD_EXTENDED_END_ELEMENT_ICON = "text_field_extended_end_element_icon"
    const val TEXT_FIELD_EXTENDED_END_ELEMENT_LABEL = "text_field_extended_end_element_label"
}
