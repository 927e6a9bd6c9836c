/*
 * Drives a screen where the user requests deletion of their account, or of the business account
 * when the cached access level is owner. `start` records the owner flag and fetches the current
 * deletion status, which moves `state` out of `Loading`. The main button either opens a confirm
 * dialog or closes the screen, depending on `state`. A confirmed request posts the deletion and
 * then fetches the status again. Compose observes `state` and `subscriptionInfoVisible` as mutable
 * state.
 */
package net.quamera.business.mvvm.privacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.privacy.PrivacyAccountDeletionRequest
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class PrivacyAccountDeletionViewModel : BaseViewModel<PrivacyAccountDeletionViewModel.EntryDataObject>() {

    /**
     * Set once in `start`. It chooses the owner endpoints, which take the cached business id, and
     * the owner wording of the confirm dialog.
     */
    private var isOwner: Boolean = false

    /**
     * The UI reads the label resource and second-button visibility from each state. `Loading` has
     * no main label, and `Requested` keeps the default hidden second button.
     */
    sealed class State(
        val mainButtonTextId: Int? = null,
        val secondButtonVisible: Boolean = false
    ) {
        data object Loading :
            State(mainButtonTextId = null, secondButtonVisible = false)

        data object NotRequested :
            State(
                mainButtonTextId = R.string.account_deletion_button,
                secondButtonVisible = true
            )

        class Requested(val descriptionId: Int) :
            State(mainButtonTextId = R.string.ok)
    }

    /**
     * Stays `Loading` until the first status fetch succeeds. A failed fetch closes the screen
     * instead.
     */
    var state: State by mutableStateOf(State.Loading)
    /**
     * Written only in the success branch of the status fetch, so it stays false while loading.
     */
    var subscriptionInfoVisible by mutableStateOf(false)

    override fun backPressed() = finishWithResult(ExitDataObject())

    /**
     * Must run before any button is clicked, since `isOwner` decides which endpoint both requests
     * call.
     */
    override fun start(data: EntryDataObject) {
        isOwner = cacheResolver.getAccessLevel() == AccessLevel.OWNER
        requestGetAccountDeletion()
    }

    fun subscriptionInfoTagClicked() {
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                StringUtils.formatSafe(
                    "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%%3DAndroid&hl=%s",
                    cacheResolver.getLocale().language
                )
            )
        )
    }

    fun mainButtonClicked() {
        // Clicks that arrive before the status is known are ignored, so no deletion can be posted
        // from `Loading`.
        when (state) {
            State.Loading -> {
                // No action
            }
            // The POST runs only from the dialog's first button, so cancelling leaves the state at
            // `NotRequested`.
            State.NotRequested -> showConfirmDialog { requestPostAccountDeletion() }
            is State.Requested -> finishWithResult(ExitDataObject())
        }
    }

    fun secondButtonClicked() = finishWithResult(ExitDataObject())

    /**
     * `justRequested` only changes which description a `Requested` state shows. For example, after
     * a successful POST it is true and yields the "just requested" text; on screen start it is
     * false. Any error closes the screen with an empty result.
     */
    private fun requestGetAccountDeletion(justRequested: Boolean = false) {
        getRequestEndpoint(PrivacyAccountDeletionRequest::class.java).run {
            when (isOwner) {
                true -> getForOwner(cacheResolver.getBusinessId())
                false -> get()
            }
        }.resolve(
            onSuccess = { response ->
                subscriptionInfoVisible = isAccessible(AccessLevelUtils.Feature.SUBSCRIPTION)
                state = when (response.accountDeletionRequested) {
                    true -> State.Requested(
                        if (justRequested)
                            R.string.account_deletion_requested_just_description
                        else
                            R.string.account_deletion_requested_description
                    )
                    false -> State.NotRequested
                }
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * No error handler is passed here, unlike the status fetch. On success the screen re-fetches
     * rather than setting `Requested` itself, so the shown state comes from the server's answer.
     */
    private fun requestPostAccountDeletion() {
        getRequestEndpoint(PrivacyAccountDeletionRequest::class.java).run {
            when (isOwner) {
                true -> postDeletionForOwner(cacheResolver.getBusinessId())
                false -> postDeletion()
            }
        }.resolve(
            onSuccess = {
                requestGetAccountDeletion(justRequested = true)
            }
        )
    }

    /**
     * The first button, labelled with the deletion text and styled as cancel-coloured, runs
     * `onConfirmed`. The second has an empty handler, so it triggers nothing in this class.
     */
    private fun showConfirmDialog(onConfirmed: () -> Unit) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = when (isOwner) {
                    true -> getString(R.string.account_deletion_confirm_owner_title)
                    false -> getString(R.string.account_deletion_confirm_title)
                },
                paragraph = when (isOwner) {
                    true -> getString(R.string.account_deletion_confirm_owner_paragraph)
                    false -> getString(R.string.account_deletion_confirm_paragraph)
                },
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.account_deletion_button),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { onConfirmed() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * Carries no fields. It only binds this screen to its activity start parameter.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRIVACY_ACCOUNT_DELETION)
    class ExitDataObject : BaseExitDataObject()
}
