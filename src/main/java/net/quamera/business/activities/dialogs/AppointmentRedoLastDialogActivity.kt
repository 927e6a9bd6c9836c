/*
 * This activity shows a summary of an earlier appointment, passed in the intent extra
 * "appointment", and lets the user either repeat it or choose manually. onCreate inflates the
 * layout, then calls initData before confViews, because confViews reads the lateinit
 * appointmentDetails. confViews builds the summary text in one of two ways, for exactly one
 * subbooking or for any other count, using getBookingData and getStafferOrResourceFromBooking. It
 * also wires three click handlers, and each of them ends the activity.
 */
package net.quamera.business.activities.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogAppointmentRedoLastBinding
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.common.base.utils.StringUtils

class AppointmentRedoLastDialogActivity : BaseActivity() {

    private lateinit var appointmentDetails: AppointmentDetails
    private lateinit var binding: DialogAppointmentRedoLastBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            inflateActivity<DialogAppointmentRedoLastBinding>(R.layout.dialog_appointment_redo_last)
        this.setContentView(binding.root)
        initData()
        confViews()
    }

    fun initData() {
        // The cast throws if the extra is absent or holds another type, so this activity must be
        // started with an AppointmentDetails under the "appointment" key.
        appointmentDetails = intent.getSerializableExtra("appointment") as AppointmentDetails
    }

    fun confViews() {
        // A null or empty subbookings list fails this check and goes to the else branch, where no
        // loop runs and the summary text stays empty.
        if (appointmentDetails.subbookings?.size == 1) {
            appointmentDetails.subbookings?.firstOrNull()?.let { firstSubbooking ->
                binding.singleServiceName.text = AppointmentUtils.getServiceNameWithAddonsIfNeeded(
                    this,
                    firstSubbooking.bookingService?.name,
                    !firstSubbooking.addOns.isNullOrEmpty()
                )
                binding.singleServiceName.visibility = View.VISIBLE

                // When the variant has an id, the text shows the variant's duration and the
                // service price. Otherwise it shows only a duration computed from the booked-from
                // and booked-till dates.
                val bookingData = if (firstSubbooking.bookingService?.variant?.id != null) {
                    StringUtils.format2Values(
                        TextUtils.getDurationFormatted(this, firstSubbooking.bookingService?.variant?.duration),
                        firstSubbooking.servicePrice,
                        StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                } else {
                    TextUtils.getDurationFormatted(
                        this,
                        firstSubbooking.bookedFromAsDate,
                        firstSubbooking.bookedTillAsDate
                    )
                }
                // The staffer's name takes priority; the appliance name is used only when the
                // staffer's name is null or empty, and with neither, only the booking data is
                // shown.
                val appointmentData =
                    if (!firstSubbooking.staffer?.name.isNullOrEmpty()) {
                        bookingData +
                                "\n${getString(R.string.with)} ${firstSubbooking.staffer?.name}"
                    } else if (!firstSubbooking.appliance?.name.isNullOrEmpty()) {
                        bookingData +
                                "\n${getString(R.string.with)} ${firstSubbooking.appliance?.name}"
                    } else bookingData
                binding.appointmentData.text = appointmentData
            }
        } else {
            binding.singleServiceName.visibility = View.GONE
            val firstStaffer = getStafferOrResourceFromBooking(appointmentDetails.subbookings?.firstOrNull())
            // This compares the id of each subbooking's staffer or appliance with the first one's,
            // so two null resources count as the same. For example, ids 5 and 5 keep this true,
            // while 5 and 7 set it to false.
            var isTheSameStaffer = true
            appointmentDetails.subbookings?.forEach {
                val stafferOrResource = getStafferOrResourceFromBooking(it)
                if (stafferOrResource?.id != firstStaffer?.id) {
                    isTheSameStaffer = false
                }
            }
            var dataText = ""
            // With a shared staffer, the lines are joined by newlines and a single "with" line
            // closes the text, as in "A\nB\nwith X". Otherwise a "+" line separates the blocks,
            // and each block carries its own "with" line.
            if (isTheSameStaffer) {
                appointmentDetails.subbookings?.forEach {
                    if (dataText.isNotEmpty()) {
                        dataText += "\n"
                    }
                    dataText += getBookingData(it)
                }
                getStafferOrResourceFromBooking(appointmentDetails.subbookings?.firstOrNull())?.let { staffer ->
                    dataText += "\n${getString(R.string.with)} ${staffer.name}"
                }
            } else {
                appointmentDetails.subbookings?.forEach {
                    if (dataText.isNotEmpty()) {
                        dataText += "\n+\n"
                    }
                    dataText += getBookingData(it)
                    getStafferOrResourceFromBooking(it)?.let { staffer ->
                        dataText += "\n${getString(R.string.with)} ${staffer.name}"
                    }
                }
            }

            binding.appointmentData.text = dataText
        }

        // Tapping anywhere on the root view dismisses the dialog through the back action, without
        // setting a result here.
        binding.root.setOnClickListener {
            onBackPressedAction()
        }

        binding.redo.setOnClickListener {
            val result = Intent()
            // The same appointment object is returned with RESULT_OK, so the caller can book it
            // again.
            result.putExtra("appointment", appointmentDetails)
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, result)
        }

        // result code 1 asks the caller to let the user choose manually
        binding.chooseManually.setOnClickListener {
            // The activity's own launching intent is returned, so the caller gets its original
            // extras back.
            NavigationUtilsOld.finishWithResult(this, 1, intent)
        }
    }

    /**
     * This returns the service name, marked for add-ons when there are any, joined with the
     * duration. The price is added only when the variant has an id; otherwise the duration comes
     * from the subbooking's booked dates.
     */
    private fun getBookingData(subbookingDetails: SubbookingDetails): String {
        return if (subbookingDetails.bookingService?.variant?.id != null) {
            StringUtils.format3Values(
                AppointmentUtils.getServiceNameWithAddonsIfNeeded(
                    this,
                    subbookingDetails.bookingService?.name,
                    !subbookingDetails.addOns.isNullOrEmpty()
                ),
                TextUtils.getDurationFormatted(this, subbookingDetails.bookingService?.variant?.duration),
                subbookingDetails.servicePrice,
                StringUtils.Format3Values.DOT_WITH_SPACES
            )
        } else {
            StringUtils.format2Values(
                AppointmentUtils.getServiceNameWithAddonsIfNeeded(
                    this,
                    subbookingDetails.bookingService?.name,
                    !subbookingDetails.addOns.isNullOrEmpty()
                ),
                TextUtils.getDurationFormatted(
                    this,
                    subbookingDetails.bookedFromAsDate,
                    subbookingDetails.bookedTillAsDate
                ),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        }
    }

    /**
     * The staffer takes priority over the appliance, and a null subbooking gives null.
     */
    private fun getStafferOrResourceFromBooking(subbookingDetails: SubbookingDetails?): Resource? =
        if (subbookingDetails?.staffer != null) {
            subbookingDetails.staffer
        } else if (subbookingDetails?.appliance != null) {
            subbookingDetails.appliance
        } else null
}
