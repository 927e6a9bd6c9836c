package net.quamera.business.fragments;

import android.app.NotificationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DayInfo;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.DragSubbookingRequest;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetCalendarInformationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateReservationRequest;
import net.quamera.business.lib.connection.request.business.billing.BillingSettingsRequest;
import net.quamera.business.lib.connection.request.business.hints.HintsRequest;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.BookingResponse;
import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse;
import net.quamera.business.lib.connection.response.business.hints.HintsResponse;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.ErrorNotices;
import net.quamera.business.lib.data.NotificationsParams;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.DragSubbookingParams;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.NotificationStatus;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ReservationParams;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarDataOutdatedUtils;
import net.quamera.business.utils.CalendarDataUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.HintsUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TimestampUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.common.ui.buttons.ActionButtonParams;

import retrofit2.Call;

public class BookingsFragment extends BaseFragment {

	private static final String TAG;

	private final CalendarWeeksData calendarWeeksData;
	private RealCacheResolver realCacheResolver;
	private RealResourcesResolver realResourcesResolver;
	private RealLocalizationHelperResolver realLocalizationHelperResolver;
	private FragmentBookingsBinding binding;

	@Nullable
	private CalendarData mSelectedCalendarData;

	@Nullable
	private List<DayInfo> dayInfos;

	@Nullable
	private ReservationParams.Builder mReservationParamsBuilder;

	@Nullable
	private DragSubbookingParams dragSubbookingParams;

	private Config mConfig;

	// Fields for displaying and handling calendar data
	private CalendarFilter mCalendarFilter;
	private EventsDisplayMode mEventsDisplayMode;
	private ArrayList<Resource> mStaffMembers;
	private ArrayList<Resource> mResources;
	private CalendarMode mCalendarMode;
	private Calendar dateSelectedOnCalendar;

	// Id of created or dragged booking and reservation to move
	private int mId;

	private ReschedulePendingData mReschedulePendingData;

	// id and start date of created or dragged booking or reservation
	private Integer mNewEventId;
	@Nullable
	private Date mNewEventStart;

	private boolean mClearCalendarScrollX;
	private boolean updateComboBookings;

	private AppointmentDetails repeatingAppointmentToDrag;

	private boolean refactorAppStartupLogicEnabled;

	private CalendarBarHelper calendarBarHelper;
	private BillingSettingsResponse billingSettingsResponse;
	@Nullable
	private Call<NotificationListResponse> newNotificationsCall;

	private NotificationManager notificationManager;

	/**
	 * Timestamp of the last calendar data received, used as the baseline for the outdated-duration
	 * report.
	 */
	private long calendarChangedDateLastTimestamp;

	private boolean firstStart;

	private boolean returningToCalendar;

	private boolean dragAndDropTimeChanged;
	private boolean dragAndDropDurationChanged;
	private boolean dragAndDropResourceChanged;

	/**
	 * Cleared whenever a calendar response arrives, whether it succeeded or failed.
	 */
	private boolean agendaLoading;

	private void getCalendarDataForDates(@NonNull Date startDate, @NonNull Date endDate, boolean shouldShowLoader) {
		if (shouldShowLoader) {
			showProgressDialog();
			getRealExternalToolsResolver().datadogStartRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
		}

		final GetCalendarInformationRequest calendarRequest = QuameraApplication.getRetrofit().create(GetCalendarInformationRequest.class);

		final Call<CalendarData> call = calendarRequest.get(
				QuameraApplication.getBusinessId(),
				DateFormatUtils.formatOnlyDate(startDate),
				DateFormatUtils.formatOnlyDate(endDate),
				null
		);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				agendaLoading = false;
				hideProgressDialog();
				// The RUM action is stopped under the same flag that started it, so start and stop
				// stay paired.
				if (shouldShowLoader) {
					getRealExternalToolsResolver().datadogStopRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
				}
				// disable SwipeRefreshLayout loader
				if (binding != null) {
					binding.swipeRefreshLayout.setRefreshing(false);
				}
				if (response == null) {
					return;
				}
				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);

					// A failed load clears cached day data and the pending new-event target, so no
					// stale event is scrolled to later.
					dayInfos = null;
					mSelectedCalendarData  = null;
					mNewEventStart = null;
					mNewEventId = null;

					// The no-connection screen opens only for connection failures that are not
					// client errors.
					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					}
				} else {
					final CalendarData calendarData = (CalendarData) response;

					CalendarDataUtils.saveTodayAndTomorrowCalendarToPreferences(calendarData);

					// In non-calendar modes the selected data is replaced only if none is held
					// yet, so agenda refreshes do not overwrite it.
					if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) || mSelectedCalendarData == null) {
						mSelectedCalendarData = calendarData;
					}

					calendarWeeksData.handleNewCalendarWeekData(calendarData);

					// report how long the shown calendar data was outdated
					if (!firstStart && dateSelectedOnCalendar != null) {
						final Long duration = CalendarDataOutdatedUtils.getCalendarDataOutdatedDuration(
								calendarData,
								(mCalendarMode == CalendarMode.DAY) && (mEventsDisplayMode == EventsDisplayMode.CALENDAR),
								calendarChangedDateLastTimestamp,
								dateSelectedOnCalendar.getTime(),
								returningToCalendar
						);
						if (duration != null) {
							reportCalendarSettingsActionWithAdditionalParams(
									"calendar_data_updated",
									null, null,
									null, null, null, duration
							);
						}
					}
					calendarChangedDateLastTimestamp = calendarData.getTimestamp();

					// Check if fragment is attached
					if (getAttached()) {
						addAgendaData();

						if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
							handleCalendarData();
						}

						// Billing and then consents are requested after each successful load,
						// unless the startup refactor flag is on.
						if (!refactorAppStartupLogicEnabled) {
							requestBillingSettingsIfNeeded();
						}
					}
				}
			});
		});
	}

	private void requestBillingSettingsIfNeeded() {
		if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(realCacheResolver)) {
			showProgressDialog();

			final int businessId = QuameraApplication.getBusinessId();
			final BillingSettingsRequest billingSettingsRequest = QuameraApplication.getRetrofit().create(BillingSettingsRequest.class);
			final Call<BillingSettingsResponse> call = billingSettingsRequest.get(businessId);

			QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
				getContextActivity().runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							billingSettingsResponse = (BillingSettingsResponse) response;

							if (calendarBarHelper != null) {
								calendarBarHelper.setBillingSettingsResponse(billingSettingsResponse);
							}
						}

						// Consents follow billing whether the billing call failed or succeeded.
						// Users without subscription access go straight to consents.
						requestConsentsIfNeeded();
					}
				});
			});
		} else {
			requestConsentsIfNeeded();
		}
	}

	private void requestHints() {
		// Hints require a logged-in account with a positive id and a positive business id.
		if ((QuameraApplication.getLoggedInAccount() != null) && (QuameraApplication.getLoggedInAccount().getId() > 0) && (QuameraApplication.getBusinessId() > 0)) {
			final HintsRequest hintsRequest = QuameraApplication.getRetrofit().create(HintsRequest.class);
			final Call<HintsResponse> call = hintsRequest.get(
					QuameraApplication.getLoggedInAccount().getId(),
					QuameraApplication.getBusinessId()
			);

			QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
				getContextActivity().runOnUiThread(() -> {
					if ((response != null) && (!response.hasException())) {
						final HintsResponse data = (HintsResponse) response;

						HintsUtils.saveHintSeries(data.getHintSeries(), realCacheResolver);
					}
				});
			});
		}
	}

	private void updateHeader() {
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			// The day summary needs loaded data and a non-null dateSelectedOnCalendar, and is
			// built only in CALENDAR mode.
			if (mSelectedCalendarData != null) {
				binding.header.assignSchedule(
						new DaySummary(
								dateSelectedOnCalendar.getTime(),
								mSelectedCalendarData.getAgenda(dateSelectedOnCalendar.getTime()),
								mSelectedCalendarData.getOpenHoursCustomization(dateSelectedOnCalendar.getTime())
						),
						ScheduleMode.MONTH.equals(binding.schedule.getMode()),
						true,
						realLocalizationHelperResolver,
						realResourcesResolver
				);
			}
		}
		binding.header.assignFilter(mEventsDisplayMode, mStaffMembers, mResources, mCalendarFilter, realCacheResolver);
	}

	private void requestDragAppointment(int appointmentId, @NonNull final DragSubbookingParams dragSubbookingParams, boolean overbooking) {
		showProgressDialog();

		// The params object is changed in place, so a retry that passes the same instance carries
		// the new overbooking value.
		dragSubbookingParams.setOverbooking(overbooking);

		DragSubbookingRequest request = QuameraApplication.getRetrofit().create(DragSubbookingRequest.class);
		Call<BookingResponse> call = request.put(QuameraApplication.getBusinessId(), appointmentId, dragSubbookingParams);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();

				if (response == null) {
					return;
				}

				if (response.hasException()) {
					// When the error is not handled by a dialog, the calendar is reloaded so the
					// dragged view snaps back to the server state.
					if (!parseException(response.getException(), response.getHttpStatusCode())) {
						UiUtils.showToastFromException(getContextActivity(), response);

						// get calendar data when appointment was dragged
						getCalendarDataForCurrentPeriod();
					}
				} else {
					reportCalendarSettingsActionWithAdditionalParams(
							"cal_event_card_changed", null, null,
							dragAndDropResourceChanged, dragAndDropTimeChanged, dragAndDropDurationChanged, null
					);

					final BookingResponse booking = (BookingResponse) response;
					final Booking bookingData = booking.getBooking();

					// refresh calendar for new event or target appointment page where the booking is
					mNewEventStart = null;
					mNewEventId = null;

					if (bookingData != null) {
						mNewEventStart = bookingData.getBookedFromAsDate();
						mNewEventId = bookingData.getAppointmentUid();

						// if repeating appointment was moved, clear calendar week data
						if (bookingData.getRepeatingBooking() != null) {
							calendarWeeksData.clearAllCalendarWeekData();
						}

						Log.d(TAG, "mNewEventId = " + mNewEventId);
					}

					// DON'T clear scroll when dragging and dropping
					mClearCalendarScrollX = false;

					// don't update combo appointments
					updateComboBookings = false;

					getCalendarDataForCurrentPeriod();
					UiUtils.showSuccessToast(getContextActivity(), R.string.booking_appointment_saved);
				}
			});
		});
	}

	private boolean parseException(Exception e, int httpStatusCode) {
		net.quamera.business.lib.data.Error error = null;
		if (e instanceof RequestConnectionException) {
			final RequestConnectionException requestException = (RequestConnectionException) e;

			if (requestException.getErrors().size() > 0) {
				error = (net.quamera.business.lib.data.Error) requestException.getErrors().get(0);
			}
		}

		// Only the first reported error is inspected. A missing staffer is the one case the dialog
		// fully handles, so it is the only one that returns true.
		if (error != null && "staffer_id".equals(error.getField())) {
			navigateTo(new ConfirmDialogViewModel.EntryDataObject(
					null, getContextString(R.string.booking_service_assign_staffer), null,
					getContextString(R.string.booking_service_assign_staffer_description),
					null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.continue_label), () -> {
						// The retry uses the dragSubbookingParams field and mId, not values
						// captured at the failed call. Overbooking goes back to false, so a later
						// conflict can still ask the user.
						dragSubbookingParams.setForceNoVariantService(true);

						requestDragAppointment(mId, dragSubbookingParams, false);
						return Unit.INSTANCE;
					}), new ConfirmDialogViewModel.ButtonData(
					getContextString(R.string.go_back), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
					() -> Unit.INSTANCE
			)));

			return true;
		} else if (httpStatusCode == HttpURLConnection.HTTP_CONFLICT) {
			ErrorNotices errorNotices = null;
			if (error != null) {
				errorNotices = error.getNotices();
			}

			// A conflict shows the overbooking dialog but still returns false, so the caller also
			// shows a toast and refreshes the calendar.
			AppointmentUtils.showConflictConfirmDialog(getContextActivity(), repeatingAppointmentToDrag != null ? repeatingAppointmentToDrag.getRepeatingInfo() : null, errorNotices, false,
					() -> {
						// user decided to override conflict
						reportCalendarSettingsAction("appt_overbooking_confirmed");

						// destroy dragging view and continue request with overbooking set
						binding.calendarPager.removeNewCreatedResizableView();
						requestDragAppointment(mId, dragSubbookingParams, true);
					},
					() -> {
						reportCalendarSettingsAction("cal_event_card_change_canceled");
						reportCalendarSettingsAction("appt_overbooking_canceled");

						// cancel of dragging event -> destroy dragging view and update calendar
						binding.calendarPager.removeNewCreatedResizableView();
						updateCalendar(false, false);
					}
			);
		}

		return false;
	}

	private void requestUpdateReservation(@NonNull ReservationParams.Builder builder, boolean overbooking) {
		showProgressDialog();
		// Overbooking is set on the builder before build(), so the built params carry it, and the
		// builder keeps it for any retry.
		builder.overbooking(overbooking);
		final ReservationParams reservationParams = builder.build();

		UpdateReservationRequest requestUpdate = QuameraApplication.getRetrofit().create(UpdateReservationRequest.class);
		Call<ReservationResponse> call = requestUpdate.put(reservationParams.getId(), reservationParams);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						// show confirm dialog if overbooking exception occurred, otherwise display toast with error message
						if (response.getHttpStatusCode() == HttpURLConnection.HTTP_CONFLICT) {
							hideProgressDialog();
							navigateTo(new ConfirmDialogViewModel.EntryDataObject(
									null, getContextString(R.string.booking_save_conflict_title), null,
									getContextString(R.string.reserve_time_conflict),
									null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.continue_label), () -> {
										// user decided to override conflict, continue request with overbooking set
										requestUpdateReservation(mReservationParamsBuilder, true);
										return Unit.INSTANCE;
									}), new ConfirmDialogViewModel.ButtonData(
									getContextString(R.string.go_back), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
									() -> Unit.INSTANCE
							)));
							return;
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					} else {
						reportCalendarSettingsActionWithAdditionalParams(
								"cal_event_card_changed", null, null,
								dragAndDropResourceChanged, dragAndDropTimeChanged, dragAndDropDurationChanged, null
						);

						final ReservationResponse reservationResponse = (ReservationResponse) response;
						final Reservation reservation = reservationResponse.getReservation();

						// refresh calendar to display new reservation proper position
						mNewEventStart = null;
						mNewEventId = null;

						if (reservation != null) {
							mNewEventStart = reservation.getReservedFromAsDate();
							mNewEventId = reservation.getId();
						}

						UiUtils.showSuccessToast(getContextActivity(), R.string.saved);
					}
				}

				getCalendarDataForCurrentPeriod();
			});
		});
	}

	private void requestRepeatingAppointmentDetails(int appointmentId) {
		showProgressDialog();

		GetAppointmentsDetailsRequest request = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
		Call<AppointmentResponse> call = request.get(QuameraApplication.getBusinessId(), appointmentId);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response == null) {
					return;
				}

				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					final AppointmentResponse appointmentDetailsData = (AppointmentResponse) response;
					repeatingAppointmentToDrag = appointmentDetailsData.getAppointmentDetails();

					// Edit-all is offered only for customer bookings.
					boolean editAll = repeatingAppointmentToDrag.getType() == BookingType.CUSTOMER;

					// Notifying is possible only when a customer multi mode with an id is present.
					boolean shouldNotify = repeatingAppointmentToDrag.getCustomerMultiMode() != null && repeatingAppointmentToDrag.getCustomerMultiMode().getId() != null;

					// don't notify when auto notification about reschedule is off and the start date was changed
					if (mConfig != null && !mConfig.isAutoNotifyAboutReschedule() && !repeatingAppointmentToDrag.getBookedFromAsDate().equals(mReschedulePendingData.getStartDate())) {
						shouldNotify = false;
					}

					NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(getContextActivity(), shouldNotify, false, editAll, false);
				}
			});
		});
	}

	private void requestReservationDetails(int reservationId) {
		showProgressDialog();

		ReservationDetailsRequest request = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
		Call<ReservationResponse> call = request.get(reservationId);
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response == null) {
					return;
				}

				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					final ReservationResponse data = (ReservationResponse) response;

					// The reservation editor is opened with the id taken from the fetched
					// reservation.
					NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), data.getReservation().getId(), null, null, null);
				}
			});
		});
	}

	@UiThread
	private void requestNewNotifications() {
		// The call is kept in a field so it stays reachable after the request is queued.
		newNotificationsCall = QuameraApplication.getRetrofit()
				.create(NotificationListRequest.class)
				.getForTimestamp(QuameraApplication.getBusinessId(), NotificationStatus.NEW, null, 1, 1);

		QuameraApplication.getConnectionHandlerAsync().addRequest(newNotificationsCall, true, false, response -> {
			getContextActivity().runOnUiThread(() -> {
				if (response != null && !response.hasException()) {
					// set current timestamp as last new notifications obtained timestamp
					final Calendar calendar = CalendarUtils.getCalendarInstance();
					// The fetch time is recorded on any successful response, even when the
					// fragment's views are gone.
					QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(calendar));

					final NotificationListResponse notificationsData = (NotificationListResponse) response;
					final int newNotificationsCount = notificationsData.getCount();
					QuameraApplication.setNewNotificationsCount(newNotificationsCount);

					if (!getContextActivity().isDestroyed()) {
						if (binding != null) {
							binding.header.assignNotificationsCount(newNotificationsCount);

							if (notificationsData.getNotifications() != null && notificationsData.getNotifications().size() > 0) {
								final Notification notification = notificationsData.getNotifications().get(0);
								// get last created new notification timestamp
								final Date lastTimestamp = new Date(QuameraApplication.getNewNotificationsLastCreatedTimestamp());
								// update last timestamp with new lastly obtained notification created date
								QuameraApplication.setNewNotificationsLastCreatedTimestamp(notification.getCreatedAsDate().getTime());

								// The popup appears only for a notification newer than the last
								// one seen. For example, stored 10:00 and created 10:05 shows it,
								// while an equal time does not.
								final boolean isNotificationFromBackToFront = lastTimestamp.before(notification.getCreatedAsDate());
								if (isNotificationFromBackToFront) {
									// The count passed is one less than the total, which leaves
									// out the notification shown in the popup.
									showNotificationPopup(notification, QuameraApplication.getNewNotificationsCount() - 1);
									notificationManager.cancel(3);
									// clear pending notifications
									QuameraApplication.clearPendingNotifications();
								}
							}
						}
					}
				}
			});
		});
	}

	private void requestClearNewNotification(String notificationUid) {
		final ArrayList<String> oldNotificationCodes = new ArrayList<>();
		oldNotificationCodes.add(notificationUid);

		// mark the notification as no longer new
		final NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		final Call<NotificationListResponse> call = request.post(
				QuameraApplication.getBusinessId(),
				NotificationStatus.NEW,
				new NotificationsParams(
						oldNotificationCodes,
						new ArrayList<>()
				)
		);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				if ((response != null) && (!response.hasException())) {
					// The local count drops only after the server accepts the change, floored at
					// zero. For example, 3 becomes 2, and 0 stays 0.
					final int newNotificationsCount = Math.max(0, QuameraApplication.getNewNotificationsCount() - 1);
					QuameraApplication.setNewNotificationsCount(newNotificationsCount);
					binding.header.assignNotificationsCount(newNotificationsCount);
				}
			});
		});
	}

}
