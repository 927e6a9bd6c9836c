package net.quamera.business.fragments;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.PaymentFeature;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.billing.BillingGrantAccessIfPossibleRequest;
import net.quamera.business.lib.connection.request.business.boost.BoostOverdueRequest;
import net.quamera.business.lib.connection.request.business.calendarsplash.CalendarSplashRequest;
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest;
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceTypeMarketingSeenRequest;
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest;
import net.quamera.business.lib.connection.response.BaseDataResponse;
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse;
import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse;
import net.quamera.business.lib.connection.response.business.calendarsplash.CalendarSplashAdditionalData;
import net.quamera.business.lib.connection.response.business.consents.ConsentsResponse;
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.billing.SwitchToBilling;
import net.quamera.business.lib.data.business.calendarsplash.CalendarSplash;
import net.quamera.business.lib.data.business.consents.Consent;
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing;
import net.quamera.business.lib.data.business.services.ServiceTypeMarketingKind;
import net.quamera.business.lib.data.walkthrough.Walkthrough;
import net.quamera.business.lib.data.walkthrough.WalkthroughAvailableData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.BoostBillingStatusViewModel;
import net.quamera.business.mvvm.consents.ConsentViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel;
import net.quamera.business.mvvm.onboarding.ProfileSetupViewModel;
import net.quamera.business.mvvm.payments.QuameraXKlarnaInfoDialogViewModel;
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel;
import net.quamera.business.mvvm.payments.PromoteDepositValueSplashViewModel;
import net.quamera.business.mvvm.payments.PromoteNoShowProtectionSplashViewModel;
import net.quamera.business.mvvm.services.ServiceTypeAssignmentPromoViewModel;
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel;
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel;
import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WalkthroughUtils;
import net.quamera.business.utils.extensions.BooleanUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.common.base.utils.DoubleUtilsKt;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;

/**
 * Runs a chain of startup popups: boost overdue, service type marketing, walkthroughs or profile
 * setup, calendar splash, e-commerce hint, then resuming in-app notifications. Each step either
 * navigates to a screen, which ends the chain, or calls the next step, so keep that hand-off
 * intact when adding a step.
 */
public class BookingsFragment extends BaseFragment {

    private BillingSettingsResponse billingSettingsResponse;
    private FragmentBookingsBinding binding;
    private BusinessDetails businessDetails;
    private EcommerceConfigResponse ecommerceConfigResponse;
    private boolean ecommerceTabsEnabled;
    private boolean firstStart;
    private int mBusinessId;
    private RealCacheResolver realCacheResolver;
    private ServiceTypeMarketing serviceTypeMarketing;
    private Walkthrough walkthrough;
    private CalendarBarHelper calendarBarHelper;
    private String ecommerceUrl;
    private final ArrayList<Consent> consents;

    /**
     * First link of the chain. The overdue check runs at most once per 24 hours since any blocking
     * status modal. A blocked or overdue boost navigates away and stops the chain; everything else
     * moves on to service type marketing.
     */
    private void requestBoostOverdueIfNeeded() {
        if (areHoursPassedSinceLastBlockingStatusModalWasShown(24) && AccessLevelUtils.Feature.BOOST.isAccessible()) {
            BoostOverdueRequest boostOverdueRequest = QuameraApplication.getRetrofit().create(BoostOverdueRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(boostOverdueRequest.get(QuameraApplication.getBusinessId()), boostOverdueResponse -> {
                if (boostOverdueResponse != null) {
                    if (!boostOverdueResponse.hasException()) {
                        BoostOverdueResponse response = (BoostOverdueResponse) boostOverdueResponse;
                        if (response.getBusinessBoostInfo() != null) {
                            if (response.getBusinessBoostInfo().getBoostBlocked()) {
                                goToBoostBillingStatus(BoostBillingStatusViewModel.Status.BoostBlocked.INSTANCE);
                                return;
                            } else if (DoubleUtilsKt.isMoreThanZero(response.getTotalAmount())) {
                                goToBoostBillingStatus(BoostBillingStatusViewModel.Status.PaymentOverdueBoost.INSTANCE);
                                return;
                            }
                        }
                    }
                    // Also reached when the response carries an exception, so a failed overdue
                    // check never blocks the rest of the chain. A null response ends the chain
                    // here.
                    if (!serviceTypeMarketingShown()) {
                        requestWalkthroughsIfNeeded();
                    }
                }
            });
        } else {
            if (!serviceTypeMarketingShown()) {
                requestWalkthroughsIfNeeded();
            }
        }
    }

    /**
     * Consents are fetched only on the first start. handleDataObtained always runs on the UI
     * thread, and runs after a failed request as well.
     */
    private void requestConsentsIfNeeded() {
        if (firstStart && AccessLevelUtils.Feature.CONSENTS.isAccessible()) {
            ConsentsRequest request = QuameraApplication.getRetrofit().create(ConsentsRequest.class);
            showProgressDialog();
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(realCacheResolver.getBusinessId(true)), response -> {
                getContextActivity().runOnUiThread(() -> {
                    if (response != null) {
                        hideProgressDialog();
                        if (!response.hasException()) {
                            ConsentsResponse consentsResponse = (ConsentsResponse) response;
                            if (consentsResponse.getConsents() != null) {
                                // Native consents are queued before web view consents. The list is
                                // drained one at a time by navigateToConsentIfNeeded.
                                consents.addAll(consentsResponse.getConsents());
                            }
                            if (consentsResponse.getWebViewConsents() != null) {
                                consents.addAll(consentsResponse.getWebViewConsents());
                            }
                        }
                        handleDataObtained();
                    }
                });
            });
        } else {
            getContextActivity().runOnUiThread(this::handleDataObtained);
        }
    }

    private void goToBoostBillingStatus(BoostBillingStatusViewModel.Status status) {
        // The timestamp is saved before navigating. The key is shared with the subscription
        // blocking reminder, so showing this screen also delays that reminder by its 4 or 24 hour
        // window.
        markBlockingStatusModalAsShown();
        navigateTo(new BoostBillingStatusViewModel.EntryDataObject(status));
    }

    private void goToBoostAndSaasOverdueScreen(Double totalDebt) {
        markBlockingStatusModalAsShown();
        navigateTo(new BoostBillingStatusViewModel.EntryDataObject(new BoostBillingStatusViewModel.Status.PaymentOverdueSaasAndBoost(totalDebt)));
    }

    /**
     * Shows the popup only for offline payment source businesses, when 4 hours have passed or the
     * calendar day has changed. For example, shown at 23:00 and checked at 01:00 is only 2 hours,
     * but it is a new day, so it shows again. With no saved value the default 0 gives a date long
     * past, which counts as a different day.
     */
    private boolean checkIsHardOfflineMigrationPopupNeeded(BusinessDetails businessDetails) {
        if (businessDetails == null) return false;

        Calendar currentDate = CalendarUtils.getCalendarInstance();
        Calendar lastShownDate = Calendar.getInstance();
        lastShownDate.setTimeInMillis(QuameraApplication.getAppPreferences().getLong("hard_offline_migration_popup_last_shown", 0L));

        return PaymentSource.OFFLINE.equals(businessDetails.getPaymentSource())
                && (realCacheResolver.getHoursBetweenNowAndCachedDate("hard_offline_migration_popup_last_shown") >= 4
                || !DateUtils.isSameDay(currentDate, lastShownDate));
    }

    private void saveHardOfflineMigrationPopupShowTimestamp() {
        saveShowTimestamp("hard_offline_migration_popup_last_shown");
    }

    private void showHardSwitchOfflineMigrationPopup() {
        navigateTo(new SubscriptionHardSwitchOfflineMigrationViewModel.EntryDataObject(
                billingSettingsResponse.getShowOfflineMigrationDiscountOffer(),
                billingSettingsResponse.getOfflineMigrationDiscountOfferPercent(),
                billingSettingsResponse.getOfflineMigrationDiscountOfferPeriod(),
                billingSettingsResponse.getOfflineMigrationLockoutCounter()));
    }

    /**
     * Returns true only when it navigated, which tells callers to stop the chain. The intro takes
     * priority over the alert.
     */
    private boolean serviceTypeMarketingShown() {
        if (getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_SERVICE_TYPE)) {
            if (serviceTypeMarketing != null) {
                if (serviceTypeMarketing.getShowIntro()) {
                    navigateTo(new ServiceTypeAssignmentPromoViewModel.EntryDataObject());
                    return true;
                } else if (serviceTypeMarketing.getShowAlert()) {
                    reportServiceTypeExperimentEvent("view_opened", "service_type_reminder");
                    navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                            new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                            getContextString(R.string.service_type_more_work),
                            null,
                            getContextString(R.string.service_type_help_clients_description),
                            null,
                            new ConfirmDialogViewModel.ButtonData(getContextString(R.string.service_type_assign_type), () -> {
                                reportServiceTypeExperimentEvent("proceed_clicked", "service_type_reminder");
                                // The alert is marked as seen only when a button is tapped, so
                                // dismissing it any other way lets it appear again.
                                requestServiceTypeMarketingSeen();
                                navigateTo(new ServiceTypeAssignmentViewModel.EntryDataObject());
                                return null;
                            }),
                            new ConfirmDialogViewModel.ButtonData(getContextString(R.string.not_now), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), () -> {
                                reportServiceTypeExperimentEvent("cancel_clicked", "service_type_reminder");
                                requestServiceTypeMarketingSeen();
                                return null;
                            })));
                    return true;
                }
            }
        }
        return false;
    }

    private void requestServiceTypeMarketingSeen() {
        ServiceTypeMarketingSeenRequest serviceTypeMarketingRequest = QuameraApplication.getRetrofit().create(ServiceTypeMarketingSeenRequest.class);
        // Fire-and-forget, because no callback is given and the result is ignored.
        QuameraApplication.getConnectionHandlerAsync().addRequest(serviceTypeMarketingRequest.post(QuameraApplication.getBusinessId(), ServiceTypeMarketingKind.ALERT), null);
    }

    private boolean shouldShowBlockingActivityAsAPaymentReminder(BusinessDetails businessDetails) {
        return BusinessUtils.isBusinessInBlockingStatus(businessDetails)
                && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(realCacheResolver)
                && isBlockingStatusTimeOk(businessDetails);
    }

    /**
     * Trial businesses are reminded only within 4 days of the trial end, at most every 24 hours. A
     * migration in progress shortens the interval to 4 hours. All other blocking statuses use 24
     * hours.
     */
    private boolean isBlockingStatusTimeOk(BusinessDetails businessDetails) {
        Date currentDate = CalendarUtils.getCalendarInstance().getTime();
        int daysBetweenNowAndTrialEnd = DateUtils.daysBetween(currentDate, businessDetails.getTrialTillAsDate());
        if (businessDetails.getStatus() == BusinessStatus.TRIAL) {
            // daysBetween can be zero or negative once the trial end has passed, and such values
            // still satisfy the 4 day limit.
            return daysBetweenNowAndTrialEnd <= 4 && areHoursPassedSinceLastBlockingStatusModalWasShown(24);
        } else if (businessDetails.isMigrationFromVersumInProgress()) {
            return areHoursPassedSinceLastBlockingStatusModalWasShown(4);
        } else {
            return areHoursPassedSinceLastBlockingStatusModalWasShown(24);
        }
    }

    /**
     * All callers share one timestamp key, so any blocking modal shown resets the window for every
     * check.
     */
    private boolean areHoursPassedSinceLastBlockingStatusModalWasShown(int numberOfHours) {
        return realCacheResolver.getHoursBetweenNowAndCachedDate("business_blocking_status_last_shown") >= numberOfHours;
    }

    private void markBlockingStatusModalAsShown() {
        saveShowTimestamp("business_blocking_status_last_shown");
    }

    private void saveShowTimestamp(String key) {
        QuameraApplication.getAppPreferences().commitLong(key, CalendarUtils.getCalendarInstance().getTimeInMillis());
    }

    private void requestWalkthroughsIfNeeded() {
        // Walkthroughs apply only to published businesses that have not yet been published after
        // profile setup. Any other business goes to the profile setup check instead.
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible() && businessDetails != null && !businessDetails.getNotPublished() && !businessDetails.getWasPublishedAfterProfileSetup()) {
            WalkthroughRequest walkthroughRequest = QuameraApplication.getRetrofit().create(WalkthroughRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(walkthroughRequest.getAvailableWalkthrough(QuameraApplication.getBusinessId(), null), response -> {
                getContextActivity().runOnUiThread(() -> {
                    if (response != null) {
                        // A failed walkthrough request skips straight to the calendar splash.
                        if (response.hasException()) {
                            requestAndShowSplashIfNeeded();
                        } else {
                            WalkthroughAvailableData availableData = ((BaseDataResponse<WalkthroughAvailableData>) response).getData();
                            boolean shouldShow = false;
                            if (availableData != null) {
                                walkthrough = availableData.getWalkthrough();
                                if (calendarBarHelper != null) {
                                    calendarBarHelper.setWalkthrough(walkthrough);
                                }
                                if (availableData.getDisplay() != null) {
                                    shouldShow = availableData.getDisplay().getShouldShow();
                                }
                            }
                            // binding is checked so that no walkthrough starts once the view is
                            // gone. Without a walkthrough to start, the chain continues to the
                            // splash.
                            if (shouldShow && walkthrough != null && walkthrough.getInternalName() != null && binding != null) {
                                WalkthroughUtils.startIntroOrProcess(this, walkthrough);
                            } else {
                                requestAndShowSplashIfNeeded();
                            }
                            // The banner is refreshed whichever branch ran above.
                            showBannerIfNeeded(businessDetails, false);
                        }
                    }
                });
            });
        } else {
            showProfileSetupScreenIfNeeded("app_opened");
        }
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function is expected. Profile setup is shown
     * at most once per 24 hours, and the timestamp is saved before navigating.
     */
    private Unit showProfileSetupScreenIfNeeded(String source) {
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible() &&
                businessDetails != null &&
                businessDetails.getNotPublished() &&
                realCacheResolver.getHoursBetweenNowAndCachedDate("profile_setup_last_shown") >= 24) {
            saveShowTimestamp("profile_setup_last_shown");
            navigateTo(new ProfileSetupViewModel.EntryDataObject(source));
        } else {
            requestAndShowSplashIfNeeded();
        }
        return Unit.INSTANCE;
    }

    private void requestAndShowSplashIfNeeded() {
        CalendarSplashRequest calendarSplashRequest = getRequestEndpoint(CalendarSplashRequest.class);
        resolve(calendarSplashRequest.get(mBusinessId), false, false, true, calendarSplashResponse -> {
            if (CalendarSplash.SPLASH_USE_TAP_TO_PAY.equals(calendarSplashResponse.getCalendarSplash())) {
                if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getPosTapToPay()) {
                    navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCalendar.INSTANCE);
                }
            } else if (CalendarSplash.SPLASH_NO_SHOWS.equals(calendarSplashResponse.getCalendarSplash())) {
                CalendarSplashAdditionalData additionalData = calendarSplashResponse.getAdditionalData();
                if (additionalData != null && additionalData.getAverageMonthlyLostMoney() != null && additionalData.getAverageMonthlyNoShowVisits() != null) {
                    // The counts are truncated to int; only the lost money keeps its fraction.
                    navigateTo(new PromoteNoShowProtectionSplashViewModel.EntryDataObject(additionalData.getAverageMonthlyNoShowVisits().intValue(), additionalData.getAverageMonthlyLostMoney().doubleValue()));
                }
            } else if (CalendarSplash.SPLASH_KEEP_PREPAYMENT.equals(calendarSplashResponse.getCalendarSplash())) {
                CalendarSplashAdditionalData additionalData = calendarSplashResponse.getAdditionalData();
                if (additionalData != null && additionalData.getCurrentPrepaymentLevel() != null && additionalData.getSuggestedPrepaymentLevel() != null) {
                    navigateTo(new PromoteDepositValueSplashViewModel.EntryDataObject(additionalData.getCurrentPrepaymentLevel().intValue(), additionalData.getSuggestedPrepaymentLevel().intValue()));
                }
            } else if (CalendarSplash.SPLASH_TAP_TO_PAY_APPETITE.equals(calendarSplashResponse.getCalendarSplash())) {
                navigateTo(new PaymentFeatureStatusViewModel.EntryDataObject(PaymentFeature.TAP_TO_PAY, PaymentFeatureStatusViewModel.Status.STRIPE_TTP_FAKE_DOOR, false, null, "splash_screen"));
            } else if (CalendarSplash.SPLASH_DEF_PAYMENTS_FAKE_DOOR.equals(calendarSplashResponse.getCalendarSplash()) &&
                    calendarSplashResponse.getAdditionalData() != null &&
                    calendarSplashResponse.getAdditionalData().getQuameraXKlarnaButton() != null) {
                navigateTo(new QuameraXKlarnaInfoDialogViewModel.EntryDataObject(calendarSplashResponse.getAdditionalData().getQuameraXKlarnaButton()));
            } else {
                requestAndShowEcommerceHintIfNeeded();
            }
            return Unit.INSTANCE;
        }, throwable -> {
            // A failed splash request still lets the chain continue.
            requestAndShowEcommerceHintIfNeeded();
            return Unit.INSTANCE;
        });
    }

    /**
     * The hint is shown at most once. The flag is set before navigating, so leaving the hint
     * screen early does not bring it back.
     */
    private void requestAndShowEcommerceHintIfNeeded() {
        if (AccessLevelUtils.Feature.ECOMMERCE.isAccessible() && getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) {
            if(!QuameraApplication.getAppPreferences().getFlag("ecommerce_hint_shown")) {
                EcommerceConfigRequest ecommerceConfigRequest = getRequestEndpoint(EcommerceConfigRequest.class);
                resolve(ecommerceConfigRequest.get(mBusinessId), false, false, true, response -> {
                    // The URL and config are stored even when no hint is shown.
                    ecommerceUrl = response.getEcommerceUrl();
                    ecommerceConfigResponse = response;
                    // With e-commerce tabs every URL must be available; without tabs only the main
                    // e-commerce URL is needed.
                    if (ecommerceTabsEnabled && response.areAllUrlsAvailable()) {
                        QuameraApplication.getAppPreferences().setFlag("ecommerce_hint_shown", true);
                        navigateTo(new EcommerceHintViewModel.EntryDataObject());
                    } else if (!ecommerceTabsEnabled && !StringUtils.isNullOrEmpty(ecommerceUrl)) {
                        QuameraApplication.getAppPreferences().setFlag("ecommerce_hint_shown", true);
                        navigateTo(new EcommerceHintViewModel.EntryDataObject());
                    } else {
                        resumeIterableInAppNotifications();
                    }
                    return Unit.INSTANCE;
                }, throwable -> {
                    resumeIterableInAppNotifications();
                    return Unit.INSTANCE;
                });
            } else {
                resumeIterableInAppNotifications();
            }
        } else {
            resumeIterableInAppNotifications();
        }
    }

    /**
     * Last link of the chain. Iterable in-app messages are unpaused 2 seconds later, and the ready
     * event is reported at once.
     */
    private void resumeIterableInAppNotifications() {
        postDelayedAction(2000, () -> getRealExternalToolsResolver().iterableSetAutoDisplayPaused(false));
        reportCalendarSettingsAction("view_ready_after_popups");
    }

    /**
     * Returns false only for a RequestConnectionException with a 4xx status. For example, 404
     * gives false, while 503 or any other exception type gives true.
     */
    private boolean isConnectionExceptionNotClientError(Exception exception) {
        return !(exception instanceof RequestConnectionException) ||
                (((RequestConnectionException) exception).getStatusCode() < 400 ||
                        ((RequestConnectionException) exception).getStatusCode() >= 500);
    }

    private void registerPushNotificationsIfNeeded() {
        // The registration callback may arrive off the UI thread, so the toast is posted to it.
        getRealExternalToolsResolver().fcmRegisterIfNeeded(isRegistered -> getContextActivity().runOnUiThread(() -> {
            if (!isRegistered) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.gcm_register_error));
            }
        }));
    }

    private void requestSwitchToBilling() {
        BillingGrantAccessIfPossibleRequest billingGrantAccessIfPossibleRequest = QuameraApplication.getRetrofit().create(BillingGrantAccessIfPossibleRequest.class);
        // The discount code is read from preferences and may be absent.
        String offer = QuameraApplication.getAppPreferences().getString("discount_code");
        SwitchToBilling switchToBilling = new SwitchToBilling(offer);
        QuameraApplication.getConnectionHandlerAsync().addRequest(billingGrantAccessIfPossibleRequest.post(QuameraApplication.getBusinessId(), BooleanUtils.toInt(true), switchToBilling), null);
    }

    /**
     * Shows one consent per call, oldest first. Custom consents open in a web view, and the others
     * open the consent screen after a delay.
     */
    private void navigateToConsentIfNeeded() {
        if (!consents.isEmpty()) {
            Consent consent = consents.remove(0);
            if (consent.isCustom()) {
                showWebViewConsent(consent.getConsentCode());
            } else {
                navigateWithDelayTo(new ConsentViewModel.EntryDataObject(consent), null);
            }
        }
    }
}
