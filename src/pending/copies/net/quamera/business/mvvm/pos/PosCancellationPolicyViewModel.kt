/*
 * Edits a cancellation policy text. start seeds policyText from the entry data, onPolicyChanged
 * mirrors input into it, and onSaveClicked either sets policyError or finishes with the text as an
 * OK result. Back press finishes with a null policy and no OK flag.
 */
package net.quamera.business.mvvm.pos

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCancellationPolicyViewModel : BaseViewModel<PosCancellationPolicyViewModel.EntryDataObject>() {

    val policyText: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Null means no error is shown. It is set only by a blank save and cleared only by
     * onPolicyErrorCleared.
     */
    val policyError: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        policyText.value = data.cancellationPolicy
    }

    fun onSaveClicked() {
        // isBlank rejects whitespace-only text as well, so "   " sets the error and the screen
        // stays open.
        if (policyText.value.isBlank()) {
            policyError.value = getString(R.string.no_empty)
            return
        }
        finishWithResult(ExitDataObject(cancellationPolicy = policyText.value).applyResultOk())
    }

    fun onPolicyChanged(policy: String) {
        policyText.value = policy
    }

    fun onPolicyErrorCleared() {
        policyError.value = null
    }

    class EntryDataObject(
        val cancellationPolicy: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CANCELLATION_POLICY)

    class ExitDataObject(
        val cancellationPolicy: String? = null,
    ) : BaseExitDataObject()
}
