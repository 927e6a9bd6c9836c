/*
 * Creates a new time reservation, or edits an existing one, that blocks a staffer and/or a
 * resource for a date range with an optional reason. On view creation, init reads the arguments,
 * binds the views and their listeners, fills in what is known, and then loads the staffers and
 * resources. Once those are split by type, the saved reservation is loaded when an id was passed,
 * and its values are copied into the same fields that the pickers fill. Picker results come back
 * through onActivityResult, and every change calls handleDataChange to enable or disable the add
 * button. Saving POSTs a new reservation or PUTs an update; delete and back both leave through the
 * view manager, and mIsEddited decides the result code.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.ResourceHelper;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.DeleteReservationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.ReservationRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.UpdateReservationRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ReservationParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.SpecHelpers;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class ReserveTimeFragment extends BaseFragment {

    private static final String TAG = ReserveTimeFragment.class.getSimpleName();

    /**
     * Packs every value into the argument bundle for initData to read back. A null reservationId
     * puts the screen in create mode, and the start and end times may also be null.
     * setActiveOnBack is stored under KEY_START_FROM_NEW_ENTRY and later makes the back paths
     * restore the last activated menu item.
     */
    public static ReserveTimeFragment newInstance(Integer reservationId, Date startTime,
                                                  Date endTime, CalendarResource calendarResource,
                                                  boolean setActiveOnBack) {
        ReserveTimeFragment reserveTimeFragment = new ReserveTimeFragment();
        reserveTimeFragment.setTargetFragment(null, 1000);

        Bundle args = new Bundle();
        args.putSerializable(KEY_RESERVATION_ID, reservationId);
        args.putSerializable(KEY_CALENDAR_RESOURCE, calendarResource);
        args.putSerializable(KEY_START_TIME, startTime);
        args.putSerializable(KEY_END_TIME, endTime);
        args.putBoolean(KEY_START_FROM_NEW_ENTRY, setActiveOnBack);
        reserveTimeFragment.setArguments(args);

        return reserveTimeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_time, container, false);

        init(view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the staffer picker, the chosen ResourceHelper arrives under KEY_STAFFER. Switching
        // the extra image to the x icon matters because onExtraImageClicked treats non-empty text
        // as "clear the selection" rather than "open the picker".
        if (requestCode == 154) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            ResourceHelper resource = (ResourceHelper) data.getSerializableExtra(KEY_STAFFER);
            mStafferId = resource.getId();
            mSelectStaffer.setText(resource.getName());
            mSelectStaffer.setExtraImage(R.drawable.x_gray);

            handleDataChange();
        } else if (requestCode == 155) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            // The resource picker returns its choice under the literal key "resource", not under
            // KEY_STAFFER.
            ResourceHelper resource = (ResourceHelper) data.getSerializableExtra("resource");
            mResourceId = resource.getId();
            mSelectResource.setText(resource.getName());
            mSelectResource.setExtraImage(R.drawable.x_gray);

            handleDataChange();
        } else if (requestCode == 170) {
            // Runs before the result check, so a cancelled date dialog also removes the highlight
            // from the start and end views.
            setClearSelection(true);
            if (resultCode == Activity.RESULT_OK) {
                Calendar selectedStartDate = (Calendar) data.getSerializableExtra("selected_date");
                // Keeps the current duration when only the start moves. For example, 10:00–11:15
                // is 75 minutes, so a new start of 14:00 gives an end of 15:15. With no previous
                // range, or a duration of zero or less, the end defaults to start plus 30 minutes.
                int minutesBetweenStartAndEndDate = 0;
                if (mStartDate != null && mEndDate != null) {
                    minutesBetweenStartAndEndDate = (int) DateUtils.minutesBetween(mStartDate.getTime(), mEndDate.getTime());
                }
                // Cloned so that mEndDate, which is derived from mStartDate below, can be shifted
                // without moving the start.
                mStartDate = (Calendar) selectedStartDate.clone();
                mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(), getContextActivity()));

                mEndDate = (Calendar) mStartDate.clone();
                if (minutesBetweenStartAndEndDate > 0) {
                    mEndDate.add(Calendar.MINUTE, minutesBetweenStartAndEndDate);
                } else {
                    mEndDate.add(Calendar.MINUTE, 30);
                }
                mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
                mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(), getContextActivity()));
                handleDataChange();
            }
        } else if (requestCode == 171) {
            setClearSelection(true);
            if (resultCode == Activity.RESULT_OK) {
                // The picked end replaces mEndDate as is, and the start is left untouched.
                // showOnlyStartAndEndDateView then collapses the two separate views back into the
                // combined mSelectDate field.
                mEndDate = (Calendar) data.getSerializableExtra("selected_date");
                mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
                mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(), getContextActivity()));
                showOnlyStartAndEndDateView();
                handleDataChange();
            }
        }
        //Overbooking
        else if (requestCode == 63) {
            // Only RESULT_OK resends. mOverbooking is never set back to false, so every later save
            // from this instance also asks for overbooking.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            mOverbooking = true;
            saveReservation();
        }
    }

    /**
     * Views
     */
    private TwoTextHeaderView mHeader;
    /**
     * Free-text reason. Its text watcher calls handleDataChange on every edit, and hasChanged
     * compares it with the loaded reservation's reason.
     */
    private EditTextInterface mReasonView;
    /**
     * Combined field showing the whole start–end range. Tapping it opens or collapses the separate
     * start and end views.
     */
    private EditTextInterface mSelectDate;
    /**
     * Shown only while dates are being picked. The selected state marks which end of the range the
     * open dialog edits.
     */
    private TextWithLabelView mStartDateView;
    private TextWithLabelView mEndDateView;
    /**
     * The trailing extra image acts as a toggle. An arrow opens the picker, and the x icon clears
     * the current selection.
     */
    private EditTextWithExtrasInterface mSelectStaffer;
    private EditTextWithExtrasInterface mSelectResource;
    /**
     * Hidden when the business has only one staffer and no appliances, because that staffer is
     * then chosen automatically.
     */
    private View mResourcesLayout;
    private View mResourcesDivider;
    private View mCancelView;
    /**
     * Enabled only when isAllDataFilled and hasChanged both hold. Its label becomes "save" once an
     * existing reservation is loaded.
     */
    private ProximaView mAddButton;

    /**
     * Consts
     */
    private static final String KEY_RESERVATION_ID = "reservation_id";
    /**
     * Also used for the calendar resource that preselects a staffer or resource column.
     */
    private static final String KEY_CALENDAR_RESOURCE = "resource";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_START_FROM_NEW_ENTRY = "start_from_new_entry";
    private static final String KEY_STAFFER = "staffer";

    /**
     * Data
     */
    private Integer mReservationId;
    private CalendarResource mCalendarResource;
    /**
     * Sent in the ReservationParams body, while the request URLs read the business id from
     * QuameraApplication again.
     */
    private int mBusinessId;
    private String mAccessToken;
    /**
     * The current selections sent on save. At most one staffer id and one resource id are held,
     * and at least one must be set before saving is enabled.
     */
    private Integer mStafferId;
    private Integer mResourceId;
    /**
     * Set only from the loaded reservation. hasChanged compares the current ids with these to
     * detect an edit.
     */
    private Integer mOriginalStafferId;
    private Integer mOriginalResourceId;
    /**
     * Either date may be null until it is filled from the arguments, from setStartAndEndDates, or
     * from the loaded reservation.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Rebuilt as empty lists in getStaffAndResources and filled by resource type. Both lists are
     * passed to the picker screens.
     */
    private ArrayList<Resource> mStaffers;
    private ArrayList<Resource> mResources;
    private ConnectionHandlerAsync mConnectionHandler;
    /**
     * Set to true in saveReservation before any request that uses onCreateReservationRequestResult
     * is sent.
     */
    private boolean mIsSaved;
    /**
     * Set to true when a delete is sent. onBackRequested then closes with RESULT_OK instead of
     * RESULT_CANCELED.
     */
    private boolean mIsEddited;
    private boolean mStartFromNewEntry;
    /**
     * The reservation loaded from the server. Null means saving creates a new reservation and
     * hasChanged always reports a change.
     */
    private Reservation mReservation;
    /**
     * These three flags are read once from StaffersAndAppliancesUtils in initData and are not
     * refreshed afterwards.
     */
    private boolean mHasOnlyOneStaffer;
    private boolean mHasNoAppliances;
    private boolean mIsCurrentStafferTheOnlyOne;
    private boolean mOverbooking;
    /**
     * Makes handleClickOnDateView fill in default dates only on its first call.
     */
    private boolean mDatesAssigned;
    /**
     * Tracks whether the separate start and end views are open, so each tap on the date field
     * alternates between opening and collapsing them.
     */
    private boolean mDatePickerVisible;

    /**
     * Listeners
     */
    private View.OnClickListener mOnStartDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Default dates are filled first so that the dialog always receives a non-null start.
            setStartAndEndDates();
            onStartDateDialogRequested(mStartDate, null, false);
            ViewUtils.hideSoftKeyboard(getContextActivity());
        }
    };

    private View.OnClickListener mOnSelectDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClickOnDateView();
        }
    };

    /**
     * Request result listeners
     */
    private RequestResultListener onResourcesListRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The response callback may not run on the UI thread, so all view and field updates
            // are posted to it.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog is hidden only on null or error responses. On success,
                    // handleResourcesObtain either hides it or passes it on to the reservation
                    // details load.
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                        getViewManager().onClose();
                    } else {
                        // Staff members go to mStaffers, and every other type goes to mResources.
                        for (Resource resource : ((ResourceResponse) response).getResources()) {
                            if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                mStaffers.add(resource);
                            } else {
                                mResources.add(resource);
                            }
                        }
                        handleResourcesObtain();
                    }
                }
            });
        }
    };

    private RequestResultListener onReservationDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.d(TAG, "onReservationDetailsRequestResult");
            // The progress dialog is dismissed before the UI work is posted, unlike the resource
            // list listener.
            hideProgressDialog();
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        return;
                    }
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                        getViewManager().onClose();
                    } else {
                        ReservationResponse reservationResponse = (ReservationResponse) response;
                        mReservation = reservationResponse.getReservation();

                        mReasonView.setText(mReservation.getReason());

                        mStartDate = CalendarUtils.getCalendarInstance();
                        mStartDate.setTime(mReservation.getReservedFromAsDate());
                        mEndDate = CalendarUtils.getCalendarInstance();
                        mEndDate.setTime(mReservation.getReservedTillAsDate());

                        mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(),
                                mEndDate.getTime(), getContextActivity()));
                        mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(),
                                getContextActivity()));
                        mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
                        // Each resource sets both the original and the current id, so hasChanged
                        // starts out false for them. If there are several staff members, the last
                        // one in the list wins.
                        for (Resource resource : mReservation.getResources()) {
                            if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                mOriginalStafferId = resource.getId();
                                mStafferId = resource.getId();
                                mSelectStaffer.setExtraImage(R.drawable.x_gray);
                                mSelectStaffer.setText(resource.getName());
                            } else {
                                mOriginalResourceId = resource.getId();
                                mResourceId = resource.getId();
                                mSelectResource.setText(resource.getName());
                                mSelectResource.setExtraImage(R.drawable.x_gray);
                            }
                        }
                        // Switches the screen to edit mode. The call to handleDataChange leaves
                        // the button disabled until the user changes something.
                        mAddButton.setText(R.string.save);
                        mCancelView.setVisibility(View.VISIBLE);
                        handleDataChange();
                    }
                }
            });
        }
    };

    private RequestResultListener onCreateReservationRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            hideProgressDialog();
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        return;
                    }
                    if (response.hasException()) {
                        // A 409 conflict opens a confirm dialog instead of a toast. Any other
                        // error is shown as a toast, and the screen stays open.
                        if (response.getHttpStatusCode() == 409) {
                            onConfirmDialogRequested(true, getContextString(R.string.booking_save_conflict_title), getContextString(
                                    R.string.reserve_time_conflict), getContextString(R.string.ok), getContextString(R.string.cancel), false);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    } else {
                        Reservation reservation = ((ReservationResponse) response).getReservation();
                        if (mIsSaved) {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            // true when the reservation has resources but none of them is a staff member
                            boolean withoutStaffer = false;
                            // With no reservation in the response, or no resource list,
                            // withoutStaffer stays false. For example, [appliance] gives true,
                            // [staffer, appliance] gives false, and an empty list gives true.
                            if (reservation != null && reservation.getResources() != null) {
                                withoutStaffer = true;
                                for (Resource resource : reservation.getResources()) {
                                    if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                        withoutStaffer = false;
                                        break;
                                    }
                                }
                            }
                            // Opens the bookings view at the saved reservation's id and start
                            // time. The form's mStartDate is passed only when the response carried
                            // no reservation.
                            getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null,
                                    reservation != null ? reservation.getId() : null,
                                    reservation != null ? reservation.getReservedFromAsDate() : null,
                                    reservation != null ? null : mStartDate, withoutStaffer, true, true);
                        }
                        else
                            confViews();

                    }
                }
            });
        }
    };

    private RequestResultListener onReservationDeleteRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            hideProgressDialog();
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        return;
                    }
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        // After a successful delete, the bookings view opens at the deleted
                        // reservation's former start date, mStartDate.
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.reserve_time_canceled));
                        getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, mStartDate,
                                false, true, false);
                    }
                }
            });
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // The same menu restore as in onBackRequested's non-edited branch, run before the
            // normal back handling.
            if (mStartFromNewEntry) {
                getViewManager().restoreLastActivatedMenuItem();
            }
            onBackRequested();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private View.OnClickListener onDeleteBtnClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set before the request is sent, so a later back press closes with RESULT_OK and
            // passes the loaded reservation back.
            mIsEddited = true;
            showProgressDialog();
            DeleteReservationRequest request = QuameraApplication.getRetrofit().create(DeleteReservationRequest.class);
            // mReservation is set by the details listener, which is also what makes mCancelView
            // visible.
            mConnectionHandler.addRequest(request.delete(mReservation.getId()), onReservationDeleteRequestResult);
        }
    };

    /**
     * Init methods
     **/
    private void init(View view) {
        // The order matters. initData must fill the arguments and ids before confViews reads them,
        // and findViews must run before any view is used. getStaffAndResources comes last because
        // the reservation details load it may start overwrites what confViews displayed.
        initData();
        findViews(view);
        initEvents();
        confViews();
        getStaffAndResources();
    }

    private void initData() {
        mIsEddited = false;
        mBusinessId = QuameraApplication.getBusinessId();
        mAccessToken = QuameraApplication.getAccessToken();
        // The shared connection handler queues every request made by this screen.
        mConnectionHandler = ((QuameraApplication) getContextActivity().getApplication()).getConnectionHandler();

        Bundle arguments = getArguments();
        // getSerializable returns null for a missing key, which leaves the screen in create mode
        // without a preselection.
        mReservationId = (Integer) arguments.getSerializable(KEY_RESERVATION_ID);
        mCalendarResource = (CalendarResource) arguments.getSerializable(KEY_CALENDAR_RESOURCE);

        mStartFromNewEntry = getArguments().getBoolean(KEY_START_FROM_NEW_ENTRY, false);

        // A staff-member calendar column preselects the staffer, and any other type preselects the
        // resource.
        if (mCalendarResource != null) {
            if (mCalendarResource.getType() == ResourceType.STAFF_MEMBER) {
                mStafferId = mCalendarResource.getId();
            } else {
                mResourceId = mCalendarResource.getId();
            }
        }

        // Each Date from the arguments is wrapped in a fresh Calendar from CalendarUtils, so later
        // add() calls do not change the argument objects.
        if (arguments.getSerializable(KEY_START_TIME) != null) {
            mStartDate = CalendarUtils.getCalendarInstance();
            mStartDate.setTime((Date) arguments.getSerializable(KEY_START_TIME));
        }
        if (arguments.getSerializable(KEY_END_TIME) != null) {
            mEndDate = CalendarUtils.getCalendarInstance();
            mEndDate.setTime((Date) arguments.getSerializable(KEY_END_TIME));
        }

        mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
        mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
        mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
    }

    private void findViews(View view) {
        mHeader = (TwoTextHeaderView) view.findViewById(R.id.hvReserveTime);
        mReasonView = (EditTextInterface) view.findViewById(R.id.reasonView);
        mSelectDate = (EditTextInterface) view.findViewById(R.id.dateSelect);
        mStartDateView = (TextWithLabelView) view.findViewById(R.id.startDate);
        mEndDateView = (TextWithLabelView) view.findViewById(R.id.endDate);
        mSelectStaffer = (EditTextWithExtrasInterface) view.findViewById(R.id.staffSelect);
        mSelectResource = (EditTextWithExtrasInterface) view.findViewById(R.id.resourceSelect);
        mResourcesLayout = view.findViewById(R.id.resourcesLayout);
        mResourcesDivider = view.findViewById(R.id.resourcesDivider);
        mCancelView = view.findViewById(R.id.reserveTimeCancel);
        mAddButton = (ProximaView) view.findViewById(R.id.addButton);
    }

    private void initEvents() {
        mHeader.setOnHeaderStatusListener(onHeaderStatusChanged);
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReservation();
            }
        });

        mReasonView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                handleDataChange();
            }
        });
    }

    private void confViews() {
        if (mReservationId == null) {
            mHeader.setTitle(R.string.header_reserve_time);
        } else {
            mHeader.setTitle(R.string.header_edit_reserve_time);
            // Edit mode shows the reservation id in the header's small text.
            mHeader.setSmallText(String.format(getContextString(R.string.booking_id), mReservationId));
        }

        mSelectDate.setOnClickListener(mOnSelectDateClickListener);
        mStartDateView.setOnClickListener(mOnStartDateClickListener);
        // Marks the end view as the active one and makes sure both dates exist before opening the
        // end time dialog.
        mEndDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEndDateView();
                setStartAndEndDates();
                onEndDateDialogRequested(mEndDate);
                ViewUtils.hideSoftKeyboard(getContextActivity());
            }
        });

        mSelectStaffer.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
            @Override
            public void onExtraImageClicked() {
                // Empty text means nothing is selected, so the picker opens. Otherwise the tap
                // clears the staffer, hides the label, and puts back the arrow icon.
                if (StringUtils.isNullOrEmpty(mSelectStaffer.getText())) {
                    getViewManager().onSelectStafferForBookingRequested(mStaffers, null, null, false,
                            mResources.size() == 0);
                } else {
                    mSelectStaffer.setText("");
                    mSelectStaffer.hideLabel();
                    mStafferId = null;
                    mSelectStaffer.setExtraImage(R.drawable.arrow_right_grey);
                }
                handleDataChange();
            }
        });

        mSelectResource.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
            @Override
            public void onExtraImageClicked() {
                // The same toggle for the resource: open the picker when empty, otherwise clear
                // mResourceId and restore the arrow.
                if (StringUtils.isNullOrEmpty(mSelectResource.getText())) {
                    getViewManager().onSelectResourceForBookingRequested(mResources, null, null, false);
                } else {
                    mSelectResource.setText("");
                    mSelectResource.hideLabel();
                    mResourceId = null;
                    mSelectResource.setExtraImage(R.drawable.arrow_right_grey);
                }
                handleDataChange();
            }
        });

        mSelectStaffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onSelectStafferForBookingRequested(mStaffers, null, null, false,
                        mResources.size() == 0);
            }
        });

        mSelectResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onSelectResourceForBookingRequested(mResources, null, null, false);
            }
        });


        // Shows the preselection made in initData, with the x icon so it can be cleared.
        if (mCalendarResource != null) {
            if (mCalendarResource.getType() == ResourceType.STAFF_MEMBER) {
                mSelectStaffer.setText(mCalendarResource.getName());
                mSelectStaffer.setExtraImage(R.drawable.x_gray);
            } else {
                mSelectResource.setText(mCalendarResource.getName());
                mSelectResource.setExtraImage(R.drawable.x_gray);
            }
        }

        // The labels are filled only when both dates came from the arguments. Otherwise they stay
        // empty until dates are picked.
        if (mStartDate != null && mEndDate != null) {
            mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(), getContextActivity()));
            mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
            mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(),
                    getContextActivity()));
        }

        mCancelView.setOnClickListener(onDeleteBtnClicked);

        handleDataChange();

        // In create mode with no start time, the date picker opens by itself after 500 ms. The
        // runnable is posted through a Handler on the thread that calls confViews.
        if (mStartDate == null && mReservationId == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleClickOnDateView();
                }
            }, 500);
        }
    }

    /**
     * Fills in missing dates only when at least one is null. An existing start is rounded with
     * SpecHelpers.getStartTimeWithMinuteStep; otherwise a default start for new events is used.
     * The end is then always start plus 30 minutes, so an end given without a start is discarded.
     * For example, a rounded start of 09:00 gives an end of 09:30.
     */
    private void setStartAndEndDates() {
        mDatesAssigned = true;
        if (mStartDate == null || mEndDate == null) {
            if (mStartDate != null) {
                mStartDate = SpecHelpers.getStartTimeWithMinuteStep(mStartDate);
            } else {
                mStartDate = CalendarUtils.getCalendarInstance();
                mStartDate.setTime(SpecHelpers.getDefaultStartTimeForNewEvent(getContextActivity()));
            }
            mEndDate = (Calendar) mStartDate.clone();
            mEndDate.add(Calendar.MINUTE, 30);
            mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(
                    mStartDate.getTime(), mEndDate.getTime(), getContextActivity()));
            mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(), getContextActivity()));
            mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
            handleDataChange();
        }
    }

    /**
     * Passing false does nothing. Only true clears the selected state of both views.
     */
    public void setClearSelection(boolean state) {
        if (state) {
            mStartDateView.setSelected(false);
            mEndDateView.setSelected(false);
        }
    }

    private void selectStartDateView() {
        mStartDateView.setSelected(true);
    }

    private void selectEndDateView() {
        mEndDateView.setSelected(true);
    }

    /**
     * Hides the separate start and end views, shows the combined field, and resets the picker flag
     * so the next tap opens them again.
     */
    private void showOnlyStartAndEndDateView() {
        mStartDateView.setVisibility(View.GONE);
        mEndDateView.setVisibility(View.GONE);
        mSelectDate.setVisibility(View.VISIBLE);
        mDatePickerVisible = false;
        setClearSelection(true);
    }

    private void handleClickOnDateView() {
        if (!mDatesAssigned) {
            setStartAndEndDates();
        }
        // Opening shows both separate views, launches the start dialog, and highlights the start
        // view as the active end of the range.
        if (!mDatePickerVisible) {
            mStartDateView.setVisibility(View.VISIBLE);
            onStartDateDialogRequested(mStartDate, null, false);
            mEndDateView.setVisibility(View.VISIBLE);
            selectStartDateView();
            mEndDateView.setSelected(false);
            mDatePickerVisible = true;
        } else {

            showOnlyStartAndEndDateView();
        }
        mSelectDate.setVisibility(View.GONE);
        ViewUtils.hideSoftKeyboard(getContextActivity());
    }

    private void handleDataChange() {
        mAddButton.setEnabled(isAllDataFilled() && hasChanged());
    }

    /**
     * Both dates must be set, plus at least one of staffer or resource. For example, dates with
     * only a resource are enough, but dates with neither a staffer nor a resource are not.
     */
    private boolean isAllDataFilled() {
        if (mStartDate == null || mEndDate == null) {
            return false;
        }
        return mStafferId != null || mResourceId != null;
    }

    /**
     * In create mode this always returns true. In edit mode it returns true when the reason,
     * start, end, staffer or resource differs from the loaded reservation. For example, the same
     * reason with the start moved by 15 minutes gives true.
     */
    private boolean hasChanged() {
        boolean newState = true;
        if (mReservation != null) {
            // The reason check assigns newState directly, so it must stay first. The checks after
            // it can only turn newState to true.
            newState = !mReasonView.getText().equals(mReservation.getReason());
            if (!mStartDate.getTime().equals(mReservation.getReservedFromAsDate())) newState = true;
            if (!mEndDate.getTime().equals(mReservation.getReservedTillAsDate())) newState = true;
            if (!IntegerUtils.areTheSame(mStafferId, mOriginalStafferId)) newState = true;
            if (!IntegerUtils.areTheSame(mResourceId, mOriginalResourceId)) newState = true;
        }
        return newState;
    }

    /**
     * Request methods
     **/
    private void getReservationDetails() {
        showProgressDialog();
        ReservationDetailsRequest request = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
        mConnectionHandler.addRequest(request.get(mReservationId), onReservationDetailsRequestResult);
    }

    /**
     * Skips the network when the current staffer is the only one and there are no appliances. The
     * list then holds just that staffer, which handleResourcesObtain can read at index 0.
     */
    private void getStaffAndResources() {
        mStaffers = new ArrayList<>();
        mResources = new ArrayList<>();

        if (mIsCurrentStafferTheOnlyOne && mHasNoAppliances) {
            mStaffers.add(QuameraApplication.getCurrentStaffer());
            handleResourcesObtain();
        } else {
            showProgressDialog();
            ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
            mConnectionHandler.addRequest(request.get(QuameraApplication.getBusinessId(), null, 1, 1000), onResourcesListRequestResult);
        }
    }

    /**
     * Runs once the lists are ready, either directly or after the resource list response arrives.
     */
    private void handleResourcesObtain() {
        //there are no more resources
        if (mHasNoAppliances) {
            mSelectResource.setVisibility(View.GONE);
            mResourcesDivider.setVisibility(View.GONE);
        }

        if (mHasOnlyOneStaffer && mHasNoAppliances) {
            // Relies on mStaffers having at least one entry. This auto-selection lets the save
            // button enable without any staffer picker.
            mStafferId = mStaffers.get(0).getId();
            handleDataChange();
            mResourcesLayout.setVisibility(View.GONE);
        } else {
            mResourcesLayout.setVisibility(View.VISIBLE);
        }

        // In edit mode the progress dialog stays up through the details request, whose listener
        // hides it.
        if (mReservationId != null) {
            getReservationDetails();
        } else {
            hideProgressDialog();
        }
    }

    private void saveReservation() {
        showProgressDialog();
        // Rejects ranges that are shorter than the integer resource event_min_minutes but not
        // negative. For example, with 15, a range of 10:00–10:10 gives 10 minutes, so a toast
        // appears and nothing is sent. End-before-start ranges give negative minutes and are sent
        // on.
        if (mStartDate != null && mEndDate != null) {
            final long minutesBetweenStartAndEndDates = DateUtils.minutesBetween(mStartDate.getTime(), mEndDate.getTime());
            final int minutesInterval = getContextResources().getInteger(R.integer.event_min_minutes);
            if ((minutesBetweenStartAndEndDates < minutesInterval) && minutesBetweenStartAndEndDates >= 0) {
                String eventMinMinutesMessage = getContextString(R.string.event_min_time_info);
                hideProgressDialog();
                UiUtils.showErrorToast(getContextActivity(), String.format(eventMinMinutesMessage, minutesInterval));

                return;
            }
        }

        // Set before sending, so the success listener takes the saved branch.
        mIsSaved = true;
        Date startDate = null;
        Date endDate = null;
        if (mStartDate != null) {
            startDate = mStartDate.getTime();
        }
        if (mEndDate != null) {
            endDate = mEndDate.getTime();
        }
        // The staffer id goes first and the resource id second. Only the ids that are set are
        // included, and with neither set the array stays null. For example, staffer 7 and resource
        // 12 give [7, 12].
        int[] resources = null;
        if (mStafferId != null && mResourceId != null) {
            resources = new int[2];
            resources[0] = mStafferId;
            resources[1] = mResourceId;
        } else if (mStafferId != null && mResourceId == null) {
            resources = new int[1];
            resources[0] = mStafferId;
        } else if (mResourceId != null && mStafferId == null) {
            resources = new int[1];
            resources[0] = mResourceId;
        }
        ReservationParams.Builder builder = new ReservationParams.Builder(mBusinessId, startDate, endDate, resources);
        builder.overbooking(mOverbooking);
        builder.reason(mReasonView.getText());
        // Without a loaded reservation this POSTs a new one for the business. Otherwise it sets
        // the id and PUTs to that reservation. Both use the same result listener.
        if (mReservation == null) {
            ReservationParams params = builder.build();
            ReservationRequest request = QuameraApplication.getRetrofit().create(ReservationRequest.class);
            mConnectionHandler.addRequest(request.post(QuameraApplication.getBusinessId(), params), onCreateReservationRequestResult);
        } else {

            builder.id(mReservation.getId());
            ReservationParams params = builder.build();
            UpdateReservationRequest request = QuameraApplication.getRetrofit().create(UpdateReservationRequest.class);
            mConnectionHandler.addRequest(request.put(mReservation.getId(), params), onCreateReservationRequestResult);
        }
    }

    @Override
    public boolean onBackRequested() {
        Intent intent = null;
        if (mIsEddited) {
            if (mReservation != null) {
                intent = new Intent();
                intent.putExtra("reservation", mReservation);
            }
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
        } else {
            if (mStartFromNewEntry) {
                getViewManager().restoreLastActivatedMenuItem();
            }
            getViewManager().onRefreshDownMenuVisibility();
            getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        }
        return false;
    }
}
