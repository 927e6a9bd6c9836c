/*
 * Runs a poll screen: it turns the poll's choices into either a radio list or a set of chips,
 * tracks what the user picked, and sends the answer. `start` stores the poll and an optional
 * finish callback, builds the header, then builds the first `pollType`. Each tap changes the
 * shared `choicesSelected` list and rebuilds `pollType` and `buttonEnabled` from it. The button
 * posts the answer, caches it only on success, and then finishes either way. Analytics fire only
 * for five registration poll names.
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
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PollsUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PollViewModel: BaseViewModel<PollViewModel.EntryDataObject>() {

    /**
     * Set in `start`. `backPressed`, `reportEvent` and `updateChoicesAndButton` all read it, so
     * calling them before `start` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var poll: Poll

    private var customFinish: (BaseViewModel<*>.() -> Unit)? = null

    var headerParams by mutableStateOf<HeaderParams?>(null)

    var pollType by mutableStateOf<PollType?>(null)

    var buttonEnabled by mutableStateOf(false)

    /**
     * The one record of the user's picks. The UI params are rebuilt from it after every change,
     * and selection is checked with `contains`, which uses `PollChoice` equality.
     */
    private var choicesSelected = mutableListOf<PollChoice>()

    /**
     * Only the five registration poll names map to a screen; any other name yields null.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? =
        when (data.poll.name) {
            "registration_number_of_appointments" -> SegmentScreen.REGISTRATION_SURVEY_APPOINTMENTS
            "registration_business_focus" -> SegmentScreen.REGISTRATION_SURVEY_BUSINESS_FOCUS
            "registration_booking_advance" -> SegmentScreen.REGISTRATION_SURVEY_BOOKING_ADVANCE
            "registration_number_of_staffers" -> SegmentScreen.REGISTRATION_SURVEY_TEAM_SIZE
            "registration_goals" -> SegmentScreen.REGISTRATION_SURVEY_GOALS
            else -> null
        }

    /**
     * Unlike `handleFinish`, this finishes without `applyResultOk` and never runs `customFinish`.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val poll: Poll,
        val headerProgress: Float? = null,
        val customFinish: (BaseViewModel<*>.() -> Unit)? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POLL)

    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        this.poll = data.poll
        this.customFinish = data.customFinish
        /**
         * The progress bar is added only when the entry data carries a `headerProgress` value.
         */
        headerParams = HeaderParams.createComplex(
            poll.description,
            3,
            leftIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_back,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                onClick = { backPressed() }),
            progressBarParams = data.headerProgress?.let { ProgressBarParams(it) }
        )

        /**
         * Nothing is selected yet, so this first build leaves the button disabled.
         */
        updateChoicesAndButton()

        reportEvent("view_opened")
    }

    fun onButtonClicked() {
        requestPostAnswer()
    }

    private fun updateChoicesAndButton() {
        // Only exactly 1 gives radios; any other `maxSelections` value, including 0, gives chips.
        if(poll.maxSelections == 1) {
            pollType = PollType.SingleChoice(poll.choices.orEmpty().map { choice ->
                ListingBasicRadioParams(
                    radioParams = RadioParams(
                        checked = choicesSelected.contains(choice)
                    ) {
                        // The tapped choice replaces the whole selection, so the list never holds
                        // more than one item here.
                        choicesSelected.apply {
                            clear()
                            add(choice)
                        }
                        // Each param holds a snapshot of its checked flag, so the whole list must
                        // be rebuilt to show the new state.
                        updateChoicesAndButton()
                    },
                    label = choice.choice.orEmpty()
                )
            })
        } else {
            pollType = PollType.MultiChoice(
                chipsParamsList = poll.choices.orEmpty().map { choice ->
                    ChipsParams(
                        text = choice.choice.orEmpty(),
                        color = ChipsParams.Color.Gray,
                        size = ChipsParams.Size.Medium,
                        selected = choicesSelected.contains(choice),
                    ) {
                        // Tapping an unselected chip adds it only while there is room. For
                        // example, with `maxSelections` 3 and three picked, a fourth tap hits the
                        // `remove`, which changes nothing because that choice is absent, so the
                        // selection stays at three.
                        if(!choicesSelected.contains(choice)) {
                            if(choicesSelected.size < poll.maxSelections) {
                                choicesSelected.add(choice)
                            } else {
                                choicesSelected.remove(choice)
                            }
                        } else {
                            // Tapping a selected chip always deselects it.
                            choicesSelected.remove(choice)
                        }
                        updateChoicesAndButton()
                    }
                },
                maxSelectionText = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.polls_choose_up_to),
                    poll.maxSelections
                )
            )
        }

        // The button is enabled only while at least one choice is picked.
        buttonEnabled = choicesSelected.size > 0
    }

    private fun requestPostAnswer() {
        // The IDs are sent in the order they were picked, and a null poll name is sent as an empty
        // string.
        val request = getRequestEndpoint(PollsRequest::class.java).postAnswer(
            businessId = cacheResolver.getBusinessId(),
            pollParams = PollParams(
                pollName = poll.name.orEmpty(),
                choiceIds = choicesSelected.map { it.id }
            )
        )

        resolve(
            request,
            {
                // The answer is cached only after the server accepts it.
                PollsUtils.savePollAnswerInCache(
                    poll = poll,
                    choices = choicesSelected,
                    cacheResolver = cacheResolver
                )
                handleFinish()
            },
            onFailure = {
                handleFinish()
            }
        )
    }

    private fun handleFinish() {
        reportEvent("proceed_clicked")
        // When a callback was supplied, it runs with this view model as receiver and the `return`
        // skips the default OK result.
        customFinish?.let {
            it.invoke(this)
            return
        }
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * `safeLet` runs the report only when both the event and the screen name are non-null. Both
     * helpers match the same five names, so other polls report nothing.
     */
    private fun reportEvent(action: String) {
        safeLet(
            getEventToReport(),
            getEventScreenName()
        ) { event, screenName ->
            analyticsResolver.reportCustomPollAction(event, action, screenName)
        }
    }

    private fun getEventToReport() =
        when (poll.name) {
            "registration_number_of_appointments",
            "registration_business_focus",
            "registration_booking_advance",
            "registration_number_of_staffers",
            "registration_goals" -> AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION
            else -> null
        }

    private fun getEventScreenName() =
        when (poll.name) {
            "registration_number_of_appointments" -> "number_of_appointments"
            "registration_business_focus" -> "business_focus"
            "registration_booking_advance" -> "booking_advance"
            "registration_number_of_staffers" -> "number_of_staffers"
            "registration_goals" -> "goals"
            else -> null
        }

    /**
     * Tells the UI which layout to draw. Only `MultiChoice` carries the "choose up to" text.
     */
    sealed class PollType {

        class SingleChoice(
            val paramsList: List<ListingBasicRadioParams>
        ) : PollType()

        class MultiChoice(
            val chipsParamsList: List<ChipsParams>,
            val maxSelectionText: String
        ) : PollType()
    }
}
