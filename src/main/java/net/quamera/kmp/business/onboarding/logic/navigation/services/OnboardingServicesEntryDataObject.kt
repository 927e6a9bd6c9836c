package net.quamera.kmp.business.onboarding.logic.navigation.services

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Holds no data; it only types the entry into this navigation flow.
 */
class OnboardingServicesEntryDataObject(
    // We could put sth here if we want additional data passed in entry
) : CommonEntryDataObject()
