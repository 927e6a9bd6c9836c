/*
 * Edits a repeating booking series. An EditRepeatingSettingsView header is the first row of a
 * RecyclerView, and below it come one row per RepeatingBookingDates entry, an optional hint row
 * and a row for adding a custom date. assignData fills the shared state: interval, end rule, the
 * list of dates and statuses, and the first editable index. Each change from the header, a row
 * click or a swipe updates that list, notifies the adapter and rechecks whether Save may be
 * enabled. Editing a single entry runs through mRepeatingBookingDatesEditedPosition: an edit click
 * or the add row sets it, the adapter then shows the shared picker row, and setCustomStartDate,
 * setCustomEndDate or hidePickers end the edit by re-sorting the entry into the list. Choosing
 * dates, intervals and end rules, saving, cancelling and swipe actions are all handed to the
 * EditRepeatingListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.data.RepeatingBookingDatesAndStatus;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.WideLinearLayoutManager;

/**
 * Displays Edit Repeating View: message, pickers, list of bookings etc.
 */
public class EditRepeatingView extends RelativeLayout {

    /**
     * Series settings mirrored from the settings header; they are passed unchanged to the listener
     * on Save.
     */
    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private Calendar mRepeatingEndDate;
    private Integer mNumberAfter;
    private Integer mRepeatingId;
    /**
     * Start and end of the entry currently being edited or added; the end is normally the start
     * plus mBookingDuration minutes.
     */
    private Calendar mCustomStartDate;
    private Calendar mCustomEndDate;

    /**
     * Reused to measure the swipe labels in onChildDraw; mOffset is the labels' horizontal inset
     * and mPaint fills the background the swipe uncovers.
     */
    private Rect mRect;
    private int mOffset;
    private Paint mPaint;

    private View mSaveView;
    private View mCancelView;

    /**
     * Built in code and returned as the header row at adapter position 0, so only one instance is
     * ever shown.
     */
    private EditRepeatingSettingsView mEditRepeatingSettingsView;
    private RepeatingBookingDatesAndStatus mRepeatingBookingDatesAndStatus;
    /**
     * Entries with a smaller index are read-only; assignData turns a null value into 0.
     */
    private Integer mFirstEditableAppointmentIndex;

    private RecyclerView mCustomRepeatingRecyclerView;
    private RepeatingBookingDatesRecyclerAdapter mCustomRepeatingAdapter;
    /**
     * One more than the list index of the entry being edited, or null when no edit is open; the
     * adapter puts the picker row at this value plus one.
     */
    private Integer mRepeatingBookingDatesEditedPosition;
    /**
     * Only set when a date is added to an existing series; it is then passed with the custom start
     * to onStartDateRequested.
     */
    private Calendar mFixedStartDate;
    /**
     * Records that an edit hid the schedule, so hideCustomDatesPickers can show it again.
     */
    private boolean mScheduleWasVisible;
    private boolean mEditionEnabled;
    private int mBookingDuration;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private TextWithLabelView mCustomStartDateView;
    private TextWithLabelView mCustomEndDateView;
    private TextPaint mShowPaint;
    private TextPaint mCancelPaint;
    /**
     * Drives getItemCount: while false the adapter shows only two rows.
     */
    private boolean mDataFilled;

    private EditRepeatingListener mEditRepeatingListener;
    /**
     * Inflated without a parent and reused as the single edit row that holds the custom start and
     * end views.
     */
    private View mEditRepeatingDatesView;

    public EditRepeatingView(Context context) {
        super(context);
        init(null);
    }

    public EditRepeatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditRepeatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // confViews sets listeners on the views that findViews looks up, so it must run last.
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus();

        // Background painted behind a row while it is swiped.
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_gray_section));
        mPaint.setAntiAlias(true);

        // Label paints for the right swipe (show) and the left swipe (cancel); both use the same
        // font and size and differ only in colour.
        mShowPaint = new TextPaint();
        mShowPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        mShowPaint.setAntiAlias(true);
        mShowPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
        mShowPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));

        mCancelPaint = new TextPaint();
        mCancelPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        mCancelPaint.setAntiAlias(true);
        mCancelPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_red));
        mCancelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));

        mRect = new Rect();
        mOffset = getResources().getDimensionPixelSize(R.dimen.offset_large);
    }

    private void findViews() {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_repeating, this, true);

        // The settings header is created in code, not taken from the layout, and is later served
        // as adapter row 0.
        mEditRepeatingSettingsView = new EditRepeatingSettingsView(getContext());
        mCustomRepeatingRecyclerView = (RecyclerView) findViewById(R.id.customRepeatingRecycler);
        mSaveView = findViewById(R.id.recurringSave);
        mCancelView = findViewById(R.id.recurringCancel);
        // Inflated with no parent because the adapter adds it to the list as a row itself.
        mEditRepeatingDatesView = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_recurring_dates, null);
        mCustomStartDateView = (TextWithLabelView) mEditRepeatingDatesView.findViewById(R.id.customStartDate);
        mCustomEndDateView = (TextWithLabelView) mEditRepeatingDatesView.findViewById(R.id.customEndDate);
    }

    private void confViews() {

        // Field initialisers run before the constructor body, so the anonymous listener field is
        // already non-null here.
        mEditRepeatingSettingsView.setEditRepeatingSettingsListener(mEditRepeatingSettingsListener);

        mCustomRepeatingAdapter = new RepeatingBookingDatesRecyclerAdapter();
        mCustomRepeatingRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        mCustomRepeatingRecyclerView.setAdapter(mCustomRepeatingAdapter);

        // Swipes on booking rows are handled by RepeatingItemTouchHelperCallback; dragging is
        // never allowed.
        ItemTouchHelper.Callback callback = new RepeatingItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelperSwipe = new ItemTouchHelper(callback);
        itemTouchHelperSwipe.attachToRecyclerView(mCustomRepeatingRecyclerView);

        mSaveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save reports only while the button is enabled, and hands over the current
                // settings with the list's dates.
                if (mSaveView.isEnabled() && mEditRepeatingListener != null) {
                    mEditRepeatingListener.onSaveClicked(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter,
                            mRepeatingBookingDatesAndStatus.getRepeatingBookingDates());
                }
            }
        });

        mCancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditRepeatingListener != null) {
                    mEditRepeatingListener.onCancelClicked();
                }
            }
        });

        mCustomStartDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditRepeatingListener != null) {
                    // mFixedStartDate stays null unless a date was added to an existing series.
                    mEditRepeatingListener.onStartDateRequested(mCustomStartDate, mFixedStartDate);
                }
            }
        });

        mCustomEndDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditRepeatingListener != null) {
                    mEditRepeatingListener.onEndDateRequested(mCustomEndDate);
                }
            }
        });
    }

    /**
     * @param refreshList Should the list items below the header be refreshed.
     *
     * Checks if data is filled in and enables 'Save' button if it's all right.
     * */
    private void checkIfDataFilled(boolean refreshList) {

        // Sets whether Save is enabled and whether the adapter shows the full list (mDataFilled).
        // For CUSTOM, Save needs at least two entries at or after the first editable index: with 5
        // entries and index 3, 5 - 3 = 2 enables it, while index 4 leaves it off. Other intervals
        // need an end type, plus numberAfter for AFTER or an end date for ON_DATE; any other end
        // type needs nothing more.
        mDataFilled = false;
        boolean enable = false;

        if (mRepeatingInterval != null) {
            if (mRepeatingInterval == RepeatingInterval.CUSTOM) {
                if (mRepeatingBookingDatesAndStatus != null
                        && mRepeatingBookingDatesAndStatus.size() - mFirstEditableAppointmentIndex >= 2) {
                    enable = true;
                }
                // A CUSTOM list counts as filled even while Save stays disabled, so its rows stay
                // visible as dates are added.
                if (mRepeatingBookingDatesAndStatus != null) {
                    mDataFilled = true;
                }
            } else {
                if (mRepeatingEndType != null) {
                    enable = !((mRepeatingEndType == RepeatingEndType.AFTER && mNumberAfter == null) || (mRepeatingEndType == RepeatingEndType.ON_DATE
                            && mRepeatingEndDate == null));
                }
            }
        }

        mSaveView.setEnabled(enable);
        // Outside CUSTOM, the list is shown only once the settings are complete.
        if (!mDataFilled) {
            mDataFilled = enable;
        }

        if (refreshList) {
            // Rebinds every row except the header at position 0.
            mCustomRepeatingAdapter.notifyItemRangeChanged(1, mCustomRepeatingAdapter.getItemCount() - 1);
        }
    }

    /**
     * Receives the picked start of the entry under edit, so mRepeatingBookingDatesEditedPosition
     * must be set. The end keeps the booking length: a 10:00 start with a 45 minute duration gives
     * 10:45. The entry is replaced with a null status, and hideCustomDatesPickers then re-sorts it
     * and ends the edit.
     */
    public void setCustomStartDate(Calendar calendar) {
        mCustomStartDate = calendar;
        mCustomEndDate = (Calendar) mCustomStartDate.clone();
        mCustomEndDate.add(Calendar.MINUTE, mBookingDuration);
        mCustomStartDateView.setText(LocalizationHelper.formatMediumDateAndShortTime(mCustomStartDate.getTime(), getContext()));
        mCustomEndDateView.setText(LocalizationHelper.formatShortTime(mCustomEndDate.getTime(), getContext()));

        RepeatingBookingDates repeatingBookingDates = new RepeatingBookingDates(mCustomStartDate.getTime(), mCustomEndDate.getTime());
        mRepeatingBookingDatesAndStatus.set(mRepeatingBookingDatesEditedPosition - 1, repeatingBookingDates, null);
        mCustomRepeatingAdapter.notifyItemChanged(mRepeatingBookingDatesEditedPosition);
        mEditRepeatingSettingsView.updateRepeatingBookingDates(mRepeatingBookingDatesAndStatus);
        hideCustomDatesPickers();
    }

    public void setCustomEndDate(Calendar calendar) {
        // Keeps the current custom start and changes only the end, then ends the edit the same way
        // setCustomStartDate does.
        mCustomEndDate = calendar;
        mCustomEndDateView.setText(LocalizationHelper.formatShortTime(mCustomEndDate.getTime(), getContext()));

        RepeatingBookingDates repeatingBookingDates = new RepeatingBookingDates(mCustomStartDate.getTime(), mCustomEndDate.getTime());
        mRepeatingBookingDatesAndStatus.set(mRepeatingBookingDatesEditedPosition - 1, repeatingBookingDates, null);
        mCustomRepeatingAdapter.notifyItemChanged(mRepeatingBookingDatesEditedPosition);
        mEditRepeatingSettingsView.updateRepeatingBookingDates(mRepeatingBookingDatesAndStatus);
        hideCustomDatesPickers();
    }

    /**
     * Receives every change from the settings header; the interval, end type and end requests are
     * only passed on to the outer listener.
     */
    private EditRepeatingSettingsView.EditRepeatingSettingsListener mEditRepeatingSettingsListener = new EditRepeatingSettingsView.EditRepeatingSettingsListener() {
        @Override
        public void onSettingsChanged(RepeatingInterval repeatingInterval, RepeatingEndType repeatingEndType, Calendar repeatingEndDate,
                Integer numberAfter, ArrayList<RepeatingBookingDates> repeatingBookingDates) {
            mRepeatingInterval = repeatingInterval;
            mRepeatingEndType = repeatingEndType;
            mRepeatingEndDate = repeatingEndDate;
            mNumberAfter = numberAfter;
            // Settings go out only once they count as filled, so the outer listener never receives
            // an incomplete end rule.
            checkIfDataFilled(true);
            if (mDataFilled && mEditRepeatingListener != null) {
                mEditRepeatingListener.onSettingsChanged(repeatingInterval, repeatingEndType, repeatingEndDate, numberAfter, repeatingBookingDates);
            }
        }

        @Override
        public void onBookingDatesAdded(Calendar calendar) {

            // Keeps the time of day from the series start and takes the day, month and year from
            // the picked day, so each added entry starts at the same clock time and lasts
            // mBookingDuration minutes.
            Calendar startCalendar = (Calendar) mStartDate.clone();
            startCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            startCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            startCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

            Calendar endCalendar = (Calendar) startCalendar.clone();
            endCalendar.add(Calendar.MINUTE, mBookingDuration);

            // With a single entry before the add, row 1 is rebound, because whether a row can be
            // edited depends on there being more than one editable entry.
            if (mRepeatingBookingDatesAndStatus.size() == 1) {
                mCustomRepeatingAdapter.notifyItemChanged(1);
            }

            RepeatingBookingDates repeatingBookingDates = new RepeatingBookingDates(startCalendar.getTime(), endCalendar.getTime());
            // The entry goes in at its sorted index. Adapter positions are list indexes plus one
            // for the header, so rows from position + 1 onward are rebound.
            int position = mRepeatingBookingDatesAndStatus.findSuitableIndex(repeatingBookingDates);
            mRepeatingBookingDatesAndStatus.add(position, repeatingBookingDates, null);
            mCustomRepeatingAdapter.notifyItemRangeChanged(position + 1, mCustomRepeatingAdapter.getItemCount());
            checkIfDataFilled(false);
        }

        @Override
        public void onBookingDatesRemoved(Calendar calendar) {

            // The last remaining entry is never removed.
            if (mRepeatingBookingDatesAndStatus.size() <= 1) return;

            // Only the first entry on the same day as the given date is removed, and its row is
            // the index plus one for the header.
            for (int i = 0; i < mRepeatingBookingDatesAndStatus.size(); i++) {
                if (DateUtils.isSameDay(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i).getBookedFromAsDate(), calendar.getTime())) {
                    mRepeatingBookingDatesAndStatus.remove(i);
                    mCustomRepeatingAdapter.notifyItemRemoved(i + 1);
                    mCustomRepeatingAdapter.notifyItemRangeChanged(1, mCustomRepeatingAdapter.getItemCount());
                    break;
                }
            }

            checkIfDataFilled(false);
        }

        @Override
        public void onScheduleClosed() {
            // The last row is the add row, whose visibility depends on whether the schedule is
            // shown.
            mCustomRepeatingAdapter.notifyItemChanged(mCustomRepeatingAdapter.getItemCount() - 1);
        }

        @Override
        public void onScheduleOpened(final int topPosition) {

            // Opening the schedule ends any open single-entry edit first.
            if (mRepeatingBookingDatesEditedPosition != null) {
                hideCustomDatesPickers();
            }

            mCustomRepeatingAdapter.notifyItemChanged(mCustomRepeatingAdapter.getItemCount() - 1);
            // After 500 ms the list scrolls by topPosition minus the header height and an extra
            // offset; for example, a top of 900 px with a 150 px header and a 50 px offset scrolls
            // 700 px.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int paddingToBottom = topPosition - getResources().getDimensionPixelSize(R.dimen.header_view_height) - getResources()
                            .getDimensionPixelSize(R.dimen.offset_xlarge);
                    mCustomRepeatingRecyclerView.smoothScrollBy(0, paddingToBottom);
                }
            }, 500);

        }

        @Override
        public void onRepeatingIntervalRequested(RepeatingInterval repeatingInterval) {
            if (mEditRepeatingListener != null) {
                mEditRepeatingListener.onRepeatingIntervalRequested(repeatingInterval);
            }
        }

        @Override
        public void onRepeatingEndTypeRequested(RepeatingEndType repeatingEndType) {
            if (mEditRepeatingListener != null) {
                mEditRepeatingListener.onRepeatingEndTypeRequested(repeatingEndType);
            }
        }

        @Override
        public void onRepeatingEndAfterRequested(Integer numberAfter) {
            if (mEditRepeatingListener != null) {
                mEditRepeatingListener.onRepeatingEndAfterRequested(numberAfter);
            }
        }

        @Override
        public void onRepeatingEndDateRequested(Calendar repeatingEndDate) {
            if (mEditRepeatingListener != null) {
                mEditRepeatingListener.onRepeatingEndDateRequested(repeatingEndDate);
            }
        }
    };

    /**
     * Closes the settings header's pickers if one is visible; otherwise ends the custom date edit,
     * which requires an entry to be under edit.
     */
    public void hidePickers() {
        if (mEditRepeatingSettingsView.isAnyPickerVisible()) {
            mEditRepeatingSettingsView.hidePickers();
        } else {
            hideCustomDatesPickers();
        }
    }

    /**
     * Ends the edit of the entry at mRepeatingBookingDatesEditedPosition - 1. The entry is taken
     * out and put back at its sorted index, or dropped if an equal date is already in the list, so
     * an edit never leaves a duplicate or an unsorted list. The schedule comes back if the edit
     * hid it, every row is rebound and Save is rechecked.
     */
    private void hideCustomDatesPickers() {
        mCustomStartDateView.setVisibility(View.GONE);
        mCustomEndDateView.setVisibility(View.GONE);

        RepeatingBookingDates repeatingBookingDates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(mRepeatingBookingDatesEditedPosition - 1);
        mRepeatingBookingDatesAndStatus.remove(mRepeatingBookingDatesEditedPosition - 1);
        if (!mRepeatingBookingDatesAndStatus.isThisDateAlreadyInList(repeatingBookingDates)) {
            int position = mRepeatingBookingDatesAndStatus.findSuitableIndex(repeatingBookingDates);
            mRepeatingBookingDatesAndStatus.add(position, repeatingBookingDates, null);
        }

        // Cleared before the rebind below, so the adapter stops producing the edit row.
        mRepeatingBookingDatesEditedPosition = null;
        mEditRepeatingSettingsView.updateRepeatingBookingDates(mRepeatingBookingDatesAndStatus);

        if (mScheduleWasVisible) {
            mScheduleWasVisible = false;
            mEditRepeatingSettingsView.setScheduleVisibility(View.VISIBLE);
        }
        mCustomRepeatingAdapter.notifyDataSetChanged();
        checkIfDataFilled(false);
    }

    public void showSchedule() {
        mEditRepeatingSettingsView.setScheduleVisibility(View.VISIBLE);
    }

    /**
     * Replaces all state, for a new series or for an existing one (non-null repeatingId). The list
     * is stored by reference, so later edits here change the caller's instance as well.
     */
    public void assignData(RepeatingInterval repeatingInterval, RepeatingEndType repeatingEndType, Calendar repeatingEndDate,
            Integer numberAfter, Integer bookingDuration, Calendar startDate, Calendar endDate, RepeatingBookingDatesAndStatus repeatingBookingDatesAndStatus,
            boolean editionEnabled, Integer firstEditableAppointmentIndex, Integer repeatingId) {

        mRepeatingId = repeatingId;
        mRepeatingInterval = repeatingInterval;
        mRepeatingEndType = repeatingEndType;
        mRepeatingEndDate = repeatingEndDate;
        mNumberAfter = numberAfter;
        mBookingDuration = bookingDuration;
        mStartDate = startDate;
        mEndDate = endDate;
        mRepeatingBookingDatesAndStatus = repeatingBookingDatesAndStatus;
        mEditionEnabled = editionEnabled;
        mFirstEditableAppointmentIndex = firstEditableAppointmentIndex;

        if (firstEditableAppointmentIndex == null) {
            mFirstEditableAppointmentIndex = 0;
        }

        // The settings header receives the original firstEditableAppointmentIndex, which may still
        // be null.
        mEditRepeatingSettingsView.assignData(repeatingInterval, repeatingEndType, repeatingEndDate, numberAfter, bookingDuration, startDate, endDate,
                repeatingBookingDatesAndStatus, editionEnabled, firstEditableAppointmentIndex, repeatingId);
        // checkIfDataFilled runs first so mDataFilled is set; Save is then forced to match
        // editionEnabled, whatever the check decided.
        checkIfDataFilled(false);
        mCustomRepeatingAdapter.notifyDataSetChanged();
        mSaveView.setEnabled(editionEnabled);

        // Cancel is shown only for an existing series that may be edited.
        if (mRepeatingId == null || !mEditionEnabled) {
            mCancelView.setVisibility(View.GONE);
        } else {
            mCancelView.setVisibility(View.VISIBLE);
        }

    }

    public void setEditRecurringSettingsListener(EditRepeatingListener listener) {
        mEditRepeatingListener = listener;
    }

    /**
     * Holder for the add row.
     */
    private class NewItemViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public NewItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * Holder for the header row, which wraps the shared settings view.
     */
    private class SettingsViewHolder extends RecyclerView.ViewHolder {

        private EditRepeatingSettingsView mView;

        public SettingsViewHolder(EditRepeatingSettingsView itemView) {
            super(itemView);
            mView = itemView;
        }

        public EditRepeatingSettingsView getView() {
            return mView;
        }
    }

    /**
     * Holder for booking rows, the hint row and the edit row; onBindViewHolder tells them apart by
     * the class of their view.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * Row layout: position 0 is the settings header, followed by one row per entry. When editing
     * is enabled, a hint row sits before the first editable entry. During an edit, the edit row is
     * at mRepeatingBookingDatesEditedPosition + 1. The add row comes after the entries.
     */
    private class RepeatingBookingDatesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids; the touch helper reads VIEW_TYPE_ITEM so that only booking rows can be
         * swiped.
         */
        private int VIEW_TYPE_HEADER = 0;
        public int VIEW_TYPE_ITEM = 1;
        private int VIEW_TYPE_NEW_ITEM = 2;
        private int VIEW_TYPE_EDIT_ITEM = 3;
        private int VIEW_TYPE_HINT = 4;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup configurator, int viewType) {

            // The header and edit types return the same shared view each time instead of creating
            // new ones.
            if (viewType == VIEW_TYPE_HEADER) {
                return new SettingsViewHolder(mEditRepeatingSettingsView);
            } else if (viewType == VIEW_TYPE_EDIT_ITEM) {
                return new ViewHolder(mEditRepeatingDatesView);
            } else if (viewType == VIEW_TYPE_NEW_ITEM) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_add_repeating_booking_dates, null);
                view.setOnClickListener(mOnAddRepeatingBookingDatesClickListener);
                return new NewItemViewHolder(view);
            } else if (viewType == VIEW_TYPE_HINT) {
                ProximaView hintView = (ProximaView) LayoutInflater.from(getContext()).inflate(R.layout.view_repeating_edit_hint, null);
                String hint = getResources().getString(R.string.booking_repeating_following_appointments_can_be_changed);
                String newAppointmentsHint = getResources().getString(R.string.booking_repeating_following_appointments_will_be_added);
                // A new series (no repeatingId) gets the hint about appointments that will be
                // added; an existing one gets the hint about appointments that can be changed.
                hintView.setText(mRepeatingId == null ? newAppointmentsHint : hint);
                return new ViewHolder(hintView);
            } else {
                // Any other type, which getItemViewType makes VIEW_TYPE_ITEM, gets a new booking
                // row.
                RepeatingExtraBookingView repeatingExtraBookingView = new RepeatingExtraBookingView(getContext());
                return new ViewHolder(repeatingExtraBookingView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof ViewHolder) {
                if (((ViewHolder) viewHolder).getView() instanceof RepeatingExtraBookingView) {

                    RepeatingExtraBookingView repeatingExtraBookingView = (RepeatingExtraBookingView) ((ViewHolder) viewHolder).getView();

                    // Maps the adapter position to a list index: one less for the header, two less
                    // past the edit row. With a first editable index of 2, position 2 maps to
                    // index 1 and position 4 maps to 4 - 2 = 2.
                    int index = (mRepeatingBookingDatesEditedPosition != null && position > mRepeatingBookingDatesEditedPosition)
                            ? position - 2 : position - 1;

                    // the hint row above the first editable appointment shifts the list position by one more
                    final int positionInList = (mEditionEnabled && mFirstEditableAppointmentIndex != null && position > mFirstEditableAppointmentIndex)
                            ? position - 2 : index;

                    // A row offers edit and remove only in a CUSTOM series with more than one
                    // editable entry, with editing enabled, and only when the row is at or after
                    // the first editable index.
                    boolean canEditCustomBookings = mRepeatingInterval != null && mRepeatingInterval == RepeatingInterval.CUSTOM
                            && (mRepeatingBookingDatesAndStatus.size() - mFirstEditableAppointmentIndex > 1) && mEditionEnabled
                            && mFirstEditableAppointmentIndex <= positionInList;

                    repeatingExtraBookingView.assignRepeatingBookingDates(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(positionInList),
                            mRepeatingBookingDatesAndStatus.getBookingStatus(positionInList), canEditCustomBookings);
                    // The entry under edit is drawn in green and every other entry in dark gray.
                    if (mRepeatingBookingDatesEditedPosition != null && mRepeatingBookingDatesEditedPosition.equals(positionInList + 1)) {
                        repeatingExtraBookingView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green));
                    } else {
                        repeatingExtraBookingView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_dark));
                    }
                    // A fresh listener is set on each bind, so positionInList matches the data the
                    // row shows now.
                    repeatingExtraBookingView.setRepeatingExtraBookingListener(new RepeatingExtraBookingView.RepeatingExtraBookingListener() {
                        @Override
                        public void onExtraBookingRemoveClicked(RepeatingBookingDates repeatingBookingDates) {
                            // Removal is allowed only for CUSTOM or unset intervals, and only for
                            // editable rows.
                            if (mRepeatingInterval == null || mRepeatingInterval == RepeatingInterval.CUSTOM) {

                                if (mEditionEnabled && mFirstEditableAppointmentIndex <= positionInList) {
                                    // Removes every entry equal to the clicked dates. i-- rechecks
                                    // the index that the next entry shifts into, and row i + 1
                                    // accounts for the header.
                                    for (int i = 0; i < mRepeatingBookingDatesAndStatus.size(); i++) {
                                        if (repeatingBookingDates.equals(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i))) {
                                            mRepeatingBookingDatesAndStatus.remove(i);
                                            notifyItemRemoved(i + 1);
                                            notifyItemChanged(i + 1);
                                            mEditRepeatingSettingsView.updateRepeatingBookingDates(mRepeatingBookingDatesAndStatus);
                                            i--;
                                        }
                                    }
                                    // Any edit in progress ends with the removal.
                                    mRepeatingBookingDatesEditedPosition = null;
                                    checkIfDataFilled(true);
                                }
                            }
                        }

                        @Override
                        public void onExtraBookingEditClicked(RepeatingBookingDates repeatingBookingDates) {
                            if (mRepeatingInterval == null || mRepeatingInterval == RepeatingInterval.CUSTOM) {

                                // Opens a single-entry edit. The edit row appears right after this
                                // row, the pickers show the entry's current start and end, and the
                                // schedule is hidden with that fact remembered.
                                if (mEditionEnabled && mFirstEditableAppointmentIndex <= positionInList) {
                                    mRepeatingBookingDatesEditedPosition = positionInList + 1;
                                    mCustomStartDate = CalendarUtils.getCalendarInstance();
                                    mCustomStartDate.setTime(repeatingBookingDates.getBookedFromAsDate());
                                    mCustomEndDate = CalendarUtils.getCalendarInstance();
                                    mCustomEndDate.setTime(repeatingBookingDates.getBookedTillAsDate());
                                    mCustomStartDateView.setText(LocalizationHelper.formatMediumDateAndShortTime(mCustomStartDate.getTime(), getContext()));
                                    mCustomEndDateView.setText(LocalizationHelper.formatShortTime(mCustomEndDate.getTime(), getContext()));
                                    mCustomStartDateView.setVisibility(View.VISIBLE);
                                    mCustomEndDateView.setVisibility(View.VISIBLE);
                                    if (mEditRepeatingSettingsView.isScheduleViewVisible()) {
                                        mScheduleWasVisible = true;
                                        mEditRepeatingSettingsView.setScheduleVisibility(View.GONE);
                                    }
                                    notifyDataSetChanged();

                                    // Posted so the scroll runs after the rebind requested just
                                    // above.
                                    mCustomRepeatingRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCustomRepeatingRecyclerView.smoothScrollToPosition(mRepeatingBookingDatesEditedPosition + 1);
                                        }
                                    });

                                    // Save stays off until the edit ends and checkIfDataFilled
                                    // runs again.
                                    mSaveView.setEnabled(false);
                                }
                            }
                        }
                    });
                }

            } else if (viewHolder instanceof NewItemViewHolder) {
                View view = ((NewItemViewHolder) viewHolder).getView();

                // The add row is shown only for an editable CUSTOM series while the schedule is
                // hidden.
                if (mRepeatingInterval != null && mRepeatingInterval == RepeatingInterval.CUSTOM && !mEditRepeatingSettingsView.isScheduleViewVisible()
                        && mEditionEnabled) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in order: header, edit row, hint row, then booking row or add row.
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (mRepeatingBookingDatesEditedPosition != null && mRepeatingBookingDatesEditedPosition.equals(position - 1)) {
                return VIEW_TYPE_EDIT_ITEM;
            } else if (mEditionEnabled && mFirstEditableAppointmentIndex != null && mFirstEditableAppointmentIndex.equals(position - 1)) {
                return VIEW_TYPE_HINT;
            }

            int index = (mRepeatingBookingDatesEditedPosition != null && position > mRepeatingBookingDatesEditedPosition) ? position - 2 : position - 1;
            // Same index mapping as onBindViewHolder; an index past the end of the list means the
            // add row.
            int extraposition = (mEditionEnabled && mFirstEditableAppointmentIndex != null && position > mFirstEditableAppointmentIndex) ? position - 2 : index;

            if (mRepeatingBookingDatesAndStatus == null || extraposition >= mRepeatingBookingDatesAndStatus.size()) {
                return VIEW_TYPE_NEW_ITEM;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // Until the data counts as filled, or when there is no list, only the header and one
            // more row are shown.
            if (!mDataFilled) {
                return 2;
            } else if (mRepeatingBookingDatesAndStatus == null) {
                return 2;
            } else if (mEditionEnabled && mFirstEditableAppointmentIndex != null) {
                // The entries plus the header, the add row and the hint row; without the hint, the
                // entries plus two.
                return mRepeatingBookingDatesAndStatus.size() + 3;
            } else {
                return mRepeatingBookingDatesAndStatus.size() + 2;
            }
        }
    }

    /**
     * Callbacks to the host: settings changes, save and cancel, requests to open pickers, and the
     * two swipe actions on a booked entry.
     */
    public interface EditRepeatingListener {
        void onSettingsChanged(RepeatingInterval repeatingInterval, RepeatingEndType repeatingEndType, Calendar repeatingEndDate, Integer numberAfter,
                ArrayList<RepeatingBookingDates> repeatingBookingDates);

        void onCancelClicked();

        void onSaveClicked(RepeatingInterval repeatingInterval, RepeatingEndType repeatingEndType, Calendar repeatingEndDate, Integer numberAfter,
                ArrayList<RepeatingBookingDates> repeatingBookingDates);

        void onStartDateRequested(Calendar customStartDate, Calendar fixedStartDate);

        void onEndDateRequested(Calendar customEndDate);

        void onRepeatingIntervalRequested(RepeatingInterval repeatingInterval);

        void onRepeatingEndTypeRequested(RepeatingEndType repeatingEndType);

        void onRepeatingEndAfterRequested(Integer numberAfter);

        void onRepeatingEndDateRequested(Calendar repeatingEndDate);

        /**
         * Sent on a left swipe of a row whose booking allows cancelling.
         */
        void onCancelBooking(Booking booking);

        /**
         * Sent on a right swipe, with the booking's appointment uid.
         */
        void onBookingShow(int appointmentUid);
    }

    /**
     * Turns horizontal swipes on booking rows into show (right) and cancel (left) requests, and
     * paints the label the swipe uncovers.
     */
    private class RepeatingItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // Same mapping as the adapter: minus one for the header, and one more past the hint
            // row.
            int position = viewHolder.getAdapterPosition() - 1;

            if (mEditionEnabled && mFirstEditableAppointmentIndex != null && position > mFirstEditableAppointmentIndex) {
                position--;
            }

            // After a show request the whole list is rebound, so the swiped row is drawn again
            // from its data.
            if (direction == ItemTouchHelper.RIGHT) {
                if (mEditRepeatingListener != null && mRepeatingBookingDatesAndStatus.getBooking(position) != null) {
                    mEditRepeatingListener.onBookingShow(mRepeatingBookingDatesAndStatus.getBooking(position).getAppointmentUid());
                }
                mCustomRepeatingAdapter.notifyDataSetChanged();
            } else {
                // A cancel request does not rebind the list here; that happens only when there is
                // no listener or no booking.
                if (mEditRepeatingListener != null && mRepeatingBookingDatesAndStatus.getBooking(position) != null) {
                    mEditRepeatingListener.onCancelBooking(mRepeatingBookingDatesAndStatus.getBooking(position));
                } else {
                    mCustomRepeatingAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // Only booking rows can be swiped, and only when their entry has a Booking.
            if (viewHolder.getItemViewType() != mCustomRepeatingAdapter.VIEW_TYPE_ITEM) return makeMovementFlags(0, 0);

            int position = viewHolder.getAdapterPosition() - 1;

            if (mEditionEnabled && mFirstEditableAppointmentIndex != null && position > mFirstEditableAppointmentIndex) {
                position--;
            }

            Booking booking = mRepeatingBookingDatesAndStatus.getBooking(position);
            if (booking == null) return makeMovementFlags(0, 0);

            // A right swipe is always offered; a left swipe is added only when the booking can be
            // cancelled and its entry is editable.
            return makeMovementFlags(0, booking.getAvailableActions().getCancel() && (mFirstEditableAppointmentIndex == null || position >= mFirstEditableAppointmentIndex)
                    ? ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {

            // Paints only during a swipe; super.onChildDraw then moves the row itself.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                View itemView = viewHolder.itemView;
                float height = itemView.getBottom() - itemView.getTop();

                // Right swipe: fills from the row's left edge to dX and draws the show label
                // mOffset from the left. The label is centred vertically by adding half the text
                // height to the row's middle.
                if (dX > 0) {
                    c.drawRect(new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom()), mPaint);
                    String showText = getResources().getString(R.string.show);
                    // Both paints share font and size, so bounds measured with mCancelPaint also
                    // fit the show label.
                    mCancelPaint.getTextBounds(showText, 0, showText.length(), mRect);
                    c.drawText(showText, mOffset, itemView.getTop() + height / 2 + mRect.height() / 2, mShowPaint);
                } else {
                    // Left swipe: fills the strip uncovered at the right and right-aligns the
                    // cancel label mOffset from the row's right edge.
                    c.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), mPaint);
                    String cancelText = getResources().getString(R.string.cancel);

                    mCancelPaint.getTextBounds(cancelText, 0, cancelText.length(), mRect);
                    c.drawText(cancelText, itemView.getRight() - mOffset - mRect.width(), itemView.getTop() + height / 2 + mRect.height() / 2, mCancelPaint);
                }

            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    }

    /**
     * Adds a custom entry one day after the start of the last entry, lasting mBookingDuration
     * minutes, and opens it for editing straight away; the list must not be empty.
     */
    private OnClickListener mOnAddRepeatingBookingDatesClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mCustomStartDate = CalendarUtils.getCalendarInstance();
            mCustomStartDate.setTime(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(mRepeatingBookingDatesAndStatus.size() - 1).getBookedFromAsDate());
            mCustomStartDate.add(Calendar.DAY_OF_MONTH, 1);

            mCustomEndDate = (Calendar) mCustomStartDate.clone();
            mCustomEndDate.add(Calendar.MINUTE, mBookingDuration);

            RepeatingBookingDates repeatingBookingDates = new RepeatingBookingDates(mCustomStartDate.getTime(), mCustomEndDate.getTime());
            mRepeatingBookingDatesAndStatus.add(repeatingBookingDates, null);
            // After the append, the size equals the new entry's index plus one, which is the edit
            // position.
            mRepeatingBookingDatesEditedPosition = mRepeatingBookingDatesAndStatus.size();
            mCustomRepeatingAdapter.notifyDataSetChanged();
            mCustomStartDateView.setText(LocalizationHelper.formatMediumDateAndShortTime(mCustomStartDate.getTime(), getContext()));
            mCustomEndDateView.setText(LocalizationHelper.formatShortTime(mCustomEndDate.getTime(), getContext()));

            // For an existing series, the start of the first editable entry is kept as
            // mFixedStartDate for the next start date request.
            if (mRepeatingId != null) {
                Calendar calendar = CalendarUtils.getCalendarInstance();
                calendar.setTime(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(mFirstEditableAppointmentIndex).getBookedFromAsDate());
                mFixedStartDate = calendar;
            }
            mCustomStartDateView.setVisibility(View.VISIBLE);
            mCustomEndDateView.setVisibility(View.VISIBLE);

            // Posted so the scroll runs after the rebind; the last row is the add row, below the
            // new entry.
            mCustomRepeatingRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mCustomRepeatingRecyclerView.smoothScrollToPosition(mCustomRepeatingAdapter.getItemCount() - 1);
                }
            });

            mEditRepeatingSettingsView.updateRepeatingBookingDates(mRepeatingBookingDatesAndStatus);
            mSaveView.setEnabled(false);
        }
    };

    /**
     * Rebinds every row from the current state.
     */
    public void refresh() {
        mCustomRepeatingAdapter.notifyDataSetChanged();
    }

}
