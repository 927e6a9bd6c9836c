/*
 * Turns a lazy-list index into a content type by applying contentType to the item at that index.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

class ItemContentTypeMappingPlainListing(
            private val contentType: (OnboardingServicesViewModel.ServiceParams) -> Any?,
            private val items: List<OnboardingServicesViewModel.ServiceParams>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? {
                // An index outside items throws IndexOutOfBoundsException.
                return contentType(items[index])
            }
        }
