/*
 * Binds one combo subbooking into a card showing an availability error, the service name with its
 * price, a description, an optional wait time and one nested AppointmentServiceEditView per combo
 * child. The entry point is assign, which can be called again on the same view because it rebuilds
 * the child list each time. Tapping the card, its edit button or any child's select action all go
 * to the single editListener, so the combo is edited as a whole.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentComboServiceEditBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.utils.StringUtils

class AppointmentComboServiceEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Runs for a tap on the card, on the edit button or on any child's select action; while it is
     * null those taps do nothing.
     */
    var editListener: (() -> Unit)? = null

    private val binding =
        DataBindingUtils.inflateView<ViewAppointmentComboServiceEditBinding>(
            this,
            R.layout.view_appointment_combo_service_edit
        )

    init {
        setOnClickListener { editListener?.invoke() }
        binding.edit.setOnClickListener { editListener?.invoke() }
    }

    fun assign(
        subbookingDetails: SubbookingDetails,
        showStaffer: Boolean,
        showAppliance: Boolean,
        resourcesResolver: ResourcesResolver
    ) {
        // handle when appointment error
        val appointmentError =
            AppointmentUtils.getMessageForAnyResourceSelectedWithNoAvailabilityInSubbooking(
                subbookingDetails,
                resourcesResolver
            )

        // The subbooking-level message wins: only when it is null or empty is the message computed
        // over the combo children shown instead.
        if (appointmentError.isNullOrEmpty()) {
            TextViewUtils.setTextAndVisibility(
                binding.error,
                AppointmentUtils.getMessageForAnyResourceSelectedWithNoAvailabilityInSubbookingComboChildren(
                    subbookingDetails,
                    resourcesResolver
                )
            )
        } else {
            TextViewUtils.setTextAndVisibility(binding.error, appointmentError)
        }

        val name = subbookingDetails.bookingService?.name
        val servicePrice = subbookingDetails.servicePrice

        // The price is joined with the DOT_WITH_SPACES format only when it is non-empty; otherwise
        // the bare name is shown, and that name may itself be null when bookingService is missing.
        binding.name.text = if (!servicePrice.isNullOrEmpty()) {
            StringUtils.format2Values(
                name,
                servicePrice,
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            name
        }

        binding.description.text = AppointmentUtils.getComboServiceDescription(subbookingDetails, context)

        AppointmentUtils.translateWaitingTime(subbookingDetails, context).let { waitTimeText ->
            waitTimeText.let {
                // The wait-time row is made visible only for non-empty text and is set to GONE
                // otherwise, so a rebind clears a row that a previous subbooking had shown.
                if (!it.isNullOrEmpty()) {
                    binding.waitTime.time.text = waitTimeText
                    binding.waitTime.root.visibility = View.VISIBLE
                } else {
                    binding.waitTime.root.visibility = View.GONE
                }
            }
        }

        // Clears the children from any earlier assign call so that rebinding does not stack
        // duplicate child rows.
        binding.comboChildren.removeAllViews()
        subbookingDetails.comboChildren?.forEach { comboSubbookingDetails ->
            AppointmentServiceEditView(context).apply {
                listener = object : AppointmentServiceEditView.Listener {
                    // A child's select action is routed to the combo's editListener, not handled
                    // by the child.
                    override fun onSelectClicked(subbookingDetails: SubbookingDetails?) {
                        this@AppointmentComboServiceEditView.editListener?.invoke()
                    }

                    // Left empty, so children offer no individual removal from here.
                    override fun onRemoveClicked(subbookingIndex: Int) {}
                }
                // Each child gets the same staffer and appliance visibility flags as the combo,
                // and every child is passed 0.
                assignComboSubbooking(
                    comboSubbookingDetails,
                    0,
                    showStaffer,
                    showAppliance,
                    resourcesResolver
                )
            }.also {
                binding.comboChildren.addView(
                    it,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each child row after the first is spaced by the offset_8dp dimension,
                        // and the first one gets the same top margin.
                        topMargin = context.resources.getDimensionPixelSize(R.dimen.offset_8dp)
                    })
            }
        }
    }

    interface Listener {
        fun onEditClicked()
    }
}
