/*
 * Holds the British English text in one singleton, as four read-only maps with the same property
 * names and the same keys as StringsDefault. The entries are ordered differently, with
 * continue_label and the value_proposition keys first and done last; this changes iteration order
 * but not lookup by key. The service_type_cant_see_match value uses a straight apostrophe where
 * StringsDefault uses a typographic one. The formatted texts, token lists and plural variants
 * repeat the ones in StringsDefault.
 */
package com.galroto.resources

/**
 * As with the other tables, the maps are built once, on first access to the object, and then
 * shared by every caller.
 */
object StringsEn_rGB {
    /**
     * Because mapOf keeps the last value for each key, a key added twice here would override its
     * earlier entry without any error. Values are stored as written, including the trailing comma
     * and space of value_proposition_title, the single ellipsis character in no_connection_title
     * and the escaped double quotes in service_type_hint.
     */
    val strings: Map<String, String> = mapOf(
        "continue_label" to "Continue",
        "value_proposition_title" to "You’ve opened a new chapter, ",
        "value_proposition_description" to "To help your business thrive, here are a few ways Quamera will do that:",
        "value_proposition_1" to "Clients book themselves with your Quamera profile",
        "value_proposition_2" to "No-shows are history with automated reminders and custom fees",
        "value_proposition_3" to "Easy social bookings with social tools to turn followers into clients",
        "value_proposition_4" to "Flexible modern payments with multiple payment methods, including your phone",
        "value_proposition_5" to "Fresh connections with clients using marketing tools for outreach",

        "ok" to "OK",
        "not_now" to "Not now",
        "not_set" to "Not set",
        "select" to "Select",
        "selected" to "Selected",
        "select_services" to "Select services",
        "delete" to "Delete",
        "cancel" to "Cancel",
        "action_cannot_be_undone" to "Action cannot be undone",
        "no_empty" to ("Field cannot be empty"),
        "price" to "Price",
        "save" to "Save",
        "saved" to "Saved",
        "deleted" to "Deleted",
        "no_connection_title" to "Connection problem…",

        "services_add_your" to "Add your services",
        "services_adding_description" to "Add at least 3 services now. Later, you can add more, edit details, and group services into categories.",
        "services_add_new" to "Add new service",
        "services_show_suggestions" to "See suggestions",
        "service_suggested_empty" to "You have used all of your service recommendations.",
        "service_suggested_popular" to "Top picks",
        "service_suggested_more_popular" to "Other popular services",
        "service_no_services_added_yet" to "No services added yet",
        "service_delete_this_service" to "Delete this service?",
        "service_add_more_title" to "Add more services to make your profile more attractive",
        "service_add_more_description" to "Give yourself the best opportunity to attract clients by adding all the services you offer.",
        "service_add_more" to "Add more services",

        "service_add" to "Add Service",
        "service_title" to "Service Details",
        "service_price_type" to "Price Type",
        "service_setup_later" to "Add the basic information for this service now. You'll be able to add a description and adjust the advanced settings for this service later on.",
        "service_name" to "Service Name",
        "service_suggested_services" to "Suggested services",
        "service_duration" to "Duration",
        "service_traveling" to "Mobile Service",
        "service_type" to "Service Type",
        "service_type_hint" to "Assigning a service type helps clients find what they are looking for and can also help new clients to discover you and your services. If you cannot find a service type that fits you can select \"unassigned\" - but do note that unassigned services are less likely to be found in search.",
        "service_type_all" to "All Service Types",
        "service_type_suggested" to "Suggested Service Type",
        "service_type_cant_see_match" to "Can't see a perfect match?",
        "service_type_search_hint" to "Search for the matching Service Type",

        "varianttype_fixed_price" to "Fixed",
        "varianttype_varies" to "Varies",
        "varianttype_dont_show" to "Don't show",
        "varianttype_free" to "Free",
        "varianttype_starts_at" to "Starts at",
        "varianttype_combo" to "Combo",
        "booking_service_duration" to "Service Duration",

        "done" to "Done",
    )

    /**
     * Each FormattedString keeps a raw text and a list of tokens that occur in it, such as "%d" in
     * "Add services (%d)". If a specifier in a text is changed without its list entry, the list
     * names a token that the text no longer contains. services_count_progress holds two %d
     * specifiers, which read in order as the two numbers in "Your services list (%d from %d)".
     */
    val formattedStrings: Map<String, FormattedString> = mapOf(
        "unit_hour" to FormattedString("%dh", listOf("%d")),
        "unit_minute" to FormattedString("%dmin", listOf("%d")),
        "services_suggestions_title" to FormattedString("%s services", listOf("%s")),
        "services_suggestions_description" to FormattedString(
            "Businesses like yours typically add <b>%d or more services<b>. Take a look at our suggestions for inspiration or get started adding your own.",
            listOf("%d")
        ),
        "services_count_progress" to FormattedString("Your services list (%d from %d)", listOf("%d")),

        "service_suggested_popular_description" to FormattedString("80% of businesses in your area offer these services", listOf("% o")),
        "service_suggested_add_services" to FormattedString("Add services (%d)", listOf("%d")),
    )

    /**
     * Only the "one" and "other" categories are present, so a count of 1 under English rules gives
     * "View 1 more suggestion" and any other count uses the plural wording. The count still has to
     * be put in place of %d by the reader.
     */
    val plurals: Map<String, Map<String, String>> = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "View %d more suggestion",
            "other" to "View %d more suggestions",
        ),
    )

    /**
     * Holds no entries, so any key lookup returns null.
     */
    val stringArrays: Map<String, List<String>> = emptyMap()
}
