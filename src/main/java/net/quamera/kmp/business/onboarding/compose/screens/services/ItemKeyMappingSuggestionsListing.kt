/*
 * Turns a lazy-list index into an item key by applying key to the item at that index.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

class ItemKeyMappingSuggestionsListing(
            private val key: (OnboardingServicesViewModel.ServiceParams) -> Any,
            private val items: List<OnboardingServicesViewModel.ServiceParams>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? {
                // An index outside items throws IndexOutOfBoundsException.
                return key(items[index])
            }
        }
