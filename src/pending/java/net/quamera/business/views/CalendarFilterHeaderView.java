/*
 * A calendar filter header with two toggles, "only me" and "working". They mirror the current
 * CalendarFilter and tell a Listener when the user turns one on. init inflates the layout, hides
 * "only me" when there is no current staffer with an id, and wires both toggles. assign then sets
 * the toggles from a filter and checks at most one of them.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewCalendarFilterHeaderBinding;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.FilterByResourceType;

public class CalendarFilterHeaderView extends LinearLayout {

    public interface Listener {

        void onOnlyMeChecked();
        void onWorkingChecked();
    }

    private ViewCalendarFilterHeaderBinding binding;
    private Listener listener;

    //region constructors

    public CalendarFilterHeaderView(Context context) {
        super(context);
        init();
    }

    public CalendarFilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarFilterHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    //endregion

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_calendar_filter_header, this, true);

        // The staffer is read once, at construction; nothing in this view shows the toggle again
        // if a staffer becomes available later.
        Resource staffer = QuameraApplication.getCurrentStaffer();
        if ((staffer == null) || (staffer.getId() == null)) {
            binding.onlyMe.setVisibility(GONE);
        }

        binding.onlyMe.setOnCheckedChangeListener((buttonView, checked) -> {
            // Only checking is reported: unchecking calls nothing, and a missing listener drops
            // the event.
            if (checked && (listener != null)) {
                listener.onOnlyMeChecked();
            }
        });
        binding.working.setOnCheckedChangeListener((buttonView, checked) -> {
            if (checked && (listener != null)) {
                listener.onWorkingChecked();
            }
        });
    }

    /**
     * ONLY_ME checks only "only me". WORKING checks "working" only when the resource type is
     * STAFF_MEMBER. Every other combination, including WORKING with another type, clears both.
     * filter must be non-null. A null filter type is tolerated because equals is called on the
     * constant.
     */
    public void assign(CalendarFilter filter) {
        if (FilterByResourceType.ONLY_ME.equals(filter.getFilterByResourceType())) {
            binding.onlyMe.setCheckedWithoutNotify(true);
            binding.working.setCheckedWithoutNotify(false);
        } else if (FilterByResourceType.WORKING.equals(filter.getFilterByResourceType())
                && ResourceType.STAFF_MEMBER.equals(filter.getResourceType())) {
            binding.onlyMe.setCheckedWithoutNotify(false);
            binding.working.setCheckedWithoutNotify(true);
        } else {
            binding.onlyMe.setCheckedWithoutNotify(false);
            binding.working.setCheckedWithoutNotify(false);
        }
    }

    /**
     * Replaces any earlier listener; null silences both toggles.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
