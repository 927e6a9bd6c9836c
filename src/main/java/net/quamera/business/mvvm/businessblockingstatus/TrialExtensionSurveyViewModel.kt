/*
 * Drives a trial-extension survey screen: on start it loads the polls of one group, shows one poll
 * at a time as checkbox rows, and enables the primary button only once the selection is complete.
 * Compose state fields (header, title, description, pollChoiceParams, userInput, isButtonEnabled)
 * are all recomputed by updateState from the shared polls list, pollIndex and selectedPollChoices.
 * Submitting posts the answer; choosing the trigger choice on the first poll moves to the next
 * poll, otherwise a trial extension is requested. An empty or failed poll load, or back press,
 * finishes the screen with an ExitDataObject.
 */
package net.quamera.business.mvvm.businessblockingstatus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.TrialExtensionRequest
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.polls.PollsResponse
import net.quamera.business.lib.data.business.TrialExtensionParams
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.data.polls.PollParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams

class TrialExtensionSurveyViewModel : BaseViewModel<TrialExtensionSurveyViewModel.EntryDataObject>() {

    /**
     * Holds the choices ticked in the current poll; it is cleared when moving to the next poll and
     * is sent as choiceIds on submit.
     */
    private val selectedPollChoices = mutableSetOf<PollChoice>()

    var header: String by mutableStateOf("")
    var title: String by mutableStateOf("")
    var description: String by mutableStateOf("")
    var pollChoiceParams: List<PollChoiceParams> by mutableStateOf(emptyList())
    var userInput: String? by mutableStateOf(null)
    var isButtonEnabled: Boolean by mutableStateOf(false)

    /**
     * Stays -1 until polls load, so polls.getOrNull(pollIndex) yields null and updateState shows
     * empty texts and no rows.
     */
    private var pollIndex = -1
    private val polls = mutableListOf<Poll>()

    override fun start(data: EntryDataObject) {
        header = StringUtils.formatSafe(
                getString(R.string.subscription_extend_trial),
                getQuantityString(R.plurals.plural_day, TRIAL_EXTENSIONS_PERIOD_IN_DAYS)
        )
        requestGetPollList()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onPrimaryButtonClicked() {
        requestPostPollAnswer()
    }

    fun onUserInputTextChanged(text: String) {
        userInput = text
        updateState()
    }

    /**
     * Rebuilds every derived UI field from scratch, so each checkbox click and text change calls
     * it again.
     */
    private fun updateState() {
        val selectedPoll = polls.getOrNull(pollIndex)
        title = selectedPoll?.description.orEmpty()
        description = selectedPoll?.additionalDescription.orEmpty()

        val choiceParams = selectedPoll?.choices?.map {
            // Checked state uses set membership (equality), while input-field visibility below
            // matches by id.
            val isChecked = selectedPollChoices.contains(it)
            PollChoiceParams(
                    params = ListingBasicCheckboxParams.createBasic(
                            line1 = it.choice.orEmpty(),
                            checkBoxParams = CheckboxParams(
                                    checked = isChecked,
                                    onClick = {
                                        if (!selectedPollChoices.add(it)) {
                                            // add returns false when the choice was already
                                            // selected, so a second click on the same row removes
                                            // it, making the row a toggle.
                                            selectedPollChoices.remove(it)
                                        }
                                        updateState()
                                    },
                            ),
                    ),
                    isUserInputFieldVisible = selectedPollChoices.any { selectedChoice -> selectedChoice.id == it.id } && it.hasCustomText,
            )
        }
        // A missing poll or a poll without choices gives an empty list rather than null.
        pollChoiceParams = choiceParams.orEmpty()

        // Choices that need custom text also need a valid user input
        isButtonEnabled =
                selectedPollChoices.isNotEmpty() && (selectedPollChoices.none { it.hasCustomText } || isUserInputValid(
                        userInput
                ))
    }


    private fun requestGetPollList() {
        resolve(
                request = getRequestEndpoint(PollsRequest::class.java).getList(
                        businessId = cacheResolver.getBusinessId(),
                        groupName = POLL_GROUP_NAME,
                ),
                onSuccess = { response: PollsResponse ->
                    if (with(ListUtils) {
                                response.polls?.letNotEmpty { list ->
                                    pollIndex = 0
                                    polls.addAll(list.sortedBy { PRIMARY_SURVEY_NAME.equals(it) })
                                    updateState()
                                }
                            } == null) {
                        finishWithResult(ExitDataObject())
                    }
                },
                onFailure = { finishWithResult(ExitDataObject()) },
        )
    }

    private fun requestPostPollAnswer() {
        // Posts the answer of the poll at pollIndex together with the selected choice ids and the
        // free text.
        resolve(
                request = getRequestEndpoint(PollsRequest::class.java).postAnswer(
                        businessId = cacheResolver.getBusinessId(),
                        pollParams = PollParams(
                                pollName = polls.getOrNull(pollIndex)?.name.orEmpty(),
                                choiceIds = selectedPollChoices.map { it.id },
                                text = userInput,
                        ),
                ),
                onSuccess = { _: EmptyResponse ->
                    if (pollIndex == 0 && selectedPollChoices.any { it.internalName == PRIMARY_SURVEY_CHOICE_NAME_TRIGGERING_NEXT_POLL }) {
                        setNextSurvey()
                    } else {
                        requestTrialExtension()
                    }
                },
        )
    }

    private fun setNextSurvey() {
        userInput = null
        selectedPollChoices.clear()
        // If no poll exists at the new index, getOrNull returns null, so the screen shows no
        // choices and, with the selections cleared, the button stays disabled.
        pollIndex++
        updateState()
    }

    /**
     * Asks for an extension of TRIAL_EXTENSIONS_PERIOD_IN_DAYS days; a failure is only reported to
     * analytics and leaves the screen open.
     */
    private fun requestTrialExtension() {
        resolve(
                request = getRequestEndpoint(TrialExtensionRequest::class.java)
                    .post(
                            id = cacheResolver.getBusinessId(),
                            trialExtensionParams = TrialExtensionParams(TRIAL_EXTENSIONS_PERIOD_IN_DAYS),
                    ),
                onSuccess = {
                    showSuccessToast(
                            StringUtils.formatSafe(
                                getString(R.string.subscription_trial_extended),
                                getQuantityString(R.plurals.plural_day, TRIAL_EXTENSIONS_PERIOD_IN_DAYS)
                        ),
                    )
                    reportSubscriptionTrialAction("extend_trial_success")
                    cacheResolver.setLong("business_blocking_status_last_shown", localizationHelperResolver.getCalendarInstance().timeInMillis)
                    restartMainViewEvent.postEvent()
                },
                onFailure = {
                    reportSubscriptionTrialAction("extend_trial_failed")
                },
        )
    }

    private fun reportSubscriptionTrialAction(eventAction: String) {
        analyticsResolver.reportSubscriptionTrialAction(
                eventAction = eventAction,
                screenName = "trial_extension_survey",
        )
    }

    /**
     * Trims the text before checking its length, so surrounding spaces do not count; a null input
     * passes a null length into isMoreThan.
     */
    private fun isUserInputValid(input: String?) = input?.trim()?.length.isMoreThan(MIN_USER_INPUT_LENGTH)

    /**
     * UI model for one checkbox row plus whether the free-text field is shown under it.
     */
    data class PollChoiceParams(
            val params: ListingBasicCheckboxParams,
            val isUserInputFieldVisible: Boolean = false,
    )

    class EntryDataObject() : BaseEntryDataObject(
            startParams = NavigationUtils.ActivityStartParams.TRIAL_EXTENSION_SURVEY,
    )

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val MIN_USER_INPUT_LENGTH = 2
        const val POLL_GROUP_NAME = "trial_extension"
        const val PRIMARY_SURVEY_NAME = "trial_extension_what_happend"
        const val PRIMARY_SURVEY_CHOICE_NAME_TRIGGERING_NEXT_POLL = "didnt_use"
        const val TRIAL_EXTENSIONS_PERIOD_IN_DAYS = 14
    }

}
