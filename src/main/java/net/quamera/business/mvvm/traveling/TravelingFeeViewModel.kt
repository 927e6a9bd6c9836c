/*
 * Drives the screen where a business sets its travel fee: maximum distance, price type, price and
 * a travel policy, all seeded from the cached business details. Distance and price type are picked
 * in a separate selector screen, and the policy is typed in an input sheet. Both results come back
 * through beBackWithData. `selectorType` is set just before the selector opens so the returned
 * index goes to the right field. Saving validates the price, merges the edited values into the
 * business details and PUTs them. On success it either moves to the next onboarding step or closes
 * with an OK result.
 */
package net.quamera.business.mvvm.traveling

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class TravelingFeeViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<TravelingFeeViewModel.EntryDataObject>(resolvers) {

    /**
     * Remembers which selector is open so the index that comes back in beBackWithData is applied
     * to the right field. It is null whenever no selector is pending.
     */
    private var selectorType: SelectorType? = null
    private val traveling = cacheResolver.getBusinessDetails()?.traveling
    private val distanceUnit = resourcesResolver.translateEnum(traveling?.distanceUnit)

    /**
     * Keys are 5, 10, …, 50, which is ten entries, kept in insertion order. The selector receives
     * `values` in that order, and a returned index maps back through `keys` at the same position,
     * so index 2 becomes 15.
     */
    private val distanceValueToTextMap =
        (MIN_DISTANCE..MAX_DISTANCE step DISTANCE_STEP).associateWith {
            StringUtils.format2Values(
                it.toString(), distanceUnit, StringUtils.Format2Values.SPACE
            )
        }

    /**
     * Keeps the order of getTravelingFeeTypes, so a selector index maps back to a type the same
     * way the distance map does.
     */
    private val priceTypeToTextMap =
        VariantType.getTravelingFeeTypes().associateWith { resourcesResolver.translateEnum(it) }

    private var policyText: String = traveling?.policy.orEmpty()

    /**
     * Only the registration flow shows a progress bar and an onboarding description, and only that
     * flow says "continue" instead of "save". The hint is shown only outside registration.
     */
    val progressBarParams = if (data.type == BusinessSetupPathType.REGISTRATION) {
        ProgressBarParams(progress = PROGRESS_BAR_VALUE)
    } else {
        null
    }
    val header = if (data.type == BusinessSetupPathType.REGISTRATION) {
        getString(R.string.company_info_business_traveling_fee_onboarding)
    } else {
        getString(R.string.company_info_business_travel_fee)
    }
    val description = if (data.type == BusinessSetupPathType.REGISTRATION) {
        getString(R.string.company_info_business_traveling_fee_onboarding_description)
    } else {
        null
    }
    val buttonText = if (data.type == BusinessSetupPathType.REGISTRATION) {
        getString(R.string.continue_label)
    } else {
        getString(R.string.save)
    }
    val hintVisible = data.type != BusinessSetupPathType.REGISTRATION

    /**
     * The initial distance must be one of the map keys, because distanceText reads the label with
     * getValue, which throws for a missing key.
     */
    private val selectedDistance = MutableStateFlow(traveling?.distance ?: MIN_DISTANCE)
    private val enteredPrice = MutableStateFlow(traveling?.price?.toString().orEmpty())
    private val selectedPriceType = MutableStateFlow(traveling?.priceType)
    val priceValidationState =
        MutableStateFlow<FormLayoutParams.ValidationState>(FormLayoutParams.ValidationState.Normal())

    /**
     * The price field is editable only for types where isTypeWithPrice holds.
     */
    val priceEnabled = selectedPriceType.mapAsStateInViewModelScope(false) {
        it?.isTypeWithPrice() == true
    }
    val distanceText = selectedDistance.mapAsStateInViewModelScope("") {
        distanceValueToTextMap.getValue(it)
    }
    val priceTypeText = selectedPriceType.mapAsStateInViewModelScope("") {
        resourcesResolver.translateEnum(it)
    }
    /**
     * For a priced type this shows the user's text, for FREE it shows "0", and for a null or other
     * type it shows "". The typed text stays in enteredPrice, so switching back to a priced type
     * shows it again.
     */
    val priceText =
        combineAsStateInViewModelScope(enteredPrice, selectedPriceType, enteredPrice.value) { price,
                                                                                              type ->
            if (type?.isTypeWithPrice() == true) {
                price
            } else {
                if (type == VariantType.FREE) {
                    FREE_PRICE.toString()
                } else {
                    ""
                }
            }
        }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                selectorType?.let {
                    when (it) {
                        SelectorType.PRICE_TYPE -> {
                            // The index refers to the list built from the map's values, so the key
                            // at the same position is the chosen type or distance. A null index
                            // leaves the field unchanged.
                            data.selectedValueIndex?.let { indexOfSelectedItem ->
                                selectedPriceType.value =
                                    priceTypeToTextMap.keys.elementAt(indexOfSelectedItem)
                            }
                        }

                        SelectorType.DISTANCE -> {
                            data.selectedValueIndex?.let { indexOfSelectedItem ->
                                selectedDistance.value =
                                    distanceValueToTextMap.keys.elementAt(indexOfSelectedItem)
                            }
                        }
                    }
                }
                // Cleared after any selector result, so a later result cannot be applied to the
                // previous field.
                selectorType = null
            }

            is InputSheetViewModel.ExitDataObject -> {
                // A null value from the input sheet keeps the current policy text.
                data.value?.let {
                    policyText = it
                }
            }
        }
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                getString(R.string.company_info_business_travel_fee),
                getString(R.string.company_info_business_travel_fee_hint)
            )
        )
    }

    fun onPriceTypeClicked() {
        selectorType = SelectorType.PRICE_TYPE

        // If the current text is not among the choices, indexOf gives -1, and that value goes
        // through IntUtils.zeroIfLessOrNull before it becomes the preselected index.
        val optionsList = priceTypeToTextMap.values.toList()
        navigateTo(
            SelectorViewModel.EntryDataObject(
                SelectorViewModel.SelectorData(
                    choices = optionsList,
                    selectedObjectIndex = IntUtils.zeroIfLessOrNull(optionsList.indexOf(priceTypeText.value))
                )
            )
        )
    }

    /**
     * The text is stored as typed. It is parsed and checked only when saving.
     */
    fun onPriceChange(newPrice: String) {
        enteredPrice.value = newPrice
    }

    fun onDistanceClicked() {
        selectorType = SelectorType.DISTANCE

        val optionsList = distanceValueToTextMap.values.toList()
        navigateTo(
            SelectorViewModel.EntryDataObject(
                SelectorViewModel.SelectorData(
                    choices = optionsList,
                    selectedObjectIndex = IntUtils.zeroIfLessOrNull(optionsList.indexOf(distanceText.value))
                )
            )
        )
    }

    /**
     * The sheet opens with the current policy, and its result returns through the
     * InputSheetViewModel branch of beBackWithData.
     */
    fun onPolicyClicked() {
        navigateTo(
            InputSheetViewModel.EntryDataObject(
                title = getString(R.string.company_info_business_traveling_policy),
                label = getString(R.string.company_info_business_traveling_policy),
                buttonText = getString(R.string.ok),
                type = InputSheetViewModel.Type.Text(),
                initialValue = policyText
            )
        )
    }

    /**
     * After validation passes, any earlier price error is cleared. The builder starts from the
     * cached traveling value. The price is sent only for priced types, so with FREE the displayed
     * "0" is sent as a null price.
     */
    fun onSaveButtonClicked() {
        if (validate()) {
            priceValidationState.value = FormLayoutParams.ValidationState.Normal()

            val traveling = Traveling.Builder(
                cacheResolver.getBusinessDetails()?.traveling
            )
            requestUpdateBusinessDetails(
                traveling
                    .price(
                        priceText.value.toDoubleOrNull()?.takeIf {
                            selectedPriceType.value?.isTypeWithPrice() == true
                        }
                    )
                    .priceType(selectedPriceType.value)
                    .distance(selectedDistance.value)
                    .policy(policyText)
                    .build()
            )
        }
    }

    /**
     * Puts the new traveling value into params built from the cached business details and sends
     * them with the cached business id. The success handler first passes the response to
     * basicResponsesUtilsHandleObtainedBusiness. Registration then reports analytics and moves to
     * the next onboarding step, while editing shows a toast and finishes with an OK result. No
     * failure handler is passed here.
     */
    private fun requestUpdateBusinessDetails(traveling: Traveling) {
        val businessDetails = cacheResolver.getBusinessDetails()
        val businessDetailsParams = BusinessDetailsParams.Builder(businessDetails)
            .apply { traveling(traveling) }

        // request
        resolve(
            getRequestEndpoint(
                BusinessDetailsRequest::class.java,
                RequestType.Quamera()
            ).put(
                cacheResolver.getBusinessId(),
                businessDetailsParams.build()
            ),
            { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse = response)
                if (data.type == BusinessSetupPathType.REGISTRATION) {
                    analyticsResolver.reportOnBoardingTravelFee(response.businessDetails)
                    OnBoardingUtils.goToNextOnBoardingStepAfterAddress(
                        viewModel = this,
                        cacheResolver = cacheResolver,
                    )
                } else {
                    showSuccessToast(R.string.saved)
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        )
    }

    /**
     * For priced types the price must parse as a Double that DoubleUtils.isMoreThanZero accepts.
     * For example, "12.5" parses to 12.5, while "abc" gives null. On failure the error is shown on
     * the price field and nothing is sent. Types without a price always pass.
     */
    private fun validate() =
        if (selectedPriceType.value?.isTypeWithPrice() == true) {
            if (DoubleUtils.isMoreThanZero(priceText.value.toDoubleOrNull())) {
                true
            } else {
                priceValidationState.value = FormLayoutParams.ValidationState.forError(
                    error = getString(R.string.no_empty)
                )
                false
            }
        } else {
            true
        }

    /**
     * The setup path type decides between registration wording and flow and the plain
     * edit-and-save behaviour.
     */
    data class EntryDataObject(
        val type: BusinessSetupPathType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRAVELING_FEE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * The distance range 5 to 50 in steps of 5 produces the selector choices. FREE_PRICE is the
     * value shown for the FREE type.
     */
    companion object {
        const val MIN_DISTANCE = 5
        const val MAX_DISTANCE = 50
        const val DISTANCE_STEP = 5
        const val FREE_PRICE = 0
        const val PROGRESS_BAR_VALUE = 0.5f
    }

    private enum class SelectorType {
        PRICE_TYPE, DISTANCE
    }
}
