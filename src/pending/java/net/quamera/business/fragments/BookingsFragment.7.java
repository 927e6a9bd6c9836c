package net.quamera.business.fragments;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.request.business.boost.BoostOverdueRequest;
import net.quamera.business.lib.connection.request.business.invoice.InvoiceDetailsRequest;
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse;
import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.consents.Consent;
import net.quamera.business.lib.data.calendar.CalendarAgenda;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel;
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.subscription.SubscriptionViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.QuameraHandler;
import net.quamera.business.utils.BusinessSetupUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.DeeplinkUtils;
import net.quamera.business.utils.EventTimeUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealExternalToolsResolver;
import net.quamera.common.base.utils.DoubleUtilsKt;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;

/**
 * Shows bookings either as a calendar or as an agenda list. Each mode keeps its own selected date,
 * and most helpers first check mEventsDisplayMode to pick the right one.
 */
public class BookingsFragment extends BaseFragment {

	private FragmentBookingsBinding binding;
	private RealExternalToolsResolver realExternalToolsResolver;
	private final ArrayList<Consent> consents;

	private int insetTop;
	private int mBusinessId;
	private CalendarFilter mCalendarFilter;
	private BusinessDetails businessDetails;
	private BillingSettingsResponse billingSettingsResponse;
	private boolean businessSetupScreenShown;
	private boolean firstStart;
	private boolean afterOnBoarding;
	private boolean skipDelayForCalendarChangeTask;
	private boolean mCalendarDataObtained;
	private Integer mNewEventId;
	private Date mNewEventStart;
	private String mDeepLinkAction;
	private List<String> mDeepLinkParams;

	private final CalendarWeeksData calendarWeeksData;

	/**
	 * Calendar to save time from calendar
	 */
	private Calendar dateSelectedOnCalendar;
	/**
	 * Calendar to save time from agenda
	 */
	private Calendar dateSelectedOnAgenda;
	/**
	 * Date which is current now
	 */
	private Calendar referenceCalendar;

	private final LinkedHashMap<DaySummary, List<Booking>> agendaDays;

	private boolean agendaLoading;

	private boolean mClearCalendarScrollX;
	private boolean scrollAgendaToCurrentEvent;
	private boolean forceRefreshCalendarIfNoCalendarChange;
	private boolean mHasOnlyOneStaffer;
	private boolean mHasNoAppliances;

	private CalendarMode mCalendarMode;
	private Config mConfig;
	private EventsDisplayMode mEventsDisplayMode;


	/**
	 * Moves the active mode's selection to mNewEventStart, which must be non-null because
	 * Calendar.setTime dereferences it. The agenda is emptied and marked loading before
	 * assignAgenda so stale days are not shown. The flags make the next calendar change apply
	 * without delay and refresh even if the date did not move.
	 */
	private void updateNewEvent() {
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			binding.schedule.setSelectedDate(mNewEventStart, true, false);
			dateSelectedOnCalendar.setTime(mNewEventStart);

			handleCurrentDateVisibility(dateSelectedOnCalendar);
		} else {
			dateSelectedOnAgenda.setTime(mNewEventStart);
		}

		skipDelayForCalendarChangeTask = true;
		forceRefreshCalendarIfNoCalendarChange = true;

		agendaDays.clear();
		agendaLoading = true;

		assignAgenda();
	}

	/**
	 * Shows the jump-back control in calendar mode only. Day mode shows it when the date is
	 * another day than referenceCalendar, and other modes when it is another week.
	 * mEventsDisplayMode must be non-null here.
	 */
	private void handleCurrentDateVisibility(Calendar date) {
		if (mEventsDisplayMode.equals(EventsDisplayMode.CALENDAR)) {
			if (CalendarMode.DAY.equals(mCalendarMode) && !DateUtils.isSameDay(referenceCalendar, date)) {
				binding.currentDate.setVisibility(View.VISIBLE);
				binding.currentDate.setText(R.string.today);
			} else if (!CalendarMode.DAY.equals(mCalendarMode) && !DateUtils.isSameWeek(referenceCalendar, date)) {
				binding.currentDate.setVisibility(View.VISIBLE);
				binding.currentDate.setText(R.string.current_week);
			} else {
				binding.currentDate.setVisibility(View.GONE);
			}
		} else {
			binding.currentDate.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the first entry of the first open-hours range as the opening hour, or passes null when
	 * week data or ranges are missing or empty. For today the current instant replaces the
	 * selected calendar.
	 */
	private Date getStartDateForNewEvent() {
		Calendar calendar = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ? dateSelectedOnCalendar : dateSelectedOnAgenda;
		CalendarData calendarData = calendarWeeksData.getCalendarWeekData(calendar);

		Hour openHoursFrom = null;
		ArrayList<ArrayList<String>> openHours;
		if (calendarData != null && (openHours = calendarData.getOpenHoursCustomization(calendar.getTime())) != null && !openHours.isEmpty() && !openHours.get(0).isEmpty()) {
			openHoursFrom = Hour.fromString(openHours.get(0).get(0));
		}

		Calendar custSelectedDate = DateUtils.isToday(calendar) ? CalendarUtils.getCalendarInstance(): calendar;
		return EventTimeUtils.getDefaultStartTime(custSelectedDate, openHoursFrom);
	}

	/**
	 * Modals are allowed only before calendar data was first obtained, and never for a blocked
	 * business.
	 */
	private boolean canShowModal() {
		return businessDetails != null && !mCalendarDataObtained && !BusinessUtils.isBusinessInBlockedStatus(businessDetails);
	}

	/**
	 * Placement follows notification.getSize(), not the size argument. Zero pins the popup to the
	 * top and slides it from one own height above. Any other value pins it to the bottom and
	 * slides it from below.
	 */
	private void showNotificationPopup(Notification notification, int size) {

		binding.notificationPopup.assign(notification, size);

		// Cancels any show/hide sequence still running from an earlier popup.
		binding.notificationPopup.clearAnimation();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.notificationPopup.getLayoutParams();

		params.topMargin = insetTop + getContextResources().getDimensionPixelSize(R.dimen.offset_8dp);

		float where;
		if (notification.getSize() == 0) {
			params.gravity = Gravity.TOP;
			where = -1.0f;
		} else {
			params.gravity = Gravity.BOTTOM;
			where = 1.0f;
		}

		// false lets slide and fade keep their own interpolators. The hide set below passes true
		// and shares one.
		AnimationSet showSet = new AnimationSet(false);
		// Slide down / up.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, where, Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setInterpolator(new AnticipateOvershootInterpolator());
		// Fade in.
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000L);
		fadeIn.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));

		showSet.addAnimation(slide);
		showSet.addAnimation(fadeIn);
		showSet.setDuration(1000L);
		// Keeps the shown state until the hide set starts.
		showSet.setFillAfter(true);

		// Animation that hides the popup after a delay.
		final AnimationSet hideSet = new AnimationSet(true);
		// Slide up / down.
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, where);
		// Fade out.
		Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);

		hideSet.addAnimation(slideOut);
		hideSet.addAnimation(fadeOut);
		hideSet.setDuration(1000L);
		// The hide set starts when the show ends and waits 5 s first, so the popup is visible for
		// about 1 s in, 5 s held and 1 s out.
		hideSet.setStartOffset(5000);
		hideSet.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));
		hideSet.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				binding.notificationPopup.setVisibility(View.GONE);
			}
		});

		showSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				binding.notificationPopup.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				binding.notificationPopup.startAnimation(hideSet);
			}
		});

		QuameraHandler.postDelayedActionOnNewHandler(() -> binding.notificationPopup.startAnimation(showSet));
	}

	/**
	 * Counts as filtered only with more than one staffer and a filter type other than WORKING.
	 */
	private void updateFilterView() {
		boolean hasFilterApplied = !mHasOnlyOneStaffer &&
				!FilterByResourceType.WORKING.equals(mCalendarFilter.getFilterByType());

		binding.calendarPager.setStaffersFiltered(hasFilterApplied);
	}

	/**
	 * Rebuilds agendaDays from the upcoming weeks. It stops at the first week that is null or has
	 * no resources, so later weeks are dropped.
	 */
	private void addAgendaData() {
		agendaDays.clear();
		int x = 0;
		for (CalendarData calendarWeekData : calendarWeeksData.getUpcomingCalendarWeekData()) {
			if (calendarWeekData == null) {
				break;
			}
			if (calendarWeekData.getResources() == null) {
				break;
			}
			Date from = calendarWeekData.getStartDateAsDateObject();
			Date to = calendarWeekData.getEndDateAsDateObject();
			if (from != null && to != null) {
				Calendar now = CalendarUtils.getCalendarInstance();
				// Days before today are skipped. When clipped, now keeps the current time of day.
				// Otherwise it starts at the week start.
				if (DateUtils.compareDateWithoutTime(from, now.getTime()) < 0) {
					from = now.getTime();
				} else {
					now.setTime(from);
				}
				// The loop is inclusive: from Monday to Sunday daysBetween gives 6, which yields 7
				// days.
				int daysDifference = DateUtils.daysBetween(from, to);
				for (int i = 0; i <= daysDifference; i++) {
					ArrayList<Booking> bookings = new ArrayList<>();
					for (CalendarResource resource : calendarWeekData.getResources()) {
						// Staff bookings are always listed. Other resources contribute only with
						// ADVANCED access, and only bookings with exactly one resource.
						if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
							bookings.addAll(calendarWeekData.getBookings(resource, now.getTime()));
						} else if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED)) {
							ArrayList<Booking> bookingsFromResources = calendarWeekData.getBookings(resource, now.getTime());
							if (bookingsFromResources != null) {
								for (Booking booking : bookingsFromResources) {
									if (booking.getResources() != null) {
										if (booking.getResources().size() == 1) { // <-- not joint appointment
											bookings.add(booking);
										}
									}
								}
							}
						}
					}
					// sort bookings
					Collections.sort(bookings, new Booking.BookingComparator());

					// append demo model event first
					if (x++ == 0 && bookings.isEmpty() && !QuameraApplication.isInOfflineMode()) {
						boolean AGENDA_POPUP_FLAG = QuameraApplication.getFlagFromPreferences("agenda_popup_shown");
						if (!AGENDA_POPUP_FLAG) {
							String defaultCurrency = mConfig != null && mConfig.getDefaultCurrency() != null ? mConfig.getDefaultCurrency().parseDouble(1224D) : null;
							CalendarAgenda demoAgenda = new CalendarAgenda(defaultCurrency, 12, 3);

							// This also moves now to 10:05 of that day. Later DaySummary dates and
							// following days keep that time.
							bookings.add(createFakeAgendaAppointmentEvent(now));

							agendaDays.put(new DaySummary(now.getTime(), demoAgenda, calendarWeekData.getOpenHoursCustomization(now.getTime())), bookings);
						}
					}

					// The same bookings list, possibly holding the demo booking, is reused for
					// this entry. Insertion order keeps days in the order they are walked.
					agendaDays.put(new DaySummary(now.getTime(), calendarWeekData.getAgenda(now.getTime()), calendarWeekData.getOpenHoursCustomization(now.getTime())), bookings);

					now.add(Calendar.DATE, 1);
				}
			}
		}
		assignAgenda();
		// The scroll target is used once and then cleared.
		if (mNewEventId != null) {
			binding.agenda.scrollToAppointment(mNewEventId);
			mNewEventId = null;
		} else if (scrollAgendaToCurrentEvent) {
			boolean AGENDA_POPUP_FLAG = QuameraApplication.getFlagFromPreferences("agenda_popup_shown");
			if (AGENDA_POPUP_FLAG) {
				scrollAgendaToCurrentEvent = false;
				for (List<Booking> bookings : agendaDays.values()) {
					for (Booking booking : bookings) {
						if (booking.getAppointmentUid().equals(mNewEventId)) {
							binding.agenda.scrollToAppointment(booking.getAppointmentUid());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a placeholder booking from 09:45 to 10:05 (20 minutes). It mutates the passed
	 * calendar rather than a copy.
	 */
	private Booking createFakeAgendaAppointmentEvent(Calendar now) {
		Customer.CustomerBuilder customerBuilder = new Customer.CustomerBuilder(null, null,
				getContextString(R.string.calendar_agenda_fake_client_first_name),
				getContextString(R.string.calendar_agenda_fake_client_last_name), null, null, null);
		BookingService bookingService = new BookingService();
		bookingService.setName(getContextString(R.string.calendar_agenda_fake_service_name));
		Booking booking = new Booking();
		booking.setCustomer(customerBuilder.build());
		booking.setService(bookingService);
		now.set(Calendar.HOUR_OF_DAY, 9);
		now.set(Calendar.MINUTE, 45);
		booking.setBookedFrom(now.getTime());
		now.add(Calendar.MINUTE, 20);
		booking.setBookedTo(now.getTime());
		return booking;
	}

	private void handleCalendarData() {
		handleCalendarViews();
		// The first call uses the stored scroll-reset value. Every later call resets the scroll
		// because of the line below.
		updateCalendar(mNewEventStart != null  || mNewEventId != null, mClearCalendarScrollX);

		mClearCalendarScrollX = true;
		// Offline there is no server agenda, so it is rebuilt from the cached week data.
		if (QuameraApplication.isInOfflineMode()) {
			// regenerate agenda data
			addAgendaData();
		}
	}

	private void handleCalendarViews() {
		// False only for exactly one staffer and no appliances.
		binding.calendarPager.setHasMoreStaffersOrResources(!mHasOnlyOneStaffer || !mHasNoAppliances);

		updateFilterView();

		updateHeader();
	}

	/**
	 * Runs the post-load flow once data arrives. In offline mode it does nothing beyond resetting
	 * businessSetupScreenShown. Without business details it requests them instead of showing
	 * anything.
	 */
	private void handleDataObtained() {
		businessSetupScreenShown = false;

		if (QuameraApplication.isInOfflineMode()) {
			return;
		}

		if (businessDetails == null) {
			getBusinessDetailsOrNotifications(true);
		} else {
			if (firstStart) {
				RealAnalyticsResolver.getInstance().updateUser();
			}
			if (firstStart) {
				QuameraApplication.getAppPreferences().setAppOpenedCount(QuameraApplication.getAppPreferences().getAppOpenedCount() + 1);
			}
			if (firstStart) {
				requestHints();
			}
			showBannerIfNeeded(businessDetails, false);

			// The post-onboarding dialog replaces deep-link and extra-screen handling for this
			// call. firstStart and mCalendarDataObtained stay unchanged, so the next call takes
			// the else branch.
			if (afterOnBoarding) {
				afterOnBoarding = false;

				navigateTo(new ConfirmDialogViewModel.EntryDataObject(
						new CircleModalIconParams(
								new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
								CircleModalIconParams.Type.Warning
						),
						getContextString(R.string.post_onboarding_activated_title),
						null,
						getContextString(R.string.post_onboarding_activated_description),
						null,
						new ConfirmDialogViewModel.ButtonData(
								getContextString(R.string.post_onboarding_activated_complete),
								() -> showProfileSetupScreenIfNeeded("registration_completed")),
						new ConfirmDialogViewModel.ButtonData(
								getContextString(R.string.post_onboarding_activated_explore),
								new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
								() -> null)
				));
			} else {
				boolean deepLinkHandled = false;

				// A deep link is consumed only while canShowModal() holds. It is cleared both here
				// and app-wide so it is not replayed. If it was handled, no additional screen is
				// shown and the first-start flags stay set.
				if (canShowModal()) {
					deepLinkHandled = DeeplinkUtils.handleDeepLink(getContextActivity(), mDeepLinkAction, mDeepLinkParams);
					mDeepLinkAction = null;
					QuameraApplication.setDeepLinkAction(null);
				}
				if (!deepLinkHandled) {
					showAdditionalScreenIfNeeded();

					firstStart = false;
					mCalendarDataObtained = true;
				}
			}
		}
	}

	/**
	 * When all four conditions hold, the invoice details are fetched. The callback runs if they
	 * are missing or already confirmed, and also on request error. Unconfirmed details open the
	 * invoice screen instead, and the callback is not run. Requires businessDetails to be
	 * non-null.
	 */
	private void tryNavigateToInvoiceDetailsUpdate(Runnable callback) {
		if (realExternalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_FORCE_CONFIRM_BILLING_INVOICE_DATA) &&
				PaymentSource.QUAMERA_BILLING.equals(businessDetails.getPaymentSource()) &&
				BusinessUtils.isBusinessInPostPaidAndNotBlockedStatus(businessDetails) &&
				AccessLevelUtils.Feature.SUBSCRIPTIONS_INVOICE_DETAILS_UPDATE.isAccessible()) {
			resolve(
					getRequestEndpoint(InvoiceDetailsRequest.class).get(mBusinessId),
					true, true, true,
					response -> {
						if (response.getData() == null || response.getData().isConfirmed()) {
							callback.run();
						} else {
							navigateTo(new SubscriptionViewModel.EntryDataObject(true, SubscriptionViewModel.BillingForwardTo.BILLING_INVOICE_DETAILS));
						}
						return Unit.INSTANCE;
					}, response -> {
						callback.run();
						return Unit.INSTANCE;
					},
					null
			);
		} else {
			callback.run();
		}
	}

	/**
	 * Shows at most one screen per call, in this priority: blocked status, hard offline-migration
	 * popup, consents, business setup, payment reminder, then the boost overdue check.
	 */
	private void showAdditionalScreenIfNeeded() {
		boolean offlineMigrationAllowed = billingSettingsResponse != null && billingSettingsResponse.isOfflineMigrationAllowed();

		boolean isHardOfflineMigrationPopupNeeded = checkIsHardOfflineMigrationPopupNeeded(businessDetails);

		if (BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
			if (BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())) {
				navigateTo(new BusinessBlockingStatusTrialViewModel.EntryDataObject());
			} else {
				navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
			}
		} else if (isHardOfflineMigrationPopupNeeded && offlineMigrationAllowed) {
			saveHardOfflineMigrationPopupShowTimestamp();
			showHardSwitchOfflineMigrationPopup();
		} else if (!consents.isEmpty()) {
			navigateToConsentIfNeeded();
		} else {
			businessSetupScreenShown = BusinessSetupUtils.checkBusinessAndStartActivityIfNeeded(getContextActivity());
			// The setup screen takes precedence over every payment prompt below.
			if (businessSetupScreenShown) { return; }

			if (shouldShowBlockingActivityAsAPaymentReminder(businessDetails)) {
				markBlockingStatusModalAsShown();
				if (billingSettingsResponse != null && billingSettingsResponse.getOfflineMigrationLockoutCounter() != null) {
					showHardSwitchOfflineMigrationPopup();
				} else {
					tryNavigateToInvoiceDetailsUpdate(() -> {
						if (businessDetails.getStatus() == BusinessStatus.PAYMENT_OVERDUE) {
							final BoostOverdueRequest boostOverdueRequest = QuameraApplication.getRetrofit().create(BoostOverdueRequest.class);
							// A null or failed response shows nothing. A positive total opens the
							// boost-and-subscription overdue screen, and zero opens the blocking
							// screen.
							QuameraApplication.getConnectionHandlerAsync().addRequest(boostOverdueRequest.get(QuameraApplication.getBusinessId()), response -> {
								if ((response != null) && !response.hasException()) {
									BoostOverdueResponse boostOverdueResponse = (BoostOverdueResponse) response;
									if (DoubleUtilsKt.isMoreThanZero(boostOverdueResponse.getTotalAmount())) {
										goToBoostAndSaasOverdueScreen(boostOverdueResponse.getTotalAmount());
									} else {
										navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
									}
								}
							});
						} else if (BusinessUtils.isBusinessInTrialStatus(businessDetails)) {
							navigateTo(new BusinessBlockingStatusTrialViewModel.EntryDataObject());
						} else {
							navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
						}
					});
				}
			} else {
				tryNavigateToInvoiceDetailsUpdate(this::requestBoostOverdueIfNeeded);
			}
		}
	}
}
