/*
 * Backs a markdown editing dialog whose editor needs the configured web tools URL. start copies
 * the header and, if letNotEmpty runs its block for that URL, builds the editor params with
 * textChanged as the callback. Otherwise it closes at once with a text-less result. Each edit
 * replaces the params with a copy holding the new text. Save returns that text, while back returns
 * null text.
 */
package net.quamera.business.mvvm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.MarkdownEditorWebViewParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class MarkdownEditorDialogViewModel : BaseViewModel<MarkdownEditorDialogViewModel.EntryDataObject>() {

    /**
     * Stays null when start finds no URL, and then saveClicked does nothing.
     */
    var markdownEditorWebViewParams by mutableStateOf<MarkdownEditorWebViewParams?>(
        value = null,
    )

    var header by mutableStateOf("")

    override fun start(data: EntryDataObject) {
        header = data.header
        // The elvis branch closes the dialog when letNotEmpty yields null instead of running the
        // block; a null entry text starts the editor empty.
        StringUtils.letNotEmpty(cacheResolver.getConfig()?.webToolsUrl) { url: String ->
            markdownEditorWebViewParams = MarkdownEditorWebViewParams(
                data.text ?: "",
                data.hint,
                url,
                ::textChanged,
            )
        } ?: finishWithResult(ExitDataObject())
    }

    /**
     * Edits made while the params are null are dropped.
     */
    fun textChanged(markdownText: String) {
        markdownEditorWebViewParams = markdownEditorWebViewParams?.copy(
            text = markdownText,
        )
    }

    fun saveClicked() {
        markdownEditorWebViewParams?.let { params ->
            finishWithResult(ExitDataObject(text = params.text))
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val header: String,
        val hint: String,
        val text: String?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MARKDOWN_EDITOR_DIALOG)

    /**
     * A null text marks a close without saving.
     */
    class ExitDataObject(
        val text: String? = null,
    ) : BaseExitDataObject()
}
