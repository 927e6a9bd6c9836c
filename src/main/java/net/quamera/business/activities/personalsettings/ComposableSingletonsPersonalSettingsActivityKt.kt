/*
 * Provides two preview initializers for the personal settings screen. Each one starts the given
 * view model with a default PersonalSettingsViewModel.EntryDataObject, so both previews begin from
 * the same entry state.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel

object ComposableSingletonsPersonalSettingsActivity {
    /**
     * Starts the view model with a default EntryDataObject.
     */
    internal val defaultFirstPreviewInit: @Composable ((PersonalSettingsViewModel) -> Unit) = androidx.compose.runtime.internal.composableLambdaInstance(
        1329577259,
        false,
        @Composable { viewModel: PersonalSettingsViewModel ->
            viewModel.start(PersonalSettingsViewModel.EntryDataObject())
        }
    ) as @Composable ((PersonalSettingsViewModel) -> Unit)

    /**
     * Has the same body as defaultFirstPreviewInit under its own key, so a second preview gets the
     * same starting state. Change both if the previews should start from different data.
     */
    internal val defaultSecondPreviewInit: @Composable ((PersonalSettingsViewModel) -> Unit) = androidx.compose.runtime.internal.composableLambdaInstance(
        -882838678,
        false,
        @Composable { viewModel: PersonalSettingsViewModel ->
            viewModel.start(PersonalSettingsViewModel.EntryDataObject())
        }
    ) as @Composable ((PersonalSettingsViewModel) -> Unit)
}
