package net.quamera.kmp.business.onboarding.logic.navigation.services

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds no data; it only types the exit from this navigation flow.
 */
class OnboardingServicesExitDataObject(
    // We could put sth here if we want additional data passed on flow exit
) : CommonExitDataObject()
