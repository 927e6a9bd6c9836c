/*
 * Loads a business's privacy agreements, shows them as a checklist, lets the user toggle them and
 * saves the whole list back. requestAgreements fills the agreement list and a snapshot of starting
 * values, then each toggle changes an Agreement in place and updateAgreementItems rebuilds the
 * rows and recomputes the save and hint flows. Turning on a US SMS consent is held back until the
 * consent dialog returns its result to beBackWithData, which uses the index stored before the
 * dialog opened. Pressing back with savable changes asks before discarding them.
 */
package net.quamera.business.mvvm.privacy

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessAgreements
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PrivacyPolicyDetailsParams
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.consents.ConsentDialogViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PrivacySettingsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PrivacySettingsViewModel.EntryDataObject>(resolvers) {

    /**
     * Agreements are changed in place by toggles, and this same list is sent on save; it stays
     * empty until the fetch succeeds.
     */
    private var agreements: List<Agreement> = emptyList()
    // Index of the SMS consent waiting for confirmation in the consent dialog
    private var smsConsentIndex: Int = 0
    /**
     * Keyed by name, with a null name stored as "", so agreements sharing a name share one entry
     * and associate keeps the last value: unnamed agreements false then true give {"": true}.
     */
    private var initialAgreementValuesByName: Map<String, Boolean> = emptyMap()

    /**
     * All three flows are written together only in updateAgreementItems, so they always reflect
     * the same agreement state.
     */
    val agreementItems = MutableStateFlow<List<ListingBasicParams>>(emptyList())
    val saveButtonEnabled = MutableStateFlow(false)
    val requiredAgreementsHintVisible = MutableStateFlow(false)

    /**
     * The new-consents indicator is cleared as soon as the screen opens, before the fetch
     * completes.
     */
    init {
        analyticsResolver.reportPrivacyDetails()
        setNewConsentsIndicatorShown()
        requestAgreements()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only consent dialog results are handled here; any other returned data is ignored.
        if (data is ConsentDialogViewModel.ExitDataObject) {
            when (data.result) {
                ConsentDialogViewModel.Result.CONFIRMED -> {
                    // smsConsentIndex defaults to 0, so this guard keeps a result that arrives
                    // before any agreements are loaded from indexing an empty list.
                    if (agreements.isNotEmpty()) {
                        val selectedAgreement = agreements[smsConsentIndex]
                        // Confirmation sets the value to true rather than flipping it, because the
                        // dialog is only opened for an unchecked US SMS consent.
                        if (selectedAgreement.isSmsConsentForUS()) {
                            selectedAgreement.value = true
                            updateAgreementItems()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun backPressed() {
        // The popup appears only when the changes could be saved; if a required agreement is
        // unchecked, back exits without asking.
        if (hasAllRequiredChecked() && hasUserChangedAgreements()) {
            navigateToUnsavedChangesPopup()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    fun onSaveClicked() {
        // The full list is sent, not only the changed items, and only success reports analytics
        // and finishes with an OK result.
        resolve(getRequestEndpoint(BusinessAgreementsRequest::class.java).put(getBusinessId(), BusinessAgreements(agreements)), {
            analyticsResolver.reportBusinessContactPreferencesUpdated(getBusinessDetails()?.ownerEmail, agreements)
            showSuccessToast(R.string.saved)
            finishWithResult(ExitDataObject().applyResultOk())
        })
    }

    private fun setNewConsentsIndicatorShown() {
        cacheResolver.setFlag("show_new_consents_indicator", false)
    }

    private fun navigateToUnsavedChangesPopup() {
        // Continue editing has an empty action, while Discard finishes without the OK result, so
        // the caller sees no save.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.unsaved_changes),
                paragraph = getString(R.string.unsaved_changes_will_be_lost),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.continue_editing),
                    onClick = {},
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.discard),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { finishWithResult(ExitDataObject()) },
                ),
            )
        )
    }

    private fun onAgreementChecked(index: Int) {
        // A row index outside the current list is ignored.
        if (index in agreements.indices) {
            val agreement = agreements[index]
            // Checking a US SMS consent leaves its value unchanged until the dialog confirms;
            // unchecking it falls through to the plain flip below.
            if (agreement.isSmsConsentForUS() && !agreement.value) {
                smsConsentIndex = index
                navigateTo(
                    ConsentDialogViewModel.EntryDataObject(
                        consent = agreement.description.orEmpty(),
                    )
                )
            } else {
                agreement.value = !agreement.value
                updateAgreementItems()
            }
        }
    }

    private fun Agreement.isSmsConsentForUS(): Boolean =
        BusinessUtils.isSmsConsentForUS(this, cacheResolver, externalToolsResolver)

    /**
     * A null or empty agreement list and a request error both close the screen without an OK
     * result.
     */
    private fun requestAgreements() {
        resolve(getRequestEndpoint(BusinessAgreementsRequest::class.java).get(getBusinessId()), response@ { response: AgreementsResponse ->
            val fetchedAgreements = response.businessAgreements.orEmpty()
            if (fetchedAgreements.isEmpty()) {
                finishWithResult(ExitDataObject())
                return@response
            }
            agreements = fetchedAgreements
            // The snapshot is taken once per fetch, so later toggles are compared against these
            // fetched values.
            initialAgreementValuesByName = agreements.associate { (it.name ?: "") to it.value }
            updateAgreementItems()
        }, onError = {
            finishWithResult(ExitDataObject())
        })
    }

    private fun updateAgreementItems() {
        val newItems = mutableListOf<ListingBasicParams>()
        // Each row's click captures its index, which must still match this list when
        // onAgreementChecked runs. The details chevron appears only for a non-empty description on
        // a non-SMS-consent agreement, and information agreements get no checkbox.
        agreements.forEachIndexed { index, agreement ->
            val itemModel = ListingBasicParams(
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = agreement.title.orEmpty(),
                        style = QuameraTextStyle.LabelL,
                    ),
                    line2 = TextParams.Basic(
                        text = getString(if (agreement.required) R.string.privacy_settings_required else R.string.privacy_settings_optional),
                        style = QuameraTextStyle.ParagraphL,
                    ),
                ),
                endIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = {
                        goToPrivacyPolicyDetailsEvent.postEvent(
                            PrivacyPolicyDetailsParams(
                                agreement.title.orEmpty(),
                                agreement.description.orEmpty(),
                            )
                        )
                    }
                ).takeIf { !agreement.description.isNullOrEmpty() && !agreement.isSmsConsentForUS() },
                checkboxParams = CheckboxParams(
                    checked = agreement.value,
                    onClick = { onAgreementChecked(index) },
                ).takeIf { !agreement.information },
                onClick = { onAgreementChecked(index) },
            )
            newItems.add(itemModel)
        }

        agreementItems.value = newItems
        // For example, checking a previously unchecked optional agreement while all required ones
        // are checked enables Save; unchecking it again disables Save.
        saveButtonEnabled.value = hasAllRequiredChecked() && hasUserChangedAgreements()
        requiredAgreementsHintVisible.value = !hasAllRequiredChecked()
    }

    /**
     * True for an empty list, since all on an empty collection is true.
     */
    private fun hasAllRequiredChecked() = agreements.all { !it.required || it.value }

    /**
     * A name missing from the snapshot gives null, which never equals a Boolean, so such an
     * agreement always counts as changed.
     */
    private fun hasUserChangedAgreements(): Boolean = agreements.any {
        val initialValue = initialAgreementValuesByName[(it.name ?: "")]
        val changed = initialValue != it.value
        changed
    }

    /**
     * Binds this screen to the PRIVACY_SETTINGS start parameters used by navigation.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRIVACY_SETTINGS)
    /**
     * Finishing with applyResultOk happens only after a successful save; every other exit uses a
     * plain instance.
     */
    class ExitDataObject : BaseExitDataObject()
}
