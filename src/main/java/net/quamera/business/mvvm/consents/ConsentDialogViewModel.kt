/*
 * Backs a consent dialog that shows the consent text and finishes with one of three results. The
 * confirm button starts disabled and becomes enabled once the scroll position reaches its maximum.
 * Links in the text either download as a PDF or open in a web view. An empty consent closes the
 * dialog during construction with DISMISS.
 */
package net.quamera.business.mvvm.consents

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ConsentDialogViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ConsentDialogViewModel.EntryDataObject>(resolvers) {

    val consent = data.consent
    val confirmButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // With no text to show, the dialog is finished before the user can interact with it.
        if (consent.isEmpty()) finishWithResult(ExitDataObject(result = Result.DISMISS))
    }

    fun onScrollPositionChanged(value: Int, maxValue: Int) {
        // Once enabled, the button is never disabled again, so scrolling back up keeps
        // confirmation available.
        if(confirmButtonEnabled.value.not()){
            confirmButtonEnabled.value = value == maxValue
        }
    }

    override fun backPressed() {
        // A non-dismissable dialog ignores back presses, so the user must choose confirm or not
        // confirm.
        if (data.isDismissable) {
            finishWithResult(ExitDataObject(result = Result.DISMISS))
        }
    }

    fun onUrlClicked(tag: String) {
        when {
            // The suffix check is case-sensitive, so a link ending in ".PDF" opens in the web view
            // instead.
            tag.endsWith(".pdf") -> {
                utilsResolver.downloadWebViewFile(
                    tag,
                    null,
                    FileUtils.MimeType.PDF.value
                )
            }
            else -> {
                navigateTo(
                    WebViewActivity.EntryDataObject.createForUrl(tag)
                )
            }
        }
    }

    fun onConfirmButtonClicked() {
        finishWithResult(ExitDataObject(result = Result.CONFIRMED))
    }

    fun onNotConfirmedButtonClicked() {
        finishWithResult(ExitDataObject(result = Result.NOT_CONFIRMED))
    }

    /**
     * isDismissable defaults to true, so callers must pass false to block back presses.
     */
    data class EntryDataObject(
        val isDismissable: Boolean = true,
        val consent: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONSENT_DIALOG)

    data class ExitDataObject(val result: Result) : BaseExitDataObject()

    enum class Result {
        DISMISS, CONFIRMED, NOT_CONFIRMED
    }
}
