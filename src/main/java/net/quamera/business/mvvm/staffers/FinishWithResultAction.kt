/*
 * Reports the pending analytics event, shows the success toast if one is set, then finishes with
 * an OK result.
 */
package net.quamera.business.mvvm.staffers

import kotlin.jvm.internal.Ref
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty

internal class FinishWithResultAction(
    private val confirmationEvent: Ref.ObjectRef<SegmentEvent?>,
    private val model: StafferViewModel,
    private val existingStafferId: Int?,
) : () -> Unit {
    override fun invoke() {
        // The event is read from the shared reference at call time, so it can be set after this
        // action is built; null skips the report.
        confirmationEvent.element?.let {
            model.analyticsResolver.reportSegmentEvent(
                it,
                existingStafferId?.let {
                    mapOf(SegmentEventProperty.STAFF_MEMBER_ID to it)
                }
            )
        }

        model.onSaveSuccessToastId?.let { model.showSuccessToast(it) }
        model.finishWithResult(
            StafferViewModel.ExitDataObject()
                .applyResultOk()
        )
    }
}
