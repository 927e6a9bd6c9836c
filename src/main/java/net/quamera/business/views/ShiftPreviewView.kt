/*
 * Previews one staffer's workday. It shows the span from the first interval's start to the last
 * interval's end. When there is more than one interval, it also lists the intervals through
 * BreakHoursAdapter. Missing or empty hours show a day-off text and hide the list.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.quamera.business.R
import net.quamera.business.adapters.BreakHoursAdapter
import net.quamera.business.databinding.ViewShiftPreviewBinding
import net.quamera.business.lib.data.business.schedule.StafferWorkdaySchedule
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils

class ShiftPreviewView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShiftPreviewBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.view_shift_preview, this, true) as ViewShiftPreviewBinding
    val adapter = BreakHoursAdapter(context)

    init {
        binding.breakHours.layoutManager = WideLinearLayoutManager(context)
        binding.breakHours.adapter = adapter
    }

    fun assign(stafferWorkdaySchedule: StafferWorkdaySchedule) {
       // No hours (null or empty) means the staffer has a day off
       stafferWorkdaySchedule.hours?.letNotEmpty {
           // The span uses only the outer bounds: for intervals 9–12 and 13–17, the first's
           // fromHour and the last's tillHour are joined with a dash.
           it.first().let {first ->
               it.last().let {last ->
                   binding.hours.text = StringUtils.format2Values(first.fromHour, last.tillHour, StringUtils.Format2Values.DASH_WITH_SPACES)
               }
           }
           // One interval means there are no breaks to list. The labelled return exits only the
           // lambda, so the day-off block below is not reached for this case.
           if (it.count() == 1) {
               binding.breakHours.visibility = View.GONE
               return@letNotEmpty
           }
           binding.breakHours.visibility = View.VISIBLE
           // The adapter gets the whole interval list, not just the gaps between intervals.
           adapter.setBreakHours(it)
       } ?: run {
           binding.hours.text = resources.getString(R.string.day_off)
           binding.breakHours.visibility = View.GONE
       }
    }
}
