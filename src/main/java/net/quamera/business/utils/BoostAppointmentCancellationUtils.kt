/*
 * Builds the data for a confirmation dialog that either cancels an appointment or marks it as a
 * no-show, and reports experiment analytics as the dialog is used. The builder logs "view_opened"
 * right away. It then uses isCancellation to choose the title, description and proceed-button
 * text. Both buttons and dismissal call handleActionOnDialog, which logs the click and passes the
 * outcome to one of the two callbacks. Every event goes through the private extension, which adds
 * the experiment name, the modal name and the appointment id.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object BoostAppointmentCancellationUtils {

    /**
     * The decline button and onDismiss both report "back_clicked" and pass false as the result.
     * Only the second button reports "proceed_clicked" and passes true. The decline text, icon and
     * button types are the same for both flows.
     */
    @Suppress("LongParameterList")
    fun createProperConfirmDialogEntryDataObject(
        isCancellation: Boolean,
        appointmentId: Int,
        resourcesResolver: ResourcesResolver,
        analyticsResolver: AnalyticsResolver,
        onNoShowResult: (Boolean, Boolean) -> Unit,
        onCancelResult: (Boolean, Boolean, Boolean, String?) -> Unit,
    ): ConfirmDialogViewModel.EntryDataObject {
        // This event is sent while the entry object is being built, not when the dialog appears.
        // Building the object twice therefore reports two openings, even if the dialog is never
        // shown.
        analyticsResolver.reportBoostAppointmentCancellationExperimentAction(
            eventAction = "view_opened",
            modalName = if (isCancellation) {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.CANCEL
            } else {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.NO_SHOW
            },
            appointmentId = appointmentId,
        )

        // The callbacks capture the arguments of this call, so every later click reports the same
        // appointment id and flow.
        return ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                type = CircleModalIconParams.Type.Warning,
            ),
            header = resourcesResolver.getString(
                if (isCancellation) {
                    R.string.boost_appointment_cancellation_cancel_variant_a_title
                } else {
                    R.string.boost_appointment_cancellation_no_show_variant_a_title
                },
            ),
            paragraph = resourcesResolver.getString(
                if (isCancellation) {
                    R.string.boost_appointment_cancellation_cancel_variant_a_description
                } else {
                    R.string.boost_appointment_cancellation_no_show_variant_a_description
                },
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.boost_appointment_cancellation_decline),
                type = ActionButtonParams.Type.Primary(
                    ActionButtonParams.PrimaryColor.Black,
                ),
                onClick = {
                    handleActionOnDialog(
                        isCancellation = isCancellation,
                        appointmentId = appointmentId,
                        isResultOk = false,
                        analyticsResolver = analyticsResolver,
                        onNoShowResult = onNoShowResult,
                        onCancelResult = onCancelResult,
                    )
                },
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(
                    if (isCancellation) {
                        R.string.boost_appointment_cancellation_cancel_proceed
                    } else {
                        R.string.boost_appointment_cancellation_no_show_proceed
                    },
                ),
                type = ActionButtonParams.Type.Secondary(
                    ActionButtonParams.SecondaryColor.Cancel,
                ),
                onClick = {
                    handleActionOnDialog(
                        isCancellation = isCancellation,
                        appointmentId = appointmentId,
                        isResultOk = true,
                        analyticsResolver = analyticsResolver,
                        onNoShowResult = onNoShowResult,
                        onCancelResult = onCancelResult,
                    )
                },
            ),
            onDismiss = {
                handleActionOnDialog(
                    isCancellation = isCancellation,
                    appointmentId = appointmentId,
                    isResultOk = false,
                    analyticsResolver = analyticsResolver,
                    onNoShowResult = onNoShowResult,
                    onCancelResult = onCancelResult,
                )
            },
        )
    }

    /**
     * Example: a cancellation dialog with proceed clicked logs "proceed_clicked" with CANCEL, then
     * calls onCancelResult(true, true, true, null). A no-show dialog closed by decline or
     * dismissal logs "back_clicked" with NO_SHOW, then calls onNoShowResult(false, false).
     */
    @Suppress("LongParameterList")
    private fun handleActionOnDialog(
        isCancellation: Boolean,
        appointmentId: Int,
        isResultOk: Boolean,
        analyticsResolver: AnalyticsResolver,
        onNoShowResult: (Boolean, Boolean) -> Unit,
        onCancelResult: (Boolean, Boolean, Boolean, String?) -> Unit,
    ) {
        // The analytics event is sent before the callback runs, so it is already recorded even if
        // the callback fails.
        analyticsResolver.reportBoostAppointmentCancellationExperimentAction(
            eventAction = if (isResultOk) {
                "proceed_clicked"
            } else {
                "back_clicked"
            },
            modalName = if (isCancellation) {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.CANCEL
            } else {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.NO_SHOW
            },
            appointmentId = appointmentId,
        )
        if (isCancellation) {
            // Only the first argument depends on the click. The other three are always true, true
            // and null on the cancellation path.
            onCancelResult.invoke(isResultOk, true, true, null)
        } else {
            // The second argument is always false here, whatever was clicked.
            onNoShowResult.invoke(isResultOk, false)
        }
    }

    /**
     * appointmentId is nullable here, although both callers in this object always pass an Int.
     * AnalyticsUtils.putAppointmentId decides how the id is written into the map.
     */
    private fun AnalyticsResolver.reportBoostAppointmentCancellationExperimentAction(
        eventAction: String,
        modalName: AnalyticsConstants.BoostAppointmentCancellationExperimentModalName,
        appointmentId: Int?,
    ) {
        // The experiment name and the screen name both use BOOST_APPOINTMENT_CANCELLATION. Changing the
        // constant renames both.
        reportExperimentAction(
            experimentName = BOOST_APPOINTMENT_CANCELLATION,
            screenName = BOOST_APPOINTMENT_CANCELLATION,
            eventAction = eventAction,
            additionalProperties = buildMap<String, Any?> {
                // The key stores modalName.value, not the enum name, so changing that value
                // changes what analytics records.
                put("modal_name", modalName.value)
                AnalyticsUtils.putAppointmentId(this, appointmentId)
            },
        )
    }

    private const val BOOST_APPOINTMENT_CANCELLATION = "boost_appointment_cancellation"
}
