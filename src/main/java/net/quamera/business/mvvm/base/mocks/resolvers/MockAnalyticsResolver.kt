/*
 * Supplies an AnalyticsResolver in which every overridden member ignores its input. Each report,
 * screen, identify and user-update method has an empty body and returns at once, and the one
 * overridden property yields null. The class also extends BasicMockAnalyticsResolver, so any
 * members taken from that parent come from there rather than from this file. No field is written
 * anywhere in the class, so there is no shared state, no required order of calls, and no locking
 * needed when calls arrive from several threads. Code holding this resolver can call any analytics
 * method any number of times, with any arguments it accepts, and see no effect beyond the call
 * returning.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import android.app.Activity
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import kotlin.Triple

import net.quamera.business.basic.logic.mocks.resolvers.BasicMockAnalyticsResolver
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.data.OnBoardingData
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositSplashApplyPeriod
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.walkthrough.WalkthroughStepType
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.business.tablet.webviewinterface.analytics.AnalyticsDispatchInputData
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName
import net.quamera.business.utils.analytics.features.businessmaintab.AppointmentsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.CheckoutBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ClientCardsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.MarketingBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.business.utils.analytics.features.copilot.CopilotEventAction
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.analytics.features.copilot.CopilotScreenName
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen

/**
 * Kotlin classes are final by default, so none of these empty overrides can be replaced in a
 * subclass. Changing the behaviour means editing the bodies here or supplying a different
 * AnalyticsResolver.
 */
class MockAnalyticsResolver : BasicMockAnalyticsResolver(), AnalyticsResolver {

    /**
     * The event name is ignored, so identify calls made through this resolver leave no user
     * identity behind. Later calls behave the same whatever name was passed before.
     */
    override fun oldSegmentIdentify(eventName: String) {}

    /**
     * Initialized once to null and never reassigned, so every read returns null. Callers must
     * already handle a missing business id when this resolver is in use.
     */
    override val oldSegmentBusinessId: String? = null

    /**
     * Whether the permission was granted or denied, the outcome is the same: nothing is recorded
     * and the flag is not kept.
     */
    override fun reportAccessToAddressBookGrantedDenied(isPermissionGranted: Boolean) {}

    /**
     * The eight KYC continue and add handlers below take no arguments and all do nothing. Calling
     * them in any order, or repeatedly along a KYC flow, leaves no trace.
     */
    override fun reportKycBankContinueClicked() {}
    override fun reportKycCompanyDetailsContinueClicked() {}
    override fun reportKycPersonalDetailsContinueClicked() {}
    override fun reportKycBusinessOwnerContinueClicked() {}
    override fun reportKycBusinessOwnersContinueClicked() {}
    override fun reportKycBusinessOwnerAddClicked() {}
    override fun reportKycVerificationPendingOkClicked() {}
    override fun reportKycSuccessContinueClicked() {}

    /**
     * Returns without reading or changing any user record.
     */
    override fun updateUserFromCustomerInvitation() {}

    override fun reportEnableMobilePaymentsScreenOpened() {}

    override fun reportBusinessInviteSplashAction(action: String, pageSource: String) {}

    /**
     * A null OnBoardingData is accepted and ignored, like every nullable argument in this class,
     * so an incomplete onboarding step cannot make these calls fail.
     */
    override fun reportOnBoardingPasswordSet(onBoardingData: OnBoardingData?) {}

    /**
     * Both overloads of reportOnBoardingBusinessNameSet are empty, this one taking raw strings and
     * the next taking OnBoardingData, so switching a caller between them changes nothing here. The
     * phone and owner name pairs below follow the same pattern.
     */
    override fun reportOnBoardingBusinessNameSet(ownerEmail: String?, businessName: String?) {}

    override fun reportOnBoardingBusinessNameSet(onBoardingData: OnBoardingData?) {}

    override fun reportOnBoardingBusinessPhoneSet(ownerEmail: String?, businessPhone: String?, businessName: String?) {}

    override fun reportOnBoardingBusinessPhoneSet(onBoardingData: OnBoardingData?) {}

    override fun reportOnBoardingOwnerNameSet(ownerEmail: String?, ownerName: String?, businessName: String?) {}

    override fun reportOnBoardingOwnerNameSet(onBoardingData: OnBoardingData?) {}

    override fun reportOnBoardingAboutYou(onBoardingData: OnBoardingData?) {}

    /**
     * The period, staffer and tile arguments are dropped. For example, a call with period null and
     * tileName set yields the same result as a call with all three filled.
     */
    override fun reportBusinessReportAction(screenName: String, eventAction: String, period: String?, stafferId: String?, tileName: String?) {}

    override fun reportMessageBlastSent() {}

    /**
     * Error details such as request time and status code are discarded. A failing request reported
     * here, for example statusCode 500 with a message, leaves no record and raises nothing.
     */
    override fun reportErrorResponse(requestUrl: String?, requestMethod: String?, requestTime: Int?, statusCode: Int?, errorMessage: String?) {}

    /**
     * Neither a success nor a failure flag is counted, so no tally of API outcomes exists in this
     * resolver.
     */
    override fun reportAPIResponse(success: Boolean) {}

    /**
     * App version updates are not pushed anywhere; the method reads no version and returns
     * immediately.
     */
    override fun updateUserAppVersion() {}

    override fun reportBusinessOnBoardingActionForServices(eventAction: String, screenName: String, pageSource: String?, numberOfServices: Int?) {}

    /**
     * The optional map of additional properties is not iterated. A null map, an empty map and a
     * map holding null values are all handled alike.
     */
    override fun reportExperimentAction(experimentName: String,
                                        screenName: String, eventAction: String,
                                        additionalProperties: Map<String, Any?>?) {
    }

    override fun reportBusinessRegistrationStartedBackend(businessDetails: BusinessDetails?) {}

    override fun reportBusinessRegistrationStartedWithEmail(email: String?, method: String) {}

    override fun reportQuameraAwardsIntroEvent(eventAction: String) {}

    override fun reportPreOnBoardingReferralInvited() {}

    /**
     * locationMapMoves is not checked, so zero, negative or very large counts pass through without
     * effect. isLocationAdjusted is not compared with the two location strings.
     */
    override fun reportOnBoardingEditLocationPin(isLocationAdjusted: Boolean, locationDefault: String, locationAdjusted: String, locationMapMoves: Int) {}

    override fun reportOnBoardingAddressSearch(businessDetails: BusinessDetails?, location: Location?, screenVersion: String, pageSource: String) {}

    override fun reportOnBoardingAddress(businessDetails: BusinessDetails?, screenVersion: String, isAddressAdjusted: Boolean) {}

    override fun reportOnBoardingMapLocation(businessDetails: BusinessDetails?, pageSource: String?) {}

    override fun reportOnBoardingLocationChosen() {}

    override fun reportOnBoardingWorkplace(businessDetails: BusinessDetails?) {}

    override fun reportOnBoardingTravelFee(businessDetails: BusinessDetails?) {}

    override fun reportOnBoardingService(businessDetails: BusinessDetails?) {}

    override fun reportOnBoardingBusinessHours(businessDetails: BusinessDetails?) {}

    override fun reportOnBoardingCountrySelection(countrySelected: String?) {}

    /**
     * entrySource and groupName are non-null parameters but are never read, and
     * numberOfCustomersChoosing may be null. The counts are not validated against each other, so
     * 10 customers with 12 choosing is accepted silently.
     */
    override fun reportBusinessCustomerInfoActionForSelectCustomersForMessageBlast(eventAction: String, entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource, groupName: String, numberOfCustomers: Int, numberOfCustomersChoosing: Int?) {}

    override fun reportBusinessCustomerInfoActionForCustomerDetails(eventAction: String, entrySource: AnalyticsConstants.CustomerDetailsEntrySource, isQuameraUser: Boolean) {}

    override fun reportBusinessCustomerInfoActionForClients(eventAction: String, activeTab: String, bciId: Int?) {}

    override fun reportBusinessInfoUpdated(onBoardingData: OnBoardingData?) {}

    /**
     * Notification clicks and toggle changes are not stored, so a checked state cannot be read
     * back through this resolver.
     */
    override fun reportInternalNotificationsClicked() {}
    override fun reportInternalNotificationsChanged(isChecked: Boolean) {}

    override fun reportOnboardingReferralCode(referralCode: String?, referralCodeStatus: String?, email: String?) {}

    override fun reportOnBoardingBlistingClaim() {}

    override fun reportOnBoardingMapAccepted() {}

    override fun reportOnBoardingOpeningHoursAdded() {}

    override fun reportOnBoardingServicesAdded() {}

    override fun reportProfileNotPublic() {}

    override fun reportPrivacyDetails() {}

    override fun reportBCRVerify() {}

    /**
     * The argument-free BCR calls from here to reportBCRStarted all have empty bodies, so a full
     * card reader flow driven against this resolver reports nothing at any step.
     */
    override fun reportBCROrderTerminalStarted() {}

    override fun reportBCRCardReaderConnectionInProgress() {}

    override fun reportBCRBackToQuameraCardReader() {}

    override fun reportBCRBuySubscriptionFromBCR() {}

    override fun reportBCRConnectedAccountAgreement() {}

    override fun reportBCRLearnMore() {}

    override fun reportBCRContactUs() {}

    override fun reportBCRResetAccountStarted() {}

    /**
     * The ConnectivityManager is passed in but not queried, so this call performs no network state
     * lookup. failureCode and failureReason give the same result whether null or set.
     */
    override fun reportBCRCardReaderConnect(connectionStatus: String, readerType: String, readerSerialNumber: String?, connectivityManager: ConnectivityManager?, failureCode: String?, failureReason: String?) {}

    override fun reportBCRStripeKYCStarted() {}

    override fun reportBCRHowItWorks() {}

    override fun reportBCRUpdateInformationWhenNotVerified() {}

    override fun reportBCRUpdateInformationWhenPending() {}

    override fun reportBCRStarted() {}

    /**
     * Temporary provider actions are ignored whatever the screen and action names, and the
     * nullable property map is not read.
     */
    override fun reportProviderTemporaryAction(screenName: String, eventAction: String, additionalProperties: Map<String, Any?>?) {}

    override fun reportGiftCardAction(eventAction: String, screenName: String, voucherTemplateId: Int?, onlinePaymentsActive: Boolean?, sellingGiftCards: Boolean?, inPersonAvailable: Boolean?) {}

    override fun reportFastPayoutsAction(eventAction: String, screenName: String, fastPayoutsAnalyticsExtraParams: FastPayoutsAnalyticsExtraParams?) {}

    override fun reportDeeplinkError(deeplinkUrl: String?) {}

    override fun reportConfirmationModeHintShown() {}

    override fun reportExpiredSessionToken() {}

    override fun reportCoverPhotoAdded() {}

    override fun reportCoverPhotoChanged() {}

    override fun reportPreviewProfile() {}

    override fun reportPortfolioPhotosAdded() {}

    override fun reportProfilePublic() {}

    override fun reportSocialPostShared() {}

    /**
     * digitalFlyerShareData is non-null in the signature, so Kotlin rejects a null passed from
     * Java before the body runs; its contents are never examined. A null subdomainType behaves the
     * same as any Type value.
     */
    override fun reportSocialPostCreatorActionEvent(digitalFlyerShareData: DigitalFlyerShareData,
                                                    screenName: String,
                                                    eventAction: String,
                                                    subdomainType: SubdomainUtils.Type?) { /*do nothing */
    }

    /**
     * Wallet actions discard the overview response as well as both banner strings. A null overview
     * and a fully loaded one cost nothing beyond the call.
     */
    override fun reportQuameraWalletAction(eventAction: String,
                                          entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
                                          topNotificationBannerShown: String?,
                                          middleNotificationBannerShown: String?,
                                          overviewResponse: QuameraWalletOverviewResponse?,
                                          walletType: String) {
    }

    override fun reportQuameraPayEnabled(entrancePath: String) {}

    /**
     * Neither the Segment event nor its property map is forwarded, and a null map is as acceptable
     * as a populated one.
     */
    override fun reportSegmentEvent(event: SegmentEvent, properties: Map<SegmentEventProperty, Any?>?) {}

    /**
     * Screen opens are not tracked, so repeated calls for the same screen cannot create
     * duplicates; they create nothing at all.
     */
    override fun screenOpen(screen: SegmentScreen) {}

    override fun reportMarketingBannerAction(screenName: String, pageSource: String, eventAction: String, bannerVariant: String) {}

    /**
     * None of the calendar settings flags or outdatedDuration are inspected. A negative
     * outdatedDuration, for instance, is accepted without any check.
     */
    override fun reportCalendarSettingsAction(eventAction: String,
                                              screenName: String,
                                              colorScheme: ServiceColorPaletteType?,
                                              resourceType: String?,
                                              actionSource: String?,
                                              modal: String?,
                                              eventCardResourceChanged: Boolean?,
                                              eventCardTimeChanged: Boolean?,
                                              eventCardDurationChanged: Boolean?,
                                              outdatedDuration: Double?,
                                              actionType: String?) {
    }

    /**
     * walkthroughName and currentStep may both be null. No walkthrough progress is tracked, so
     * steps reported out of order are not detected.
     */
    override fun reportWalkthroughAction(eventAction: String, screenName: String, walkthroughName: WalkthroughType?, currentStep: WalkthroughStepType?) {}

    override fun reportPasswordReset(eventAction: String) {}

    /**
     * Logout and the following login call keep no session record. A logout with a null reason
     * followed by a login cannot be told apart from making no calls.
     */
    override fun reportLogout(eventAction: String, logoutReason: String?) {}

    override fun reportLogin(eventAction: String, loginReason: String?) {}

    override fun reportSingUpStarted() {}

    override fun reportSignInStarted() {}

    override fun reportRegistrationCompleted() {}

    override fun reportOnBoardingCompleted() {}

    override fun reportStaffMembersEnter() {}

    /**
     * The staffer id and name are optional and unused: id 7 with name null does exactly as little
     * as both set.
     */
    override fun reportStaffMemberAdded(id: Int?, name: String?) {}

    override fun reportServicesEnter() {}

    /**
     * price arrives as a string and is not parsed, so malformed text cannot cause a number format
     * failure here.
     */
    override fun reportServiceAdded(id: Int?, name: String?, price: String?) {}

    override fun reportSettingsClicked() {}

    override fun reportBoostAction(eventAction: String, screenName: String) {}

    override fun reportBoostClickedOnMarketingList() {}

    override fun reportBusinessMarketingAction(eventAction: String, screenName: String) {}

    override fun reportSubscriptionSectionEntered() {}

    override fun reportSubscriptionWebViewOpened() {}

    override fun reportSubscriptionOnlineAction(eventAction: String, screenName: String) {}

    override fun reportSubscriptionTrialAction(eventAction: String, screenName: String) {}

    override fun reportSubscriptionTrialSelectPlanClicked() {}

    /**
     * expireDaysNumber is not range checked, so 0, a negative count or null all produce the same
     * outcome.
     */
    override fun reportSubscriptionsTrialWillExpireShown(expireDaysNumber: Int?) {}

    override fun reportSubscriptionsTrialHasExpiredShown() {}

    override fun reportSubscriptionOfferDisplayed() {}

    override fun reportSubscriptionDetailsDisplayed(chosenSubscriptionPlan: String?) {}

    override fun reportSubscriptionAccountDisabledDisplayed() {}

    override fun reportSubscriptionOfferSubscribeClicked(chosenSubscriptionPlan: String?) {}

    /**
     * The plan list is not traversed. A null list, an empty list and a list with repeated plan
     * names are all accepted.
     */
    override fun reportSubscriptionChoosePlanClicked(plansList: List<String>?) {}

    override fun reportSubscriptionClickedOnSettingsList() {}

    override fun reportSubscriptionRetryPaymentClicked() {}

    override fun reportSBUpdatePaymentMethodClicked() {}

    override fun reportSBPaymentFailedAction(eventAction: String) {}

    override fun reportSBKeepTheRhythmAction(eventAction: String) {}

    override fun reportSBAccountDisabledAction(eventAction: String) {}

    override fun reportSubscriptionPlanChosen(chosenSubscriptionPlan: String?) {}

    override fun reportSubscriptionOfferSubscribeSuccess() {}

    /**
     * A failed subscription with errorCode null and a message, or with a code and no message, is
     * ignored either way. No retry handling runs here.
     */
    override fun reportSubscriptionOfferSubscribeFailed(errorCode: Int?, errorMessage: String?) {}

    /**
     * businessId is a non-null Int but is not stored, so no later call through this resolver can
     * relate back to it.
     */
    override fun reportRegistrationBusinessCreated(businessId: Int) {}

    override fun reportSplashScreenAction(eventAction: String, screenName: String, pageSource: String?, stripeAccount: StripeAccountResponse?, warningType: String?) {}

    override fun reportBusinessCategoriesUpdated() {}

    /**
     * Both config download reports ignore the attempts count: attempts 0 or 5 with success false
     * triggers nothing. The cache fallback notice below is discarded too.
     */
    override fun reportConfigDownload(success: Boolean, attempts: Int) {}

    override fun reportAlternateConfigDownload(success: Boolean, attempts: Int) {}

    override fun reportConfigFromCacheUsed() {}

    /**
     * This overload spreads its data over typed fields, while the next one takes a free-form map.
     * Both are empty, so moving callers between them has no visible effect.
     */
    override fun reportBizSettingsAction(screenName: BizSettingsScreenName, eventAction: BizSettingsEventAction, categoryName: BizSettingsCategoryName?, searchText: String?, forceStripePba: Boolean, stripeAccount: StripeAccountResponse?, isDepositSetup: Boolean?, isCancellationFeeSetUp: Boolean?, kycBannerShown: Boolean?) {}

    override fun reportBizSettingsAction(screenName: BizSettingsScreenName, eventAction: BizSettingsEventAction, parameters: Map<String, Any?>) {}

    /**
     * Nothing reads this parameter list. Rule counts are not compared with the lengths of their
     * value lists, so percentageRulesCount 2 with a list of three values passes without complaint.
     */
    override fun reportNoShowProtectionAction(screenName: String, eventAction: String, nspSetting: AnalyticsConstants.NoShowProtectionSetting?, isDepositSetup: Boolean?, isCancellationFeeSetUp: Boolean?, percentageRulesCount: Int?, percentageRulesValues: List<Double?>?, percentageRuleValue: Double?, fixedAmountRulesCount: Int?, fixedAmountRulesValues: List<Double?>?, fixedAmountRuleValue: Double?, servicesCount: Int?, cancellationWindow: TimeDelta?, selectAllServices: Boolean?, entrancePath: String?, modalName: AnalyticsConstants.NoShowProtectionModalName?, canceledAppointments: Int?, lostRevenue: Double?, oldDepositShare: Float?, newDepositShare: Float?, applyChangeOption: PromoteDepositSplashApplyPeriod?) {
    }

    /**
     * A null AnalyticsDispatchInputData is accepted, and events dispatched from a web view are
     * dropped without being parsed.
     */
    override fun reportEventFromWebView(analyticsDispatchInputData: AnalyticsDispatchInputData?) {}

    override fun reportBusinessRegistrationCompleted() {}

    override fun reportBusinessRegistrationCategorySelected() {}

    override fun reportBusinessAppOpened() {}

    /**
     * The body holds only a comment, so the invite click returns without effect.
     */
    override fun reportInviteClientsClicked() { /*do nothing */
    }

    override fun reportDeepLinkImportClientsClicked(staffCount: Int?) {}

    override fun reportHelpCenterAction(eventAction: String, screenName: String, pageTitle: String?, choosenItem: String?) {}

    /**
     * TelephonyManager, WifiManager and ConnectivityManager are not queried, and gsmType may be
     * null. No radio or network details are gathered when the no-connection screen is shown, nor
     * on the retry call below.
     */
    override fun reportNoConnectionScreen(noInternet: Boolean, connectivityManager: ConnectivityManager?, telephonyManager: TelephonyManager?, wifiManager: WifiManager?, gsmType: NetworkUtils.GSMType?, internalErrorCode: String?) { /*do nothing */
    }

    override fun reportNoConnectionRetry(noInternet: Boolean, connectivityManager: ConnectivityManager?, telephonyManager: TelephonyManager?, wifiManager: WifiManager?, gsmType: NetworkUtils.GSMType?, internalErrorCode: String?) { /*do nothing */
    }

    /**
     * Offline mode start is not recorded, so no offline flag is set for later calls to consult.
     */
    override fun reportOfflineModeStarted(noInternet: Boolean) { /*do nothing */
    }

    /**
     * updateUser, updateUserPermissionGroupsState and resetUser form the user-profile group, and
     * all three are empty. Resetting here clears nothing because no update ever set anything.
     */
    override fun updateUser() {}

    /**
     * The Activity is received but not used, so no permission state is read from it and no
     * reference to it is kept after the call returns.
     */
    override fun updateUserPermissionGroupsState(activity: Activity){}

    override fun resetUser() {}

    override fun reportReferralCodeClicked() {}

    override fun reportReferralSharedClicked() {}

    override fun reportSimplifiedReferralOpened() {}

    /**
     * This overload of reportBusinessInfoUpdated takes BusinessDetails, while the earlier one
     * takes OnBoardingData. The two are independent and both empty.
     */
    override fun reportBusinessInfoUpdated(businessDetails: BusinessDetails?) {}

    /**
     * hintIndex is not bounds checked, so -1 or an index one past the last hint is accepted.
     * pathFinished does not end any tracked path.
     */
    override fun reportBusinessHintsAction(eventAction: String, screenName: String, hintIndex: Int, pathFinished: Boolean, hintType: String?, hintName: String?) {}

    override fun reportApp1stOpened() {}

    override fun syncMetaRegistrationUserData() {}

    /**
     * deeplinkTrafficData and taskId are ignored along with the loyalty flags, so a deep-link
     * entry and a direct entry cannot be told apart here.
     */
    override fun reportLoyaltyProgramAction(eventAction: String, screenName: String, loyaltyCardsActivated: Boolean?, loyaltyProgramId: String?, clickSource: String?, deeplinkTrafficData: DeeplinkTrafficData?, taskId: String?) {
    }

    /**
     * The reschedule and lead time reports do not compare old and new intervals. A call where both
     * are equal, or both null, is treated the same as a real change.
     */
    override fun reportRescheduleTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {}

    override fun reportMinLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {}

    override fun reportMaxLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {}

    override fun reportMaxLeadTimeWarning(fromPopUp: Boolean, accepted: Boolean) {}

    override fun reportLeadTimeHintShown() {}

    /**
     * shouldSendTapToPayDeviceEligible is non-null yet has no effect, because
     * tapToPayDeviceEligible is never sent whether the flag is true or false.
     */
    override fun reportBusinessPaymentAction(eventAction: String, screenName: String, entrancePath: String?, paymentFeature: PaymentFeature?, stripeAccount: StripeAccountResponse?, tapToPayDeviceEligible: Boolean?, shouldSendTapToPayDeviceEligible: Boolean, splashVariant: String?, selectedPlatformFeeSetting: String?) {}

    override fun reportBusinessMainTabActionForProfile(uiVersion: ProfileBusinessMainTabUiVersion, eventAction: ProfileBusinessMainTabEventAction, instagramDisplay: Boolean?, instagramAgreed: Boolean?) {}

    override fun reportBusinessMainTabActionForClientCards(eventAction: ClientCardsBusinessMainTabEventAction) {}

    override fun reportBusinessMainTabActionForAppointments(eventAction: AppointmentsBusinessMainTabEventAction) {}

    override fun reportBusinessMainTabActionForCheckout(eventAction: CheckoutBusinessMainTabEventAction) {}

    override fun reportBusinessMainTabActionForMarketing(eventAction: MarketingBusinessMainTabEventAction) {}

    /**
     * customerDetailed and transactionStatusType are not read, and the deposit fields are not
     * checked for consistency, so requireDeposit true with depositAmount null is accepted.
     */
    override fun reportBusinessBookingAction(eventAction: String, screenName: String, transactionId: Int?, appointmentId: Int?, totalValue: Double?, customerDetailed: CustomerDetailed?, isManualUser: Boolean, depositAvailable: Boolean?, requireDeposit: Boolean?, depositAmount: Double?, paymentInputAttempt: Boolean?, paymentMethod: String?, transactionStatusType: PosTransactionStatusType?, isRetry: Boolean?) {
    }

    /**
     * The agreement list is not iterated, so a duplicated or empty list of Agreement makes no
     * difference.
     */
    override fun reportBusinessContactPreferencesUpdated(email: String?, agreements: List<Agreement>?) {}

    /**
     * reportServicesAction has two overloads, one with explicit fields and one with a property
     * map, and reportServicesActionForService below takes a Service. All three discard their
     * input.
     */
    override fun reportServicesAction(eventAction: String, screenName: String, source: String?, serviceTypeId: Int?, serviceId: Int?, text: String?) {}

    override fun reportServicesAction(eventAction: String, screenName: String, additionalProperties: Map<String, Any?>?) {}

    override fun reportServicesActionForService(eventAction: String, screenName: String, source: String?, service: Service?, messageError: String?) {}

    /**
     * No relationship among the service counters is enforced, so assignedServices 5 with
     * allServices 3 is accepted.
     */
    override fun reportServiceTypeExperiment(eventAction: String, screenName: String, assignedServices: Int?, allServices: Int?, servicesNewlyAssigned: Int?, servicesChanged: Int?, servicesUnassigned: Int?, multiCounter: Int?) {}

    override fun reportBusinessMessageBlastsAction(screenName: BusinessMessageBlastsScreenName, eventAction: BusinessMessageBlastsEventAction, entrySource: BusinessMessageBlastsEventSource) {}

    override fun reportTapToPayAction(eventAction: String, screenName: String, nfcEnabled: Boolean?, bluetoothAccessGranted: Boolean?, locationAccessGranted: Boolean?, deviceSupported: Boolean?) {}

    override fun reportLanguageChanged(eventAction: String, screenName: String, previousScreen: String?, oldLanguage: String?, newLanguage: String?) {}

    /**
     * shouldSendCheckoutFastCharge and isCustomTip are plain Booleans that steer nothing, since
     * neither checkoutFastCharge nor tipInfo is forwarded.
     */
    override fun reportCheckoutAction(eventAction: String,
                                      screenName: String,
                                      customerInfo: PosCustomerInfo?,
                                      appointmentId: Int?,
                                      transactionId: Int?,
                                      checkoutFastCharge: String?,
                                      entrancePath: String?,
                                      paymentMethod: String?,
                                      shouldSendCheckoutFastCharge: Boolean,
                                      checkoutStatus: PosTransactionStatusType?,
                                      tipInfo: PosPaymentTip?,
                                      isCustomTip: Boolean) {
    }

    override fun reportBusinessNotificationAction(eventAction: String, taskType: String?, taskId: String?, customNotificationType: String?) {}

    /**
     * The locale is neither read nor sent, so a language change reported earlier leaves no locale
     * update behind.
     */
    override fun updateSegmentLocale() {}

    override fun reportOnBoardingOtherSignInMethod(method: String) {}

    override fun reportOnlineBookingAction(screenName: String,
                                           eventAction: String,
                                           searchVisibility: Boolean?,
                                           facebookActive: Boolean?,
                                           googleActive: Boolean?,
                                           googleCanBeActivated: Boolean?,
                                           withFacebookTokenToPost: Boolean?,
                                           entrySource: AnalyticsConstants.OnlineBookingEntrySource?,
                                           instagramEntrySource: AnalyticsConstants.OnlineBookingInstagramEntrySource?) {
    }

    /**
     * All six experiment parameters are non-null strings that are never parsed, so
     * assignmentTimestamp in any format is accepted.
     */
    override fun reportExperimentViewed(experimentId: String,
                                        experimentName: String,
                                        variationId: String,
                                        subjectId: String,
                                        subjectType: String,
                                        assignmentTimestamp: String) {
    }

    override fun reportBusinessImportInviteAction(screenName: String,
                                                  eventAction: String,
                                                  noOfContacts: Int?,
                                                  completedWithSuccess: Boolean?) {
    }

    /**
     * refundAmount is a nullable Int that is not checked for sign, so a negative or zero refund
     * passes through unnoticed.
     */
    override fun reportRefundAction(screenName: String,
                                    eventAction: String,
                                    paymentType: String,
                                    receiptStatus: String?,
                                    paymentRowSelected: String?,
                                    refundType: String?,
                                    refundAmount: Int?,
                                    basketPaymentId: String?,
                                    entrancePath: String?) {
    }

    /**
     * The AnalyticsConstants.Event value is not switched on, so every event type gets the same
     * empty handling.
     */
    override fun reportCustomPollAction(event: AnalyticsConstants.Event, eventAction: String, screenName: String) {
    }

    /**
     * comboParams is a nullable Triple whose three components are never unpacked.
     */
    override fun reportBSCComboServiceAction(eventAction: String, screenName: String, comboParams: Triple<String, String, Boolean>?) {
    }

    override fun reportBusinessPortfolioAction(eventAction: String, screenName: String, uploadSuccessful: Boolean?, uploadSource: String?, numberOfUploadedPhotos: Int?, categoryChange: Boolean?, descriptionChange: Boolean?, selectedPhotos: Int?, instagramDisplay: Boolean?, instagramAgreed: Boolean?) {
    }

    override fun reportInviteProcessingStarted(pageSource: String, importSource: String) {
    }

    override fun reportInviteProcessStarted(pageSource: String, eventAction: String, context: String?) {
    }

    override fun reportAddOnsMainscreenAction(action: String, addOnsCount: Int) {
    }

    override fun reportBusinessPromotionsAction(eventAction: String, screenName: String, incentiveSource: AnalyticsConstants.PeakHoursEntrySource?, modalType: String?) {
    }

    /**
     * Both reportBusinessOnBoardingAction overloads return immediately: this one, taking a
     * Location and a shared app package, and the next, taking a property map.
     */
    override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String, message: String?, location: Location?, sharedAppPackage: String?) {
    }

    override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String, additionalProperties: Map<String, Any?>?) {
    }

    override fun reportCsChatClicked(screenName: String?) {
    }

    override fun reportQuameraCardReaderAction(eventAction: String, screenName: String, readerSerialNumber: String?, paymentIntent: String?, readerType: String?) {
    }

    override fun reportBusinessOnBoardingActionForServicesHints(eventAction: String, screenName: String, suggestedServicesLeft: Int, internalNames: List<String>?) {
    }

    /**
     * The Google Business Profile comparison results and availability flags are not combined. A
     * status equal to previousStatus is not filtered out as a non-change.
     */
    override fun reportGoogleBusinessProfileAction(screenName: String, eventAction: String, entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource, exitSource: String?, accountsCount: Int?, locationsCount: Int?, matchName: Boolean?, matchAddress: GoogleBusinessProfileLocationCompareAddressState?, matchCategory: Boolean?, status: GoogleBusinessProfileLocationStatus?, previousStatus: GoogleBusinessProfileLocationStatus?, entryScreenName: String?, verificationMethod: GoogleBusinessProfileVerificationOptionMethod?, smsAvailable: Boolean?, phoneCallAvailable: Boolean?, emailAvailable: Boolean?, resendAvailable: Boolean?) {
    }

    /**
     * The copilot screen, action and source enums are received but not mapped to names, so adding
     * a new enum value needs no change in this class.
     */
    override fun reportCopilotAction(screenName: CopilotScreenName, eventAction: CopilotEventAction, source: CopilotEventSource, additionalProperties: Map<String, Any?>?) {
    }

    override fun reportBusinessOnBoardingActionForScanServices(eventAction: String, screenName: String, numberOfServices: Int?, numberOfServicesMissingInfo: Int?) {}

    /**
     * A null onboardingSpaceResponse and a populated one are ignored alike, as is a null
     * pageSource.
     */
    override fun reportOnboardingSpaceAction(screenName: String, eventAction: String, pageSource: String?, onboardingSpaceResponse: OnboardingSpaceResponse?) {}
}
