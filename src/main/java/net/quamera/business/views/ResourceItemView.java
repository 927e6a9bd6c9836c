/*
 * A selectable row for one Resource. assignResource sets the name, the avatar, the
 * calendar-preview button, a secondary line and the selection mark, and handleStatus colours a dot
 * before the availability text. The secondary line shows availability when an availability map is
 * passed and the resource's position when the map is null. Row taps report onStafferSelected and
 * preview taps onCalendarPreviewClicked, both with the resource last assigned.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewResourceItemBinding;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceAvailabilityType;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;

public class ResourceItemView extends RelativeLayout {

    private ViewResourceItemBinding binding;
    /**
     * The resource last passed to assignResource, handed to both callbacks; null before the first
     * call.
     */
    private Resource resource;
    private Listener listener;

    // *********************************************************************************************************************
    //! CONSTRUCTORS
    // *********************************************************************************************************************

    public ResourceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResourceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResourceItemView(Context context) {
        super(context);
        init();
    }

    // *********************************************************************************************************************
    //! PRIVATE METHODS
    // *********************************************************************************************************************

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_resource_item, this, true);

        // Both handlers read listener and resource when fired, so either can be set before or
        // after assignResource.
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onStafferSelected(resource);
            }
        });

        binding.calendarPreview.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCalendarPreviewClicked(resource);
            }
        });
    }

    // *********************************************************************************************************************
    //! PUBLIC METHODS
    // *********************************************************************************************************************

    public void assignResource(Resource resource, Map<Integer, ResourceAvailability> availabilities, boolean checked, String message) {
        this.resource = resource;

        binding.name.setText(resource.getName());

        // Only staff members get an avatar, chosen in this order: photo thumbnail with name, name
        // only for a positive id, the "many" picture for a negative id, and the default photo for
        // a null or zero id.
        if (resource.getType() == ResourceType.STAFF_MEMBER) {
            binding.image.setVisibility(View.VISIBLE);
            if (resource.getPhotoUrl() != null) {
                binding.image.setImageWithName(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), resource.getPhotoUrl()), resource.getName());
            } else if (resource.getId() != null && resource.getId() > 0) {
                binding.image.setName(resource.getName());
            } else if (resource.getId() != null && resource.getId() < 0){
                binding.image.setImageResource(R.drawable.photo_default_many);
            } else {
                binding.image.setImageResource(R.drawable.photo_default);
            }
        } else {
            binding.image.setVisibility(View.GONE);
        }

        // Only resources with a positive id get the calendar preview; otherwise the selection mark
        // gets 16dp of right padding to fill the gap.
        if (resource.getId() != null && resource.getId() >  0) {
            binding.calendarPreview.setVisibility(View.VISIBLE);
            binding.selected.setPadding(0, 0, 0, 0);
        } else {
            binding.calendarPreview.setVisibility(View.GONE);
            binding.selected.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.offset_16dp), 0);
        }

        // Stays null when no availability map is given, so handleStatus then clears the status
        // dot.
        ResourceAvailability resourceAvailability = null;

        // A map switches the second line to availability and hides the description; a null map
        // shows the position instead, so the two never show together.
        if (availabilities != null) {
            // The map is keyed by resource id; a resource without an entry falls back to the
            // caller's message.
            resourceAvailability = availabilities.get(resource.getId());
            binding.description.setVisibility(View.GONE);

            // Priority: the entry's own message, then the non-empty fallback message, else the
            // line is hidden.
            if (resourceAvailability != null) {
                binding.availability.setVisibility(VISIBLE);
                binding.availability.setText(resourceAvailability.getMessage());
            } else if (!StringJavaUtils.isNullOrEmpty(message)) {
                binding.availability.setVisibility(View.VISIBLE);
                binding.availability.setText(message);
            } else {
                binding.availability.setVisibility(View.GONE);
            }
        } else {
            binding.availability.setVisibility(View.GONE);

            if (!StringJavaUtils.isNullOrEmpty(resource.getPosition())) {
                binding.description.setText(resource.getPosition());
                binding.description.setVisibility(View.VISIBLE);
            } else {
                binding.description.setVisibility(View.GONE);
            }
        }

        if (checked) {
            binding.selected.setVisibility(View.VISIBLE);
        } else {
            binding.selected.setVisibility(View.GONE);
        }

        // Runs last so the dot matches the entry found above; a fallback message alone has no
        // entry and so gets no dot.
        handleStatus(resourceAvailability);

    }

    private void handleStatus(ResourceAvailability resourceAvailability) {
        if (resourceAvailability != null) {

            // Compared from the constant's side, so a null type falls through to the last branch
            // and shows yellow.
            if (ResourceAvailabilityType.OK.equals(resourceAvailability.getType())) {
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_status_green, 0, 0, 0);
            } else if (ResourceAvailabilityType.ERROR.equals(resourceAvailability.getType())) {
                // An error with a free-from date is shown yellow; an error without one is shown
                // red.
                if (resourceAvailability.getFreeFromAsDate() != null) {
                    binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_status_yellow, 0, 0, 0);
                } else {
                    binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_status_red, 0, 0, 0);
                }
            } else {
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_status_yellow, 0, 0, 0);
            }
        } else {
            // Clears any dot left from an earlier assignment of this same view.
            binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    // *********************************************************************************************************************
    //! GETTERS / SETTERS
    // *********************************************************************************************************************

    public void setStafferListItemListener(Listener listener) {
        // Replaces any earlier listener; null stops both callbacks.
        this.listener = listener;
    }

    // *********************************************************************************************************************
    //! NESTED CLASSES
    // *********************************************************************************************************************

    public interface Listener {
        public void onStafferSelected(Resource resource);
        public void onCalendarPreviewClicked(Resource resource);
    }

}
