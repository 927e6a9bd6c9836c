/*
 * Shows an appointment's start and end as two tappable fields and reports each tap to a listener
 * together with the row position. The text can come from two paths. The Date-based assign formats
 * raw dates inside the view. Alternatively, Params.create formats them ahead of time through
 * resolvers, and the Params-based assign only copies the strings in. Both paths choose the start
 * label and the end field's width from fixedDay in the same way. Only the Params path stores a
 * position, so a row filled from dates reports whatever position was last set, initially 0.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentStartAndEndDateBinding
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import java.util.Date

class AppointmentStartAndEndDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(
    context,
    attrs
) {
    /**
     * Inflated during construction, before init runs, so the click listeners below always have
     * fields to attach to.
     */
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_appointment_start_and_end_date)
            as ViewAppointmentStartAndEndDateBinding
    /**
     * Set by the owner; while it is null, taps on either field are ignored.
     */
    var listener: Listener? = null
    /**
     * Passed back in both callbacks so one listener can serve many rows. Only assign(Params)
     * changes it.
     */
    private var position = 0

    init {
        // The lambda reads listener and position at tap time, so later assignments take effect
        // without reattaching handlers.
        binding.start.setOnClickListener {
            listener?.onStartClicked(position)
        }

        binding.end.setOnClickListener {
            listener?.onEndClicked(position)
        }
    }

    /**
     * The end field always shows a time only. The start field shows only a time when fixedDay is
     * set, otherwise a date with time. disableEnd turns off taps on the end field.
     */
    fun assign(start: Date?, end: Date?, fixedDay: Boolean, disableEnd: Boolean) {
        binding.end.isEnabled = !disableEnd
        binding.end.text = LocalizationHelper.formatShortTime(end, context)

        if (fixedDay) {
            binding.start.setLabel(R.string.start)
            binding.start.text = LocalizationHelper.formatShortTime(start, context)
        } else {
            binding.start.setLabel(R.string.booking_date_and_time)

            // In 24-hour format no year flag is passed. In 12-hour format the flag is whether
            // start falls in the current year.
            if (LocalizationHelper.is24HourFormat(context)) {
                binding.start.text =
                    LocalizationHelper.formatMediumDateWithShortTime(start, context)
            } else {
                // When start is null, calendarStart keeps the current moment, so both calendars
                // hold "now".
                val calendarNow = CalendarUtils.getCalendarInstance()
                val calendarStart = CalendarUtils.getCalendarInstance()
                if (start != null) {
                    calendarStart.time = start
                }
                binding.start.text = LocalizationHelper.formatMediumDateWithShortTime(
                    start,
                    context,
                    DateUtils.isSameYear(calendarNow, calendarStart)
                )
            }
        }

        // The cast to LinearLayout.LayoutParams needs the end field to sit directly in a
        // LinearLayout in the layout. With fixedDay, width 0 and weight 1 let it share the free
        // space. Otherwise it takes the width_118dp size with weight 0.
        val layoutParams = binding.end.layoutParams as LayoutParams
        layoutParams.width = if (fixedDay) 0 else resources.getDimensionPixelSize(R.dimen.width_118dp)
        layoutParams.weight = if (fixedDay) 1f else 0f
    }

    /**
     * Applies strings already formatted by Params.create, doing no formatting here, and stores the
     * position used by the click callbacks.
     */
    fun assign(params: Params) {
        binding.end.isEnabled = !params.disableEnd
        binding.start.setLabel(params.startLabel)
        binding.start.text = params.start
        binding.end.text = params.end

        val layoutParams = binding.end.layoutParams as LayoutParams
        layoutParams.width = if (params.fixedDay) 0 else resources.getDimensionPixelSize(R.dimen.width_118dp)
        layoutParams.weight = if (params.fixedDay) 1f else 0f

        position = params.position
    }

    interface Listener {
        fun onStartClicked(position: Int)
        fun onEndClicked(position: Int)
    }

    /**
     * The constructor is private, so instances only come from create. viewType defaults to 0.
     */
    class Params private constructor(
        override val viewType: Int = 0,
        val startLabel: String?,
        val start: String?,
        val end: String?,
        val fixedDay: Boolean,
        val disableEnd: Boolean,
        val position: Int
    ) : AdapterItemViewParams() {
        companion object {
            /**
             * Works like the Date-based assign but uses the resolvers instead of a Context. For
             * example, with fixedDay false, a 12-hour clock and a start date in last year, the
             * date is formatted with the flag false.
             */
            fun create(
                viewType: Int = 0,
                startDate: Date?,
                endDate: Date?,
                fixedDay: Boolean,
                disableEnd: Boolean,
                position: Int,
                localizationHelperResolver: LocalizationHelperResolver,
                resourcesResolver: ResourcesResolver
            ): Params {
                // A null date gives no text.
                val start: String? = if (startDate == null) {
                    null
                } else if (fixedDay) {
                    // A fixed day needs only the start time, labelled "start".
                    localizationHelperResolver.formatShortTime(startDate)
                } else if (localizationHelperResolver.is24HourFormat()) {
                    // Unlike the Date-based assign, the 24-hour branch passes true as the flag
                    // explicitly.
                    localizationHelperResolver.formatMediumDateWithShortTime(startDate, true)
                } else {
                    // startDate is non-null here, so calendarStart always holds the real start for
                    // the year check.
                    val calendarNow = CalendarUtils.getCalendarInstance()
                    val calendarStart = CalendarUtils.getCalendarInstance()
                    calendarStart.time = startDate

                    localizationHelperResolver.formatMediumDateWithShortTime(
                        startDate,
                        DateUtils.isSameYear(
                            calendarNow,
                            calendarStart
                        )
                    )
                }

                // The end is formatted as a time whatever fixedDay is; a null end stays null.
                val end = endDate?.let { localizationHelperResolver.formatShortTime(it) }

                // The label is resolved to a string here, from the same two resources the
                // Date-based assign uses.
                val label = resourcesResolver.getString(
                    if (fixedDay) R.string.start else R.string.booking_date_and_time
                )

                return Params(viewType, label, start, end, fixedDay, disableEnd, position)
            }
        }
    }
}
