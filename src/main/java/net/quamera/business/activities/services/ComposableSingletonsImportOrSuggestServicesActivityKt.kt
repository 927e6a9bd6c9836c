package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.update

import net.quamera.business.mvvm.services.ImportOrSuggestServicesViewModel
import net.quamera.common.ui.dialogs.LoaderSheetParams

/**
 * Composable lambdas used by ImportOrSuggestServicesActivity.
 */
object ComposableSingletonsImportOrSuggestServicesActivityKt {
    /**
     * Replaces the view model's params with a loading sheet for the services import.
     */
    internal val importLoaderLambda: @Composable (ImportOrSuggestServicesViewModel) -> Unit = { vm ->
        vm.params.update {
            // The update block ignores the previous value, so whatever params were set before are
            // replaced by this loading state.
            LoaderSheetParams.Loading(
                "Working our magic\u2026",
                "Almost there! Please allow a few more moments for us to import your services.",
            )
        }
    }
}
