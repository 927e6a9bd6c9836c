/*
 * Holds display settings for the agenda, read from Android resources through the given Context.
 * Two inner configs, one for the event container and one for the schedule, are each created lazily
 * and once on first request, then kept. Both read the outer mResources and mContext, so they
 * depend on this instance. The work-schedule flag and the empty-shift bitmap are plain values that
 * callers set and read back.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import pl.melraro.calendar.R;
import pl.melraro.calendar.util.UiUtils;

public class AgendaConfig {

    /**
     * Constant 0, which ScheduleConfig.getHourOffset always returns.
     */
    private static final int HOUR_OFFSET = 0;

    /**
     * Null until getEventContainerConfig first runs; after that, the same instance is returned.
     */
    private EventContainerConfig mEventContainer;
    private ScheduleConfig mScheduleConfig;
    private Context mContext;
    private Resources mResources;
    private boolean mIsForWorkSchedule;
    private Bitmap mEmptyShiftLabel;

    /**
     * Reads Resources right away; the inner configs read their values later, on first request.
     */
    public AgendaConfig(Context context) {
        mContext = context;
        mResources = mContext.getResources();
        mIsForWorkSchedule = false;
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance; the resource reads
     * happen inside this lock.
     */
    public synchronized EventContainerConfig getEventContainerConfig() {
        if (mEventContainer == null) {
            mEventContainer = new EventContainerConfig();
        }
        return mEventContainer;
    }

    public synchronized ScheduleConfig getScheduleConfig() {
        if (mScheduleConfig == null) {
            mScheduleConfig = new ScheduleConfig();
        }
        return mScheduleConfig;
    }

    public void setIsForWorkSchedule(boolean isForWorkSchedule) {
        mIsForWorkSchedule = isForWorkSchedule;
    }

    public boolean isForWorkSchedule() {
        return mIsForWorkSchedule;
    }

    /**
     * Stores the bitmap reference as given; getEmptyShiftIcon returns null until this is called.
     */
    public void setEmptyShiftIcon(Bitmap bitmap) {
        mEmptyShiftLabel = bitmap;
    }

    public Bitmap getEmptyShiftIcon() {
        return mEmptyShiftLabel;
    }

    /**
     * Inner class, so it reads the enclosing AgendaConfig's mResources; it stores resource ids,
     * not loaded drawables.
     */
    class EventContainerConfig {

        private int mHandleSize;
        private int mHandleResId;
        private int mBackgroundResId;

        public EventContainerConfig() {
            // Handle size in pixels, rounded by getDimensionPixelSize, which gives at least one
            // pixel for any non-zero size.
            mHandleSize = mResources.getDimensionPixelSize(R.dimen.calendar_event_handle);
            mHandleResId = R.drawable.handle;
            mBackgroundResId = R.drawable.shadow;
        }

        public int getHandleResId() {
            return mHandleResId;
        }

        public int getBackgroundResId() {
            return mBackgroundResId;
        }

        public int getHandleSize() {
            return mHandleSize;
        }
    }

    /**
     * Reads every value once in its constructor. Only mShortestEventHeight changes later, through
     * the zoom and weekly setters, and because getScheduleConfig keeps a single instance, those
     * changes reach every caller.
     */
    class ScheduleConfig {

        private int mContentTopOffset;
        private int mContentBottomOffset;
        private int mShortestEventHeight;
        private int mEventMinDuration;
        /**
         * mDivider is a pixel size; the other three hold resolved ARGB colour ints.
         */
        private int mDivider, mColorDivider, mColorVerticalDivider, mColorTime;

        private int mCurrentTimeDrawable;
        private int mColorCurrentTime;
        private int mColorCurrentTimeBackground;
        private int mColorIndicatorBackground;
        private int mColorIndicator;

        public ScheduleConfig() {
            // On mobile, the top offset adds one cell of a seven-column row to the fixed heights.
            // For example, a 1080-pixel-wide screen gives 1080 / 7 = 154 pixels by integer
            // division. Otherwise the offset is the normal view height minus a small offset.
            if (UiUtils.isMobile(mContext)) {
                int size = UiUtils.getScreenWidth(mContext) / 7;
                mContentTopOffset = mResources.getDimensionPixelSize(R.dimen.view_height_normal)
                        + mResources.getDimensionPixelSize(R.dimen.offset_xlarge)
                        + mResources.getDimensionPixelSize(R.dimen.offset_def_small)
                        + size; // Add height of the single cell.
            } else {
                mContentTopOffset = mResources.getDimensionPixelSize(R.dimen.view_height_normal)
                        - mResources.getDimensionPixelSize(R.dimen.offset_small);
            }
            // getDimensionPixelOffset truncates to an int, unlike getDimensionPixelSize, which
            // rounds.
            mContentBottomOffset = mResources.getDimensionPixelOffset(R.dimen.calendar_content_offset);
            mShortestEventHeight = mResources.getDimensionPixelSize(R.dimen.calendar_event_height);
            // Whole-number value from an integer resource, returned as is by getEventMinDuration.
            mEventMinDuration = mResources.getInteger(R.integer.calendar_event_min_duration);
            // ContextCompat.getColor resolves the colour on every API level, using the context's
            // theme where one applies.
            mColorDivider = ContextCompat.getColor(mContext, R.color.gray_border);
            mColorVerticalDivider = ContextCompat.getColor(mContext, R.color.gray_border_light);
            mColorTime = ContextCompat.getColor(mContext, R.color.font_gray);
            mColorCurrentTime = ContextCompat.getColor(mContext, R.color.white);
            mColorCurrentTimeBackground = ContextCompat.getColor(mContext, R.color.red_background);
            mColorIndicatorBackground = ContextCompat.getColor(mContext, R.color.green_background);
            mColorIndicator = ContextCompat.getColor(mContext, R.color.white);
            mDivider = mResources.getDimensionPixelSize(R.dimen.calendar_event_divider);
        }

        public int getDivider() {
            return mDivider;
        }

        public int getContentTopOffset() {
            return mContentTopOffset;
        }

        public int getContentBottomOffset() {
            return mContentBottomOffset;
        }

        public int getEventMinDuration() {
            return mEventMinDuration;
        }

        /**
         * Each of these setters overwrites the one shared shortest height, so the last call wins
         * for everything reading getShortestEventHeight.
         */
        public void setNormalShortestEventHeight() {
            mShortestEventHeight = mResources.getDimensionPixelSize(R.dimen.calendar_event_height);
        }

        public void setZoomInShortestEventHeight() {
            mShortestEventHeight = mResources.getDimensionPixelSize(R.dimen.calendar_event_height_zoom_in);
        }

        public void setZoomOutShortestEventHeight() {
            mShortestEventHeight = mResources.getDimensionPixelSize(R.dimen.calendar_event_height_zoom_out);
        }

        public void setWeeklyShiftShortestEventHeight() {
            mShortestEventHeight = mResources.getDimensionPixelSize(
                    R.dimen.calendar_week_work_schedule_event_height);
        }

        /**
         * Reads the resource on every call, whatever height the setters last chose.
         */
        public int getNormalShortestEventHeight() {
            return mResources.getDimensionPixelSize(R.dimen.calendar_event_height);
        }

        public int getZoomInShortestEventHeight() {
            return mResources.getDimensionPixelSize(R.dimen.calendar_event_height_zoom_in);
        }

        public int getZoomOutShortestEventHeight() {
            return mResources.getDimensionPixelSize(R.dimen.calendar_event_height_zoom_out);
        }

        /**
         * Starts at the normal height from the constructor, then returns whichever setter ran
         * last.
         */
        public int getShortestEventHeight() {
            return mShortestEventHeight;
        }

        public int getColorDivider() {
            return mColorDivider;
        }

        public int getColorVerticalDivider() {
            return mColorVerticalDivider;
        }

        public int getColorTime() {
            return mColorTime;
        }

        public int getColorCurrentTime() {
            return mColorCurrentTime;
        }

        public int getColorCurrentTimeBackground() {
            return mColorCurrentTimeBackground;
        }

        public int getColorIndicatorBackground() {
            return mColorIndicatorBackground;
        }

        public int getColorIndicator() {
            return mColorIndicator;
        }

        public int getCurrentTimeDrawable() {
            return mCurrentTimeDrawable;
        }

        public int getHourOffset() {
            return HOUR_OFFSET;
        }
    }
}
