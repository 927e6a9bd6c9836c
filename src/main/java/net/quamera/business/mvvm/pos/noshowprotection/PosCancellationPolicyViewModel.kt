/*
 * Edits a cancellation policy text. start seeds the text from the entry data, and the screen
 * pushes each edit through onPolicyChanged. Saving returns the text as an OK result unless it is
 * blank, in which case an error is shown and the screen stays open. Back returns a result with no
 * policy and no OK flag.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCancellationPolicyViewModel: BaseViewModel<PosCancellationPolicyViewModel.EntryDataObject>() {

    /** Current policy text */
    val policyText: MutableStateFlow<String> = MutableStateFlow("")

    /** Error message for text input */
    val policyError: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun start(data: PosCancellationPolicyViewModel.EntryDataObject) {
        policyText.value = data.cancellationPolicy
    }

    fun onSaveClicked() {
        // Whitespace-only text counts as blank, so "   " sets the error instead of saving.
        if (policyText.value.isBlank()) {
            policyError.value = getString(R.string.no_empty)
            return
        }
        finishWithResult(ExitDataObject(policyText.value).applyResultOk())
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /** OnChange text listener */
    fun onPolicyChanged(policy: String) {
        policyText.value = policy
    }

    /** Clear error message */
    fun onPolicyErrorCleared() {
        policyError.value = null
    }

    class EntryDataObject(
        val cancellationPolicy: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CANCELLATION_POLICY)

    /**
     * The policy is null when the screen is left by back rather than by saving.
     */
    class ExitDataObject(val cancellationPolicy: String? = null) : BaseExitDataObject()
}
