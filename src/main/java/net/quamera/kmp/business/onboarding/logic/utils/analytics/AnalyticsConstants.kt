/*
 * Shared analytics vocabulary for onboarding: property keys (FIELD_ and PROPERTY_), fixed property
 * values (VALUE_), and two enums that supply the screen and event names sent. AnalyticsHelper
 * builds its property maps from these keys. It reads each event name from Event.eventName when it
 * creates an AnalyticsEventData. Changing any string here changes the key or name that reaches the
 * analytics destinations, so reports built before and after the change will not line up.
 */
package net.quamera.kmp.business.onboarding.logic.utils.analytics

import net.quamera.kmp.common.logic.analytics.AnalyticsEvent
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen

object AnalyticsConstants {
    const val VALUE_ONBOARDING: String = "onboarding"

    /**
     * Together with VALUE_FACEBOOK, the only two values AnalyticsHelper writes under
     * PROPERTY_ONBOARDING_WITH: facebook when the logged-in account has a non-empty facebookId,
     * otherwise email.
     */
    const val VALUE_EMAIL: String = "email"
    const val VALUE_FACEBOOK: String = "facebook"
    const val FIELD_USER_ID: String = "user_id"
    const val FIELD_LOGGED_IN_USER_ID: String = "logged_in_user_id"
    const val FIELD_BUSINESS_ID: String = "business_id"
    const val FIELD_NUMBER_OF_SERVICES: String = "no_of_services"
    const val FIELD_INTERNAL_NAMES_1: String = "internal_names_1"
    const val FIELD_INTERNAL_NAMES_2: String = "internal_names_2"
    const val FIELD_INTERNAL_NAMES_3: String = "internal_names_3"
    const val FIELD_INTERNAL_NAMES_4: String = "internal_names_4"
    const val FIELD_INTERNAL_NAMES_5: String = "internal_names_5"
    const val FIELD_SUGGESTED_SERVICES_LEFT: String = "suggested_services_left"
    const val FIELD_SERVICE_TYPE_ID: String = "service_type_id"
    const val FIELD_SERVICE_ID: String = "service_id"
    const val FIELD_NO_OF_VARIANT: String = "no_of_variant"
    const val FIELD_SERVICE_VARIANT_ID: String = "service_variant_id"
    const val FIELD_BUSINESS_PRIMARY_CATEGORY: String = "business_primary_category"
    const val FIELD_BUSINESS_NAME: String = "business_name"
    const val FIELD_OWNER_NAME: String = "owner_name"
    /**
     * FIELD_EMAIL_ADDRESS and FIELD_OWNER_EMAIL both receive businessDetails.ownerEmail in
     * reportOnBoardingService, so that event carries the same address under two keys.
     */
    const val FIELD_EMAIL_ADDRESS: String = "email"
    const val FIELD_OWNER_EMAIL: String = "owner_email"
    const val FIELD_EVENT_ACTION: String = "event_action"
    const val FIELD_SCREEN_NAME: String = "screen_name"
    const val FIELD_MESSAGE: String = "message"
    /**
     * A const may use a string template over another const because it is resolved at compile time;
     * this evaluates to "message_error", so renaming FIELD_MESSAGE also renames this key.
     */
    const val FIELD_MESSAGE_ERROR: String = "${FIELD_MESSAGE}_error"
    const val FIELD_TEXT: String = "text"

    /**
     * These capitalised keys are used by reportServiceAdded. Id and Name hold the service's raw
     * values, and Price holds the first variant's price as a string.
     */
    const val PROPERTY_ID: String = "Id"
    const val PROPERTY_NAME: String = "Name"
    const val PROPERTY_PRICE: String = "Price"

    /**
     * Used by reportOnBoardingServicesAdded: photo_added is a Boolean, onboarding_with is one of
     * the VALUE_EMAIL/VALUE_FACEBOOK strings, and number_categories is a category count.
     */
    const val PROPERTY_PHOTO_ADDED: String = "photo_added"
    const val PROPERTY_ONBOARDING_WITH: String = "onboarding_with"
    const val PROPERTY_NUMBER_CATEGORIES: String = "number_categories"
    /**
     * Written by reportServicesActionForService only when the caller passes a non-null source.
     */
    const val PROPERTY_SOURCE: String = "source"

    const val VALUE_VALUE_PROPOSITION_SCREEN_NAME: String = "value_proposition"

    const val VALUE_SCREEN_NAME_SERVICES: String = "services"
    const val VALUE_SCREEN_NAME_BUSINESS_SERVICES: String = "business_services"
    const val VALUE_SCREEN_NAME_SERVICE_TYPE_DETAILS: String = "service_type_details"
    const val VALUE_SCREEN_NAME_SUGGESTED_SERVICES: String = "suggested_services"
    const val VALUE_SCREEN_NAME_ADDING_EDITING_SERVICE: String = "adding_editing_service"
    const val VALUE_SCREEN_NAME_MODAL_ADD_SERVICES: String = "modal_add_services"

    const val VALUE_VIEW_OPENED: String = "view_opened"
    const val VALUE_ADD_NEW_SERVICE_CLICKED: String = "add_new_service_clicked"
    const val VALUE_SHOW_SUGGESTIONS_CLICKED: String = "show_suggestions_clicked"
    const val VALUE_SKIP_CLICKED: String = "skip_clicked"
    const val VALUE_SUGGEST_SERVICE_CLICKED: String = "suggest_service_clicked"

    const val VALUE_ERROR_DISPLAYED: String = "error_displayed"
    const val VALUE_PROCEED_CLICKED: String = "proceed_clicked"
    const val VALUE_CANCEL_CLICKED: String = "cancel_clicked"

    const val VALUE_CLOSE_CLICKED: String = "close_clicked"
    const val VALUE_ADD_MORE_CLICKED: String = "add_more_clicked"
    const val VALUE_DELETE_CLICKED: String = "delete_clicked"

    const val VALUE_SERVICE_TYPE_CLICKED: String = "service_type_clicked"
    const val VALUE_NOT_NOW_CLICKED: String = "not_now_clicked"
    const val VALUE_SERVICE_TYPE_EMPTY: String = "service_type_empty"
    const val VALUE_SERVICE_NAME_EMPTY: String = "service_name_empty"
    const val VALUE_SERVICE_PRICE_EMPTY: String = "service_price_empty"
    const val VALUE_BLANK_SERVICE_PAGE_OPENED: String = "blank_service_page_opened"
    const val VALUE_SERVICE_TYPE_SUGGESTION_CLICKED: String = "service_type_suggestion_clicked"

    /**
     * Each constant carries the text exposed through AnalyticsScreen.screenName, which is the type
     * that AnalyticsSender.screenOpen accepts.
     */
    enum class Screens(override val screenName: String) : AnalyticsScreen {
        REGISTRATION_ADDING_SERVICES("Registration_Adding_Services"),
        REGISTRATION_ADD_SERVICE("Registration_Add_Service"),
        REGISTRATION_CONGRATULATIONS("Registration_Congratulations")
    }

    /**
     * eventName is copied into AnalyticsEventData.eventName by AnalyticsHelper. For
     * ONBOARDING_SERVICE it is also passed to oldSegmentIdentify.
     */
    enum class Event(override val eventName: String) : AnalyticsEvent {
        BUSINESS_ONBOARDING_ACTION("Business_Onboarding_Action"),
        ONBOARDING_SERVICES_ADDED("Onboarding_Services_Added"),
        ONBOARDING_SERVICE("Onboarding_Service"),
        SERVICES_ACTION("Services_Action"),
        SERVICE_ADDED("Service_Added")
    }
}
