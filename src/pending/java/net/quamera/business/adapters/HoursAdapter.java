/*
 * Shows and edits the open hours of a whole week, or of one day, as RecyclerView rows. The Day to
 * HoursWithClosedStatus map is the source of truth, and handleConvertedHours flattens it into
 * mConvertedHoursList, with one entry per time slot and one placeholder entry per closed day. The
 * rows are an optional header, then one row per flat entry, then an optional footer. The first
 * entry of each day binds as a day header and later entries bind as extra hour rows. Row callbacks
 * change the map, rebuild the flat list, refresh the list and report to
 * OpeningHoursAdapterListener. setHours or setHoursForOneDayOnly must run before any binding or
 * callback, because only they set mDays.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.R;
import net.quamera.business.data.HoursWithClosedStatus;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.OpenHoursItemView;
import net.quamera.business.views.OpenHoursView;

public class HoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the happy hours defaults used when a day gets its first slot and the other days
     * give no single common slot to copy.
     */
    public static final String HAPPY_HOURS_DEFAULT_FROM_HOUR = "9:00";
    public static final String HAPPY_HOURS_DEFAULT_TILL_HOUR = "11:00";
    /**
     * A header type is only returned when mHeader is set, and a footer type only when mFooter is
     * set.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_DAY_HEADER = 1;
    private static final int VIEW_TYPE_DAY_HOUR = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    private Context mContext;
    /**
     * Set to null when a null list is passed to setHours or setHoursForOneDayOnly.
     */
    private Map<Day, HoursWithClosedStatus> mOpenHoursMap;

    /**
     * Flat rows in mDays order, where a closed day is a single Hours(day, null, null). Row index
     * equals list index, plus one when a header is present.
     */
    private ArrayList<Hours> mConvertedHoursList;
    /**
     * Holds all Day.values() after setHours, or only the given day after setHoursForOneDayOnly.
     */
    private Day[] mDays;
    private OpeningHoursAdapterListener mOpeningHoursAdapterListener;
    private View mHeader;
    private View mFooter;
    private HoursAdapterState mState;
    /**
     * When true, reopening a day with no slots adds no default slot.
     */
    private boolean mIsTimeOff;
    /**
     * Holds the already formatted date string that is passed to every day view when it binds.
     */
    private String mDate;
    private boolean mShowDayName = true;
    private boolean mShowLastDivider = true;
    /**
     * When true, the rows for the list are counted as zero, but the header and footer still show.
     */
    private boolean mForceHideItems;

    private OpenHoursItemView.OpenHoursItemViewListener mOpenHoursItemViewListener = new OpenHoursItemView.OpenHoursItemViewListener() {
        @Override
        public void onAddClicked(Day day) {
            // An empty or closed day is reopened through onClosedChanged, which adds a default
            // slot. Otherwise a slot is appended using the times from getNextStartAndEndHours.
            if (mOpenHoursMap.get(day).getHoursSize() == 0 || mOpenHoursMap.get(day).isClosed()) {
                onClosedChanged(day, false);
            } else {
                Hour[] nextHours = mOpenHoursMap.get(day).getNextStartAndEndHours();
                mOpenHoursMap.get(day).addHours(new Hours(day,
                        nextHours[0].toDurationStringWithoutSymbols(),
                        nextHours[1].toDurationStringWithoutSymbols()));
                // Rebuilds the flat list so that the new slot gets its own row.
                handleConvertedHours();
            }
            notifyDataSetChanged();
            if (mOpeningHoursAdapterListener != null) {
                mOpeningHoursAdapterListener.onHoursChanged();
            }
        }

        @Override
        public void onClosedChanged(Day day, boolean closed) {
            mOpenHoursMap.get(day).setClosed(closed);
            // A default slot is added to an empty day whether it is being closed or opened, unless
            // the adapter is in time-off mode.
            if (!mIsTimeOff && mOpenHoursMap.get(day).getHoursSize() == 0) {
                if (mState == HoursAdapterState.HAPPY_HOURS) {
                    ArrayList<Hours> openHours = new ArrayList<>();
                    // Loops over every Day, not only mDays, and collects the first slot of each
                    // day. The day being changed has no slots, so it adds nothing.
                    for(Day dayOfWeek: Day.values()){
                        if(mOpenHoursMap.get(dayOfWeek).getFirstHours() != null) {
                            openHours.add(mOpenHoursMap.get(dayOfWeek).getFirstHours());
                        }
                    }
                    // Example: if Mon and Tue are both 12:00–14:00, the new day copies
                    // 12:00–14:00. If Tue were 13:00–15:00 instead, the loop below sets setDefault
                    // and the day gets 9:00–11:00.
                    if (openHours.isEmpty()) {
                        mOpenHoursMap.get(day).addHours(new Hours(day, HAPPY_HOURS_DEFAULT_FROM_HOUR, HAPPY_HOURS_DEFAULT_TILL_HOUR));
                    } else if (openHours.size() == 1) {
                        mOpenHoursMap.get(day).addHours(new Hours(day,
                                openHours.get(0).getFromHour(),
                                openHours.get(0).getTillHour()));
                    } else {
                        boolean setDefault = false;
                        // Compares each neighbouring pair. Any difference in start or end sets the
                        // flag, and the flag is never reset.
                        for (int i=1; i<openHours.size(); i++) {
                            if (!openHours.get(i-1).getStartHour().equals(openHours.get(i).getStartHour()) ||
                                    !openHours.get(i-1).getEndHour().equals(openHours.get(i).getEndHour())) {
                                setDefault = true;
                            }
                        }
                        if (setDefault) {
                            mOpenHoursMap.get(day).addHours(new Hours(day, HAPPY_HOURS_DEFAULT_FROM_HOUR, HAPPY_HOURS_DEFAULT_TILL_HOUR));
                        } else {
                            mOpenHoursMap.get(day).addHours(new Hours(day,
                                    openHours.get(0).getFromHour(),
                                    openHours.get(0).getTillHour()));
                        }
                    }
                } else {
                    // Opening hours and resource states always start an empty day at a fixed
                    // 10:00–19:00.
                    mOpenHoursMap.get(day).addHours(new Hours(day, "10:00", "19:00"));
                }
            }
            handleConvertedHours();
            notifyDataSetChanged();
            if (mOpeningHoursAdapterListener != null) {
                // Reports the new closed flag together with the time-off mode, so the host can
                // tell the two cases apart.
                mOpeningHoursAdapterListener.onWorkingStatusChanged(closed, mIsTimeOff);
            }
        }
    };

    /**
     * Handles the hour rows, and also the first slot shown inside each day header, since the
     * header is given this listener too.
     */
    private OpenHoursView.OpenHoursViewListener mOpenHoursViewListener = new OpenHoursView.OpenHoursViewListener() {
        @Override
        public void onRemoveClicked(Day day, int position) {
            // Here position is the slot's index within that day's list, the same value
            // onBindViewHolder works out as position1.
            mOpenHoursMap.get(day).removeHours(position);
            handleConvertedHours();
            notifyDataSetChanged();
            if (mOpeningHoursAdapterListener != null) {
                mOpeningHoursAdapterListener.onHoursChanged();
            }
        }

        @Override
        public void onHoursChangeClicked(Day day, int position) {
            if (mOpeningHoursAdapterListener != null) {
                HoursWithClosedStatus dayHours = mOpenHoursMap.get(day);
                // Passes the slot's current times. The host is expected to answer through
                // changeHour with the same day and position.
                mOpeningHoursAdapterListener.onHoursChangeClicked(day, position, dayHours.getHours(position).getFromHourAsHour(), dayHours.getHours(position).getTillHourAsHour());
            }
        }

        @Override
        public void onClosedDescriptionClicked(Day day, int position) {
            // Tapping the closed text reopens the day, just as the closed toggle does.
            if (mOpenHoursItemViewListener != null) {
                mOpenHoursItemViewListener.onClosedChanged(day, false);
            }
        }
    };

    /**
     * Starts with an empty map and null mDays in business opening hours mode. Rows cannot be bound
     * until setHours or setHoursForOneDayOnly has run.
     */
    public HoursAdapter(Context context, OpeningHoursAdapterListener openingHoursAdapterListener) {
        mContext = context;
        mOpeningHoursAdapterListener = openingHoursAdapterListener;
        mOpenHoursMap = new HashMap<>();
        mConvertedHoursList = new ArrayList<>();
        mState = HoursAdapterState.BUSINESS_OPENING_HOURS;
    }

    public HoursAdapter(Context context, List<Hours> hoursList, OpeningHoursAdapterListener openingHoursAdapterListener) {
        this(context, openingHoursAdapterListener);
        setHours(hoursList);
    }

    /**
     * The mode is read each time a row binds and each time a day is reopened, so it should be set
     * before either happens.
     */
    public void configForHappyHours() {
        mState = HoursAdapterState.HAPPY_HOURS;
    }

    public void configForResource() {
        mState = HoursAdapterState.RESOURCE_WORKING_HOURS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer are the single view instances given by the caller, so each is wrapped
        // as it is.
        if (viewType == VIEW_TYPE_HEADER) {
            return new ViewHolder(mHeader);
        } else if (viewType == VIEW_TYPE_DAY_HEADER) {
            OpenHoursItemView openHoursItemView = new OpenHoursItemView(mContext);
            openHoursItemView.setOpenHoursItemViewListener(mOpenHoursItemViewListener);
            openHoursItemView.setOpenHoursListener(mOpenHoursViewListener);
            return new ViewHolder(openHoursItemView);
        } else if (viewType == VIEW_TYPE_DAY_HOUR) {
            OpenHoursView openHoursView = new OpenHoursView(mContext);
            // Indents hour rows by the left padding dimension and adds the default offset on top.
            // The right padding is set to zero and the bottom padding is kept.
            openHoursView.setContainerPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.open_hours_left_padding), mContext.getResources().getDimensionPixelOffset(R.dimen.offset_default), 0, openHoursView.getPaddingBottom());
            openHoursView.setOpenHoursListener(mOpenHoursViewListener);
            return new ViewHolder(openHoursView);
        } else {
            return new ViewHolder(mFooter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Despite its name, this converts the adapter position into an index in
        // mConvertedHoursList by removing the header slot.
        int posPlusHeader = mHeader == null ? position : position - 1;
        ViewHolder viewHolder = (ViewHolder) holder;
        View view = viewHolder.getView();
        if (view instanceof OpenHoursItemView) {
            Day day = mConvertedHoursList.get(posPlusHeader).getDayOfWeek();
            OpenHoursItemView dayHeaderView = (OpenHoursItemView) view;
            HoursWithClosedStatus dayHours = mOpenHoursMap.get(day);
            // The divider is hidden only on the last flat entry, and only when mShowLastDivider is
            // false.
            boolean showDivider = !(posPlusHeader == mConvertedHoursList.size()-1 && !mShowLastDivider);
            if (dayHours.isClosed()) {
                dayHeaderView.assignNotWorking(day, showDivider, mShowDayName, mState, mDate);
            } else {
                if (mState == HoursAdapterState.HAPPY_HOURS) {
                    // In happy hours mode, only the first slot is shown, falling back to the
                    // default times when the day has none, and the last flag passed is always
                    // false.
                    dayHeaderView.assignHours(day,
                            dayHours.getFirstHours() == null ? new Hours(day, HAPPY_HOURS_DEFAULT_FROM_HOUR, HAPPY_HOURS_DEFAULT_TILL_HOUR) : dayHours.getFirstHours(),
                            showDivider, mShowDayName,
                            dayHours.getHoursSize() > 1,
                            false, mDate);
                } else {
                    // This is false only when the last slot ends at 23:55 or later. A slot ending
                    // at 23:00 gives true, and one ending at 23:55 gives false.
                    boolean displayLink = dayHours.getLastHours().getEndHour().getHour() != 23 ||
                            dayHours.getLastHours().getEndHour().getMinute() < 55;
                    dayHeaderView.assignHours(day,
                            dayHours.getFirstHours(), showDivider, mShowDayName,
                            dayHours.getHoursSize() > 1,
                            displayLink,
                            mDate);
                }
            }
        } else if (view instanceof OpenHoursView) {
            Day day = mConvertedHoursList.get(posPlusHeader).getDayOfWeek();
            OpenHoursView dayHoursView = (OpenHoursView) view;
            HoursWithClosedStatus dayHours = mOpenHoursMap.get(day);
            // Finds this entry's index inside the day's own list using Hours.equals. If nothing
            // matches, the result equals the list size.
            int position1 = 0;
            for(Hours hours : dayHours.getHours()) {
                if (hours.equals(mConvertedHoursList.get(posPlusHeader))) {
                    break;
                }
                position1++;
            }
            if (!(posPlusHeader == mConvertedHoursList.size()-1 && !mShowLastDivider)) {
                // A divider closes each day's group. For example, with entries Mon 9–12, Mon
                // 13–17, Tue 9–17, only the second Mon row gets one.
                boolean showDivider = posPlusHeader == mConvertedHoursList.size()-1 ||
                        !mConvertedHoursList.get(posPlusHeader+1).getDayOfWeek().equals(mConvertedHoursList.get(posPlusHeader).getDayOfWeek());
                dayHoursView.assignHours(day, position1, mConvertedHoursList.get(posPlusHeader).getStartHour(), mConvertedHoursList.get(posPlusHeader).getEndHour(), showDivider, true);
            } else {
                dayHoursView.assignHours(day, position1, mConvertedHoursList.get(posPlusHeader).getStartHour(), mConvertedHoursList.get(posPlusHeader).getEndHour(), false, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = mForceHideItems ? 0 : mConvertedHoursList.size();
        if (mHeader != null) {
            count += 1;
        }
        if (mFooter != null) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // The footer always takes the last position, so getItemCount must already include it.
        if (mFooter != null && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        // The header offset is removed before asking isDayHeader about the flat list.
        return isDayHeader(mHeader != null ? position - 1 : position) ? VIEW_TYPE_DAY_HEADER : VIEW_TYPE_DAY_HOUR;
    }

    public void setHours(List<Hours> hoursList) {
        // The flat list is reset even for a null input, which leaves no list rows, only the header
        // and footer.
        mConvertedHoursList = new ArrayList<>();
        mDays = Day.values();

        if (hoursList == null) {
            mOpenHoursMap = null;
        } else {
            // Sorts the caller's list in place, by the natural order of Hours.
            Collections.sort(hoursList);
            mOpenHoursMap = new HashMap<>();
            for(Day day : mDays) {
                // Every day starts closed and is opened only when at least one Hours entry names
                // it.
                HoursWithClosedStatus hoursWithClosedStatus = new HoursWithClosedStatus(true);
                mOpenHoursMap.put(day, hoursWithClosedStatus);
            }
            for(Hours hours : hoursList) {
                HoursWithClosedStatus status = mOpenHoursMap.get(hours.getDayOfWeek());
                status.setClosed(false);
                status.addHours(hours);
            }
            handleConvertedHours();
        }
        notifyDataSetChanged();
    }

    public void setHoursForOneDayOnly(List<HoursWithoutDay> hoursList, Day day) {
        // Single-day mode fills the flat list directly instead of calling handleConvertedHours.
        // Because mDays holds only this day, later rebuilds touch only this day too.
        mDays = new Day[]{day};
        mConvertedHoursList = new ArrayList<>();
        if (hoursList == null) {
            mOpenHoursMap = null;
        } else if (!hoursList.isEmpty()){
            // Sorts the caller's list in place, by the natural order of HoursWithoutDay.
            Collections.sort(hoursList);
            mOpenHoursMap = new HashMap<>();
            HoursWithClosedStatus hoursWithClosedStatus = new HoursWithClosedStatus(true);
            mOpenHoursMap.put(day, hoursWithClosedStatus);
            for(HoursWithoutDay hours : hoursList) {
                HoursWithClosedStatus status = mOpenHoursMap.get(day);
                status.setClosed(false);
                Hours dayHours = new Hours(day, hours.getFromHour(), hours.getTillHour());
                status.addHours(dayHours);
                mConvertedHoursList.add(dayHours);
            }
        } else {
            // An empty list means a closed day, shown as one placeholder row.
            mConvertedHoursList.add(new Hours(day, null, null));
            mOpenHoursMap = new HashMap<>();
            HoursWithClosedStatus hoursWithClosedStatus = new HoursWithClosedStatus(true);
            mOpenHoursMap.put(day, hoursWithClosedStatus);
            mOpenHoursMap.get(day).setClosed(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Neither this setter nor the others below refresh the list themselves, so the caller must
     * refresh it before the change shows.
     */
    public void setHeader(View view) {
        mHeader = view;
    }

    public void setFooter(View view) {
        mFooter = view;
    }

    public void setShowDayName(boolean showDayName) {
        mShowDayName = showDayName;
    }

    /**
     * The argument must not be null, because it is unboxed into a primitive field.
     */
    public void setIsTimeOff(Boolean isTimeOff) {
        mIsTimeOff = isTimeOff;
    }

    /**
     * Only the localized text, with the weekday and without the year, is kept, not the Date
     * itself.
     */
    public void setDate(Date date) {
        mDate = LocalizationHelper.formatDateWithWeekDayWithoutYear(date);
    }

    public void setShowLastDivider(boolean showDivider) {
        mShowLastDivider = showDivider;
    }

    public void forceHideItems(boolean hide) {
        mForceHideItems = hide;
    }

    /**
     * Swaps the slot at position for the new times and checks the whole day for overlaps. On
     * success, it sorts, refreshes, rebuilds and notifies, then returns true. On failure, it shows
     * an error toast, restores the old slot and returns false.
     */
    public boolean changeHour(Day day, int position, Hour fromHour, Hour toHour) {
        Hours hours = new Hours(day, fromHour.toDurationStringWithoutSymbols(), toHour.toDurationStringWithoutSymbols());
        Hours previousHours = mOpenHoursMap.get(day).getHours(position);
        mOpenHoursMap.get(day).setHours(position, hours);
        if (validateHoursForDay(day)) {
            mOpenHoursMap.get(day).sortHours();
            notifyDataSetChanged();
            handleConvertedHours();
            if (mOpeningHoursAdapterListener != null) {
                mOpeningHoursAdapterListener.onHoursChanged();
            }
            return true;
        } else {
            UiUtils.showErrorToast(mContext, mContext.getString(R.string.busines_opening_hours_error));
            mOpenHoursMap.get(day).setHours(position, previousHours);
            return false;
        }
    }

    // Should be called everytime something changes in hours or closed days
    private void handleConvertedHours() {
        // Closed days become one placeholder with null times, so each day keeps exactly one header
        // row even when it has no slots.
        mConvertedHoursList = new ArrayList<>();
        for (Day day : mDays) {
            if (mOpenHoursMap.get(day).isClosed()) {
                mConvertedHoursList.add(new Hours(day, null, null));
            } else {
                mConvertedHoursList.addAll(mOpenHoursMap.get(day).getHours());
            }
        }
    }

    /**
     * Checks every ordered pair of different slots, so any overlap between two slots fails the
     * whole day.
     */
    private boolean validateHoursForDay(Day day) {
        for (int i=0; i<mOpenHoursMap.get(day).getHoursSize(); i++) {
            for (int j=0; j<mOpenHoursMap.get(day).getHoursSize(); j++) {
                if (i != j) {
                    if (intersects(mOpenHoursMap.get(day).getHours(i), mOpenHoursMap.get(day).getHours(j))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Ranges that only touch do not count as overlapping. 10–12 and 12–14 give false in either
     * order, while 10–12 against 10–12 gives true through the second check.
     */
    private boolean intersects(Hours hours1, Hours hours2) {
        if (hours1 == null || hours2 == null) {
            return false;
        }
        if ((hours1.getStartHour().compareTo(hours2.getStartHour()) > 0) && (hours1.getStartHour().compareTo(hours2.getEndHour()) < 0)) {
            return true;
        }
        if ((hours1.getEndHour().compareTo(hours2.getStartHour()) > 0) && (hours1.getStartHour().compareTo(hours2.getEndHour()) < 0)) {
            return true;
        }
        return false;
    }

    /**
     * The order follows the HashMap's iteration, not day order, and closed days add nothing.
     */
    public List<Hours> getHours() {
        List<Hours> hoursList = new ArrayList<>();
        for (HoursWithClosedStatus hoursWithClosedStatus : mOpenHoursMap.values()) {
            if (!hoursWithClosedStatus.isClosed()) {
                hoursList.addAll(hoursWithClosedStatus.getHours());
            }
        }
        return hoursList;
    }

    /**
     * Here position is a flat index. An entry heads its day when it is first in the list or when
     * the entry before it belongs to another day.
     */
    private boolean isDayHeader(int position) {
        return (position == 0 || !mConvertedHoursList.get(position-1).getDayOfWeek().equals(mConvertedHoursList.get(position).getDayOfWeek()));
    }

    /**
     * Only open days in mDays are checked, so the slots of closed days are never checked here.
     */
    public boolean validateHours() {
        for (Day day : mDays) {
            if (!mOpenHoursMap.get(day).isClosed() && !validateHoursForDay(day)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The host is notified of closing and reopening days, of added, removed or changed slots, and
     * of a tap asking to edit a slot.
     */
    public interface OpeningHoursAdapterListener {
        void onWorkingStatusChanged(boolean isClosed, boolean isTimeOff);
        void onHoursChanged();
        void onHoursChangeClicked(Day day, int position, Hour fromHour, Hour toHour);
    }

    /**
     * The mode changes the default slots and how the day header shows its first slot.
     */
    public enum HoursAdapterState {
        RESOURCE_WORKING_HOURS,
        BUSINESS_OPENING_HOURS,
        HAPPY_HOURS
    }

    /**
     * Wraps any row view so that onBindViewHolder can tell the view's type with instanceof.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View v) {
            super(v);
            mView = v;
        }

        public View getView() {
            return mView;
        }
    }
}
