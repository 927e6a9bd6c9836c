package net.quamera.business.fragments;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.firestore.FirestoreUtils;
import net.quamera.business.lib.connection.request.business.calendarimport.CalendarImportRequest;
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus;
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DeeplinkUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.mvvm.RealCacheResolver;

public class BookingsFragment extends BaseFragment {

	private static final String TAG = BookingsFragment.class.getSimpleName();

	private RealCacheResolver realCacheResolver;

	private ServiceTypeMarketing serviceTypeMarketing;
	private final CalendarWeeksData calendarWeeksData;
	private CalendarBarHelper calendarBarHelper;
	private FragmentBookingsBinding binding;

	private BusinessDetails businessDetails;
	private int mBusinessId;
	private CalendarData mSelectedCalendarData;
	private Calendar mStartDateDataObtained;
	private Calendar mEndDateDataObtained;
	private Calendar dateSelectedOnCalendar;
	private Calendar dateSelectedOnAgenda;
	private EventsDisplayMode mEventsDisplayMode;
	private CalendarMode mCalendarMode;
	private ArrayList<Resource> mStaffMembers;
	private ArrayList<Resource> mResources;
	private boolean mHasOnlyOneStaffer;
	private boolean mIsCurrentStafferTheOnlyOne;
	private boolean mHasNoAppliances;
	private boolean firstStart;
	private boolean calendarColorPaletteChanged;
	private String mDeepLinkAction;
	private List<String> mDeepLinkParams;
	private CalendarFilter mCalendarFilter;

	private boolean afterOnBoarding;
	private boolean refactorAppStartupLogicEnabled;

	private void confEventsDisplayMode() {
		// Records whether the agenda is showing, whichever mode is chosen.
		QuameraApplication.setAgendaLastVisible(EventsDisplayMode.AGENDA.equals(mEventsDisplayMode));

		setScreenOrientation();

		// The schedule is put into week mode for both display modes.
		binding.schedule.setMode(ScheduleMode.WEEK, false);
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			binding.modeSwitch.setImageResource(R.drawable.agenda);
			handleCalendarViews();

			binding.agenda.setVisibility(View.GONE);
			binding.schedule.clearAnimation();
			binding.schedule.setVisibility(View.VISIBLE);
			binding.calendarPager.setVisibility(View.VISIBLE);
		} else {
			binding.modeSwitch.setImageResource(R.drawable.calendar);
			updateHeader();

			binding.agenda.setVisibility(View.VISIBLE);
			binding.schedule.clearAnimation();
			binding.schedule.setVisibility(View.GONE);
			binding.calendarPager.setVisibility(View.GONE);
		}

		// The current-date control is based on the schedule's pressed date even when the agenda is
		// visible.
		handleCurrentDateVisibility(binding.schedule.getPressedDate());
	}

	private void closeNotification(final Notification notification) {
		binding.notificationPopup.clearAnimation();
		binding.notificationPopup.setVisibility(View.GONE);
		// The popup is hidden locally before the server is asked to clear the notification.
		requestClearNewNotification(notification.getId());
	}

	private void getNewRequestedCalendarDataOrUpdateCalendar(Calendar date) {

		boolean isChangeDateNeed = true;
		// Only week modes can skip a redraw. The picked week runs from its first day of week plus
		// 6 days; with Monday first, Wed 10th gives Mon 8th to Sun 14th.
		if (mStartDateDataObtained != null && mEndDateDataObtained != null && (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE)) {
			final Calendar startDateOfPickedWeek = (Calendar) date.clone();
			startDateOfPickedWeek.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
			final Calendar endDateOfPickedWeek = (Calendar) startDateOfPickedWeek.clone();
			endDateOfPickedWeek.add(Calendar.DAY_OF_MONTH, 6);

			// This compares the previously selected date, so it must run before
			// dateSelectedOnCalendar is overwritten below. If the old date is already inside the
			// picked week, no day-change animation or redraw is needed.
			isChangeDateNeed = dateSelectedOnCalendar.before(startDateOfPickedWeek) || dateSelectedOnCalendar.after(endDateOfPickedWeek);
		}

		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			dateSelectedOnCalendar = (Calendar) binding.schedule.getPressedDate().clone();
		}

		final CalendarData dataForDate = calendarWeeksData.getCalendarWeekData(date);


		// Null means this week is not cached and must be fetched. Otherwise the cached week is
		// reused, and the calendar is redrawn only when the selection left that week.
		if (dataForDate == null) {
			getCalendarDataForSchedulePeriod(date);
		} else {
			mSelectedCalendarData = dataForDate;
			if (isChangeDateNeed) {
				binding.calendarPager.endDayChangeAnimation(date.getTime());
				updateCalendar(false, true);
			}
		}

		updateHeader();
	}

	private void logout(String source) {
		LogoutUtils.logout(getContextActivity(), new LogoutUtils.Type.BadData(source));
	}

	private void getBusinessDetailsOrNotifications(final boolean fullRefresh) {

		// A negative business id cannot be used for any request, so the user is logged out before
		// anything is sent.
		if (QuameraApplication.getBusinessId() < 0) {
			logout("invalid_business_id");
			return;
		}

		showProgressDialog();

		BusinessDetailsRequest request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
					// A connection problem leads to the no-connection screen. Any other error here
					// logs the user out, unlike the resources request, which only shows a toast.
					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					} else {
						logout("client_error");
					}
				} else {
					BusinessDetailsResponse responseData = (BusinessDetailsResponse) response;

					businessDetails = BasicResponsesUtils.handleObtainedBusiness(responseData);
					serviceTypeMarketing = responseData.getServiceTypeMarketing();
					if (calendarBarHelper != null) {
						calendarBarHelper.setServiceTypeMarketing(serviceTypeMarketing);
					}
					mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
					mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
					mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();

					confCalendarImportIndicator();

					showBannerIfNeeded(businessDetails, false);

					if (refactorAppStartupLogicEnabled) {

						navigateTo(new LoggedInUserNavigatorViewModel.EntryDataObject(
                                firstStart,
                                afterOnBoarding,
                                serviceTypeMarketing,
                                mDeepLinkAction,
                                mDeepLinkParams
                        ));

						// The deep link is handed over once, then cleared both here and app-wide
						// so a later refresh does not handle it again.
						mDeepLinkAction = null;
						QuameraApplication.setDeepLinkAction(null);
					}


					// These first-start tasks run only when the refactored startup logic is off.
					if (firstStart && !refactorAppStartupLogicEnabled) {

						registerPushNotificationsIfNeeded();

						// Certification settings are requested only for France
						if ("fr".equals(QuameraApplication.getApiCountry())) {
							requestFrenchCertificationSettings(responseData.getBusinessDetails().getId());
						}

						getRealExternalToolsResolver().datadogAddRumGlobalAttribute(
                                DatadogUtils.RumGlobalAttribute.SALON_SIZE,
								String.valueOf(responseData.getBusinessDetails().getActiveStaffersCount())
						);

						FirestoreUtils.startFirestoreIfNeededAndListenToCurrentStafferTokenExpiry(getContextActivity());
					}

					if (fullRefresh) {
						if (!refactorAppStartupLogicEnabled) {
							// The billing switch flag is consumed once. It is reset together with
							// the stored discount code.
							if (QuameraApplication.getFlagFromPreferences("switch_to_billing")) {
								requestSwitchToBilling();
								QuameraApplication.setFlagInPreferences("switch_to_billing", false);
								QuameraApplication.getAppPreferences().setString("discount_code", "");
							}

							getRealExternalToolsResolver().iterableSetUriHandler(new IterableUtils.UriHandler() {
								@Override
								public void handleDeepLink(String uri) {
									DeeplinkUtils.handleDeepLink(getContextActivity(), uri, null);
								}

								@Override
								public void openWebView(String uri) {
									navigateTo(WebViewActivity.EntryDataObject.createForUrl(uri));
								}
							});

                            getRealExternalToolsResolver().featureFlagsIdentifyUser();

							if (QuameraApplication.getLoggedInAccount() != null) {
                                getRealExternalToolsResolver().iterableRegisterForIterablePushAndEmail(QuameraApplication.getLoggedInAccount().getEmail());
                            }
						}

						// Resources are fetched only while the staff list has never been loaded.
						// Later refreshes go straight to the calendar dates.
						if (mStaffMembers == null) {
							requestResources();
						} else {
							hideProgressDialog();
							requestCalendarChangedDates();
						}

						getViewManager().onRefreshMenuState();
					} else if (calendarColorPaletteChanged) {
						// The flag is reset before refreshing so the palette change triggers only
						// one refresh.
						calendarColorPaletteChanged = false;
						refreshCurrentCalendar(false);
					} else {
						hideProgressDialog();
					}
				}
			} else {
				hideProgressDialog();
			}
		}));
	}


	private void requestFrenchCertificationSettings(final int idBusiness) {
		FrenchCertificationRequest request = QuameraApplication.getRetrofit().create(FrenchCertificationRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getSettings(idBusiness), response -> getContextActivity().runOnUiThread(() -> {

			// Failures are ignored and leave earlier preferences unchanged. The version and name
			// are written only when certification is on, so turning it off leaves the old values
			// stored.
			if (response != null && !response.hasException()) {
				final FrenchCertificationSettingsResponse settingsResponse = (FrenchCertificationSettingsResponse) response;
				final boolean isFrenchCertificationOn = settingsResponse.getFrenchCertificationEnabled();
				QuameraApplication.setFlagInPreferences("french_certification_enabled", isFrenchCertificationOn);

				if (isFrenchCertificationOn) {
					QuameraApplication.getAppPreferences().commitString("french_certification_software_version", settingsResponse.getSoftwareVersion());
					QuameraApplication.getAppPreferences().commitString("french_certification_software_name", settingsResponse.getSoftwareName());
				}
			}
		}));
	}

	private void showBannerIfNeeded(BusinessDetails businessDetails, Boolean businessActivated) {
		if (calendarBarHelper != null) {
			calendarBarHelper.showBarIfNeeded(businessDetails, businessActivated);
		}
	}

	private void requestCalendarImportStatus() {
		resolve(
                getRequestEndpoint(CalendarImportRequest.class).getStatus(mBusinessId),
                false, false, true,
                (calendarImportStatus) -> {
					// A draft import counts as in progress, the same as one that is running.
					boolean calendarImportInProgress = CalendarImportStatus.IN_PROGRESS.equals(calendarImportStatus.getStatus()) ||
							CalendarImportStatus.DRAFT.equals(calendarImportStatus.getStatus());
					if (calendarBarHelper != null){
						calendarBarHelper.setCalendarImportProcessing(calendarImportInProgress);
					}

					realCacheResolver.setFlag("calendar_import_processing", calendarImportInProgress);
					showBannerIfNeeded(businessDetails, false);
					return Unit.INSTANCE;
				},
                (exception) -> {
					// A 404 status clears the import processing state
					if (exception.getHttpStatusCode() == 404) {
						if (calendarBarHelper != null) {
							calendarBarHelper.setCalendarImportProcessing(false);
						}
						realCacheResolver.setFlag("calendar_import_processing", false);
						showBannerIfNeeded(businessDetails, false);
					}
					return Unit.INSTANCE;
				},
                null
		);
	}

	private void requestResources() {
		Log.v(TAG, "requestStaffMembersAndResources()");

		// A list holding just the current staffer, or an empty appliance list, stands in for
		// server data. The network call is skipped only when both are true.
		if (mIsCurrentStafferTheOnlyOne) {
			mStaffMembers = new ArrayList<>();
			mStaffMembers.add(QuameraApplication.getCurrentStaffer());
		}
		if (mHasNoAppliances) {
			mResources = new ArrayList<Resource>();
		}

		if (mIsCurrentStafferTheOnlyOne && mHasNoAppliances) {
			handleResourcesObtain();
			return;
		}

		showProgressDialog();

		ResourceRequest request = QuameraApplication.getRetrofit().create(ResourceRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getAll(QuameraApplication.getBusinessId(), null, 1, 1000), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					}
				} else {
					List<Resource> resources = ((ResourcesResponse) response).getResources();
					// A successful response replaces both lists, including any built locally
					// above.
					mStaffMembers = new ArrayList<>();
					mResources = new ArrayList<>();
					// A null list is treated as empty. Every type other than STAFF_MEMBER is filed
					// as an appliance.
					if (resources != null) {
						for (Resource resource : resources) {
							if (resource.getType() == ResourceType.STAFF_MEMBER) {
								mStaffMembers.add(resource);
							} else {
								mResources.add(resource);
							}
						}
					}
					handleResourcesObtain();
				}
			} else {
				hideProgressDialog();
			}
		}));
	}

	private void handleResourcesObtain() {
		QuameraApplication.setStaffers(mStaffMembers);
		QuameraApplication.setAppliances(mResources);

		// If even one filtered resource id no longer exists among staffers or appliances, the
		// whole filter falls back to the default. The loop stops at the first missing id.
		for (int id : mCalendarFilter.getResourceIdsByType()) {
			boolean contains = false;
			for (Resource staffReso : mStaffMembers) {
				if (staffReso.getId() == id) {
					contains = true;
					break;
				}
			}
			if (!contains) {
				for (Resource appReso : mResources) {
					if (appReso.getId() == id) {
						contains = true;
						break;
					}
				}
			}

			if (!contains) {
				mCalendarFilter = CalendarFilter.getDefault();
				updateHeader();
				break;
			}
		}

		// Only appliances are counted here, not staff members.
		binding.calendarPager.setMoreThanOneResource(mResources != null && mResources.size() > 1);

		requestCalendarChangedDates();
		setScreenOrientation();
	}

	private void getCalendarDataForCurrentPeriod() {
		Log.d(TAG, "getCalendarDataForCurrentPeriod");

		// Does nothing until some calendar data has been selected.
		if (mSelectedCalendarData != null) {
			mStartDateDataObtained = CalendarUtils.getCalendarInstance();
			mStartDateDataObtained.setTime(mSelectedCalendarData.getStartDateAsDateObject());
			mEndDateDataObtained = CalendarUtils.getCalendarInstance();
			mEndDateDataObtained.setTime(mSelectedCalendarData.getEndDateAsDateObject());
			getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
		}
	}

	private void getCalendarDataForSchedulePeriod(Calendar msg) {
		Log.d(TAG, "getCalendarDataForSchedulePeriod");

		Calendar dateSelected;
		// Date priority: the argument first, then the date selected in the active display mode,
		// then a fresh calendar instance.
		if (msg != null) {
			dateSelected = msg;
		} else if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			dateSelected = dateSelectedOnCalendar;
		} else {
			dateSelected = dateSelectedOnAgenda;
		}

		if (dateSelected == null) {
			dateSelected = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
		}
		// A full week is always loaded, whatever the current calendar mode. The stored range is
		// copied into new instances rather than kept as the helper's objects.
		List<Calendar> startAndEndCalendar = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, dateSelected);
		mStartDateDataObtained = CalendarUtils.getCalendarInstance();
		mStartDateDataObtained.setTime(startAndEndCalendar.get(0).getTime());
		mEndDateDataObtained = CalendarUtils.getCalendarInstance();
		mEndDateDataObtained.setTime(startAndEndCalendar.get(1).getTime());
		getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
	}

}
