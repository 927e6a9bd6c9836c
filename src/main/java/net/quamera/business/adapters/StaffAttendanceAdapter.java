/*
 * Shows staff attendance rows in a RecyclerView, each with an avatar, a name, a pluralised booking
 * count and either a check-in or a check-out control. Which control appears depends on whether the
 * adapter was built for present staffers. Taps on those controls pass the staffer id out through
 * StaffAttendanceListener, and a finished drag passes out the whole reordered list. During a drag
 * gesture, onItemMove moves entries in the backing list and records the first source and latest
 * target positions; onItemMoveEnd then reports once if the net position changed and clears both.
 * The list passed in is kept by reference, so drags also reorder the caller's list.
 */
package net.quamera.business.adapters;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StaffAttendance;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.ItemTouchHelperCallback;

public class StaffAttendanceAdapter extends RecyclerView.Adapter<StaffAttendanceAdapter.ViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    /**
     * Backing list, never null, because both the constructor and setStaffersList replace null with
     * an empty list.
     */
    private List<StaffAttendance> mStaffersList;
    /**
     * True for rows of present staffers, which can show the check-out control and drag handle;
     * false for rows that show check-in.
     */
    private boolean mPresentStaffers;
    /**
     * Position where the current drag began, or null when no drag is in progress.
     */
    private Integer mFromPosition;
    /**
     * Latest target position of the current drag, compared with mFromPosition when the drag ends.
     */
    private Integer mToPosition;
    /**
     * Only read for present staffers: when false, both the drag handle and check-out are hidden.
     */
    private boolean mIsToday;
    /**
     * Called without null checks, so it must be non-null before any click or finished drag.
     */
    private StaffAttendanceListener mStaffAttendanceListener;

    public StaffAttendanceAdapter(List<StaffAttendance> staffersList, boolean presentStaffers, boolean isToday, StaffAttendanceListener listener) {
        if (staffersList != null) {
            mStaffersList = staffersList;
        } else {
            mStaffersList = new ArrayList<>();
        }
        mPresentStaffers = presentStaffers;
        mIsToday = isToday;
        mStaffAttendanceListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_staffers_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Measuring with 0, which is an UNSPECIFIED MeasureSpec, gives each button its natural
        // width before layout so the two can be compared.
        viewHolder.mCheckOutButton.measure(0, 0);
        viewHolder.mCheckInButton.measure(0, 0);

        int checkOutWidth = viewHolder.mCheckOutButton.getMeasuredWidth();
        int checkInWidth = viewHolder.mCheckInButton.getMeasuredWidth();

        // The narrower button is set to the wider one's width so both render the same size; e.g.
        // check-out 120 px and check-in 90 px gives check-in a width of 120.
        if (checkOutWidth > checkInWidth) {
            viewHolder.mCheckInButton.setWidth(viewHolder.mCheckOutButton.getMeasuredWidth());
        } else {
            viewHolder.mCheckOutButton.setWidth(viewHolder.mCheckInButton.getMeasuredWidth());
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StaffAttendance staffAttendance = mStaffersList.get(position);

        // Visibility is set in every branch on every bind, because a recycled holder may still
        // carry the state of a different row.
        if (mPresentStaffers) {
            if (mIsToday) {
                holder.mDragImageView.setVisibility(View.VISIBLE);
                holder.mCheckOutButton.setVisibility(View.VISIBLE);
            } else {
                holder.mDragImageView.setVisibility(View.GONE);
                holder.mCheckOutButton.setVisibility(View.GONE);
            }

            holder.mCheckInButton.setVisibility(View.GONE);
        } else {
            holder.mDragImageView.setVisibility(View.GONE);
            holder.mCheckOutButton.setVisibility(View.GONE);

            holder.mCheckInButton.setVisibility(View.VISIBLE);
        }

        // A null or empty photo URL falls back to the bundled default image.
        if (!StringUtils.isNullOrEmpty(staffAttendance.getPhotoUrl())) {
            holder.mStafferAvatarImageView.setImage(staffAttendance.getPhotoUrl());
        } else {
            holder.mStafferAvatarImageView.setImageResource(R.drawable.photo_default);
        }

        // The booking count both picks the plural form and fills the format argument, so 1 uses
        // the singular string and 3 the plural one.
        holder.mStafferDescriptionTextView.setText(
                holder.mStafferDescriptionTextView.getContext().getResources().getQuantityString(R.plurals.plural_clients,
                staffAttendance.getBookingCount(), staffAttendance.getBookingCount()));
        holder.mStafferNameTextView.setText(staffAttendance.getName());

        // Listeners are set again on each bind so the captured staffAttendance is the row
        // currently shown.
        holder.mCheckInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStaffAttendanceListener.onCheckInClicked(staffAttendance.getId());
            }
        });

        holder.mCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStaffAttendanceListener.onCheckOutClicked(staffAttendance.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStaffersList.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {

        // A move onto the same slot changes nothing, so neither the list nor the recorded
        // positions are touched.
        if (fromPosition == toPosition) {
            return;
        }

        // Only the first move of a gesture sets the start; a drag 2→3 then 3→4 records from 2 and
        // to 4.
        if (mFromPosition == null) {
            mFromPosition = fromPosition;
        }
        mToPosition = toPosition;
        // Remove then insert shifts the items between; e.g. [A,B,C] moving 0→2 becomes [B,C] and
        // then [B,C,A].
        mStaffersList.add(toPosition, mStaffersList.remove(fromPosition));

        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public void onItemMoveStart(RecyclerView.ViewHolder holder) {
        // do nothing
    }

    @Override
    public void onItemMoveEnd() {
        // No real move happened during this gesture, so there is nothing to report.
        if (mFromPosition == null || mToPosition == null) {
            return;
        }

        // Dragged away and back to the start: no net change, so the state is reset without calling
        // the listener; equals compares the Integer values.
        if (mFromPosition.equals(mToPosition)) {
            mFromPosition = null;
            mToPosition = null;
            return;
        }

        // The listener receives the whole reordered list, not the positions.
        mStaffAttendanceListener.onStaffReorder(mStaffersList);
        // Cleared so the next drag records a fresh start position.
        mFromPosition = null;
        mToPosition = null;
    }

    @Override
    public void onItemSwipedLeft(RecyclerView.ViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public void onItemSwipedRight(RecyclerView.ViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // do nothing
    }

    public interface StaffAttendanceListener {
        void onCheckInClicked(long resourceId);

        void onCheckOutClicked(long resourceId);

        void onStaffReorder(List<StaffAttendance> staffers);
    }

    /**
     * No change notification is sent here, so the RecyclerView shows the old rows until the caller
     * notifies it.
     */
    public void setStaffersList(List<StaffAttendance> staffersList) {
        if (staffersList != null) {
            mStaffersList = staffersList;
        } else {
            mStaffersList = new ArrayList<>();
        }
    }


    /**
     * Takes effect only when rows are next bound, because no notification is sent.
     */
    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
    }

    /**
     * Finds the row's views by id once, so binding does not search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mStafferAvatarImageView;
        private ProximaView mStafferDescriptionTextView;
        private ProximaView mStafferNameTextView;
        private ProximaView mCheckInButton;
        private ProximaView mCheckOutButton;
        private ImageView mDragImageView;

        public ViewHolder(View view) {
            super(view);
            mDragImageView = (ImageView) view.findViewById(R.id.dragIcon);
            mStafferAvatarImageView = (RoundImageView) view.findViewById(R.id.stafferPhoto);
            mStafferNameTextView = (ProximaView) view.findViewById(R.id.stafferName);
            mStafferDescriptionTextView = (ProximaView) view.findViewById(R.id.stafferDescription);
            mCheckInButton = (ProximaView) view.findViewById(R.id.checkIn);
            mCheckOutButton = (ProximaView) view.findViewById(R.id.checkOut);
        }
    }
}
