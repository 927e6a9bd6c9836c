/*
 * Draws the lazy-list item at a given index as a ServiceItem, built from the entry at that index
 * of the captured list.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

class ServiceItemsContentSuggestionsListing(
            private val items: List<OnboardingServicesViewModel.ServiceParams>
        ) {
            @Composable
            operator fun invoke(scope: LazyItemScope, index: Int) {
                // An index outside items throws IndexOutOfBoundsException.
                val params = items[index]
                ServiceItem(params)
            }
        }
