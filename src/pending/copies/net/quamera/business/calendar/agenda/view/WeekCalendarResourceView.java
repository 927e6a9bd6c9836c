/*
 * A RelativeLayout that inflates view_week_calendar_resource into itself and shows a calendar
 * resource's name, plus a photo only when the resource is a staff member. Every constructor calls
 * init, so the binding exists before assign is called.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewWeekCalendarResourceBinding;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;

public class WeekCalendarResourceView extends RelativeLayout {

    private ViewWeekCalendarResourceBinding binding;

    public WeekCalendarResourceView(Context context) {
        super(context);

        init();
    }

    public WeekCalendarResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public WeekCalendarResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // attachToRoot true adds the inflated layout as this view's children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_week_calendar_resource, this, true);
    }

    /**
     * Visibility is set on both branches, so a reused view shows the right state for the new
     * resource. Staff with a photo URL get a small square thumbnail URL built from it, and staff
     * without one pass only the name to the photo view. Other types use GONE so the photo takes no
     * space.
     */
    public void assign(CalendarResource calendarResource) {
        binding.name.setText(calendarResource.getName());
        if (calendarResource.getType() == ResourceType.STAFF_MEMBER) {
            binding.photo.setVisibility(VISIBLE);
            if (!StringUtils.isNullOrEmpty(calendarResource.getPhotoUrl())) {
                binding.photo.setImageWithName(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), calendarResource.getPhotoUrl()), calendarResource.getName());
            } else {
                binding.photo.setName(calendarResource.getName());
            }
        } else {
            binding.photo.setVisibility(GONE);
        }
    }
}
