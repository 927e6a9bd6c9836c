/*
 * Enumerates the render actions for each onboarding screen and dialog. Each constant carries the
 * action name that it exposes through RumCustomActionInterface.
 */
package net.quamera.kmp.business.onboarding.logic.utils.datadog

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

/**
 * The string passed to each constant becomes its actionName override.
 */
enum class RumCustomAction(override val actionName: String) : RumCustomActionInterface {

    TEST_SCREEN_RENDER("KMPTestScreenRender"),
    VALUE_PROPOSITION_SCREEN_RENDER("KMPValuePropositionScreenRender"),
    ONBOARDING_SERVICES_SCREEN_RENDER("KMPOnboardingServicesScreenRender"),
    ONBOARDING_SERVICE_SCREEN_RENDER("KMPOnboardingServiceScreenRender"),
    SERVICES_HINTS_SCREEN_RENDER("KMPServicesHintsScreenRender"),
    SERVICE_TYPES_SCREEN_RENDER("KMPServiceTypesScreenRender"),
    DURATION_SCREEN_RENDER("KMPDurationScreenRender"),
    SELECTOR_SCREEN_RENDER("KMPSelectorScreenRender"),
    HINT_DIALOG_SCREEN_RENDER("KMPHintDialogScreenRender"),
    ;
}
