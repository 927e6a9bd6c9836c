package net.quamera.business.fragments;
import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.activities.services.ServicesActivity;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.data.KYCIntroType;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.request.business.CalendarChangedDatesRequest;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse;
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.NotificationsParams;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.NotificationStatus;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.data.walkthrough.Walkthrough;
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusViewModel;
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel;
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel;
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel;
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel;
import net.quamera.business.mvvm.onlinebooking.OnlineBookingVisibilityErrorViewModel;
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel;
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel;
import net.quamera.business.mvvm.staffers.StaffersViewModel;
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel;
import net.quamera.business.mvvm.walkthroughs.WalkthroughIntroViewModel;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.utils.WalkthroughUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.business.views.menus.TabBarView;

import retrofit2.Call;

public class BookingsFragment extends BaseFragment {

	// objects
	private BusinessDetails businessDetails;
	private EcommerceConfigResponse ecommerceConfigResponse;
	private RealCacheResolver realCacheResolver;
	private RealResourcesResolver realResourcesResolver;
	private CalendarBarHelper calendarBarHelper;
	private Walkthrough walkthrough;

	private EventsDisplayMode mEventsDisplayMode;
	private CalendarMode mCalendarMode;
	private CalendarFilter mCalendarFilter;
	private Date newEventStart;
	private Date newEventEnd;
	private CalendarResource newEventResource;
	private Date mNewEventStart;
	private Integer mNewEventId;
	private boolean mNewEventInProgress;
	private boolean mNotifyAboutReschedule;
	private boolean mSkipOnResume;

	private Calendar dateSelectedOnCalendar;
	private Calendar dateSelectedOnAgenda;
	private long calendarChangedDateLastTimestamp;
	private final CalendarWeeksData calendarWeeksData; // holds data of already downloaded calendar tables
	private Call<CalendarChangedDatesResponse> calendarChangeCall;

	// fragment state
	private boolean returningToCalendar;
	private boolean forceRefreshCalendarIfNoCalendarChange;

	// ui components
	private FragmentBookingsBinding binding;

	// other
	private String ecommerceUrl;
	private boolean ecommerceTabsEnabled;
	private boolean calendarImportIndicatorHidden;
	private boolean calendarColorPaletteChanged;


	/**
	 * Moves the given notification uids out of NEW status. On success the badge count drops by the
	 * number of uids and never goes below zero: a count of 3 with 5 uids gives 0.
	 */
	private void requestClearNewNotifications(final ArrayList<String> uids) {
		final NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
				NotificationStatus.NEW, new NotificationsParams(uids, new ArrayList<String>())),
				response -> getContextActivity().runOnUiThread(() -> {
					// A null response or an exception leaves the badge count unchanged.
					if (response != null && !response.hasException()) {
						// clear new notifications from badge
						QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount() - uids.size()));
					}
				}));
	}

	/**
	 * Asks the server which dates changed since calendarChangedDateLastTimestamp. The call is kept
	 * in calendarChangeCall.
	 */
	private void requestCalendarChangedDates() {
		final CalendarChangedDatesRequest request = QuameraApplication.getRetrofit().create(CalendarChangedDatesRequest.class);
		calendarChangeCall = request.get(QuameraApplication.getBusinessId(), calendarChangedDateLastTimestamp);
		QuameraApplication.getConnectionHandlerAsync().addRequest(calendarChangeCall, true, false,
				response -> getContextActivity().runOnUiThread(() -> {
					if (response != null) {
						// On an exception, an empty list with invalidateAll set drops every cached
						// week, so the week on screen is always fetched again.
						if (response.hasException()) {
							List<Date> changedDates = new ArrayList<>();
							handleChangedDates(changedDates, true);
						} else {
							CalendarChangedDatesResponse calendarChangedDatesResponse = (CalendarChangedDatesResponse)response;
							// The timestamp moves forward only when nothing changed. When dates
							// did change, the old timestamp is kept, so the next poll asks again
							// from the same point.
							if (calendarChangedDatesResponse.getChangedDates().isEmpty()) {
								calendarChangedDateLastTimestamp = calendarChangedDatesResponse.getTimestamp();
							}
							handleBusinessLocalTime(calendarChangedDatesResponse.getBusinessLocalTimeAsDate());
							handleChangedDates(calendarChangedDatesResponse.getChangedDates(), calendarChangedDatesResponse.getInvalidateAll());
							// Reset only after a response without an exception. A null or failed
							// response leaves the flag as it was.
							returningToCalendar = false;
						}
					}
				}));
	}

	/**
	 * Stores the business clock minus the device clock in milliseconds. A business clock two hours
	 * ahead gives 7,200,000. The int cast only holds about 24.8 days either way. A null time keeps
	 * the previous difference.
	 */
	private void handleBusinessLocalTime(Date businessLocalTime) {
		if (businessLocalTime != null) {
			Calendar calendarBusiness = Calendar.getInstance();
			// Device time is read before setTime, because the same Calendar is then reused for the
			// business time.
			long homeMillis = calendarBusiness.getTimeInMillis();
			calendarBusiness.setTime(businessLocalTime);
			long businessMillis = calendarBusiness.getTimeInMillis();
			QuameraApplication.setBusinessHomeTimeDifference((int) (businessMillis - homeMillis));
		}
	}

	/**
	 * Drops the cached weeks, then re-requests data only if the week on screen is missing or a
	 * forced refresh is pending. The force flag is cleared in both cases. A pending new event id
	 * is passed on to the refresh.
	 */
	private void handleChangedDates(List<Date> changedDates, boolean invalidateAll) {
		if (invalidateAll) {
			calendarWeeksData.clearAllCalendarWeekData();
		} else {
			calendarWeeksData.clearCalendarWeekData(changedDates);
		}
		// Only CALENDAR mode uses the calendar date. Agenda mode, and a null mode, use the agenda
		// date.
		final Calendar calendar = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ? dateSelectedOnCalendar : dateSelectedOnAgenda;
		// check if current calendar week is in calendar weeks data
		if (calendarWeeksData.getCalendarWeekData(calendar) == null || forceRefreshCalendarIfNoCalendarChange) {
			// if not - request calendar data
			refreshCurrentCalendar(mNewEventId != null);
		}
		// if yes - do nothing - no change
		forceRefreshCalendarIfNoCalendarChange = false;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Set for every request code, before any branch runs.
		mSkipOnResume = true;

		// force orientation change
		QuameraApplication.setOrientation(getContextResources().getConfiguration().orientation);
		setScreenOrientation();

		if (requestCode == NavigationUtils.ActivityStartParams.ONLINE_BOOKING.requestCode) {
			getBusinessDetailsOrNotifications(false);

		} else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_EDIT.requestCode && data != null) {
			final AppointmentEditViewModel.ExitDataObject exitDataObject = (AppointmentEditViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
			if (exitDataObject != null && exitDataObject.isResultOk()) {
				// check if edit/add succeed
				handleNewAppointment(exitDataObject.getAppointmentDetails());
			}
			// The Appointments tab is re-checked even when the edit failed or was cancelled.
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);

		} else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS.requestCode && data != null) {
			final AppointmentDetailsViewModel.ExitDataObject exitDataObject = (AppointmentDetailsViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
			if (exitDataObject != null && exitDataObject.isResultOk()) {
				// check if edit/add succeed
				handleNewAppointment(exitDataObject.getAppointmentDetails());
			}
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);

		} else if (requestCode == NavigationUtils.ActivityStartParams.Companion.getBUSINESS_BLOCKING_STATUS().requestCode) {
			if ((resultCode == Activity.RESULT_OK) && (data.getSerializableExtra("exit_data_object") instanceof BusinessBlockingStatusViewModel.ExitDataObject)) {
				getBusinessDetailsOrNotifications(true);
				binding.schedule.refreshContents();
			} else {
				getViewManager().onRefreshMenuState();
			}
		} else if (requestCode == 13) {
			if (resultCode == Activity.RESULT_OK) {
				handleNewReserveTime((Reservation)data.getSerializableExtra("reservation"));
			} else {
				updateCalendar(false, true);
			}

		} else if (requestCode == 58) {
			// The new resizable view is removed whatever the result.
			binding.calendarPager.removeNewCreatedResizableView();
			if (resultCode == Activity.RESULT_OK) {
				mNotifyAboutReschedule = data.getBooleanExtra("send_notification", false);
				showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule();
			} else {
				reportCalendarSettingsAction("cal_event_card_change_canceled");
				updateCalendar(false, false);
			}

		} else if (requestCode == 12) {
			binding.calendarPager.removeNewCreatedResizableView();
			if (resultCode == Activity.RESULT_OK) {
				// A missing extra reads as 0 and is treated as a new appointment. Both paths reuse
				// newEventStart, newEventEnd and newEventResource saved before the picker opened.
				final int optionSelected = data.getIntExtra("option_selected", 0);
				if (optionSelected == 0) {
					// New appointment
					reportCalendarSettingsActionWithAdditionalParams("new_appt_clicked", null, "empty_slot", null, null, null, null);
					navigateTo(new AppointmentEditViewModel.EntryDataObject.ForNew(newEventStart, newEventEnd, newEventResource));
				} else {
					// Blocked time
					reportCalendarSettingsActionWithAdditionalParams("add_time_reservation_clicked", null, "empty_slot", null, null, null, null);
					NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), null, newEventStart, newEventEnd, newEventResource);
				}
			}
			// Cleared for every result, cancelled ones included.
			mNewEventInProgress = false;
		} else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_FILTER.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				final CalendarFilterViewModel.ExitDataObject exitDataObject = (CalendarFilterViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
				// A missing filter keeps the current one. The mode, header, calendar and filter
				// view are still refreshed.
				if (exitDataObject != null && exitDataObject.getCalendarFilter() != null) {
					mCalendarFilter = exitDataObject.getCalendarFilter();
				}

				setModeBasedOnScreenOrientation();
				binding.calendarPager.setCalendarMode(mCalendarMode);
				updateHeader();
				updateCalendar(false, true);
				updateFilterView();
			}
		} else if (requestCode == 137) {
			if (resultCode == Activity.RESULT_OK) {
				// clear new notifications from badge
				requestClearNewNotifications(data.getStringArrayListExtra("new_notifications_viewed"));
			}

		} else if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK) {
				// The cache is emptied first, so the refresh cannot reuse a stale week.
				calendarWeeksData.clearAllCalendarWeekData();
				refreshCurrentCalendar(false);
			}
		} else if (requestCode == 89) {
			if (resultCode == Activity.RESULT_OK) {
				getBusinessDetailsOrNotifications(true);
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.PAYMENT_FEATURE_STATUS.requestCode) {
			final PaymentFeatureStatusViewModel.ExitDataObject exitDataObject = (PaymentFeatureStatusViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data, "exit_data_object"
			);
			// Only the ADYEN_KYC result opens the KYC intro. Any other result does nothing.
			if (
					exitDataObject != null &&
							exitDataObject.getResult() == PaymentFeatureStatusViewModel.Result.ADYEN_KYC
			) {
				navigateTo(new KycIntroNavigatorViewModel.EntryDataObject(new KYCIntroType.Adyen(true)));
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				navigateTo(new DigitalFlyersViewModel.EntryDataObject("quamera_awards", null, null, null, AnalyticsConstants.DigitalFlyerShareSource.PUSH));
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.ONLINE_BOOKING_VISIBILITY_ERROR.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				final OnlineBookingVisibilityErrorViewModel.ExitDataObject exitDataObject =
						(OnlineBookingVisibilityErrorViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
				// Navigation is deferred through postDelayedAction rather than run inside the
				// result callback.
				postDelayedAction(() -> {
					if(exitDataObject.getGoToServices()) {
						navigateTo(new ServicesActivity.EntryDataObject(false, false, null));
					} else if(exitDataObject.getGoToStaffers()) {
						navigateTo(new StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS));
					}
				});
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.WALKTHROUGH_INTRO.requestCode && data != null) {
			final WalkthroughIntroViewModel.ExitDataObject exitDataObject = (WalkthroughIntroViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data,"exit_data_object"
			);
			if (exitDataObject != null) {
				WalkthroughStepData nextStep = null;
				// The returned walkthrough replaces the stored one even when it is null, and is
				// passed to the helper when there is one.
				walkthrough = exitDataObject.getWalkthrough();
				if(calendarBarHelper != null) {
					calendarBarHelper.setWalkthrough(walkthrough);
				}
				if(walkthrough != null) {
					nextStep = walkthrough.getNextStep();
				}
				if(nextStep != null) {
					// The copy is needed because nextStep is reassigned, and a lambda can only
					// capture an effectively final variable.
					final WalkthroughStepData finalNextStep = nextStep;
					postDelayedAction(() -> {
						navigateTo(WalkthroughConfirmDialogViewModel.EntryDataObject.createForClosingWalkthrough(
								finalNextStep, true, realResourcesResolver
						));
					});
				}

			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.WALKTHROUGH_CONFIRM_DIALOG.requestCode && data != null) {
			final WalkthroughConfirmDialogViewModel.ExitDataObject exitDataObject = (WalkthroughConfirmDialogViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data,"exit_data_object"
			);
			// Only the first button restarts the walkthrough, and only when one is stored.
			if (exitDataObject != null && walkthrough != null && WalkthroughConfirmDialogViewModel.ClickedButton.FIRST.equals(exitDataObject.getClickedButton())) {
				WalkthroughUtils.startWalkthroughProcess(this, walkthrough);
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_ASSIGNMENT_PROMO.requestCode) {
			getBusinessDetailsOrNotifications(false);
		} else if (requestCode == NavigationUtils.ActivityStartParams.CONSENT.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.WEB_VIEW_CONSENT.requestCode) {
			navigateToConsentIfNeeded();
		} else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_SETTINGS.requestCode) {
			final CalendarSettingsViewModel.ExitDataObject exitDataObject = (CalendarSettingsViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
			// Assigned only when true, so a later false result never clears an earlier change.
			if (exitDataObject != null && exitDataObject.getCalendarColorPaletteChanged()) {
				calendarColorPaletteChanged = exitDataObject.getCalendarColorPaletteChanged();
				getBusinessDetailsOrNotifications(false);
			}
			confCalendarImportIndicator();
			// Assign the indicator on when calendarImportIndicator state changes
			final boolean isIndicatorSeen = realCacheResolver.getFlag("calendar_import_indicator_visible", false);
			// The indicator stays hidden once seen or while the calendar import flag is off.
			calendarImportIndicatorHidden = (isIndicatorSeen || !getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT));
			binding.header.assignMoreIndicator(!calendarImportIndicatorHidden);

		} else if (requestCode == NavigationUtils.ActivityStartParams.ECOMMERCE_HINT.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// Tabs need all config URLs. The web view path runs only with tabs disabled and a
				// non-empty URL. Any other state does nothing.
				if (ecommerceTabsEnabled && ecommerceConfigResponse != null && ecommerceConfigResponse.areAllUrlsAvailable()) {
					// Navigate to ecommerce tabs
					navigateTo(new EcommerceViewModel.EntryDataObject(
							ecommerceConfigResponse, null, EcommerceViewModel.Tab.STORE
					));
				} else if (!ecommerceTabsEnabled && !StringUtils.isNullOrEmpty(ecommerceUrl)) {
					// Fetch auth token and open webView according to ecommerce url
					UrlHelper.requestAuthTokenAndHandle(this.getContextActivity(), authToken -> {
						final String resultUrl = UrlHelper.constructLinkForFrontdesk(
								ecommerceUrl, authToken, null
						);
						// An empty link opens nothing. Unit is returned because the callback is a
						// Kotlin function type.
						if (!StringUtils.isNullOrEmpty(resultUrl)) {
							navigateTo(WebViewActivity.EntryDataObject.createForUrl(resultUrl));
						}
						return Unit.INSTANCE;
					});
				}
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.STRIPE_PAYOUT_SETTINGS.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.PROFILE_SETUP.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.PROFILE_SETUP_LIVE.requestCode) {
			showBannerIfNeeded(businessDetails, true);

		} else if (requestCode == NavigationUtils.ActivityStartParams.LOGGED_IN_USER_NAVIGATOR.requestCode) {
			reportCalendarSettingsAction("view_ready_after_popups");
			final LoggedInUserNavigatorViewModel.ExitDataObject exitDataObject = (LoggedInUserNavigatorViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data, "exit_data_object"
			);
			if(exitDataObject != null) {
				// refresh business details if requested
				if(exitDataObject.getRefreshBusinessDetails()) {
					getBusinessDetailsOrNotifications(true);
					binding.schedule.refreshContents();
				} else {
					// Walkthrough, billing settings and the banner are updated only when the
					// helper exists.
					if(calendarBarHelper != null) {
						calendarBarHelper.setWalkthrough(exitDataObject.getWalkthrough());
						calendarBarHelper.setBillingSettingsResponse(exitDataObject.getBillingSettingsResponse());
						showBannerIfNeeded(businessDetails, false);
					}
				}
			}
		}
	}

	/**
	 * The new event id and start are cleared first and set again only after the filter and header
	 * are updated.
	 */
	private void handleNewReserveTime(Reservation reservation) {
		mNewEventStart = null;
		mNewEventId = null;
		if (mCalendarFilter != null) {
			Resource staffResource = null;
			Resource applianceResource = null;
			if (reservation.getResources() != null) {
				for (Resource resource : reservation.getResources()) {
					// With several resources, the last staff member wins. Every other type counts
					// as the appliance, and the last one of those wins.
					if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
						staffResource = resource;

					} else {
						applianceResource = resource;
					}
				}
			}
			// The filter is adjusted only when one is set, but setCalendarFilter below still runs,
			// even with null.
			mCalendarFilter = mCalendarFilter.getDefaultIfNeeded(staffResource, applianceResource);
		}
		updateHeader();
		QuameraApplication.setCalendarFilter(mCalendarFilter);
		mNewEventStart = reservation.getReservedFromAsDate();
		mNewEventId = reservation.getId();
		updateNewEvent();
	}

	private void handleNewAppointment(AppointmentDetails appointmentDetails) {
		if (mCalendarFilter != null && appointmentDetails.getSubbookings() != null) {
			// Only the first subbooking decides the filter.
			final SubbookingDetails subbooking = appointmentDetails.getSubbookings().get(0);
			mCalendarFilter = mCalendarFilter.getDefaultIfNeeded(subbooking.getStaffer(), subbooking.getAppliance());
		}
		// Repeated appointments saved means that all calendar is changed
		if (appointmentDetails.getRepeatingInfo() != null){
			calendarWeeksData.clearAllCalendarWeekData();
		}
		updateHeader();
		QuameraApplication.setCalendarFilter(mCalendarFilter);
		mNewEventStart = appointmentDetails.getBookedFromAsDate();
		mNewEventId = appointmentDetails.getAppointmentUid();
		updateNewEvent();
	}

}
