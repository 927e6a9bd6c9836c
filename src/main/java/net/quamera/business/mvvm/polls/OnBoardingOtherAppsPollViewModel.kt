/*
 * Runs an onboarding poll screen about previously used apps. It turns the Poll passed at start
 * into Compose-observable header text, a mixed list of radio and checkbox row params, and a
 * button-enabled flag. start must run first, because it sets the lateinit poll that every other
 * method reads. Each click handler changes choicesSelected and then calls updateChoicesAndButton,
 * which rebuilds the whole list from that selection. The button posts the selected choice ids,
 * caches them on success, and goes on to the business activation flow whatever the outcome.
 */
package net.quamera.business.mvvm.polls

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.data.polls.PollParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.onboarding.ActivateBusinessNavigatorViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PollsUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicRadioParams

class OnBoardingOtherAppsPollViewModel :
    BaseViewModel<OnBoardingOtherAppsPollViewModel.EntryDataObject>() {

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_SURVEY_PREVIOUSLY_USED_TOOLS

    /**
     * Leaving by back reports a cancel and finishes with an empty result, so no answer is posted
     * or cached.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Set only in start; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var poll: Poll

    var headerText: String by mutableStateOf("")

    /**
     * Holds radio params, a plain String label and checkbox params together, hence List<Any>.
     */
    var choicesParams: List<Any> by mutableStateOf(emptyList())

    var buttonEnabled: Boolean by mutableStateOf(false)

    /**
     * The one selection shared by every click lambda; the list and the button state are always
     * derived from it.
     */
    private var choicesSelected: MutableList<PollChoice> = mutableListOf()

    override fun start(data: EntryDataObject) {
        poll = data.poll

        headerText = poll.description.orEmpty()

        updateChoicesAndButton()

        reportEvent("view_opened")
    }

    fun onButtonClicked() {
        requestPostAnswer()
    }

    private fun updateChoicesAndButton() {
        val isChoiceNoneSelected =
            choicesSelected.find { it.internalName == REGISTRATION_OTHER_APPS_NO_CHOICE_INTERNAL_NAME } != null

        // With nothing selected or the "no" choice selected, only the leading radios show. For
        // example, with five choices and one non-"no" radio picked, the list becomes two radios,
        // the label, then three checkboxes.
        choicesParams = if (choicesSelected.isEmpty() || isChoiceNoneSelected) {
            poll.choices.orEmpty().take(REGISTRATION_OTHER_APPS_FIRST_RADIO_CHOICES_COUNT)
                .map { generateRadioChoice(choice = it) }
        } else {
            mutableListOf<Any>().apply {
                poll.choices.orEmpty().forEachIndexed { index, choice ->
                    if (index < REGISTRATION_OTHER_APPS_FIRST_RADIO_CHOICES_COUNT) {
                        // First two radio buttons
                        add(generateRadioChoice(choice = choice))

                        // The label is inserted right after the last leading radio, between the
                        // radios and the checkboxes.
                        if (index == REGISTRATION_OTHER_APPS_FIRST_RADIO_CHOICES_COUNT - 1) {
                            add(resourcesResolver.getString(R.string.polls_select_which))
                        }
                    } else {
                        // Remaining options as checkboxes
                        add(
                            ListingBasicCheckboxParams.createBasic(
                                line1 = choice.choice.orEmpty(),
                                checkBoxParams = CheckboxParams(
                                    checked = choicesSelected.contains(choice),
                                    onClick = {
                                        if (!choicesSelected.contains(choice) && choicesSelected.size < poll.maxSelections) {
                                            // A box is added only while fewer than
                                            // poll.maxSelections choices are held, and that count
                                            // includes the radio choice.
                                            choicesSelected.add(choice)
                                        } else {
                                            // Removing a choice that is absent does nothing, so
                                            // clicking an unchecked box at the limit leaves the
                                            // selection unchanged.
                                            choicesSelected.remove(choice)
                                        }
                                        updateChoicesAndButton()
                                    },
                                ),
                            )
                        )
                    }
                }
            }
        }
        // A single non-"no" radio gives size 1 and keeps the button disabled. Adding one checkbox
        // brings the size to 2, which enables it.
        buttonEnabled = isChoiceNoneSelected || choicesSelected.size > 1
    }

    private fun generateRadioChoice(choice: PollChoice) = ListingBasicRadioParams(
        radioParams = RadioParams(
            checked = choicesSelected.contains(choice),
            onClick = {
                when (choice.internalName) {
                    REGISTRATION_OTHER_APPS_NO_CHOICE_INTERNAL_NAME -> {
                        choicesSelected.run {
                            // Clearing first makes "no" the only selection, which drops any
                            // checkboxes picked earlier.
                            clear()
                            add(choice)
                        }
                        reportEvent("no_clicked")
                    }
                    else -> {
                        // Here poll is the found "no" choice, not the field. Removing it lets an
                        // answer choice replace it.
                        choicesSelected.find { it.internalName == REGISTRATION_OTHER_APPS_NO_CHOICE_INTERNAL_NAME }
                            ?.let { poll ->
                                choicesSelected.remove(poll)
                            }
                        // Clicking a radio again never deselects it; this guard only prevents
                        // duplicates.
                        if (!choicesSelected.contains(choice)) {
                            choicesSelected.add(choice)
                        }
                        reportEvent("yes_clicked")
                    }
                }
                updateChoicesAndButton()
            },
        ),
        paragraph = choice.choice.orEmpty(),
    )

    private fun requestPostAnswer() {
        // The choice ids are read when the request is built, so later clicks do not change what is
        // sent.
        resolve(
            request = getRequestEndpoint(PollsRequest::class.java).postAnswer(
                businessId = cacheResolver.getBusinessId(),
                pollParams = PollParams(
                    pollName = poll.name.orEmpty(),
                    choiceIds = choicesSelected.map { it.id },
                ),
            ),
            onSuccess = {
                PollsUtils.savePollAnswerInCache(
                    poll = poll,
                    choices = choicesSelected,
                    cacheResolver = cacheResolver,
                )

                navigateFurther()
            },
            onError = {
                // If there was an error with sending the answers, just absorb it and navigate further.
                navigateFurther()
            },
        )
    }

    private fun navigateFurther() {
        // Reported here, so "proceed_clicked" fires only after the request ends, on either success
        // or error.
        reportEvent("proceed_clicked")
        navigateTo(
            ActivateBusinessNavigatorViewModel.EntryDataObject(),
        )
    }

    private fun reportEvent(parameter: String) {
        // Every event of this screen shares the same event type and the screen name "other_apps".
        analyticsResolver.reportCustomPollAction(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            eventAction = parameter,
            screenName = "other_apps",
        )
    }

    class EntryDataObject(
        val poll: Poll,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONBOARDING_OTHERS_APPS_POLL)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Number of leading choices drawn as radios. It also places the label after index 1.
         */
        const val REGISTRATION_OTHER_APPS_FIRST_RADIO_CHOICES_COUNT = 2
        const val REGISTRATION_OTHER_APPS_NO_CHOICE_INTERNAL_NAME = "no_i_havent"
    }
}
