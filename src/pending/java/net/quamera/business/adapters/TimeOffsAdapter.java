/*
 * Lists a resource's time-off periods, with each row showing its from and till dates as a
 * medium-format date range. A tap on the row reports an edit and a tap on the remove icon reports
 * a removal, both through TimeOffsListener with the row's ResourceTimeOff. The list given to the
 * constructor is used as is and never replaced.
 */
package net.quamera.business.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;

public class TimeOffsAdapter extends RecyclerView.Adapter<TimeOffsAdapter.TimeOffViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<ResourceTimeOff> mTimeOffs;
    /**
     * Called without null checks, so it must be set before any row is tapped.
     */
    private TimeOffsListener timeOffsListener;

    public TimeOffsAdapter(List<ResourceTimeOff> timeOffs, TimeOffsListener timeOffsListener) {
        mTimeOffs = timeOffs;
        this.timeOffsListener = timeOffsListener;
    }


    @Override
    public TimeOffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_resource_time_off, parent, false);
        return new TimeOffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeOffViewHolder holder, int position) {
        final ResourceTimeOff timeOff = mTimeOffs.get(position);

        holder.mTimeOffTitle.setText(LocalizationHelper.formatMediumDates(timeOff.getOffFromAsDate(), timeOff.getOffTillAsDate()));

        // Listeners are set again on each bind because holders are recycled, so the captured
        // timeOff always matches the row shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOffsListener.onTimeOffEditClicked(timeOff);
            }
        });

        holder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOffsListener.onTimeOffRemoveClicked(timeOff);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTimeOffs.size();
    }

    /**
     * Looks up the title and remove icon by id once per inflated row.
     */
    static class TimeOffViewHolder extends RecyclerView.ViewHolder {

        private ProximaView mTimeOffTitle;
        private ImageView mRemoveButton;

        TimeOffViewHolder(View view) {
            super(view);

            mTimeOffTitle = (ProximaView) view.findViewById(R.id.timeOff);
            mRemoveButton = (ImageView) view.findViewById(R.id.remove);
        }
    }

    public interface TimeOffsListener {
        void onTimeOffEditClicked(ResourceTimeOff timeOff);

        void onTimeOffRemoveClicked(ResourceTimeOff timeOff);
    }
}
