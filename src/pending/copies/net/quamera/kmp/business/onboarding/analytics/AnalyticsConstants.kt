/*
 * Holds the onboarding analytics event and the string constants used to build its payloads. Names
 * starting with FIELD_ are payload keys, and names starting with VALUE_ are values for those keys.
 */
package net.quamera.kmp.business.onboarding.analytics

import net.quamera.kmp.common.logic.analytics.AnalyticsEvent

object AnalyticsConstants {

    /**
     * Each entry exposes its wire name through the overridden eventName.
     */
    enum class Event(override val eventName: String) : AnalyticsEvent {
        BUSINESS_ONBOARDING_ACTION("Business_Onboarding_Action"),
    }

    const val FIELD_SCREEN_NAME = "screen_name"
    const val VALUE_VALUE_PROPOSITION_INTRO_SCREEN_NAME = "value_proposition_intro"
    const val VALUE_VALUE_PROPOSITION_SCREEN_NAME = "value_proposition"
    const val VALUE_VALUE_PROPOSITION_VALUES_SCREEN_NAME = "value_proposition_values"

    const val FIELD_EVENT_ACTION = "event_action"
    const val VALUE_VIEW_OPENED = "view_opened"
    const val VALUE_PROCEED_CLICKED = "proceed_clicked"
    const val VALUE_ONBOARDING = "onboarding"
}
