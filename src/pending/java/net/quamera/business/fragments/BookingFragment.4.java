package net.quamera.business.fragments;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.constants.ApiConstants;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetCalendarInformationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomerDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosNoShowProtectionRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.ResourceListParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.SpecHelpers;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.ProximaTabLayout;
import net.quamera.business.views.Push2PayTimerView;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;
import net.quamera.business.views.menus.MenuView;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;

import retrofit2.Call;

/**
 * Screen for adding a new booking, viewing an existing one and editing it. Which mode it opens in
 * depends only on the fragment arguments read in initData.
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

	/**
	 * ADDING_BOOKING is set when no appointment id or uid is passed. VIEW_BOOKING is set when one
	 * is passed. EDIT_BOOKING is set only by confEditBooking.
	 */
	public static enum State {
		ADDING_BOOKING, VIEW_BOOKING, EDIT_BOOKING;
	}

	private RecyclerView mBookingList;
	private AgendaPageScheduleView mAgendaView;

	private ViewGroup mBookingCustomerLayout;

	private CustomerSelectorView mCustomerView;
	private BookingTotalAndNotesView mBookingTotalAndNotesView;
	private PaymentItemView mPaymentsView;
	private BookingServiceView mBookingServiceView;

	private ViewOutsideClickRelativeLayout mRootLayout;

	private ConnectionHandlerAsync mConnectionHandler;

	private ArrayList<Resource> mStaffers;
	private ArrayList<Resource> mResources;

	private AppointmentType mAppointmentType;
	private AppointmentDetails mAppointmentDetails;
	/**
	 * Used by isMultiBooking in preference to mAppointmentDetails, so the appointment type
	 * reported by the server wins over the current subbooking count.
	 */
	private AppointmentDetails mOriginalAppointmentDetails;

	private Booking mBooking;
	private int appointmentUid;

	private BookingHeaderInterface mHeader;
	private View mButtonSave;
	private View mButtonCancel;
	private View mButtonsLayout;
	private View mActionImReady;
	private View mActionCheckout;
	private View mActionConfirm;
	private View mActionDecline;
	private View mActionNoShow;
	private View mActionCancelNoShow;
	private Push2PayTimerView mPush2PayTimerView;
	private ShareBannerView mShareBannerView;
	private ProximaTabLayout mTabletTabLayout;

	private State mState;

	private ViewGroup mCalendarPreviewLayout;
	private View mCalendarPreviewLabel;
	private ServicesRecyclerAdapter mServicesRecyclerAdapter;
	private ItemTouchHelperCallback mItemTouchHelperCallback;

	private CustomerMultiMode mInitialCustomerMultiMode;

	/**
	 * Stays null for a new booking and is set (possibly to -1 when only a uid was passed) for an
	 * existing one, so null-checks on it tell the two cases apart.
	 */
	private Integer mAppointmentId;
	private boolean mHasOnlyOneStaffer;
	private boolean mIsCurrentStafferTheOnlyOne;
	private boolean mHasNoAppliances;

	private String mAccessToken;
	private int mBusinessId;
	private AppointmentParams.Builder mAppointmentParamsBuilder;

	private boolean mIsDuringConflict;
	private boolean mStartFromNewEntry;
	private boolean mPush2PayTimerShowed;

	private boolean mFirstDryRun;

	/**
	 * These listeners are read when init runs, by initViews and initEvents, so they must be
	 * assigned before init is called. Assigning them later leaves the views with the old value.
	 */
	private RequestResultListener mServicesListResultListener;
	private RequestResultListener onResourcesListRequestResult;
	private RequestResultListener onGetCustomerRequestResult;
	private CustomerSelectorView.CustomerSelectorViewListener mCustomerSelectorViewListener;
	private BookingTotalAndNotesView.BookingTotalAndNotesListener mBookingTotalAndNotesListener;
	private PaymentItemView.PaymentsListener mPaymentsListener;
	private View.OnClickListener mOnButtonClickListener;
	private RequestResultListener onAppointmentDetailsRequestResult;
	private RequestResultListener mOnExecuteTransactionActionResultListener;
	private RequestResultListener onCalendarInformationRquestResult;
	private RequestResultListener onReservationDetailsRequestResult;
	private RequestResultListener mNoShowProtectionSettingsResultListener;
	private RequestResultListener mGetPosSettingsRequestResultListener;
	private BookingHeaderListener onHeaderStatusChanged;
	private Push2PayTimerView.Push2PayTimerListener mPush2PayTimerListener;
	private ShareBannerView.ShareBannerListener mShareBannerListener;

	/**
	 * initData must run first, because initViews branches on mState, mAppointmentId and
	 * appointmentUid. initEvents needs the views created by initViews.
	 */
	private void init(View view) {
		initData();
		initViews(view);
		initEvents();
	}

	private void initData() {
		mFirstDryRun = true;

		mAccessToken = QuameraApplication.getAccessToken();
		mBusinessId = QuameraApplication.getBusinessId();
		mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
		mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
		mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
		mConnectionHandler = ((QuameraApplication) getContextActivity().getApplication()).getConnectionHandler();
		mStaffers = new ArrayList<Resource>();
		mResources = new ArrayList<Resource>();

		mStartFromNewEntry = getArguments().getBoolean("start_from_new_entry", false);

		// Both ids default to -1, and only positive values count as an existing appointment.
		appointmentUid = getArguments().getInt("appointment_uid", -1);
		int appointmentId = getArguments().getInt("appointment_id", -1);
		mAppointmentType = AppointmentType.SINGLE;

		// A positive uid alone is enough to open in view mode; the booking id is then -1.
		if (appointmentId > 0 || appointmentUid > 0) {
			mState = State.VIEW_BOOKING;
			mBooking = new Booking();
			mBooking.setId(appointmentId);
			mAppointmentId = appointmentId;
			mAppointmentType = (AppointmentType) getArguments().getSerializable("appointment_type");
		} else {
			CalendarResource resource = (CalendarResource) getArguments().getSerializable("calendar_resource");
			ServiceVariantMultiMode serviceVariant = (ServiceVariantMultiMode) getArguments().getSerializable("service");
			mInitialCustomerMultiMode = (CustomerMultiMode) getArguments().getSerializable("customer");
			Integer staffer = (Integer) getArguments().getSerializable("staffer");
			Integer resourceId = (Integer) getArguments().getSerializable("resource");
			Date startTime = (Date) getArguments().getSerializable("start_time");
			Date endTime = (Date) getArguments().getSerializable("end_time");
			Integer duration = (Integer) getArguments().getSerializable("duration_in_minutes");

			mState = State.ADDING_BOOKING;
			mAppointmentParamsBuilder = new AppointmentParams.Builder();

			// A start_time argument wins; otherwise the default start for a new event is used. No
			// rounding is applied here.
			Calendar currentDateRoundedTo15Minutes = CalendarUtils.getCalendarInstance();
			if (startTime != null) {
				currentDateRoundedTo15Minutes.setTime(startTime);
			} else {
				final Date defaultTime = SpecHelpers.getDefaultStartTimeForNewEvent(getContextActivity());
				currentDateRoundedTo15Minutes.setTime(defaultTime);
			}

			// The end is cloned from the start, so a duration is added to the chosen start.
			// Precedence is end_time, then duration, then 30 minutes. For example, a 10:00 start
			// with a 45-minute duration ends at 10:45, and with neither argument it ends at 10:30.
			Calendar endDateRoundedTo15Minutes = (Calendar) currentDateRoundedTo15Minutes.clone();
			if (endTime != null) {
				endDateRoundedTo15Minutes.setTime(endTime);
			} else if (duration != null) {
				endDateRoundedTo15Minutes.add(Calendar.MINUTE, duration);
			} else {
				endDateRoundedTo15Minutes.add(Calendar.MINUTE, 30);
			}

			final Integer defaultCorrectId = -1;
			SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder();
			subbookingParamsBuilder.serviceVariantMultiMode(serviceVariant)
				.bookedFrom(currentDateRoundedTo15Minutes.getTime())
				.bookedTill(endDateRoundedTo15Minutes.getTime());

			if (resource != null) {
				// The tapped calendar column decides which id is filled. The other id is set to -1
				// so both are always present.
				if (resource.getType() == ResourceType.STAFF_MEMBER) {
					subbookingParamsBuilder.stafferId(resource.getId()).applianceId(defaultCorrectId);
				} else {
					subbookingParamsBuilder.applianceId(resource.getId()).stafferId(defaultCorrectId);
				}
			} else {
				// Id required but -1 means staffer/appliance is not chosen.
				subbookingParamsBuilder.applianceId(defaultCorrectId).stafferId(defaultCorrectId);
				// The separate staffer and resource arguments only apply when no calendar_resource
				// was passed. They override the -1 defaults set just above.
				if (staffer != null) {
					subbookingParamsBuilder.stafferId(staffer);
				}
				if (resourceId != null) {
					subbookingParamsBuilder.applianceId(resourceId);
				}
			}
			mAppointmentParamsBuilder.addSubbooking(subbookingParamsBuilder.build());
			// A new booking has no Booking object until it is saved.
			mBooking = null;
		}

		// Read for both new and existing appointments.
		mIsDuringConflict = getArguments().getBoolean("during_time_off_conflict", false);
	}

	private void initViews(View view) {
		mRootLayout = (ViewOutsideClickRelativeLayout) view.findViewById(R.id.root);
		mBookingCustomerLayout = (ViewGroup) view.findViewById(R.id.bookingCustomerLayout);

		mCalendarPreviewLayout = (ViewGroup) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_booking_calendar_preview_footer, null);
		mCalendarPreviewLabel = mCalendarPreviewLayout.findViewById(R.id.calendarPreviewLabel);

		mHeader = (BookingHeaderInterface) view.findViewById(R.id.hvBooking);

		mPush2PayTimerView = (Push2PayTimerView) view.findViewById(R.id.push2PayTimerView);
		mShareBannerView = (ShareBannerView) view.findViewById(R.id.shareBannerView);

		mCustomerView = new CustomerSelectorView(getContextActivity());
		mBookingTotalAndNotesView = new BookingTotalAndNotesView(getContextActivity());
		mPaymentsView = new PaymentItemView(getContextActivity());

		mBookingList = (RecyclerView) view.findViewById(R.id.bookingServicesList);
		// On tablets the customer selector sits first in the customer layout. On mobile it is not
		// added here.
		if (!UiUtils.isMobile(getContextActivity())) {
			mBookingCustomerLayout.addView(mCustomerView, 0);
		}

		mServicesRecyclerAdapter = new ServicesRecyclerAdapter();
		mBookingList.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		// The adapter is attached right away only for an existing appointment, showing
		// placeholders until details arrive. A new booking gets its adapter in
		// requestDataAfterResourcesObtain.
		if (State.VIEW_BOOKING.equals(mState) || mAppointmentId != null || appointmentUid > 0) {
			mServicesRecyclerAdapter.setShowBookingPlaceholders(true);
			mBookingList.setAdapter(mServicesRecyclerAdapter);
		}

		mItemTouchHelperCallback = new ItemTouchHelperCallback(mServicesRecyclerAdapter, true,
			false, false);
		if (UiUtils.isMobile(getContextActivity())) {
			mItemTouchHelperCallback.addDraggableViewType(2);
		} else {
			mItemTouchHelperCallback.addDraggableViewType(4);
		}
		// Dragging stays off until confEditBooking enables it for appointments with more than one
		// subbooking.
		mItemTouchHelperCallback.setDraggable(false);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
		itemTouchHelper.attachToRecyclerView(mBookingList);

		mTabletTabLayout = (ProximaTabLayout) view.findViewById(R.id.tabLayout);
		mTabletTabLayout.setTabLayoutListener(new ProximaTabLayout.TabLayoutListener() {
			@Override
			public void onTabSelectedId(int tabId) {
				// Tab ids: 1 is the appointment, 2 is the calendar preview and 0 is edit. This
				// relies on mAppointmentDetails being loaded, since the tabs are only built from
				// it in confTabLayout.
				if (tabId == 1) {
					mState = State.VIEW_BOOKING;
					mHeader.assignAppointment(mAppointmentDetails, mState);
					if (mAppointmentDetails.getAvailableActions().getChange()) {
						confCustomer(false);
					}
					mServicesRecyclerAdapter.notifyDataSetChanged();
					mBookingList.setVisibility(View.VISIBLE);
					mCalendarPreviewLayout.setVisibility(View.GONE);
				} else if (tabId == 2) {
					mBookingList.setVisibility(View.GONE);
					mCalendarPreviewLayout.setVisibility(View.VISIBLE);
				} else if (tabId == 0) {
					confEditBooking();
				}
			}

			@Override
			public void onTabSelected(int position) {

			}
		});

		// Created empty and hidden.
		mAgendaView = createAgendaPageScheduleView(getContextActivity(), new ArrayList<>(), 0, 0);
		mAgendaView.setVisibility(View.GONE);

		mBookingServiceView = new BookingServiceView(getContextActivity());
		mBookingServiceView.setServiceListener(new OnServiceClickListener());
		// Tapping outside the pickers collapses the service view back to its start and end dates.
		// Taps on the picker labels are excluded, so they do not trigger the collapse.
		mRootLayout.addObservedViews(mBookingServiceView.getPickers());
		mRootLayout.addExcludedViews(mBookingServiceView.getPickerLabels());
		mRootLayout.setViewOutsideClickInterface(new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
			@Override
			public void onOutsideObservedViewsClicked() {
				mBookingServiceView.showOnlyStartAndEndDateView();
			}
		});

		mButtonsLayout = view.findViewById(R.id.buttonsLayout);
		mButtonSave = view.findViewById(R.id.bookingSave);
		mButtonCancel = view.findViewById(R.id.bookingCancel);
		mActionImReady = view.findViewById(R.id.actionImReady);
		mActionCheckout = view.findViewById(R.id.actionCheckout);
		mActionConfirm = view.findViewById(R.id.actionConfirm);
		mActionDecline = view.findViewById(R.id.actionDecline);
		mActionNoShow = view.findViewById(R.id.actionNoShow);
		mActionCancelNoShow = view.findViewById(R.id.actionCancelNoShow);

		mButtonSave.setOnClickListener(mOnButtonClickListener);
		mButtonCancel.setOnClickListener(mOnButtonClickListener);
		mActionImReady.setOnClickListener(mOnButtonClickListener);
		mActionCheckout.setOnClickListener(mOnButtonClickListener);
		mActionConfirm.setOnClickListener(mOnButtonClickListener);
		mActionDecline.setOnClickListener(mOnButtonClickListener);
		mActionNoShow.setOnClickListener(mOnButtonClickListener);
		mActionCancelNoShow.setOnClickListener(mOnButtonClickListener);

		mPush2PayTimerView.setPush2PayTimerListener(mPush2PayTimerListener);
		// Remembers whether the timer was actually shown.
		mPush2PayTimerShowed = mPush2PayTimerView.showIfNeeded();
		mShareBannerView.setShareBannerListener(mShareBannerListener);
	}

	/**
	 * The appointment tab is always added and selected. The calendar preview tab is added only
	 * when there is exactly one subbooking. The edit tab is added only on request.
	 */
	private void confTabLayout(boolean confEditCustomer) {
		mTabletTabLayout.removeAllTabs();
		mTabletTabLayout.addTab(R.string.booking_appointment, true, 1);
		if (mAppointmentDetails.getSubbookings().size() == 1) {
			mTabletTabLayout.addTab(R.string.booking_calendar_preview, 2);
		}
		if (confEditCustomer) {
			mTabletTabLayout.addTab(R.string.booking_edit_appointment, 0);
		}
	}

	private void confEditBooking() {
		mState = State.EDIT_BOOKING;
		getStaffAndResources();
		// Reordering only makes sense with at least two subbookings.
		boolean draggable = mAppointmentDetails.getSubbookings().size() > 1;
		mItemTouchHelperCallback.setDraggable(draggable);
		mHeader.assignAppointment(mAppointmentDetails, mState);
		if (mAppointmentDetails.getAvailableActions().getChange()) {
			confCustomer(true);
		}
		mBookingList.setVisibility(View.VISIBLE);
		if (!UiUtils.isMobile(getContextActivity())) {
			mCalendarPreviewLayout.setVisibility(View.GONE);

			// hide the tab layout after a short delay
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mTabletTabLayout.setVisibility(View.GONE);
				}
			}, 500);
		} else {
			// Mobile has no tab layout to hide, so the header title shows the edit mode instead.
			mHeader.setTitle(getContextString(R.string.booking_edit_appointment));
		}
		// Action buttons are hidden while editing.
		mButtonsLayout.setVisibility(View.GONE);
	}

	private void initEvents() {
		mHeader.setBookingHeaderListener(onHeaderStatusChanged);

		mCustomerView.setBookingCustomerViewListener(mCustomerSelectorViewListener);
		mBookingTotalAndNotesView.setAppointmentDetailsListener(mBookingTotalAndNotesListener);
		mPaymentsView.setPaymentsListener(mPaymentsListener);
	}

	/**
	 * Falls back to counting subbookings when no original details exist. In that case
	 * mAppointmentDetails must be non-null.
	 */
	private boolean isMultiBooking() {
		if (mOriginalAppointmentDetails != null) {
			return AppointmentType.MULTI.equals(mOriginalAppointmentDetails.getAppointmentType());
		}
		return mAppointmentDetails.getSubbookings().size() > 1;
	}

	private boolean isRepeatingBooking() {
		return mAppointmentDetails.getNewRepeatingInfo() != null || mAppointmentDetails.getRepeatingInfo() != null;
	}

	private void requestServices() {
		ServiceCategoryListRequest serviceCategoryListRequest = QuameraApplication.getRetrofit()
				.create(ServiceCategoryListRequest.class);

		QuameraApplication.getConnectionHandlerAsync()
				.addRequest(serviceCategoryListRequest.get(QuameraApplication.getBusinessId()), mServicesListResultListener);
	}

	private void getStaffAndResources() {
		// When the current staffer is the only one and there are no appliances, the resource
		// request is skipped and that staffer is used directly.
		if (mIsCurrentStafferTheOnlyOne && mHasNoAppliances) {
			mStaffers.add(QuameraApplication.getCurrentStaffer());
			requestDataAfterResourcesObtain();
		} else {
			showProgressDialog();
			ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
			// Fetches page 1 with up to 1000 entries; the result listener continues the flow.
			mConnectionHandler.addRequest(request.get(QuameraApplication.getBusinessId(), null, 1, 1000), onResourcesListRequestResult);
		}
	}

	private void requestDataAfterResourcesObtain() {
		// The fetched lists are stored application-wide before the appointment is saved and
		// services are requested.
		QuameraApplication.setStaffers(mStaffers);
		QuameraApplication.setAppliances(mResources);

		saveAppointment(false, true, true);

		requestServices();

		// This may be reached from a request callback, so the adapter is attached on the UI
		// thread.
		getContextActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBookingList.setAdapter(mServicesRecyclerAdapter);
				mServicesRecyclerAdapter.updateView();
			}
		});
	}

	private void requestCustomer(int customerId) {
		showProgressDialog();
		GetBusinessCustomerDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessCustomerDetailsRequest.class);
		mConnectionHandler.addRequest(request.get(QuameraApplication.getBusinessId(), customerId), onGetCustomerRequestResult);
	}

	private void getAppointmentDetailsIfNeeded(boolean showProgressDialog) {
		if (mAppointmentId != null || appointmentUid > 0) {
			if (showProgressDialog) {
				showProgressDialog();
			}
			GetAppointmentsDetailsRequest request = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
			// A positive uid takes precedence; otherwise the legacy endpoint is called with the
			// appointment type and id.
			Call<AppointmentResponse> call = appointmentUid > 0 ? request.get(QuameraApplication.getBusinessId(), appointmentUid) :
				request.getLegacy(QuameraApplication.getBusinessId(), mAppointmentType, mAppointmentId);
			mConnectionHandler.addRequest(call, onAppointmentDetailsRequestResult);
		} else {
			// A new booking has nothing to fetch, so the views are configured immediately.
			confViews();
		}
	}

	private ResourceListParams createResourcesRequestParams() {
		ResourceListParams.Builder builder = new ResourceListParams.Builder(mBusinessId);
		builder.pageParams(ApiConstants.getPageParamsForAllItems());
		return builder.build();
	}

	private void requestTransactionAction(final int transactionId, final PosTransactionAction posTransactionAction) {
		showProgressDialog();

		final PosTransactionActionParams.Builder posTransactionActionParamsBuilder = new PosTransactionActionParams.Builder(posTransactionAction);

		PostPosTransactionActionRequest posTransactionActionRequest = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			posTransactionActionRequest.post(QuameraApplication.getBusinessId(), transactionId,
				posTransactionActionParamsBuilder.build()), mOnExecuteTransactionActionResultListener);
	}

	private void getCalendarDataForDates(Date reservationBookedFrom, Date reservationBookedTill) {
		GetCalendarInformationRequest getCalendarInformationRequest = QuameraApplication.getRetrofit().
				create(GetCalendarInformationRequest.class);
		// Locale.US keeps the digits ASCII whatever the device locale is. Only the date part is
		// sent, taken in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		QuameraApplication.getConnectionHandlerAsync().addRequest(getCalendarInformationRequest.get(
				QuameraApplication.getBusinessId(), simpleDateFormat.format(reservationBookedFrom), simpleDateFormat.format(reservationBookedTill), null),
				onCalendarInformationRquestResult);
	}

	private void requestReservationDetails(int reservationId) {
		showProgressDialog();
		ReservationDetailsRequest reservationDetailsRequest = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(reservationDetailsRequest.get(reservationId),
			onReservationDetailsRequestResult);
	}

	private void requestNoShowProtectionSettings() {
		showProgressDialog();
		GetPosNoShowProtectionRequest getPosNoShowProtectionRequest = QuameraApplication.getRetrofit().create(GetPosNoShowProtectionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			getPosNoShowProtectionRequest.get(QuameraApplication.getBusinessId()),
			mNoShowProtectionSettingsResultListener);
	}

	public void getPosSettings() {
		showProgressDialog();
		GetPosSettingsRequest getPosSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			getPosSettingsRequest.get(QuameraApplication.getBusinessId()),
			mGetPosSettingsRequestResultListener);
	}

}
