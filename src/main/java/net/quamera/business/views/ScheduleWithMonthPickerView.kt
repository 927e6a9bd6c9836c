/*
 * Combines an inner schedule widget with previous/next month buttons and a month label into one
 * horizontal layout. The constructor inflates the layout, applies any of three boolean XML
 * attributes and wires the two buttons to page the schedule. Almost every public setter forwards
 * its argument straight to the inner schedule, so the host configures the schedule only through
 * this view. The month label is never changed by paging here; callers keep it in step through
 * setMonthText.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.calendar.schedule.data.ScheduleMode
import net.quamera.business.calendar.schedule.listener.ScheduleListener
import net.quamera.business.databinding.ViewScheduleWithMonthPickerBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import java.text.DateFormat
import java.util.Calendar

/**
 * Business {@link Schedule} library wrapper.
 */
class ScheduleWithMonthPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        DataBindingUtils.inflateView<ViewScheduleWithMonthPickerBinding>(this, R.layout.view_schedule_with_month_picker)

    /**
     * Each XML attribute is applied only when it is present, so a missing one leaves the inner
     * schedule's own default untouched. The TypedArray is recycled only after all three reads.
     */
    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.ScheduleWithMonthPickerView, 0, 0
            )
            if (attributes.hasValue(R.styleable.ScheduleWithMonthPickerView_selectMulti)) {
                setSelectMulti(attributes.getBoolean(R.styleable.ScheduleWithMonthPickerView_selectMulti, false))
            }

            if (attributes.hasValue(R.styleable.ScheduleWithMonthPickerView_modeChangeEnabled)) {
                setModeChangeEnabled(
                    attributes.getBoolean(R.styleable.ScheduleWithMonthPickerView_modeChangeEnabled, false)
                )
            }

            if (attributes.hasValue(R.styleable.ScheduleWithMonthPickerView_displayModeMonth)) {
                setDisplayModeMonth(attributes.getBoolean(R.styleable.ScheduleWithMonthPickerView_displayModeMonth, false))
            }

            attributes.recycle()
        }

        confOnClickListeners()
    }

    /**
     * Paging moves only the inner schedule. The month label is not refreshed here, so a caller
     * that pages must also call setMonthText to keep the label in step.
     */
    fun confOnClickListeners() {
        binding.scheduleMonthNext.setOnClickListener {
            binding.schedule.goToNextPage()
        }

        binding.scheduleMonthPrev.setOnClickListener {
            binding.schedule.goToPrevPage()
        }
    }

    // region eased visibility schedule options

    /**
     * Multi days selection.
     */
    fun setSelectMulti(selectMulti: Boolean) {
        binding.schedule.setSelectMulti(selectMulti)
    }

    fun setModeChangeEnabled(enabled: Boolean) {
        binding.schedule.setModeChangeEnabled(enabled)
    }

    /**
     * Only true has an effect, switching the schedule to month display. Passing false does
     * nothing, so this method cannot switch the display back.
     */
    fun setDisplayModeMonth(shouldSetDisplayModeMonth: Boolean) {
        if (shouldSetDisplayModeMonth) {
            binding.schedule.setDisplayModeMonth()
        }
    }

    fun setMonthText(month: String) {
        binding.scheduleMonth.text = month
    }

    fun setScheduleListener(scheduleListener: ScheduleListener) {
        binding.schedule.setScheduleListener(scheduleListener)
    }

    fun setDateFormat(dateFormat: DateFormat) {
        binding.schedule.setDateFormat(dateFormat)
    }

    fun setFirstDayOfWeek(firstDayOfWeek: Int) {
        binding.schedule.setFirstDayOfWeek(firstDayOfWeek)
    }

    fun setDownLimitDate(date: Calendar) {
        binding.schedule.setDownLimitDate(date)
    }

    fun setUpLimitDate(date: Calendar) {
        binding.schedule.setUpLimitDate(date)
    }

    fun shouldDisableFutureDays(disable: Boolean) {
        binding.schedule.setDisableFutureDays(disable)
    }

    fun setDaysListBackground(colorId: Int) {
        binding.schedule.setDaysListBackground(colorId)
    }

    fun setSelectEnabled(enabled: Boolean) {
        binding.schedule.setSelectEnabled(enabled)
    }

    fun setMode(mode: ScheduleMode, afterSwipe: Boolean) {
        binding.schedule.setMode(mode, afterSwipe)
    }

    fun setSelectedDates(dates: List<Calendar>) {
        binding.schedule.setSelectedDates(dates)
    }

    /**
     * The Calendar is turned into a java.util.Date through its time property before forwarding.
     * The other date setters here pass the Calendar through unchanged.
     */
    fun setSelectedDate(date: Calendar, goToSelection: Boolean, notifyChange: Boolean) {
        binding.schedule.setSelectedDate(date.time, goToSelection, notifyChange)
    }

    // endregion
}
