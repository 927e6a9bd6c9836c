/*
 * Drives a screen where the user picks one manual verification method for a Google Business
 * Profile location and then moves on to code entry. The entry options are filtered to manual ones
 * and sorted into `options`, and `selectedOption` starts at the first of them. `optionsParams`
 * combines both flows, so any change to either rebuilds every radio row, and only the selected row
 * gets a description alert. Tapping a row changes `selectedOption`; verifying opens the code
 * screen with that option, and the code screen's exit data decides whether this screen finishes or
 * reloads options from the server.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionsResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOption
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.GoogleBusinessProfileUtils.isManualVerificationOption
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileManualVerificationViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<GoogleBusinessProfileManualVerificationViewModel.EntryDataObject>(resolvers = resolvers) {

    /**
     * Holds only manual options in ascending method order; a refresh replaces the whole list, but
     * only when the refreshed list is non-empty.
     */
    private val options = MutableStateFlow(
        data.options.filterAndSortManualOptions()
    )

    /**
     * Null only when there are no manual options, and then onVerifyClicked returns without doing
     * anything.
     */
    private val selectedOption = MutableStateFlow(
        options.value.firstOrNull()
    )

    /**
     * Rebuilt on every emission of either flow; for example, with three options and the second
     * selected, only index 1 is checked and has an alert, and only index 2 is flagged as last.
     */
    val optionsParams: StateFlow<List<OptionParams>> = combineAsStateInViewModelScope(
        options, selectedOption, initialValue = emptyList()
    ) { manualOptions, selectedOption ->
        manualOptions.mapIndexed { index, verificationOption ->
            verificationOption.createOptionParams(
                isSelected = verificationOption == selectedOption,
                isLastOption = index == manualOptions.lastIndex,

            )
        }
    }

    init {
        // Runs during construction, so the availability flags in this event come from the filtered
        // entry options.
        reportEvent(eventAction = "view_opened")
    }

    /**
     * Only exit data from the code screen is handled; any other exit data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is GoogleBusinessProfileManualVerificationCodeViewModel.ExitDataObject) {
            when {
                // An OK result from the code screen is passed on unchanged as an OK result of this
                // screen.
                data.isResultOk() -> finishWithResult(ExitDataObject().applyResultOk())
                // Reached only when the result is not OK, so a verified method is forwarded as a
                // non-OK result that carries that method.
                data.successfullyVerifiedOptionMethod != null -> {
                    finishWithResult(ExitDataObject(data.successfullyVerifiedOptionMethod))
                }
                else -> {
                    // code screen closed without a result, refresh the available options
                    requestVerificationOptions()
                }
            }
        }
    }

    override fun backPressed() {
        onCancelClicked()
    }

    fun onCancelClicked() {
        reportEvent(eventAction = "cancel_process_clicked")

        // This screen finishes with OK only through the callback passed here, never directly from
        // this method.
        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            viewModel = this,
            entrySource = data.entrySource,
            entryScreenName = SCREEN_NAME,
            resourcesResolver = resourcesResolver,
            analyticsResolver = analyticsResolver,
        ) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    fun onVerifyClicked() {
        // Nothing is reported or opened while no option is selected.
        val option = selectedOption.value ?: return

        reportEvent(eventAction = "proceed_clicked", selectedOptionMethod = option.method)

        navigateTo(
            GoogleBusinessProfileManualVerificationCodeViewModel.EntryDataObject(
                entrySource = data.entrySource,
                oauthToken = data.oauthToken,
                locationId = data.locationId,
                option = option,
            )
        )
    }

    private fun onOptionClicked(option: GoogleBusinessProfileVerificationOption) {
        selectedOption.value = option
    }

    private fun requestVerificationOptions() {
        // Reloads the options for the same business, token and location that this screen was
        // opened with.
        resolve(
            request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java).postForVerificationOptions(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileLocationParams(
                    oauthToken = data.oauthToken,
                    locationId = data.locationId,
                ),
            ),
            onSuccess = { response: GoogleBusinessProfileVerificationOptionsResponse ->
                val manualOptions = response.options.orEmpty().filterAndSortManualOptions()
                if (manualOptions.isEmpty()) {
                    // No manual method remains after filtering, so the screen finishes without OK
                    // and without a method.
                    finishWithResult(ExitDataObject())
                    return@resolve
                }

                options.value = manualOptions
                selectedOption.update { selectedOption ->
                    manualOptions.firstOrNull { it.method == selectedOption?.method }
                        ?: manualOptions.firstOrNull()
                }
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                onExitProcess = { finishWithResult(ExitDataObject().applyResultOk()) },
                onUnhandledError = { finishWithResult(ExitDataObject()) }
            )
        )
    }

    private fun GoogleBusinessProfileVerificationOption.createOptionParams(
        isSelected: Boolean,
        isLastOption: Boolean,
    ): OptionParams {
        // A divider shows only on unselected, non-last rows; for example, with three rows and the
        // first selected, only the middle row has one.
        val showBottomDivider = !isSelected && !isLastOption

        return OptionParams(
            listingBasicRadioParams = ListingBasicRadioParams(
                radioParams = RadioParams(
                    checked = isSelected,
                    onClick = { onOptionClicked(option = this) },
                ),
                label = getLabelForOption(),
                bottomLineVisible = showBottomDivider,
                onClick = { onOptionClicked(option = this) },
            ),
            alertParams = if (isSelected) {
                // SMS maps to no icon, so withIcon is false for it, while phone call and every
                // other method get a drawable.
                val iconId = getDescriptionIconIdForOption()
                AlertParams(
                    text = StringUtils.formatSafe(getDescriptionTemplateForOption(), confirmationData),
                    customIcon = iconId,
                    withIcon = iconId != null,
                )
            } else {
                null
            },
        )
    }

    /**
     * Any method other than SMS and phone call, including a null method, gets the email label.
     */
    private fun GoogleBusinessProfileVerificationOption.getLabelForOption() = getString(
        when (method) {
            GoogleBusinessProfileVerificationOptionMethod.SMS -> {
                R.string.google_business_profile_manual_verification_sms_title
            }
            GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL -> {
                R.string.google_business_profile_manual_verification_phone_call_title
            }
            else -> R.string.email
        }
    )

    /**
     * Phone call has its own description, while SMS, email and any other method share one
     * template.
     */
    private fun GoogleBusinessProfileVerificationOption.getDescriptionTemplateForOption() = getString(
        when (method) {
            GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL -> {
                R.string.google_business_profile_manual_verification_phone_call_description
            }
            else -> R.string.google_business_profile_manual_verification_sms_email_description
        }
    )

    /**
     * Kept separate from the template lookup because SMS and email share text but differ in icon.
     */
    private fun GoogleBusinessProfileVerificationOption.getDescriptionIconIdForOption() = when (method) {
        GoogleBusinessProfileVerificationOptionMethod.SMS -> null
        GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL -> R.drawable.misc_phone
        else -> R.drawable.misc_message
    }

    /**
     * sortedBy is stable and puts a null order first, so options with equal or missing order keep
     * their incoming sequence.
     */
    private fun List<GoogleBusinessProfileVerificationOption>.filterAndSortManualOptions() =
        filter { isManualVerificationOption(it) }
            .sortedBy { it.method?.order }

    private fun reportEvent(
        eventAction: String,
        selectedOptionMethod: GoogleBusinessProfileVerificationOptionMethod? = null,
    ) {
        // Reads the current list, so events after a refresh report the refreshed availability.
        val options = options.value

        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            entryScreenName = data.entryScreenName,
            verificationMethod = selectedOptionMethod,
            smsAvailable = options.any { it.method == GoogleBusinessProfileVerificationOptionMethod.SMS },
            phoneCallAvailable = options.any { it.method == GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL },
            emailAvailable = options.any { it.method == GoogleBusinessProfileVerificationOptionMethod.EMAIL },
        )
    }

    /**
     * The options may include non-manual methods; they are filtered out when the view model is
     * built.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val entryScreenName: String,
        val oauthToken: String,
        val locationId: String,
        val options: List<GoogleBusinessProfileVerificationOption>,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION)

    /**
     * The method is set only when a verified method is forwarded from the code screen; every other
     * exit leaves it null.
     */
    class ExitDataObject(
        val successfullyVerifiedOptionMethod: GoogleBusinessProfileVerificationOptionMethod? = null,
    ) : BaseExitDataObject()

    data class OptionParams(
        val listingBasicRadioParams: ListingBasicRadioParams,
        val alertParams: AlertParams?,
    )


    companion object {
        /**
         * Used both as the analytics screen name and as the entry screen name given to the cancel
         * dialog.
         */
        private const val SCREEN_NAME = "verification_method"
    }
}
