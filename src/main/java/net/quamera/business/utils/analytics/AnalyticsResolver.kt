/*
 * Declares the analytics reporting contract the app calls into, extending BasicAnalyticsResolver
 * with one method per tracked event or feature area. No behaviour lives here: an implementing
 * class decides how each report is sent. Most methods take an action and a screen name, either as
 * free strings or as typed enums for newer features, plus optional nullable details. Kotlin does
 * not let an override restate default values, so the defaults declared here apply to every
 * implementation. Several methods are overloaded, pairing a typed-parameter form with a generic
 * property-map form, and Kotlin overload resolution picks between them at each call site.
 */
package net.quamera.business.utils.analytics

import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import android.app.Activity
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import net.quamera.business.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.data.OnBoardingData
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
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
 * Extends BasicAnalyticsResolver, so an implementation must also satisfy that base contract, and
 * code holding an AnalyticsResolver can call members of both. Every abstract member added here
 * must also be implemented by each implementing class, including any test fakes.
 */
interface AnalyticsResolver : BasicAnalyticsResolver {

    /**
     * Declared as a read-only property, so an implementation may compute it on each read or back
     * it with stored state; the type allows null, so readers must handle a missing id.
     */
    val oldSegmentBusinessId: String?

    fun reportEventFromWebView(analyticsDispatchInputData: AnalyticsDispatchInputData?)

    fun reportEnableMobilePaymentsScreenOpened()

    /**
     * The Boolean is passed through as given; there is no separate method for the on and off
     * cases.
     */
    fun reportInternalNotificationsChanged(isChecked: Boolean)

    // KYC steps
    fun reportKycBankContinueClicked()
    fun reportKycCompanyDetailsContinueClicked()
    fun reportKycPersonalDetailsContinueClicked()
    fun reportKycBusinessOwnerContinueClicked()
    fun reportKycBusinessOwnersContinueClicked()
    fun reportKycBusinessOwnerAddClicked()
    fun reportKycVerificationPendingOkClicked()
    fun reportKycSuccessContinueClicked()

    /**
     * Only eventAction and screenName are required; the four details default to null. The three
     * Boolean flags are tri-state, and null is a different value from false, so a caller that does
     * not know a state should omit it rather than pass false.
     */
    fun reportGiftCardAction(
        eventAction: String,
        screenName: String,
        voucherTemplateId: Int? = null,
        onlinePaymentsActive: Boolean? = null,
        sellingGiftCards: Boolean? = null,
        inPersonAvailable: Boolean? = null
    )

    /**
     * pageTitle and choosenItem are nullable but have no defaults, so every call site must pass
     * them explicitly, even as null.
     */
    fun reportHelpCenterAction(
        eventAction: String,
        screenName: String,
        pageTitle: String?,
        choosenItem: String?
    )

    /**
     * Only the email may be null; method is required.
     */
    fun reportBusinessRegistrationStartedWithEmail(email: String?, method: String)

    fun reportBusinessRegistrationStartedBackend(businessDetails: BusinessDetails?)

    fun reportBoostAction(eventAction: String, screenName: String)

    /**
     * screenName comes before eventAction here, the reverse of reportBoostAction above, so
     * positional callers must follow each method's own order; named arguments avoid mix-ups. The
     * three nullable details have no defaults and must always be passed.
     */
    fun reportBusinessReportAction(
        screenName: String,
        eventAction: String,
        period: String?,
        stafferId: String?,
        tileName: String?
    )

    /**
     * Only screenName, eventAction and entrySource are required; the other fourteen parameters
     * default to null. status and previousStatus share a type, so the compiler will not catch them
     * being swapped in a positional call. matchAddress is a compare-state value, not a Boolean
     * like matchName and matchCategory.
     */
    fun reportGoogleBusinessProfileAction(
        screenName: String,
        eventAction: String,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        exitSource: String? = null,
        accountsCount: Int? = null,
        locationsCount: Int? = null,
        matchName: Boolean? = null,
        matchAddress: GoogleBusinessProfileLocationCompareAddressState? = null,
        matchCategory: Boolean? = null,
        status: GoogleBusinessProfileLocationStatus? = null,
        previousStatus: GoogleBusinessProfileLocationStatus? = null,
        entryScreenName: String? = null,
        verificationMethod: GoogleBusinessProfileVerificationOptionMethod? = null,
        smsAvailable: Boolean? = null,
        phoneCallAvailable: Boolean? = null,
        emailAvailable: Boolean? = null,
        resendAvailable: Boolean? = null
    )

    /**
     * Unlike the nullable options, shouldSendTapToPayDeviceEligible is a non-null Boolean
     * defaulting to false, so a caller that omits it passes false, whatever tapToPayDeviceEligible
     * holds.
     */
    fun reportBusinessPaymentAction(
        eventAction: String,
        screenName: String,
        entrancePath: String? = null,
        paymentFeature: PaymentFeature? = null,
        stripeAccount: StripeAccountResponse? = null,
        tapToPayDeviceEligible: Boolean? = null,
        shouldSendTapToPayDeviceEligible: Boolean = false,
        splashVariant: String? = null,
        selectedPlatformFeeSetting: String? = null
    )

    fun reportQuameraAwardsIntroEvent(eventAction: String)

    fun reportBoostClickedOnMarketingList()

    /**
     * Typed overload. A call that passes only screenName and eventAction also fits the map
     * overload below. Kotlin then picks the candidate with fewer unspecified defaults: one here in
     * the map form against seven in this one, so the map form wins. To reach this form, a call
     * must pass at least one of its own named parameters.
     */
    fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        categoryName: BizSettingsCategoryName? = null,
        searchText: String? = null,
        forceStripePba: Boolean = false,
        stripeAccount: StripeAccountResponse? = null,
        isDepositSetup: Boolean? = null,
        isCancellationFeeSetUp: Boolean? = null,
        kycBannerShown: Boolean? = null
    )

    /**
     * Map keys are plain strings and values may be null; the empty-map default means a call with
     * no extras sends an empty map, never null.
     */
    fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        parameters: Map<String, Any?> = emptyMap()
    )

    fun reportBusinessAppOpened()

    fun reportApp1stOpened()

    fun reportBusinessCategoriesUpdated()

    /**
     * Both arguments are nullable with no defaults, so callers pass null explicitly when either is
     * unknown.
     */
    fun reportBusinessContactPreferencesUpdated(
        email: String?,
        agreements: List<Agreement>?
    )

    /**
     * The event is a typed constant, while action and screen are free strings, so only the event
     * is checked by the compiler.
     */
    fun reportCustomPollAction(
        event: AnalyticsConstants.Event,
        eventAction: String,
        screenName: String
    )

    /**
     * digitalFlyerShareData is non-null and required; only subdomainType is optional.
     */
    fun reportSocialPostCreatorActionEvent(
        digitalFlyerShareData: DigitalFlyerShareData,
        screenName: String,
        eventAction: String,
        subdomainType: SubdomainUtils.Type? = null
    )

    fun reportSocialPostShared()

    fun reportSettingsClicked()

    fun reportExpiredSessionToken()

    /**
     * Extra details travel as one optional object instead of separate parameters, so adding a
     * field there does not change this signature.
     */
    fun reportFastPayoutsAction(
        eventAction: String,
        screenName: String,
        fastPayoutsAnalyticsExtraParams: FastPayoutsAnalyticsExtraParams? = null
    )

    fun reportSubscriptionsTrialHasExpiredShown()

    /**
     * The day count is nullable, so a caller can report the screen without knowing how many days
     * remain.
     */
    fun reportSubscriptionsTrialWillExpireShown(expireDaysNumber: Int?)

    /**
     * Only eventAction is required; the three identifiers default to null.
     */
    fun reportBusinessNotificationAction(
        eventAction: String,
        taskType: String? = null,
        taskId: String? = null,
        customNotificationType: String? = null
    )

    fun reportSubscriptionOnlineAction(eventAction: String, screenName: String)

    fun reportSubscriptionTrialAction(eventAction: String, screenName: String)

    fun reportSBKeepTheRhythmAction(eventAction: String)

    fun reportSBPaymentFailedAction(eventAction: String)

    fun reportSBAccountDisabledAction(eventAction: String)

    fun reportInternalNotificationsClicked()

    /**
     * incentiveSource is a typed constant, while modalType is a free string.
     */
    fun reportBusinessPromotionsAction(
        eventAction: String,
        screenName: String,
        incentiveSource: AnalyticsConstants.PeakHoursEntrySource? = null,
        modalType: String? = null
    )

    /**
     * The four permission and support flags are tri-state; null means the caller did not supply
     * the state, not that it was denied.
     */
    fun reportTapToPayAction(
        eventAction: String,
        screenName: String,
        nfcEnabled: Boolean? = null,
        bluetoothAccessGranted: Boolean? = null,
        locationAccessGranted: Boolean? = null,
        deviceSupported: Boolean? = null
    )

    /**
     * transactionId, appointmentId, totalValue and customerDetailed are nullable but have no
     * defaults, and isManualUser is a required non-null Boolean, so every caller must supply all
     * five; only the deposit, payment and retry details are optional.
     */
    fun reportBusinessBookingAction(
        eventAction: String,
        screenName: String,
        transactionId: Int?,
        appointmentId: Int?,
        totalValue: Double?,
        customerDetailed: CustomerDetailed?,
        isManualUser: Boolean,
        depositAvailable: Boolean? = null,
        requireDeposit: Boolean? = null,
        depositAmount: Double? = null,
        paymentInputAttempt: Boolean? = null,
        paymentMethod: String? = null,
        transactionStatusType: PosTransactionStatusType? = null,
        isRetry: Boolean? = null
    )

    /**
     * activeTab is a required string; bciId defaults to null.
     */
    fun reportBusinessCustomerInfoActionForClients(
        eventAction: String,
        activeTab: String,
        bciId: Int? = null
    )

    /**
     * isQuameraUser has no default, so every caller must decide it explicitly.
     */
    fun reportBusinessCustomerInfoActionForCustomerDetails(
        eventAction: String,
        entrySource: AnalyticsConstants.CustomerDetailsEntrySource,
        isQuameraUser: Boolean
    )

    /**
     * groupName and numberOfCustomers are required; only numberOfCustomersChoosing may be left
     * out.
     */
    fun reportBusinessCustomerInfoActionForSelectCustomersForMessageBlast(
        eventAction: String,
        entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource,
        groupName: String,
        numberOfCustomers: Int,
        numberOfCustomersChoosing: Int? = null
    )

    /**
     * Each main-tab method takes a typed action enum and no screen name, so the tab is fixed by
     * which method is called, and passing an action enum meant for another tab fails to compile.
     */
    fun reportBusinessMainTabActionForAppointments(eventAction: AppointmentsBusinessMainTabEventAction)

    fun reportBusinessMainTabActionForCheckout(eventAction: CheckoutBusinessMainTabEventAction)

    fun reportBusinessMainTabActionForClientCards(eventAction: ClientCardsBusinessMainTabEventAction)

    /**
     * The profile tab also takes a UI version and the same two Instagram flags as
     * reportBusinessPortfolioAction, both defaulting to null.
     */
    fun reportBusinessMainTabActionForProfile(
        uiVersion: ProfileBusinessMainTabUiVersion,
        eventAction: ProfileBusinessMainTabEventAction,
        instagramDisplay: Boolean? = null,
        instagramAgreed: Boolean? = null,
    )

    fun reportBusinessMainTabActionForMarketing(eventAction: MarketingBusinessMainTabEventAction)

    /**
     * Both the walkthrough and its step are typed values and optional, so a screen-level action
     * can be reported without them.
     */
    fun reportWalkthroughAction(
        eventAction: String,
        screenName: String,
        walkthroughName: WalkthroughType? = null,
        currentStep: WalkthroughStepType? = null
    )

    /**
     * Typed overload with three defaults. A call with only eventAction and screenName fits both
     * overloads, and Kotlin picks the map overload below because it leaves one default unspecified
     * instead of three.
     */
    fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String? = null,
        location: Location? = null,
        sharedAppPackage: String? = null
    )

    /**
     * Unlike the map in reportBizSettingsAction, this map is nullable and defaults to null, so
     * implementations see null and an empty map as two distinct inputs.
     */
    fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>? = null
    )

    /**
     * suggestedServicesLeft is a required Int; internalNames may be omitted.
     */
    fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int,
        internalNames: List<String>? = null
    )

    /**
     * pageSource is nullable but has no default, so every caller passes it, even as null.
     */
    fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int? = null
    )

    fun reportBusinessOnBoardingActionForScanServices(
        eventAction: String,
        screenName: String,
        numberOfServices: Int? = null,
        numberOfServicesMissingInfo: Int? = null
    )

    /**
     * screenName comes first here, and both pageSource and the response are nullable with no
     * defaults.
     */
    fun reportOnboardingSpaceAction(
        screenName: String,
        eventAction: String,
        pageSource: String?,
        onboardingSpaceResponse: OnboardingSpaceResponse?
    )

    fun reportProviderTemporaryAction(
        screenName: String,
        eventAction: String,
        additionalProperties: Map<String, Any?>? = null
    )

    fun reportProfileNotPublic()

    fun reportProfilePublic()

    fun reportSubscriptionClickedOnSettingsList()

    fun reportSubscriptionSectionEntered()

    fun reportSubscriptionPlanChosen(chosenSubscriptionPlan: String?)

    fun reportSubscriptionChoosePlanClicked(plansList: List<String>?)

    fun reportSubscriptionRetryPaymentClicked()

    fun reportSubscriptionTrialSelectPlanClicked()

    fun reportSubscriptionDetailsDisplayed(chosenSubscriptionPlan: String?)

    fun reportSubscriptionWebViewOpened()

    /**
     * Property keys are typed SegmentEventProperty values rather than strings, so only known keys
     * compile. A null properties map, the default, is a different input from an empty one.
     */
    fun reportSegmentEvent(
        event: SegmentEvent,
        properties: Map<SegmentEventProperty, Any?>? = null
    )

    fun reportDeepLinkImportClientsClicked(staffCount: Int?)

    fun reportInviteClientsClicked()

    /**
     * One method covers both outcomes; the Boolean says which one happened.
     */
    fun reportAccessToAddressBookGrantedDenied(isPermissionGranted: Boolean)

    /**
     * Overloaded with the BusinessDetails version below. A bare null argument fits both, and
     * neither type is more specific, so such a call does not compile; callers must pass a typed
     * value or a cast null.
     */
    fun reportBusinessInfoUpdated(onBoardingData: OnBoardingData?)

    fun reportBusinessInfoUpdated(businessDetails: BusinessDetails?)

    fun reportBusinessImportInviteAction(
        screenName: String,
        eventAction: String,
        noOfContacts: Int? = null,
        completedWithSuccess: Boolean? = null
    )

    /**
     * customerInfo, appointmentId and transactionId have no defaults and must always be passed.
     * shouldSendCheckoutFastCharge and isCustomTip are non-null and default to false, so omitting
     * them passes false rather than null.
     */
    fun reportCheckoutAction(
        eventAction: String,
        screenName: String,
        customerInfo: PosCustomerInfo?,
        appointmentId: Int?,
        transactionId: Int?,
        checkoutFastCharge: String? = null,
        entrancePath: String? = null,
        paymentMethod: String? = null,
        shouldSendCheckoutFastCharge: Boolean = false,
        checkoutStatus: PosTransactionStatusType? = null,
        tipInfo: PosPaymentTip? = null,
        isCustomTip: Boolean = false
    )

    fun reportCoverPhotoChanged()

    fun reportCoverPhotoAdded()

    fun reportBusinessMarketingAction(eventAction: String, screenName: String)

    /**
     * pageSource comes before eventAction, and context defaults to null.
     */
    fun reportInviteProcessStarted(
        pageSource: String,
        eventAction: String,
        context: String? = null
    )

    fun reportInviteProcessingStarted(pageSource: String, importSource: String)

    /**
     * Only screenName and eventAction are required; the other nineteen parameters default to null.
     * Rule counts and rule value lists are separate arguments, so nothing here ties
     * percentageRulesCount to the size of percentageRulesValues; callers keep them consistent. The
     * list elements are themselves nullable. The two deposit shares are Float, while the other
     * amounts are Double.
     */
    fun reportNoShowProtectionAction(
        screenName: String,
        eventAction: String,
        nspSetting: AnalyticsConstants.NoShowProtectionSetting? = null,
        isDepositSetup: Boolean? = null,
        isCancellationFeeSetUp: Boolean? = null,
        percentageRulesCount: Int? = null,
        percentageRulesValues: List<Double?>? = null,
        percentageRuleValue: Double? = null,
        fixedAmountRulesCount: Int? = null,
        fixedAmountRulesValues: List<Double?>? = null,
        fixedAmountRuleValue: Double? = null,
        servicesCount: Int? = null,
        cancellationWindow: TimeDelta? = null,
        selectAllServices: Boolean? = null,
        entrancePath: String? = null,
        modalName: AnalyticsConstants.NoShowProtectionModalName? = null,
        canceledAppointments: Int? = null,
        lostRevenue: Double? = null,
        oldDepositShare: Float? = null,
        newDepositShare: Float? = null,
        applyChangeOption: PromoteDepositSplashApplyPeriod? = null
    )

    /**
     * Typed overload with four defaults. A call passing only eventAction and screenName resolves
     * to the map overload below, which leaves one default unspecified.
     */
    fun reportServicesAction(
        eventAction: String,
        screenName: String,
        source: String? = null,
        serviceTypeId: Int? = null,
        serviceId: Int? = null,
        text: String? = null
    )

    /**
     * Takes the whole Service object instead of separate ids; both it and messageError may be
     * omitted.
     */
    fun reportServicesActionForService(
        eventAction: String,
        screenName: String,
        source: String? = null,
        service: Service? = null,
        messageError: String? = null
    )

    fun reportServicesAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>? = null
    )

    /**
     * Only eventAction and screenName are required; the upload, change and Instagram details all
     * default to null.
     */
    fun reportBusinessPortfolioAction(
        eventAction: String,
        screenName: String,
        uploadSuccessful: Boolean? = null,
        uploadSource: String? = null,
        numberOfUploadedPhotos: Int? = null,
        categoryChange: Boolean? = null,
        descriptionChange: Boolean? = null,
        selectedPhotos: Int? = null,
        instagramDisplay: Boolean? = null,
        instagramAgreed: Boolean? = null
    )

    fun reportSBUpdatePaymentMethodClicked()

    fun reportSubscriptionAccountDisabledDisplayed()

    /**
     * DeeplinkTrafficData has no import, so it resolves from this package. The trailing comma
     * after taskId lets parameters be appended without editing the previous line.
     */
    fun reportLoyaltyProgramAction(
        eventAction: String,
        screenName: String,
        loyaltyCardsActivated: Boolean? = null,
        loyaltyProgramId: String? = null,
        clickSource: String? = null,
        deeplinkTrafficData: DeeplinkTrafficData? = null,
        taskId: String? = null,
    )

    /**
     * All six values are required non-null strings. The timestamp is a String too, so its format
     * is set entirely by the caller.
     */
    fun reportExperimentViewed(
        experimentId: String,
        experimentName: String,
        variationId: String,
        subjectId: String,
        subjectType: String,
        assignmentTimestamp: String
    )

    fun reportAPIResponse(
        success: Boolean
    )

    /**
     * attempts is required alongside the success flag; the alternate-config method below has the
     * same shape.
     */
    fun reportConfigDownload(
        success: Boolean,
        attempts: Int
    )

    fun reportConfigFromCacheUsed()

    fun reportAlternateConfigDownload(
        success: Boolean,
        attempts: Int
    )

    /**
     * The six counters are independent and optional; nothing here ties them to allServices.
     */
    fun reportServiceTypeExperiment(
        eventAction: String,
        screenName: String,
        assignedServices: Int? = null,
        allServices: Int? = null,
        servicesNewlyAssigned: Int? = null,
        servicesChanged: Int? = null,
        servicesUnassigned: Int? = null,
        multiCounter: Int? = null
    )

    /**
     * Both languages are optional strings, so a change can be reported without the old or new
     * value.
     */
    fun reportLanguageChanged(
        eventAction: String,
        screenName: String,
        previousScreen: String? = null,
        oldLanguage: String? = null,
        newLanguage: String? = null
    )

    fun syncMetaRegistrationUserData()

    fun reportOfflineModeStarted(noInternet: Boolean)

    /**
     * Only eventAction is required; logoutReason defaults to null.
     */
    fun reportLogout(
        eventAction: String,
        logoutReason: String? = null
    )

    /**
     * System services are passed as objects rather than values, so any network state read from
     * them is read inside the implementation. Every parameter except noInternet may be null, and
     * none has a default.
     */
    fun reportNoConnectionScreen(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    )

    /**
     * Same parameters as reportNoConnectionScreen, so one set of values can feed both reports.
     */
    fun reportNoConnectionRetry(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    )

    fun reportQuameraCardReaderAction(
        eventAction: String,
        screenName: String,
        readerSerialNumber: String? = null,
        paymentIntent: String? = null,
        readerType: String? = null
    )

    fun updateUserAppVersion()

    /**
     * pageSource is nullable without a default; stripeAccount and warningType may be omitted.
     */
    fun reportSplashScreenAction(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        stripeAccount: StripeAccountResponse? = null,
        warningType: String? = null
    )

    /**
     * paymentType is required; the seven details after it default to null. refundAmount is an Int,
     * while other amounts in this interface are Double.
     */
    fun reportRefundAction(
        screenName: String,
        eventAction: String,
        paymentType: String,
        receiptStatus: String? = null,
        paymentRowSelected: String? = null,
        refundType: String? = null,
        refundAmount: Int? = null,
        basketPaymentId: String? = null,
        entrancePath: String? = null
    )

    /**
     * The entrance path is typed and walletType is required. Both banner strings and the overview
     * response are nullable with no defaults.
     */
    fun reportQuameraWalletAction(
        eventAction: String,
        entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
        topNotificationBannerShown: String?,
        middleNotificationBannerShown: String?,
        overviewResponse: QuameraWalletOverviewResponse?,
        walletType: String,
    )

    fun reportBCRStripeKYCStarted()
    fun reportBCRStarted()
    fun reportBCRHowItWorks()
    fun reportBCRLearnMore()
    fun reportBCRUpdateInformationWhenPending()
    fun reportBCRUpdateInformationWhenNotVerified()
    fun reportBCRVerify()
    fun reportBCRResetAccountStarted()
    fun reportBCROrderTerminalStarted()
    fun reportBCRBackToQuameraCardReader()
    fun reportBCRBuySubscriptionFromBCR()
    fun reportBCRConnectedAccountAgreement()
    fun reportBCRCardReaderConnectionInProgress()
    /**
     * connectionStatus and readerType are required; the serial number, connectivity manager and
     * failure details may be null but must be passed.
     */
    fun reportBCRCardReaderConnect(
        connectionStatus: String,
        readerType: String,
        readerSerialNumber: String?,
        connectivityManager: ConnectivityManager?,
        failureCode: String?,
        failureReason: String?
    )

    fun reportBCRContactUs()

    /**
     * All five values are nullable with no defaults, so a failed request can be reported even when
     * some details are missing.
     */
    fun reportErrorResponse(
        requestUrl: String?,
        requestMethod: String?,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String?
    )

    /**
     * hintIndex and pathFinished are required non-null values; hintType and hintName may be null
     * but must be passed.
     */
    fun reportBusinessHintsAction(
        eventAction: String,
        screenName: String,
        hintIndex: Int,
        pathFinished: Boolean,
        hintType: String?,
        hintName: String?
    )

    fun oldSegmentIdentify(eventName: String)

    /**
     * Takes a typed SegmentScreen, unlike the string screen names used by most report methods.
     */
    fun screenOpen(screen: SegmentScreen)

    fun reportLogin(
        eventAction: String,
        loginReason: String? = null
    )

    fun reportPasswordReset(eventAction: String)

    fun reportSignInStarted()

    fun reportSingUpStarted()

    fun reportBusinessRegistrationCategorySelected()

    fun reportBusinessRegistrationCompleted()

    /**
     * comboParams is an unnamed Triple, so its two strings are told apart only by position, and
     * callers must keep the same order the implementation reads.
     */
    fun reportBSCComboServiceAction(
        eventAction: String,
        screenName: String,
        comboParams: Triple<String, String, Boolean>? = null
    )

    /**
     * The first parameter is named action here, not eventAction.
     */
    fun reportBusinessInviteSplashAction(action: String, pageSource: String)

    fun reportQuameraPayEnabled(entrancePath: String)

    fun reportDeeplinkError(deeplinkUrl: String?)

    /**
     * These four take no arguments, so whatever user data they send comes from the
     * implementation's own state.
     */
    fun resetUser()
    fun updateUser()
    fun updateSegmentLocale()
    fun updateUserFromCustomerInvitation()

    /**
     * All four strings are required, with pageSource placed before eventAction.
     */
    fun reportMarketingBannerAction(
        screenName: String,
        pageSource: String,
        eventAction: String,
        bannerVariant: String
    )

    fun reportSimplifiedReferralOpened()
    fun reportReferralSharedClicked()
    fun reportReferralCodeClicked()
    fun reportPreviewProfile()
    fun reportPortfolioPhotosAdded()
    fun reportCsChatClicked(screenName: String?)

    fun reportStaffMemberAdded(id: Int?, name: String?)
    fun reportStaffMembersEnter()

    fun reportServicesEnter()

    fun reportServiceAdded(id: Int?, name: String?, price: String?)

    /**
     * Only screenName and eventAction are required; the flags and both typed entry sources default
     * to null.
     */
    fun reportOnlineBookingAction(
        screenName: String,
        eventAction: String,
        searchVisibility: Boolean? = null,
        facebookActive: Boolean? = null,
        googleActive: Boolean? = null,
        googleCanBeActivated: Boolean? = null,
        withFacebookTokenToPost: Boolean? = null,
        entrySource: AnalyticsConstants.OnlineBookingEntrySource? = null,
        instagramEntrySource: AnalyticsConstants.OnlineBookingInstagramEntrySource? = null
    )

    fun reportOnBoardingMapLocation(businessDetails: BusinessDetails?, pageSource: String?)
    fun reportOnBoardingAddressSearch(businessDetails: BusinessDetails?, location: Location?, screenVersion: String, pageSource: String)
    fun reportOnBoardingAddress(businessDetails: BusinessDetails?, screenVersion: String, isAddressAdjusted: Boolean)
    /**
     * Overloaded by arity with the OnBoardingData form on the next line; the same two-way pattern
     * repeats for the phone and owner-name reports below.
     */
    fun reportOnBoardingBusinessNameSet(ownerEmail: String?, businessName: String?)
    fun reportOnBoardingBusinessNameSet(onBoardingData: OnBoardingData?)
    fun reportOnBoardingAboutYou(onBoardingData: OnBoardingData?)
    fun reportOnBoardingBusinessPhoneSet(ownerEmail: String?, businessPhone: String?, businessName: String?)
    fun reportOnBoardingBusinessPhoneSet(onBoardingData: OnBoardingData?)
    fun reportOnBoardingOwnerNameSet(ownerEmail: String?, ownerName: String?, businessName: String?)
    fun reportOnBoardingOwnerNameSet(onBoardingData: OnBoardingData?)
    fun reportOnBoardingPasswordSet(onBoardingData: OnBoardingData?)
    fun reportOnBoardingService(businessDetails: BusinessDetails?)
    fun reportOnBoardingWorkplace(businessDetails: BusinessDetails?)
    fun reportOnboardingReferralCode(referralCode: String?, referralCodeStatus: String?, email: String?)
    fun reportOnBoardingBusinessHours(businessDetails: BusinessDetails?)
    fun reportOnBoardingTravelFee(businessDetails: BusinessDetails?)
    fun reportOnBoardingServicesAdded()
    fun reportRegistrationCompleted()
    fun reportOnBoardingOpeningHoursAdded()
    /**
     * The business id is a non-null Int, unlike the nullable ids elsewhere, so a caller must have
     * it before reporting.
     */
    fun reportRegistrationBusinessCreated(businessId: Int)
    fun reportOnBoardingCompleted()
    fun reportPrivacyDetails()
    fun reportOnBoardingCountrySelection(countrySelected: String?)
    fun reportOnBoardingOtherSignInMethod(method: String)
    fun reportOnBoardingMapAccepted()
    /**
     * All four values are required: the adjusted flag, both locations as strings, and the number
     * of map moves.
     */
    fun reportOnBoardingEditLocationPin(
        isLocationAdjusted: Boolean,
        locationDefault: String,
        locationAdjusted: String,
        locationMapMoves: Int
    )
    fun reportOnBoardingLocationChosen()
    fun reportOnBoardingBlistingClaim()
    fun reportPreOnBoardingReferralInvited()
    /**
     * Only eventAction and screenName are required; the other nine parameters default to null.
     */
    fun reportCalendarSettingsAction(
        eventAction: String,
        screenName: String,
        colorScheme: ServiceColorPaletteType? = null,
        resourceType: String? = null,
        actionSource: String? = null,
        modal: String? = null,
        eventCardResourceChanged: Boolean? = null,
        eventCardTimeChanged: Boolean? = null,
        eventCardDurationChanged: Boolean? = null,
        outdatedDuration: Double? = null,
        actionType: String? = null
    )

    /**
     * Needs a live Activity instance, so it can only be called from code that holds one.
     */
    fun updateUserPermissionGroupsState(activity: Activity)

    fun reportAddOnsMainscreenAction(action: String, addOnsCount: Int)

    fun reportSubscriptionOfferSubscribeClicked(chosenSubscriptionPlan: String?)
    fun reportSubscriptionOfferSubscribeSuccess()
    /**
     * The error code and message are both nullable, so a failure can be reported without them.
     */
    fun reportSubscriptionOfferSubscribeFailed(errorCode: Int?, errorMessage: String?)
    fun reportSubscriptionOfferDisplayed()

    /**
     * Old and new values are both nullable TimeInterval; the max lead time and reschedule methods
     * share this shape.
     */
    fun reportMinLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?)
    fun reportMaxLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?)
    fun reportRescheduleTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?)
    /**
     * Both Booleans are required; there is no separate method for an accepted or declined warning.
     */
    fun reportMaxLeadTimeWarning(fromPopUp: Boolean, accepted: Boolean)
    fun reportLeadTimeHintShown()
    fun reportConfirmationModeHintShown()

    /**
     * Screen, action and source are all typed, and only the extra property map is optional.
     */
    fun reportCopilotAction(
        screenName: CopilotScreenName,
        eventAction: CopilotEventAction,
        source: CopilotEventSource,
        additionalProperties: Map<String, Any?>? = null
    )

    /**
     * experimentName comes first, ahead of screenName and eventAction.
     */
    fun reportExperimentAction(
        experimentName: String,
        screenName: String,
        eventAction: String,
        additionalProperties: Map<String, Any?>? = null
    )

    /**
     * All three arguments are typed and required; there are no defaults.
     */
    fun reportBusinessMessageBlastsAction(
        screenName: BusinessMessageBlastsScreenName,
        eventAction: BusinessMessageBlastsEventAction,
        entrySource: BusinessMessageBlastsEventSource
    )

    fun reportMessageBlastSent()
}
