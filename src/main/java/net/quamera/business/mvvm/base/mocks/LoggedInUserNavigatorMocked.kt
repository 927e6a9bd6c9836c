/*
 * Stubs the network requests made on the logged-in user path by registering anonymous
 * implementations of each request interface on a MockRequestsResolver. The main entry point,
 * mockLoggedInUserNavigator, runs a fixed chain of private extension functions. Each of them
 * builds one stub from the object's constants or from the response and error flag the caller
 * passes in. Read endpoints return SimpleCall wrappers, and where an error flag exists the status
 * code comes from HttpStatusUtils.getStatus(isError). Endpoints the flow is not expected to use
 * throw ShouldNotBeCalledException, so reaching one surfaces as an exception in the test.
 * mockNotificationList is also public, so a test can call it on its own.
 */
package net.quamera.business.mvvm.base.mocks

import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.request.business.billing.BillingGrantAccessIfPossibleRequest
import net.quamera.business.lib.connection.request.business.billing.BillingSettingsRequest
import net.quamera.business.lib.connection.request.business.boost.BoostOverdueRequest
import net.quamera.business.lib.connection.request.business.calendarsplash.CalendarSplashRequest
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.request.business.firestore.FirestoreConfigRequest
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.hints.HintsRequest
import net.quamera.business.lib.connection.request.business.invoice.InvoiceDetailsRequest
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.connection.response.BaseDataResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.connection.response.business.billing.BillingGrantAccessIfPossibleResponse
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse
import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse
import net.quamera.business.lib.connection.response.business.calendarsplash.CalendarSplashResponse
import net.quamera.business.lib.data.business.calendarsplash.QuameraXKlarnaDecisionParams
import net.quamera.business.lib.connection.response.business.consents.ConsentsResponse
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse
import net.quamera.business.lib.connection.response.business.hints.HintsResponse
import net.quamera.business.lib.connection.response.business.invoice.InvoiceDetailsResponse
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.billing.SwitchToBilling
import net.quamera.business.lib.data.business.consents.ConsentParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import net.quamera.business.lib.data.business.hints.HintSeries
import net.quamera.business.lib.data.business.hints.HintSeriesStatusParams
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.data.business.notifications.NotificationsParams
import net.quamera.business.lib.data.walkthrough.WalkthroughAvailableData
import net.quamera.business.lib.data.walkthrough.WalkthroughCompletedStepParams
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.mvvm.base.mocks.booksygiftcards.MockedQuameraGiftCardsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

/**
 * A singleton object, so the constants, the hint list and the Firestore response below are one
 * shared instance for every test that uses these stubs.
 */
object LoggedInUserNavigatorMocked {

    const val LOGGED_IN_USER_ID = 1

    const val LOGGED_IN_USER_EMAIL = "logged_in_user_email"
    /**
     * Sent as the token in the auth-token stub's body whether isError is true or false; only the
     * status code changes.
     */
    const val AUTH_TOKEN = "auth_token"
    const val BUSINESS_DETAILS_ACTIVE_STAFFERS_COUNT = 10

    /**
     * Both strings go into every French certification settings response, whatever the enabled flag
     * is.
     */
    const val FRENCH_CERTIFICATION_SOFTWARE_NAME = "french_certification_software_name"
    const val FRENCH_CERTIFICATION_SOFTWARE_VERSION = "french_certification_software_version"

    /**
     * A one-element list returned by the hints stub on every get call, so a test can match the
     * hint series by this internal name.
     */
    val hintSeries = listOf(
        HintSeries("hint_series_internal_name")
    )

    /**
     * The same instance is returned on every generateConfig call, so a test can compare the app's
     * value against this field directly.
     */
    val firestoreConfigResponse = FirestoreConfigResponse(firestoreToken = "token")

    /**
     * Each (response, isError) argument pair feeds exactly one stub. The flag only picks the
     * status code handed to SimpleCall and never replaces the response object.
     * calendarSplashResponse and ecommerceConfigResponse may be null and are passed through
     * unchanged. Because of apply, the resolver itself is returned, so further mock calls can be
     * chained on it.
     */
    fun MockRequestsResolver.mockLoggedInUserNavigator(
        frenchCertificationEnabled: Boolean,
        withQuameraGiftCardsWalkthroughAppointmentId: Boolean,
        billingSettingsResponse: BillingSettingsResponse,
        walkthroughsResponse: BaseDataResponse<WalkthroughAvailableData>,
        invoiceDetailsResponse: InvoiceDetailsResponse,
        consentsResponse: ConsentsResponse,
        boostOverdueResponse: BoostOverdueResponse,
        calendarSplashResponse: CalendarSplashResponse?,
        ecommerceConfigResponse: EcommerceConfigResponse?,
        notificationListResponse: NotificationListResponse,
        isBillingSettingsError: Boolean,
        isWalkthroughsError: Boolean,
        isAuthTokenError: Boolean,
        isInvoiceDetailsError: Boolean,
        isConsentsError: Boolean,
        isBoostOverdueError: Boolean,
        isCalendarSplashError: Boolean,
        isEcommerceConfigError: Boolean,
        isNotificationListError: Boolean,
        withQuameraGiftCardsWalkthroughViewedError: Boolean,
        withQuameraGiftCardsWalkthroughCompletedError: Boolean
    ) = apply {
        // The Firestore, French certification, grant-access and hints stubs take no error flag and
        // build their SimpleCall without a status code argument.
        mockFirestoreConfig()
        mockFrenchCertification(enabled = frenchCertificationEnabled)
        mockBillingGrantAccessIfPossible()
        mockHints()
        mockBillingSettings(response = billingSettingsResponse, isError = isBillingSettingsError)
        mockWalkthroughs(response = walkthroughsResponse, isError = isWalkthroughsError)
        mockAuthToken(isError = isAuthTokenError)
        mockInvoiceDetails(response = invoiceDetailsResponse, isError = isInvoiceDetailsError)
        mockConsents(response = consentsResponse, isError = isConsentsError)
        mockBoostOverdue(boostOverdueResponse = boostOverdueResponse, isError = isBoostOverdueError)
        mockCalendarSplash(response = calendarSplashResponse, isError = isCalendarSplashError)
        mockEcommerceConfig(response = ecommerceConfigResponse, isError = isEcommerceConfigError)
        mockNotificationList(response = notificationListResponse, isError = isNotificationListError)
        // with brings the helper's extension into scope, while the resolver stays the receiver
        // from apply. The three booleans are passed by position, in the order: appointment id,
        // viewed error, completed error.
        with(MockedQuameraGiftCardsHelper) {
            mockQuameraGiftCardsWalkthrough(
                withQuameraGiftCardsWalkthroughAppointmentId,
                withQuameraGiftCardsWalkthroughViewedError,
                withQuameraGiftCardsWalkthroughCompletedError
            )
        }
    }

    /**
     * Unlike most of the helpers below, this one uses apply and returns the resolver, though the
     * caller ignores the result.
     */
    private fun MockRequestsResolver.mockFirestoreConfig() = apply {
        mockRequest(object : FirestoreConfigRequest {
            override fun generateConfig(): Call<FirestoreConfigResponse> {
                return SimpleCall(firestoreConfigResponse)
            }
        })
    }

    /**
     * enabled reaches only getSettings. Every other method of the interface throws, so only the
     * settings read is expected on this path.
     */
    private fun MockRequestsResolver.mockFrenchCertification(enabled: Boolean) = apply {
        mockRequest(object : FrenchCertificationRequest {
            override fun getFiscalReceipts(
                id: Int,
                perPage: Int,
                page: Int,
                customerCardId: Int?,
                fromDate: String?,
                toDate: String?
            ): Nothing {
                // Declared as returning Nothing, so any call ends with the exception instead of
                // producing a Call.
                throw ShouldNotBeCalledException()
            }

            override fun getFiscalReceipt(id: Int, fiscalReceiptUid: String): Nothing {
                throw ShouldNotBeCalledException()
            }

            // id is ignored, so every business gets the same settings built from enabled and the
            // two software constants.
            override fun getSettings(id: Int): Call<FrenchCertificationSettingsResponse> {
                return SimpleCall(
                    response = FrenchCertificationSettingsResponse(
                        frenchCertificationEnabled = enabled,
                        softwareName = FRENCH_CERTIFICATION_SOFTWARE_NAME,
                        softwareVersion = FRENCH_CERTIFICATION_SOFTWARE_VERSION
                    )
                )
            }

            // Sending, printing and cancelling fiscal receipts are writes the logged-in user flow
            // must not trigger here.
            override fun postFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationSendReceiptParams: FrenchCertificationSendReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun printFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationPrintReceiptParams: FrenchCertificationPrintReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun cancelFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationCancelReceiptParams: FrenchCertificationCancelReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            // The transaction summary is also outside the stubbed path, so it throws like the
            // receipt methods.
            override fun getTransactionsSummaryWithSpan(
                businessId: Int,
                scope: TransactionSummaryScope,
                page: Int?,
                perPage: Int?,
                fromDate: String?,
                toDate: String?
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

        })
    }

    /**
     * The arguments to post are ignored; every call gets a freshly default-constructed response.
     */
    private fun MockRequestsResolver.mockBillingGrantAccessIfPossible() {
        mockRequest(object : BillingGrantAccessIfPossibleRequest {
            override fun post(
                businessId: Int, force: Int, switchToBilling: SwitchToBilling
            ): SimpleCall<BillingGrantAccessIfPossibleResponse> {
                return SimpleCall(BillingGrantAccessIfPossibleResponse())
            }
        })
    }

    private fun MockRequestsResolver.mockHints() {
        mockRequest(object : HintsRequest {
            // userId and businessId are ignored; the body always wraps the shared hintSeries list.
            override fun get(
                userId: Int,
                businessId: Int
            ): SimpleCall<HintsResponse> {
                return SimpleCall(HintsResponse(hintSeries = hintSeries))
            }

            // Posting a hint series status is not expected during this flow, so it throws.
            override fun post(
                userId: Int,
                internalName: String,
                hintSeriesStatusParams: HintSeriesStatusParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }
        })
    }

    private fun MockRequestsResolver.mockBillingSettings(
        response: BillingSettingsResponse,
        isError: Boolean
    ) {
        mockRequest(object : BillingSettingsRequest {
            // businessId is ignored and the same response object is returned on every call. With
            // isError set, only the status code from HttpStatusUtils differs.
            override fun get(businessId: Int): SimpleCall<BillingSettingsResponse> {
                return SimpleCall(
                    response = response,
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
            }
        })
    }

    private fun MockRequestsResolver.mockWalkthroughs(
        response: BaseDataResponse<WalkthroughAvailableData>,
        isError: Boolean
    ) {
        mockRequest(object : WalkthroughRequest {
            // walkthroughInternalName is ignored, including when it is null, so every walkthrough
            // type receives the same response and status.
            override fun getAvailableWalkthrough(
                businessId: Int,
                walkthroughInternalName: WalkthroughType?
            ): SimpleCall<BaseDataResponse<WalkthroughAvailableData>> {
                return SimpleCall(
                    response = response,
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
            }

            // Marking a step completed and fetching a digital flyer both throw; only the
            // availability lookup is stubbed.
            override fun postStepCompleted(
                businessId: Int,
                params: WalkthroughCompletedStepParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun getDigitalFlyer(walkthroughInternalName: WalkthroughType): Nothing {
                throw ShouldNotBeCalledException()
            }


        })
    }

    private fun MockRequestsResolver.mockAuthToken(isError: Boolean) {
        mockRequest(object : AuthTokenRequest {
            // The body always carries AUTH_TOKEN, and isError only picks the status code, so the
            // error path still has a token object inside the call.
            override fun post(): Call<AuthTokenResponse> {
                return SimpleCall(
                    response = AuthTokenResponse(AUTH_TOKEN),
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
            }
        })
    }

    private fun MockRequestsResolver.mockInvoiceDetails(
        response: InvoiceDetailsResponse,
        isError: Boolean
    ) {
        mockRequest(object : InvoiceDetailsRequest {
            // Arguments are passed by position: the response first, then the status code for
            // isError. id is ignored.
            override fun get(id: Int): SimpleCall<InvoiceDetailsResponse> {
                return SimpleCall(
                    response, HttpStatusUtils.getStatus(isError)
                )
            }
        })
    }

    private fun MockRequestsResolver.mockConsents(
        response: ConsentsResponse,
        isError: Boolean
    ) {
        mockRequest(object : ConsentsRequest {
            // id is ignored; the same consents response is returned with the status chosen by
            // isError.
            override fun get(id: Int): Call<ConsentsResponse> {
                return SimpleCall(
                    response, HttpStatusUtils.getStatus(isError)
                )
            }

            // Updating consents is a write this flow must not reach, so it throws.
            override fun put(id: Int, consentParams: ConsentParams): Nothing {
                throw ShouldNotBeCalledException()
            }
        })
    }

    private fun MockRequestsResolver.mockBoostOverdue(
        boostOverdueResponse: BoostOverdueResponse,
        isError: Boolean
    ) {
        mockRequest(object : BoostOverdueRequest {
            // businessId is ignored; the caller's boostOverdueResponse is returned with the status
            // for isError.
            override fun get(businessId: Int): Call<BoostOverdueResponse> {
                return SimpleCall(boostOverdueResponse, HttpStatusUtils.getStatus(isError))
            }
        })
    }

    private fun MockRequestsResolver.mockCalendarSplash(
        response: CalendarSplashResponse?,
        isError: Boolean
    ) {
        mockRequest(object : CalendarSplashRequest {
            override fun get(businessId: Int): Call<CalendarSplashResponse> {
                // response may be null here and is handed to SimpleCall as is, which lets a test
                // model a call with no splash body.
                return SimpleCall(response, HttpStatusUtils.getStatus(isError))
            }

            // An expression body that throws, so its inferred return type is Nothing like the
            // explicit overrides elsewhere.
            override fun postDeferredPaymentsDecision(businessId: Int, params: QuameraXKlarnaDecisionParams) =
                throw ShouldNotBeCalledException()
        })
    }


    private fun MockRequestsResolver.mockEcommerceConfig(
        response: EcommerceConfigResponse?,
        isError: Boolean
    ) {
        mockRequest(object : EcommerceConfigRequest {
            override fun get(businessId: Int): Call<EcommerceConfigResponse> {
                // As with the calendar splash stub, a null response is passed straight through,
                // and businessId is ignored.
                return SimpleCall(response, HttpStatusUtils.getStatus(isError))
            }
        })
    }

    /**
     * Public and defaulted, so a test can re-stub notifications alone: with no arguments it
     * returns a default-constructed list and passes isError as false to HttpStatusUtils.
     */
    fun MockRequestsResolver.mockNotificationList(
        response: NotificationListResponse = NotificationListResponse(),
        isError: Boolean = false
    ) {
        mockRequest(object : NotificationListRequest {
            override fun get(
                businessId: Int,
                notificationStatus: NotificationStatus,
                notificationIcons: List<NotificationIcon>?,
                page: Int,
                perPage: Int
            ): SimpleCall<NotificationListResponse> {
                // Status, icon filter, page and perPage are all ignored, so every page request
                // returns the same response object.
                return SimpleCall(response, HttpStatusUtils.getStatus(isError))
            }

            // Timestamp-based paging is not stubbed and throws if called.
            override fun getForTimestamp(
                businessId: Int,
                notificationStatus: NotificationStatus,
                timestamp: Long?,
                page: Int,
                perPage: Int
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            // Declared as returning Call<EmptyResponse>, but it always throws, so marking
            // notifications fails the test path.
            override fun post(businessId: Int, notificationStatus: NotificationStatus, notificationsParams: NotificationsParams): Call<EmptyResponse> {
                throw ShouldNotBeCalledException()
            }
        })
    }

}
