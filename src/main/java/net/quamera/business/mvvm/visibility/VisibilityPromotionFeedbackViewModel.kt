/*
 * Drives a feedback screen where the user picks one reason from a fixed list of radio rows, can
 * type a free-text answer, and submits. A single nullable selection flow feeds two derived states:
 * whether submit is enabled, and the rebuilt list of row params. Submitting reports analytics and
 * then opens a confirmation dialog. Each of the dialog's two buttons finishes the screen with a
 * result whose goToBoost flag tells the caller which button was chosen. Back and skip finish with
 * goToBoost false, and events are reported under one screen name for the feedback view and another
 * for the dialog.
 */
package net.quamera.business.mvvm.visibility

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams

class VisibilityPromotionFeedbackViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<VisibilityPromotionFeedbackViewModel.EntryDataObject>(resolvers) {

    /**
     * Kept even when a predefined option is selected, but it is sent with the submit event only
     * while the selection is OTHER.
     */
    val customAnswer = MutableStateFlow("")

    /**
     * Null until the user picks something; every row tap and every text edit sets it.
     */
    private val selectedFeedbackOption = MutableStateFlow<FeedbackOption?>(null)

    /**
     * Submit stays disabled until some option has been chosen, including OTHER chosen implicitly
     * by typing.
     */
    val isSubmitButtonEnabled = selectedFeedbackOption.mapAsStateInViewModelScope(
        initialValue = false,
    ) {
        it != null
    }

    /**
     * The initial list is built with no selection, so every radio starts unchecked; each selection
     * change rebuilds the whole list.
     */
    val feedbackOptionsParams = selectedFeedbackOption.mapAsStateInViewModelScope(
        initialValue = createFeedbackOptionsParams(),
    ) {
        createFeedbackOptionsParams(it)
    }

    init {
        // Logged once per view model instance, under the feedback screen name.
        reportEvent(eventAction = "view_opened")
    }

    /**
     * Back still finishes with a success result, but goToBoost is false so the caller can tell it
     * apart from choosing boost in the dialog.
     */
    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject(goToBoost = false).applyResultOk())
    }

    fun onFeedbackOptionSelected(option: FeedbackOption) {
        selectedFeedbackOption.value = option
    }

    fun onCustomAnswerChanged(text: String) {
        // Any edit, even clearing the field, forces the OTHER option, so the radio follows the
        // text field.
        selectedFeedbackOption.value = FeedbackOption.OTHER
        customAnswer.value = text
    }

    fun onSubmitFeedbackClicked() {
        // Without a selection nothing is reported and no dialog is shown.
        val selectedOption = selectedFeedbackOption.value ?: return
        val answer = customAnswer.value
        // The custom answer is attached only for OTHER; e.g. typing "too slow" and then tapping
        // PRICE_TOO_HIGH sends the price option with no custom_answer key.
        reportEvent(
            eventAction = "proceed_clicked",
            feedbackOption = selectedOption,
            customAnswer = answer.takeIf { selectedOption == FeedbackOption.OTHER },
        )
        // The dialog's open event is reported before navigating, under the confirmation screen
        // name.
        reportConfirmationDialogEvent(eventAction = "view_opened")
        // This screen does not finish here; it finishes only from a dialog button, with goToBoost
        // true for the boost button and false for not now, each after reporting its own dialog
        // event.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_info_large),
                    type = CircleModalIconParams.Type.Info,
                ),
                header = getString(R.string.visibility_promotion_feedback_thank_you_title),
                subheader = getString(R.string.visibility_promotion_feedback_thank_you_description),
                paragraph = null,
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.promote_with_boost),
                    onClick = {
                        reportConfirmationDialogEvent(eventAction = "proceed_clicked")
                        finishWithResult(ExitDataObject(goToBoost = true).applyResultOk())
                    },
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Tertiary(ActionButtonParams.TertiaryColor.Black, false),
                    onClick = {
                        reportConfirmationDialogEvent(eventAction = "cancel_clicked")
                        finishWithResult(ExitDataObject(goToBoost = false).applyResultOk())
                    },
                ),
            ),
        )
    }

    /**
     * Skip shares the back path, so it reports cancel_clicked and finishes with goToBoost false.
     */
    fun onSkipClicked() {
        backPressed()
    }

    /**
     * Builds one row per enum entry in declaration order; both the radio and the row tap route to
     * onFeedbackOptionSelected. With five entries, only index 4 has its bottom line hidden.
     */
    private fun createFeedbackOptionsParams(
        selectedOption: FeedbackOption? = null,
    ) = FeedbackOption.entries.mapIndexed { index, option ->
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            radioParams = RadioParams(
                checked = option == selectedOption,
            ) {
                onFeedbackOptionSelected(option)
            },
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = getString(option.labelResId),
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentPrimary,
                ),
            ),
            bottomLineVisible = index != FeedbackOption.entries.lastIndex,
            onClick = {
                onFeedbackOptionSelected(option)
            },
        )
    }

    private fun reportEvent(
        eventAction: String,
        feedbackOption: FeedbackOption? = null,
        customAnswer: String? = null,
    ) {
        // Properties are rebuilt on each call and null values are left out, so view_opened and
        // cancel_clicked carry no extra keys.
        analyticsResolver.reportProviderTemporaryAction(
            screenName = "visibility_modal_feedback",
            eventAction = eventAction,
            additionalProperties = buildMap<String, Any> {
                putIfNotNull("feedback_option", feedbackOption?.getAnalyticsValue())
                putIfNotNull("custom_answer", customAnswer)
            },
        )
    }

    private fun reportConfirmationDialogEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportProviderTemporaryAction(
            screenName = "visibility_modal_confirmation",
            eventAction = eventAction,
        )
    }

    /**
     * Carries no fields of its own; it only supplies the start params for this screen.
     */
    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_FEEDBACK,
    )

    /**
     * True only when the dialog's boost button is clicked; every other exit path passes false.
     */
    class ExitDataObject(val goToBoost: Boolean = false) : BaseExitDataObject()

    /**
     * Declaration order sets the on-screen order of the rows; the label is shown to the user, and
     * the analytics value is what reportEvent sends as feedback_option.
     */
    enum class FeedbackOption(
        @StringRes val labelResId: Int,
        private val analyticsValue: String,
    ) {
        JUST_BROWSING(
            labelResId = R.string.visibility_promotion_feedback_option_just_browsing,
            analyticsValue = AnalyticsConstants.VisibilityFeedbackOption.JUST_EXPLORING.value,
        ),
        DONT_NEED_NOW(
            labelResId = R.string.visibility_promotion_feedback_option_dont_need_now,
            analyticsValue = AnalyticsConstants.VisibilityFeedbackOption.DONT_NEED_NOW.value,
        ),
        PRICE_TOO_HIGH(
            labelResId = R.string.visibility_promotion_feedback_option_price_too_high,
            analyticsValue = AnalyticsConstants.VisibilityFeedbackOption.PRICE_TOO_HIGH.value,
        ),
        DONT_UNDERSTAND(
            labelResId = R.string.visibility_promotion_feedback_option_dont_understand,
            analyticsValue = AnalyticsConstants.VisibilityFeedbackOption.DONT_UNDERSTAND.value,
        ),
        OTHER(
            labelResId = R.string.visibility_promotion_feedback_option_other,
            analyticsValue = AnalyticsConstants.VisibilityFeedbackOption.OTHER.value,
        ),
        ;

        fun getAnalyticsValue(): String = analyticsValue
    }
}
