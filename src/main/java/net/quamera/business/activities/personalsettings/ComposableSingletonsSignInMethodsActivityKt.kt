/*
 * Provides two preview initializers for the sign-in methods screen. Each one starts the given view
 * model with a default SignInMethodsViewModel.EntryDataObject, so both previews begin from the
 * same entry state.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.personalsettings.SignInMethodsViewModel

object ComposableSingletonsSignInMethodsActivity {
    /**
     * Starts the view model with a default EntryDataObject.
     */
    internal val defaultFirstPreviewInit: @Composable ((SignInMethodsViewModel) -> Unit) = androidx.compose.runtime.internal.composableLambdaInstance(
        1226283034,
        false,
        @Composable { viewModel: SignInMethodsViewModel ->
            viewModel.start(SignInMethodsViewModel.EntryDataObject())
        }
    ) as @Composable ((SignInMethodsViewModel) -> Unit)

    /**
     * Has the same body as defaultFirstPreviewInit under a separate key, so a second preview
     * starts from the same state. Edit both if they should differ.
     */
    internal val defaultSecondPreviewInit: @Composable ((SignInMethodsViewModel) -> Unit) = androidx.compose.runtime.internal.composableLambdaInstance(
        1794255257,
        false,
        @Composable { viewModel: SignInMethodsViewModel ->
            viewModel.start(SignInMethodsViewModel.EntryDataObject())
        }
    ) as @Composable ((SignInMethodsViewModel) -> Unit)
}
