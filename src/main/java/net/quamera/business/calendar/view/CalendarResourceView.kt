/*
 * Shows one calendar resource as a header: its name, a photo for staff members, and either its
 * working hours for a date or a time-off label. Callers set a listener, call assignResource on
 * each bind, and only then call showAllButton if it is needed, because assignResource hides the
 * show-all row again. Taps on the show-all row and on its button both go to the same single
 * listener.
 */
package net.quamera.business.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import java.util.Date

import net.quamera.business.R
import net.quamera.business.databinding.ViewCalendarResourceBinding
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.utils.ThumbnailsUtils

class CalendarResourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Nullable; until a listener is set, taps on the show-all controls do nothing.
     */
    private var listener: CalendarResourceViewListener? = null
    private val binding: ViewCalendarResourceBinding = inflateView(R.layout.view_calendar_resource)

    init {
        binding.showAllLayout.setOnClickListener {
            listener?.onShowAllClicked()
        }
        binding.showAllButton.setOnClickListener {
            listener?.onShowAllClicked()
        }
    }

    fun assignResource(resource: CalendarResource, date: Date?) {
        binding.name.text = resource.name

        // Only staff members get a photo; other resource types hide it with GONE so it takes no
        // space.
        if (resource.type == ResourceType.STAFF_MEMBER) {
            binding.photo.visibility = View.VISIBLE
            // A null or empty URL falls back to setName with just the resource name.
            if (resource.photoUrl.isNullOrEmpty()) {
                binding.photo.setName(resource.name)
            } else {
                binding.photo.setImageWithName(
                    ThumbnailsUtils.getThumbnailImageUrl(
                        resource.photoUrl,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ),
                    resource.name
                )
            }
        } else {
            binding.photo.visibility = View.GONE
        }

        val hours = CalendarFilter.getWorkingHours(resource, date)
        // A null result from getWorkingHours means no hours on that date, shown as the time-off
        // string.
        if (hours == null) {
            binding.description.setText(R.string.time_off)
        } else {
            binding.description.text = LocalizationHelper.formatHours(
                context,
                hours.first,
                hours.second
            )
        }

        // Reset on every bind, so a view that is bound again does not keep an earlier show-all
        // row.
        binding.showAllLayout.visibility = View.GONE
    }

    fun showAllButton(text: String?) {
        binding.showAllLayout.visibility = View.VISIBLE
        binding.showAll.text = text
    }

    fun setCalendarResourceViewListener(listener: CalendarResourceViewListener?) {
        this.listener = listener
    }

    interface CalendarResourceViewListener {
        fun onShowAllClicked()
    }
}
