/*
 * Fills an appointment's payment and cancellation-fee rows from its payment info and adds a
 * Compose label for the deposit status. Each row is visible only when its info object exists, and
 * both rows get the appointment's basket id and, through setTransactionInfoListener, the same
 * listener. The deposit label is hidden at the start of every assign and can only be shown again
 * from the deposit branch.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.isVisible
import net.quamera.business.databinding.ViewAppointmentPaymentsBinding
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.pos.DepositStatus
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.business.R
import net.quamera.common.ui.QuameraTypography

class AppointmentPaymentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewAppointmentPaymentsBinding = DataBindingUtils.inflateView(this, R.layout.view_appointment_payments)

    fun assign(appointmentDetails: AppointmentDetails) = with(binding) {
        payment.isVisible = appointmentDetails.paymentInfo?.transactionInfo != null
        cancellationFee.isVisible = appointmentDetails.paymentInfo?.depositInfo != null
        // Reset first so a label from an earlier appointment does not stay visible when this one
        // has no deposit info.
        depositStatus.isVisible = false
        appointmentDetails.paymentInfo?.run {
            transactionInfo?.let {
                payment.assign(it, appointmentDetails.basketId)
            }
            depositInfo?.let {
                cancellationFee.assign(it, appointmentDetails.basketId)
                // Runs only when depositInfo exists; for example, deposit info with a null status
                // leaves the fee row shown and the label hidden.
                assignDepositStatus(it.depositStatus)
            }
        }
    }

    /**
     * One listener object is shared by both rows.
     */
    fun setTransactionInfoListener(listener: PosTransactionInfoView.Listener) {
        with(binding) {
            payment.listener = listener
            cancellationFee.listener = listener
        }
    }

    private fun assignDepositStatus(status: DepositStatus?) {
        with (binding.depositStatus) {
            isVisible = status != null
            // Only FUNDS_VERIFIED sets content, a full-width green label in medium weight; null
            // adds nothing, and the line above has already hidden the view.
            when (status) {
                DepositStatus.FUNDS_VERIFIED -> {
                    setContent {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.deposit_status_verified_label),
                            style = QuameraTypography.SMALL3,
                            color = colorResource(id = R.color.quamera_label_green),
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                null -> {}
            }
        }
    }
}
