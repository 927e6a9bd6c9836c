/*
 * Shows one calendar resource as a header: its name, plus a photo only for staff members. Every
 * constructor inflates the bound layout through init, so binding is ready before assign is called.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewWeekCalendarResourceBinding;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.StringJavaUtils;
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

  public WeekCalendarResourceView(Context context, AttributeSet attrs, int i) {
    super(context, attrs, i);
    init();
  }

  private void init() {
    // Passing this with attach set to true makes the inflated layout a child of this
    // RelativeLayout.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.view_week_calendar_resource, this, true);
  }

  public void assign(CalendarResource resource) {
    binding.name.setText(resource.getName());

    if (resource.getType() == ResourceType.STAFF_MEMBER) {
      binding.photo.setVisibility(VISIBLE);
      // A non-empty photo URL is turned into a small square thumbnail URL before loading.
      // Otherwise only the name is handed to the photo view.
      if (!StringJavaUtils.isNullOrEmpty(resource.getPhotoUrl())) {
        binding.photo.setImageWithName(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), resource.getPhotoUrl()), resource.getName());
      } else {
        binding.photo.setName(resource.getName());
      }
    } else {
      // GONE rather than INVISIBLE, so other resource types take up no photo space.
      binding.photo.setVisibility(GONE);
    }
  }
}
