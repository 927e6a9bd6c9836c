/*
 * Holds composable lambdas that each start a PrivacyAccountDeletionViewModel with a default entry
 * object, and one then clicks through to the confirm dialog's first button.
 */
package net.quamera.business.activities.privacy

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel

internal object `ComposableSingletons$PrivacyAccountDeletionActivityKt` {
    /**
     * The click must come after start and before tryReceive, which does not wait: getOrThrow
     * throws if no event is queued, and the cast throws if the event is not a confirm-dialog entry
     * object.
     */
    internal val `lambda$1429974774`: @Composable (PrivacyAccountDeletionViewModel) -> Unit =
        { vm: PrivacyAccountDeletionViewModel ->
            vm.start(PrivacyAccountDeletionViewModel.EntryDataObject())
            vm.mainButtonClicked()
            val eventResult: ConfirmDialogViewModel.EntryDataObject =
                vm.goToNewViewEvent.tryReceive().getOrThrow() as ConfirmDialogViewModel.EntryDataObject
            eventResult.firstButton.onClick.invoke()
        }

    /**
     * Only starts the view model, as the two lambdas below also do.
     */
    internal val `lambda$-1895102024`: @Composable (PrivacyAccountDeletionViewModel) -> Unit =
        { vm: PrivacyAccountDeletionViewModel ->
            vm.start(PrivacyAccountDeletionViewModel.EntryDataObject())
        }

    internal val `lambda$1914920023`: @Composable (PrivacyAccountDeletionViewModel) -> Unit =
        { vm: PrivacyAccountDeletionViewModel ->
            vm.start(PrivacyAccountDeletionViewModel.EntryDataObject())
        }

    internal val `lambda$945029525`: @Composable (PrivacyAccountDeletionViewModel) -> Unit =
        { vm: PrivacyAccountDeletionViewModel ->
            vm.start(PrivacyAccountDeletionViewModel.EntryDataObject())
        }
}
