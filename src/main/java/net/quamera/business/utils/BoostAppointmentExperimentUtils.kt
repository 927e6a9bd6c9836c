/*
 * Builds the confirmation dialog shown before an appointment is cancelled or marked as no-show.
 * Its icon, texts and button styles are chosen by the experiment variant and the cancellation
 * flag. The public builder reports a view event, then wires both buttons and dismissal to one
 * private handler. That handler reports a proceed or back event and forwards the outcome to the
 * caller's cancel or no-show callback. Both reports go through a private extension on
 * AnalyticsResolver, which tags each event with the variant, the modal name and the appointment
 * id.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object BoostAppointmentExperimentUtils {

    /**
     * Creates dialog EntryDataObject based on experiment variant. For CONTROL variant basic modal is created and
     * for other variants a warning icon and different texts are used.
     *
     * @param experimentVariant - current state of experiment
     * @param isCancellation - flag indicating if appointment is going to be cancelled or marked as no-show.
     * @param onNoShowResult - callback that is triggered for no-show status change action.
     * @param onCancelResult - callback that is triggered for cancel appointment action.
     * @param analyticsResolver - analytics resolver which is used to report events from experiment.
     */
    fun createProperConfirmDialogEntryDataObject(
        experimentVariant: ExperimentVariant,
        isCancellation: Boolean,
        appointmentId: Int,
        resourcesResolver: ResourcesResolver,
        analyticsResolver: AnalyticsResolver,
        onNoShowResult: (Boolean, Boolean) -> Unit,
        onCancelResult: (Boolean, Boolean, Boolean, String?) -> Unit,
    ): ConfirmDialogViewModel.EntryDataObject {
        // Only the experiment variants get the warning icon; CONTROL passes null, so its dialog
        // has no header icon.
        val headerIconParams = if (experimentVariant != ExperimentVariant.CONTROL) {
            CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(
                    iconId = R.drawable.control_warning_large
                ),
                type = CircleModalIconParams.Type.Warning,
            )
        } else null
        // In CONTROL and VARIANT_A the title depends on isCancellation, while VARIANT_B and
        // VARIANT_C use one title for both the cancel and the no-show flow.
        val title = resourcesResolver.getString(
            when (experimentVariant) {
                ExperimentVariant.CONTROL -> {
                    if (isCancellation) R.string.booking_appointment_cancelation else R.string.no_show_customer
                }

                ExperimentVariant.VARIANT_A -> {
                    if (isCancellation) R.string.boost_appointment_cancellation_cancel_variant_a_title
                    else R.string.boost_appointment_cancellation_no_show_variant_a_title
                }

                ExperimentVariant.VARIANT_B -> R.string.boost_appointment_cancellation_variant_b_title
                ExperimentVariant.VARIANT_C -> R.string.boost_appointment_cancellation_variant_c_title
            }
        )
        // CONTROL yields null here, so the ?.let below skips the lookup and the dialog gets no
        // paragraph; every other variant picks a cancel or no-show description.
        val text = when (experimentVariant) {
            ExperimentVariant.CONTROL -> null

            ExperimentVariant.VARIANT_A -> {
                if (isCancellation) R.string.boost_appointment_cancellation_cancel_variant_a_description
                else R.string.boost_appointment_cancellation_no_show_variant_a_description
            }

            ExperimentVariant.VARIANT_B -> {
                if (isCancellation) R.string.boost_appointment_cancellation_cancel_variant_b_description
                else R.string.boost_appointment_cancellation_no_show_variant_b_description
            }

            ExperimentVariant.VARIANT_C -> {if (isCancellation) R.string.boost_appointment_cancellation_cancel_variant_c_description
                else R.string.boost_appointment_cancellation_no_show_variant_c_description}
        }?.let {
            resourcesResolver.getString(it)
        }
        // In any variant the first button gets the decline label in a black primary style, while
        // CONTROL puts the cancel or no-show confirmation on it in the cancel style, so the button
        // that means proceed differs between CONTROL and the variants.
        val positiveButtonLabelParams = if (experimentVariant != ExperimentVariant.CONTROL) {
            resourcesResolver.getString(
                R.string.boost_appointment_cancellation_decline
            ) to ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
        } else if (isCancellation) {
            resourcesResolver.getString(
                R.string.booking_cancel_appointment
            ) to ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
        } else {
            resourcesResolver.getString(
                R.string.no_show_confirm
            ) to ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
        }
        // The second button mirrors the first: variants put the cancel or no-show proceed label
        // here, and CONTROL puts go back in the white style.
        val negativeButtonLabelParams = if (experimentVariant != ExperimentVariant.CONTROL) {
            if (isCancellation) {
                resourcesResolver.getString(
                    R.string.boost_appointment_cancellation_cancel_proceed
                ) to ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
            } else {
                resourcesResolver.getString(
                    R.string.boost_appointment_cancellation_no_show_proceed
                ) to ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
            }
        } else {
            resourcesResolver.getString(
                R.string.go_back
            ) to ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
        }
        // The modal name separates only the cancel flow from the no-show flow and is the same for
        // every variant.
        val modalName = if (isCancellation) {
            AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.CANCEL
        } else {
            AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.NO_SHOW
        }

        // The view event is reported as soon as this builder runs, before any button can be
        // pressed, so each call counts as one opening.
        analyticsResolver.reportBoostAppointmentCancellationExperimentAction(
            eventName = "view_opened",
            experimentVariant = experimentVariant,
            modalName = modalName,
            appointmentId = appointmentId,
        )

        // isResultOk is true for the first button only in CONTROL and for the second button only
        // in the variants, matching where the proceed label sits; dismissal always passes false.
        // Example: in VARIANT_B, tapping the second button reports proceed_clicked and passes true
        // to the callback.
        return ConfirmDialogViewModel.EntryDataObject(
            icon = headerIconParams,
            header = title,
            paragraph = text,
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = positiveButtonLabelParams.first,
                type = positiveButtonLabelParams.second,
                onClick = {
                    handleActionOnDialog(experimentVariant, isCancellation, appointmentId, experimentVariant == ExperimentVariant.CONTROL, analyticsResolver, onNoShowResult, onCancelResult)
                }
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = negativeButtonLabelParams.first,
                type = negativeButtonLabelParams.second,
                onClick = {
                    handleActionOnDialog(experimentVariant, isCancellation, appointmentId, experimentVariant != ExperimentVariant.CONTROL, analyticsResolver, onNoShowResult, onCancelResult)
                }
            ),
            onDismiss = {
                handleActionOnDialog(experimentVariant, isCancellation, appointmentId, false, analyticsResolver, onNoShowResult, onCancelResult)
            },
        )
    }

    /**
     * Reports the click first and then calls exactly one callback; eventName is proceed_clicked
     * when isResultOk is true, otherwise back_clicked.
     */
    private fun handleActionOnDialog(
        experimentVariant: ExperimentVariant,
        isCancellation: Boolean,
        appointmentId: Int,
        isResultOk: Boolean,
        analyticsResolver: AnalyticsResolver,
        onNoShowResult: (Boolean, Boolean) -> Unit,
        onCancelResult: (Boolean, Boolean, Boolean, String?) -> Unit,
    ) {
        analyticsResolver.reportBoostAppointmentCancellationExperimentAction(
            eventName = if (isResultOk) "proceed_clicked"
            else "back_clicked",
            experimentVariant = experimentVariant,
            modalName = if (isCancellation) {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.CANCEL
            } else {
                AnalyticsConstants.BoostAppointmentCancellationExperimentModalName.NO_SHOW
            },
            appointmentId = appointmentId,
        )
        // After the result flag, the cancel callback always gets true, true and null, and the
        // no-show callback always gets false; these arguments never change with the variant.
        if (isCancellation) {
            onCancelResult(isResultOk, true, true, null)
        } else {
            onNoShowResult(isResultOk, false)
        }
    }

    /**
     * Reported as an experiment action under the same name as the non-experiment cancellation
     * dialog, with the variant and the modal name added to the properties.
     */
    private fun AnalyticsResolver.reportBoostAppointmentCancellationExperimentAction(
        eventName: String,
        experimentVariant: ExperimentVariant,
        modalName: AnalyticsConstants.BoostAppointmentCancellationExperimentModalName,
        appointmentId: Int?,
    ) {
        // Experiment name and screen name are the same constant, so events from both modals differ
        // only by eventAction and the added properties.
        reportExperimentAction(
            experimentName = BOOST_APPOINTMENT_CANCELLATION,
            screenName = BOOST_APPOINTMENT_CANCELLATION,
            eventAction = eventName,
            additionalProperties = buildMap<String, Any?> {
                // Properties carry the value field of the variant and modal enums, and the
                // appointment id is added through AnalyticsUtils.putAppointmentId on the same
                // builder map.
                put("experiment_variant", experimentVariant.value)
                put("modal_name", modalName.value)
                AnalyticsUtils.putAppointmentId(this, appointmentId)
            },
        )
    }

    /**
     * Used as both the experiment name and the screen name of every event this object reports.
     */
    private const val BOOST_APPOINTMENT_CANCELLATION = "boost_appointment_cancellation"
}
