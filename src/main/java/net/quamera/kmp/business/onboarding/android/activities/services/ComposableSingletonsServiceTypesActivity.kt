/*
 * Holds two preview setups for the service types view model. Both pass an empty string in the
 * entry object and differ only in the query text written before start.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel

@Suppress("ktlint")
internal object ComposableSingletonsServiceTypesActivity {
    internal val `emptyQuery`: @Composable ServiceTypesViewModel.() -> Unit = {
        query.value = ""
        start(ServiceTypesViewModel.EntryDataObject(""))
    }

    /**
     * Writes the query before start, in the same order as emptyQuery, so the two setups differ in
     * query alone.
     */
    internal val `bearQuery`: @Composable ServiceTypesViewModel.() -> Unit = {
        query.value = "Bear"
        start(ServiceTypesViewModel.EntryDataObject(""))
    }
}
