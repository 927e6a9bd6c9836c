/*
 * Edits the title, body and short body of a blast template and hands them back to the caller.
 * start seeds the flows from the entry data and from the business's basic subdomain URL. The
 * on*Changed handlers overwrite the flows as the user types, and saveEnabled recomputes from them.
 * Saving finishes with Edited holding the current values, while back finishes with Cancelled.
 */
package net.quamera.business.mvvm.blast

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class BlastTemplateDetailsEditViewModel : BaseViewModel<BlastTemplateDetailsEditViewModel.EntryDataObject>() {

    val header = MutableStateFlow("")
    val subdomain = MutableStateFlow("")
    val title = MutableStateFlow("")
    val body = MutableStateFlow("")
    val bodyShort = MutableStateFlow("")
    /**
     * Starts false and is true only while title, body and bodyShort are all non-empty; header and
     * subdomain have no effect. For example, right after start with no title it stays false, even
     * though body and bodyShort fall back to the subdomain.
     */
    val saveEnabled = combineAsStateInViewModelScope(
        title,
        body,
        bodyShort,
        false
    ) { title: String, body: String, bodyShort: String ->
        StringUtils.areAllNotNullOrEmpty(title, body, bodyShort)
    }

    class EntryDataObject(
        val header: String,
        val title: String? = null,
        val body: String? = null,
        val bodyShort: String? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.BLAST_TEMPLATE_DETAILS_EDIT
    )

    sealed class ExitDataObject : BaseExitDataObject() {

        data object Cancelled : ExitDataObject()
        data class Edited(
            val title: String,
            val body: String,
            val bodyShort: String
        ) : ExitDataObject()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject.Cancelled)
    }

    override fun start(data: EntryDataObject) {

        // This must run before the body and bodyShort assignments below, because they read
        // subdomain.value. If normalizeUrl returns null, subdomain becomes empty and those
        // fallbacks are empty too.
        subdomain.value = StringUtils.normalizeUrl(
            SubdomainUtils.getSubdomainUrl(
                SubdomainUtils.Type.BASIC,
                cacheResolver
            )
        ) ?: ""

        header.value = data.header
        title.value = data.title.orEmpty()
        // Empty texts fall back to the business subdomain link
        body.value = data.body.takeUnless { it.isNullOrEmpty() } ?: subdomain.value
        bodyShort.value = data.bodyShort.takeUnless { it.isNullOrEmpty() } ?: subdomain.value
    }

    /**
     * Copies the normalized subdomain URL, whatever the body texts currently hold.
     */
    fun onSubdomainCopyClicked() {
        utilsResolver.copyToClipboard(
            subdomain.value,
            getString(R.string.message_blast_template_link),
            getString(R.string.message_blast_template_link_copied)
        )
    }

    fun onTitleChanged(title: String) {
        this.title.value = title
    }

    fun onBodyChanged(body: String) {
        this.body.value = body
    }

    fun onBodyShortChanged(bodyShort: String) {
        this.bodyShort.value = bodyShort
    }

    /**
     * Sends the current flow values unchanged; this method itself does not consult saveEnabled.
     */
    fun onSaveClicked() {
        finishWithResult(
            ExitDataObject.Edited(
                title = title.value,
                body = body.value,
                bodyShort = bodyShort.value
            )
        )
    }
}
