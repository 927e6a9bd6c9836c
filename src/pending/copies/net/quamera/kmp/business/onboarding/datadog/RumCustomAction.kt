/*
 * Lists the onboarding RUM custom actions, each exposing a fixed action name through
 * RumCustomActionInterface. There is one entry for the render of each onboarding screen.
 */
package net.quamera.kmp.business.onboarding.datadog

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

internal enum class RumCustomAction(
    override val actionName: String,
) : RumCustomActionInterface {
    TEST_SCREEN_RENDER(actionName = "KMPTestScreenRender"),
    VALUE_PROPOSITION_SCREEN_RENDER(actionName = "KMPValuePropositionScreenRender"),
    VALUE_PROPOSITION_INTRO_SCREEN_RENDER(actionName = "KMPValuePropositionIntroScreenRender"),
    VALUE_PROPOSITION_VALUES_SCREEN_RENDER(actionName = "KMPValuePropositionValuesScreenRender"),
}
