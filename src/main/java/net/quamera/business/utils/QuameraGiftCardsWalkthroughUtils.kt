/*
 * Runs a two-step hint walkthrough over highlighted views, with both steps built by one private
 * helper that fills a HintView with texts, a "step / total" counter and the caller's button and
 * dismiss actions. Step 1's button opens appointment details with a flag asking that screen to
 * show step 2. Marking the walkthrough completed on the server is left to whichever step ends the
 * tour: step 1 only sends it when dismissed without continuing, and step 2 sends it on either its
 * button or dismissal.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsWalkthroughRequest
import net.quamera.business.lib.data.business.booksygiftcards.QuameraGiftCardsWalkthroughParams
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.views.HintView
import net.quamera.business.views.compose.walkthroughs.HintParams
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.utils.ClickableContent
import kotlin.jvm.JvmStatic

object QuameraGiftCardsWalkthroughUtils {
    /**
     * Used only as the total in each hint's counter, so it must match the number of public step
     * functions.
     */
    private const val STEPS_COUNT = 2

    @JvmStatic
    fun showQuameraGiftCardsWalkthroughStep1(
        activity: BaseActivity,
        viewsToHighlight: List<HintViewData>,
        appointmentId: Int,
    ) {
        // Local flag captured by both lambdas; the button sets it before navigating, so a
        // dismissal that follows the click skips the completion request and leaves it to step 2.
        var navigatedToAppointmentDetails = false
        activity.showHintForQuameraGiftCardsWalkthrough(
            step = 1,
            titleResId = R.string.quamera_gift_cards_walkthrough_calendar_title,
            descriptionResId = R.string.quamera_gift_cards_walkthrough_calendar_description,
            buttonTextResId = R.string.continue_label,
            viewsToHighlight = viewsToHighlight,
            backgroundDimmed = false,
            showPointer = false,
            buttonClicked = {
                navigatedToAppointmentDetails = true
                activity.navigateTo(
                    AppointmentDetailsViewModel.EntryDataObject.Normal(
                        appointmentUid = appointmentId,
                        showQuameraGiftCardsWalkthrough = true,
                    )
                )
            },
            onDismissed = {
                // If the activity didn't navigate to the details screen, send the request to mark the tour as completed.
                // Otherwise the second step on the details screen marks the tour as completed.
                if (navigatedToAppointmentDetails.not()) {
                    requestQuameraGiftCardsWalkthroughCompleted(activity)
                }
            },
        )
    }

    /**
     * Both exits send the completion request, but only the button passes a callback that opens the
     * calendar or agenda screen.
     */
    @JvmStatic
    fun showQuameraGiftCardsWalkthroughStep2(
        activity: BaseActivity,
        viewsToHighlight: List<HintViewData>,
    ) {
        activity.showHintForQuameraGiftCardsWalkthrough(
            step = 2,
            titleResId = R.string.quamera_gift_cards_walkthrough_appointment_title,
            descriptionResId = R.string.quamera_gift_cards_walkthrough_appointment_description,
            buttonTextResId = R.string.quamera_gift_cards_walkthrough_appointment_button,
            viewsToHighlight = viewsToHighlight,
            backgroundDimmed = true,
            showPointer = true,
            buttonClicked = {
                requestQuameraGiftCardsWalkthroughCompleted(activity) {
                    // Go to calendar or agenda
                    NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
                        activity,
                        activity.cacheResolver.getBusinessId(),
                        true
                    )
                }
            },
            onDismissed = {
                requestQuameraGiftCardsWalkthroughCompleted(activity)
            },
        )
    }

    private fun BaseActivity.showHintForQuameraGiftCardsWalkthrough(
        step: Int,
        titleResId: Int,
        descriptionResId: Int,
        buttonTextResId: Int,
        viewsToHighlight: List<HintViewData>,
        backgroundDimmed: Boolean,
        showPointer: Boolean,
        buttonClicked: () -> Unit,
        onDismissed: () -> Unit,
    ) {
        // Clears anything still queued on the activity's default handler before the new hint is
        // shown.
        removeCallbacksAndMessagesOnDefaultHandler()

        // Copies the caller's list, so showHint works on its own ArrayList rather than the list
        // the caller passed in.
        val viewsToHighlightFinal = ArrayList(viewsToHighlight)

        val hintView = HintView(this)
        // For step 2, the counter is built from "2" and the STEPS_COUNT value of "2", joined with
        // the spaced-slash format.
        hintView.params = HintParams(
            title = resourcesResolver.getString(titleResId),
            description = resourcesResolver.getString(descriptionResId),
            button = ClickableContent(
                content = resourcesResolver.getString(buttonTextResId),
                onClick = buttonClicked,
            ),
            counter = StringUtils.format2Values(
                step.toString(),
                STEPS_COUNT.toString(),
                StringUtils.Format2Values.SLASH_WITH_SPACES
            ),
            closeClicked = { hidePopupIfNeeded() },
        )

        showHint(
            viewsToHighlight = viewsToHighlightFinal,
            hintView = hintView,
            backgroundDimmed = backgroundDimmed,
            showPointer = showPointer,
            onDismissed = onDismissed,
        )
    }

    /**
     * Sends the request only when a logged-in account exists and its id passes letMoreThanZero,
     * with that id sent as userId. If either check fails, the callback is never invoked, so step
     * 2's button would not navigate.
     */
    private fun requestQuameraGiftCardsWalkthroughCompleted(
        activity: BaseActivity,
        callback: () -> Unit = { },
    ) {
        activity.cacheResolver.getLoggedInAccount()?.let { staff ->
            staff.id.letMoreThanZero {
                // Posts under the cached business id with no loader shown. The callback runs on
                // both success and error, so a failed request still lets step 2 navigate away.
                activity.resolve(
                    requestCall = activity.getRequestEndpoint(QuameraGiftCardsWalkthroughRequest::class.java)
                        .postCompleted(
                            activity.cacheResolver.getBusinessId(),
                            QuameraGiftCardsWalkthroughParams(
                                userId = it,
                            )
                        ),
                    showLoader = false,
                    callback = {
                        callback()
                    },
                    errorCallback = {
                        callback()
                    },
                )
            }
        }
    }
}
