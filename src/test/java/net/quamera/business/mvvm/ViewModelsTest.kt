/*
 * Runs several of the app's view models under Robolectric with mock resolvers. Each test swaps
 * chosen request endpoints for anonymous implementations that answer with SimpleCall results. The
 * helper started hands a Resolvers bundle to the view model's init and then calls startViewModel
 * with an entry object. It then idles the main looper so posted work finishes before anything is
 * checked. Tests go on to trigger user actions, idle again, and read LiveData values, the state,
 * or the finish event. Endpoints that must never be hit throw ShouldNotBeCalledException, so an
 * unexpected call fails the test.
 */
package net.quamera.business.mvvm

import android.os.Looper
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderCallback
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.calendar.CalendarWaitlistRequest
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.request.business.pos.TransactionsSummaryWithSpanRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.calendar.CalendarWaitlistResponse
import net.quamera.business.lib.connection.response.business.pos.TransactionsSummaryWithSpanResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptPrepaymentData
import net.quamera.business.lib.data.business.pos.ReaderStatus
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.StripeRegisterDeviceParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.mocks.frenchcertification.FiscalReceiptMocked
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockFirestoreResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendar.CalendarViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerTextsViewModel
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.mvvm.services.ServiceNoShowProtectionViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeChooseReaderViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.networking.RequestType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Drives the app's view models directly on the mock resolvers, without starting the app. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    /**
     * The defaults give a full set of mocks, so a test overrides only the resolvers it needs. The
     * arguments must follow the order of Resolvers' parameters. MockFirestoreResolver is passed as
     * an object and is not constructed.
     */
    private fun resolvers(
        requests: MockRequestsResolver = MockRequestsResolver(),
        cache: MockCacheResolver = MockCacheResolver(),
        utils: MockUtilsResolver = MockUtilsResolver(),
        tools: MockExternalToolsResolver = MockExternalToolsResolver(),
    ) = Resolvers(
        requests, MockResourcesResolver(), cache, MockAnalyticsResolver(), MockLegacyResultResolver(),
        MockLocalizationHelperResolver(), utils, tools, MockFirestoreResolver,
    )

    /**
     * Robolectric holds main-looper posts until the looper is idled, so every action whose result
     * is checked must be followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Gives the view model the mock resolvers, starts it with the entry and lets its posts land. */
    private fun <VM : BaseViewModel<*>> VM.started(
        entry: CommonEntryDataObject,
        requests: MockRequestsResolver = MockRequestsResolver(),
        resolvers: Resolvers = resolvers(requests),
    ) = apply {
        // When a test passes resolvers, the requests argument is not used, so such tests put their
        // requests into resolvers(...) instead.
        with(resolvers) {
            // init takes each resolver separately, in this order.
            init(requestsResolver, resourcesResolver, cacheResolver, analyticsResolver, legacyResultResolver,
                localizationHelperResolver, utilsResolver, externalToolsResolver, firestoreResolver)
        }
        // init comes first so the view model already has its resolvers when it starts.
        startViewModel(entry)
        // Lets the work the start posted run before the caller's assertions.
        idle()
    }

    @Test
    fun aServiceNoShowProtectionSavedUnchangedIsKept() {
        // The protection rule the screen opens with, which is saved without any change.
        val kept = MockedNoShowProtectionHelper.ppRule2
        // Given its resolvers through the constructor. There is no startViewModel call, and saving
        // still works without one.
        val viewModel = ServiceNoShowProtectionViewModel(
            ServiceNoShowProtectionViewModel.EntryDataObject(
                MockedNoShowProtectionHelper.minimalPayByAppPayment,
                MockedNoShowProtectionHelper.maximalPayByAppPayment,
                MockedNoShowProtectionHelper.defaultDepositFormattedPrice,
                kept,
            ),
            resolvers(),
        )

        viewModel.onSaveClicked()
        idle()
        // If no exit was sent, getOrNull gives null and the cast to the non-null exit type fails
        // the test.
        val exit = viewModel.finishViewEvent.tryReceive().getOrNull() as ServiceNoShowProtectionViewModel.ExitDataObject
        assertTrue(exit.isResultOk())
        // The exit carries back the same rule the screen was opened with.
        assertEquals(kept, exit.posNoShowProtection)
    }

    @Test
    fun flyerTextsOpenedWithAnUnknownTextShowTheList() {
        // The codename matches none of the flyer's texts, since both the text list and the group's
        // ids are empty.
        val viewModel = DigitalFlyerTextsViewModel().started(
            DigitalFlyerTextsViewModel.EntryDataObject(
                digitalFlyerDetailed = DigitalFlyerDetailed(texts = listOf()),
                selectedGroup = DigitalFlyerGroup(textsIds = mutableListOf()),
                text = DigitalFlyerSelectedText.IdOrCodename("no_such_text"),
                source = AnalyticsConstants.DigitalFlyerShareSource.CoverPhoto,
            )
        )

        // Visibility true is the state where the list is shown.
        assertEquals(true, viewModel.viewVisibility.value)
    }

    @Test
    fun aFirstTileReloadWithoutTilesLeavesTodayUnclaimed() {
        val requests = MockRequestsResolver().apply {
            // Every summary page answers with no tiles and a count of zero.
            mockRequest(object : TransactionsSummaryWithSpanRequest {
                override fun get(businessId: Int, scope: TransactionSummaryScope, page: Int?, perPage: Int?, fromDate: String?, toDate: String?) =
                    SimpleCall(TransactionsSummaryWithSpanResponse(tiles = listOf(), count = 0))
            })
        }
        val viewModel = PaymentsTransactionsListViewModel().started(PaymentsTransactionsListViewModel.EntryDataObject(), requests)

        // Back from a fiscal receipts flow in the day scope, the first tile is reloaded
        viewModel.beBackWithData(PaymentsFiscalReceiptsViewModel.ExitDataObject().applyResultOk())
        idle()

        // With no tile returned, nothing marks today as inside the first tile, so the flag stays
        // false.
        assertFalse(viewModel.firstTileContainsToday)
    }

    @Test
    fun thePrepaymentLinkOpensThePrepaymentReceipt() {
        val asked = mutableListOf<String>()
        // An anonymous subclass is used so created can be overridden while the constructor fills
        // in the cancellation and prepayment data.
        val receipt = object : FiscalReceiptDetailedResponse(
            cancellation = "cancellation_uid",
            prepaymentData = FiscalReceiptPrepaymentData(prepaymentUid = "prepayment_uid", prepaymentNumber = 7),
        ) {
            override val created = "2023-09-28T11:05:09"
        }
        // Registers the default fiscal receipt mocks first, so the endpoint fetched next is
        // already populated.
        val requests = MockRequestsResolver().apply { FiscalReceiptMocked.mockRequests(this) }
        val mocked = requests.getRequestEndpoint(FrenchCertificationRequest::class.java, RequestType.Quamera())
        // Delegates to the registered mock and overrides only getFiscalReceipt. Every uid asked
        // for is recorded, in call order, and the same receipt is answered each time.
        requests.mockRequest(object : FrenchCertificationRequest by mocked {
            override fun getFiscalReceipt(id: Int, fiscalReceiptUid: String) =
                SimpleCall<FiscalReceiptDetailedResponse>(receipt).also { asked += fiscalReceiptUid }
        })
        // The entry's uid is what the start fetches first.
        val viewModel = FiscalReceiptViewModel().started(FiscalReceiptViewModel.EntryDataObject("sale_uid"), requests)

        // Each link in the chain must be non-null after the start, or the !! throws and the test
        // fails.
        viewModel.fiscalReceiptParams!!.prepaymentSection!!.onClick!!()
        idle()

        // The start loads the entry's receipt, and the click then loads the uid from the
        // prepayment data.
        assertEquals(listOf("sale_uid", "prepayment_uid"), asked)
    }

    @Test
    fun aWaitlistReloadDropsTheEntriesNoLongerOnIt() {
        // A var read inside get, so changing it changes what the next request answers.
        var answer = listOf(CalendarWaitlistResult(1000), CalendarWaitlistResult(1001))
        val requests = MockRequestsResolver().apply {
            mockRequest(object : CalendarWaitlistRequest {
                override fun get(businessId: Int, startDate: String?, endDate: String?) =
                    SimpleCall(CalendarWaitlistResponse(answer))
            })
        }
        // The waitlist improvement flag is switched on for this view model.
        val tools = MockExternalToolsResolver().apply { mockFeatureFlag(FeatureFlags.FEATURE_WAITLIST_IMPROVEMENT) }
        val viewModel = CalendarViewModel().started(
            CalendarViewModel.EntryDataObject(MockCacheResolver.BUSINESS_ID), resolvers = resolvers(requests, tools = tools),
        )
        // The empty observer keeps calendarWaitlist active, in case its value is only computed
        // while it is observed.
        viewModel.calendarWaitlist.observeForever {}

        // The next answer leaves out 1001.
        answer = listOf(CalendarWaitlistResult(1000))
        viewModel.requestCalendarWaitlistWithPolling()
        idle()

        // The reload replaces the list, so 1001 is gone rather than kept from the earlier answer.
        assertEquals(listOf(1000), viewModel.calendarWaitlist.value?.map { it.id })
        // Stops the polling so that no poll stays scheduled after the test ends.
        viewModel.stopWaitlistPolling()
    }

    @Test
    fun aSecondRetryOfAnInternetReaderOnSdiEndsOnTheFailScreenWhenTheReaderIsOffline() {
        val requests = MockRequestsResolver().apply {
            // The account is in SDK mode. Registering or resetting it must not happen here.
            mockRequest(object : StripeAccountRequest {
                override fun post(businessId: Int, stripeAccountToken: StripeAccountToken) = throw ShouldNotBeCalledException()
                override fun get(businessId: Int) = SimpleCall(StripeAccountResponse(integrationMode = WisePosMode.SDK))
                override fun reset(businessId: Int) = throw ShouldNotBeCalledException()
            })
            mockRequest(object : StripeReaderRequest {
                // The only reader is offline. Registering a device must not happen.
                override fun get(businessId: Int) = SimpleCall(StripeGetReadersResponse(listOf(
                    StripeReader(StripeReaderType.WISE_POS, "X", readerStatus = ReaderStatus.OFFLINE),
                )))
                override fun post(businessId: Int, body: StripeRegisterDeviceParams) = throw ShouldNotBeCalledException()
            })
        }
        // Switches on the flag this view model reads as "stripe_wise_pos_sdi".
        val cache = MockCacheResolver().apply { setFlag("stripe_wise_pos_sdi", true) }
        // The connection through the reader's SDK never answers
        val utils = object : MockUtilsResolver() {
            // The returned Cancelable never completes and ignores cancel, and no callback is
            // invoked, so the attempt neither succeeds nor fails on its own.
            override fun tryConnectingToStripeReader(reader: StripeReader, discoveryCallback: Callback?, internetReaderCallback: ReaderCallback?, timeout: Int) =
                object : Cancelable {
                    override val isCompleted = false
                    override fun cancel(callback: Callback) = Unit
                }
        }
        // Starts already on the fail screen, with a new internet reader waiting to be connected.
        val viewModel = StripeChooseReaderViewModel().started(
            StripeChooseReaderViewModel.EntryDataObject(
                StripeReaderType.WISE_POS,
                state = StripeChooseReaderViewModel.State.Fail(StripeReaderType.WISE_POS),
                newInternetReaderToConnect = StripeReader(StripeReaderType.WISE_POS, "X"),
            ),
            resolvers = resolvers(requests, cache = cache, utils = utils),
        )

        viewModel.onRetryClicked()
        idle()
        // The second retry is the case under test; each retry is idled so its posts land before
        // the next one.
        viewModel.onRetryClicked()
        idle()

        assertTrue(viewModel.state is StripeChooseReaderViewModel.State.Fail)
        // The fail screen's buttons are shown again after the second retry.
        assertEquals(true, viewModel.failButtonsVisibility.value)
    }
}
