package net.quamera.business.mvvm.onboarding

import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceStep
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * A null or unrecognised colour falls back to the Negative style rather than failing.
 */
internal fun OnboardingSpaceStep.BadgeColor?.toBadgeStyle() = when (this) {
    OnboardingSpaceStep.BadgeColor.GREEN -> BadgeParams.Style.Positive
    OnboardingSpaceStep.BadgeColor.YELLOW -> BadgeParams.Style.Warning
    OnboardingSpaceStep.BadgeColor.GRAY -> BadgeParams.Style.Gray
    else -> BadgeParams.Style.Negative
}
