package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.services.ServiceTypesViewModel

/**
 * Composable lambdas used by ServiceTypesActivity.
 */
object ComposableSingletonsServiceTypesActivityKt {
    /**
     * Starts with an empty query.
     */
    internal val emptyQueryLambda: @Composable (ServiceTypesViewModel) -> Unit = { vm ->
        vm.query.value = ""
        vm.start(ServiceTypesViewModel.EntryDataObject(source = ""))
    }

    /**
     * Sets the query to "Bear" and starts.
     */
    internal val bearQueryLambda: @Composable (ServiceTypesViewModel) -> Unit = { vm ->
        vm.query.value = "Bear"
        vm.start(ServiceTypesViewModel.EntryDataObject(source = ""))
    }
}
