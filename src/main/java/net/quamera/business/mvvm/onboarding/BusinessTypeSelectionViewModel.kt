/*
 * Lets a user choose whether their business is an individual or a company during onboarding. It
 * records that choice as an agreed consent with name metadata, then moves to the next onboarding
 * step. The selected type drives the two radio items, and together with the tax ID it drives
 * whether Continue is enabled. When the tax ID feature flag is off, tapping an option submits at
 * once. When it is on, tapping only selects, and Continue submits. Onboarding advances whether the
 * request succeeds or fails.
 */
package net.quamera.business.mvvm.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest
import net.quamera.business.lib.data.business.consents.AllowedConsentAction
import net.quamera.business.lib.data.business.consents.ConsentParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicRadioParams

class BusinessTypeSelectionViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<BusinessTypeSelectionViewModel.EntryDataObject>(resolvers) {

    companion object {
        const val HARDCODED_US_KYC_CONSENT_CODE = "US_USER_INPUT_KYC"
        /**
         * Continue is enabled for a company only at exactly this many characters, and the input is
         * reduced to digits first. For example, "12-3456789" becomes "123456789", which has 9
         * characters and enables Continue.
         */
        const val TAX_ID_LENGTH = 9
    }

    /**
     * Null until the user picks an option, so Continue stays disabled and onContinueClicked does
     * nothing.
     */
    private val selectedType = MutableStateFlow<BusinessType?>(null)
    /**
     * Read once when the view model is built. It chooses between submitting on tap and selecting
     * before Continue, and it also controls whether the tax ID field shows and is sent.
     */
    val taxIdInputFlowEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAX_ID_FIELD_KYC_ONBOARDING)
    /**
     * Compose state rather than a plain field, so the snapshotFlow in continueButtonEnabled emits
     * on every edit.
     */
    private val taxIdState = mutableStateOf("")
    var taxId: String
        get() = taxIdState.value
        private set(value) { taxIdState.value = value }

    /**
     * Each emission rebuilds the whole item, so only the checked flag changes between the two
     * states.
     */
    val individualType = selectedType.mapAsStateInViewModelScope(createIndividualItem(false)) { type ->
        createIndividualItem(type == BusinessType.INDIVIDUAL)
    }

    val companyType = selectedType.mapAsStateInViewModelScope(createCompanyItem(false)) { type ->
        createCompanyItem(type == BusinessType.COMPANY)
    }

    /**
     * Example: a company with "12345678" (8 digits) gives false, and one more digit gives true. An
     * individual is enabled whatever the tax ID holds.
     */
    val continueButtonEnabled = combineAsStateInViewModelScope(selectedType, snapshotFlow { taxId }, false) { type, taxIdValue ->
        when (type) {
            null -> false
            BusinessType.INDIVIDUAL -> true
            BusinessType.COMPANY -> taxIdValue.length == TAX_ID_LENGTH
        }
    }

    init {
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onTaxIdChanged(value: String) {
        // Non-digits are dropped, but the length is not capped. Ten digits therefore disables
        // Continue again rather than being truncated.
        taxId = value.filter { it.isDigit() }
    }

    fun onContinueClicked() {
        selectedType.value?.let { submitConsent(it) }
    }

    private fun onBusinessTypeSelected(type: BusinessType) {
        selectedType.value = type
        // With the flag on, a tap only updates state. Switching to individual empties the tax ID,
        // so coming back to company starts with a blank field.
        if (taxIdInputFlowEnabled) {
            if (type == BusinessType.INDIVIDUAL) {
                taxId = ""
            }
        } else {
            // With the flag off there is no Continue step: the tap itself submits.
            submitConsent(type)
        }
    }

    private fun submitConsent(type: BusinessType) {
        when (type) {
            BusinessType.INDIVIDUAL -> reportEvent("individual_clicked")
            BusinessType.COMPANY -> reportEvent("company_clicked")
        }
        // tax_id is added only for a company with the flag on, so an individual never sends it.
        val metaSnapshot = buildMap {
            put("first_name", data.firstName)
            put("last_name", data.lastName)
            put("company_name", data.businessName)
            put("type", type.apiValue)
            if (type == BusinessType.COMPANY && taxIdInputFlowEnabled) {
                put("tax_id", taxId)
            }
        }
        resolve(
            getRequestEndpoint(ConsentsRequest::class.java).put(
                getBusinessId(),
                ConsentParams(
                    data.consentCode,
                    AllowedConsentAction.AGREE,
                    metaSnapshot,
                ),
            ),
            onSuccess = { proceedAfterKycStep() },
            onError = { proceedAfterKycStep() },
            showErrorToast = false,
        )
    }

    private fun proceedAfterKycStep() {
        OnBoardingUtils.goToNextOnBoardingStepAfterAccountCreate(this, cacheResolver)
    }

    private enum class BusinessType(val apiValue: String) {
        INDIVIDUAL("individual"),
        COMPANY("company"),
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction = eventAction,
            screenName = "business_type_selection",
        )
    }

    /**
     * The radio button and the row both route to the same selection handler.
     */
    private fun createIndividualItem(selected: Boolean) = BusinessTypeItem.Individual(
        listingParams = ListingBasicRadioParams(
            radioParams = RadioParams(
                checked = selected,
                onClick = { onBusinessTypeSelected(BusinessType.INDIVIDUAL) },
            ),
            label = getString(R.string.onboarding_business_type_selection_option_individual_title),
            paragraph = getString(R.string.onboarding_business_type_selection_option_individual_subtitle),
            onClick = { onBusinessTypeSelected(BusinessType.INDIVIDUAL) },
        ),
    )

    private fun createCompanyItem(selected: Boolean) = BusinessTypeItem.Company(
        listingParams = ListingBasicRadioParams(
            radioParams = RadioParams(
                checked = selected,
                onClick = { onBusinessTypeSelected(BusinessType.COMPANY) },
            ),
            label = getString(R.string.onboarding_business_type_selection_option_company_title),
            paragraph = getString(R.string.onboarding_business_type_selection_option_company_subtitle),
            onClick = { onBusinessTypeSelected(BusinessType.COMPANY) },
        ),
        taxIdTextFieldVisible = selected && taxIdInputFlowEnabled,
    )

    sealed class BusinessTypeItem {
        abstract val listingParams: ListingBasicRadioParams

        data class Individual(
            override val listingParams: ListingBasicRadioParams,
        ) : BusinessTypeItem()

        data class Company(
            override val listingParams: ListingBasicRadioParams,
            val taxIdTextFieldVisible: Boolean,
        ) : BusinessTypeItem()
    }

    /**
     * Its consent code names the consent being agreed. The three names are copied into the
     * submitted metadata.
     */
    class EntryDataObject(
        val consentCode: String,
        val firstName: String,
        val lastName: String,
        val businessName: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_TYPE_SELECTION)

    class ExitDataObject : BaseExitDataObject()
}
