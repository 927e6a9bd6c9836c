package net.quamera.business.mvvm

import android.os.Looper
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.request.business.pos.TransactionsSummaryWithSpanRequest
import net.quamera.business.lib.connection.response.business.pos.TransactionsSummaryWithSpanResponse
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptPrepaymentData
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
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerTextsViewModel
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.mvvm.services.ServiceNoShowProtectionViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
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

    private fun resolvers(requests: MockRequestsResolver = MockRequestsResolver()) = Resolvers(
        requests, MockResourcesResolver(), MockCacheResolver(), MockAnalyticsResolver(), MockLegacyResultResolver(),
        MockLocalizationHelperResolver(), MockUtilsResolver(), MockExternalToolsResolver(), MockFirestoreResolver,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Gives the view model the mock resolvers, starts it with the entry and lets its posts land. */
    private fun <VM : BaseViewModel<*>> VM.started(entry: CommonEntryDataObject, requests: MockRequestsResolver = MockRequestsResolver()) = apply {
        with(resolvers(requests)) {
            init(requestsResolver, resourcesResolver, cacheResolver, analyticsResolver, legacyResultResolver,
                localizationHelperResolver, utilsResolver, externalToolsResolver, firestoreResolver)
        }
        startViewModel(entry)
        idle()
    }

    @Test
    fun aServiceNoShowProtectionSavedUnchangedIsKept() {
        val kept = MockedNoShowProtectionHelper.ppRule2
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
        val exit = viewModel.finishViewEvent.tryReceive().getOrNull() as ServiceNoShowProtectionViewModel.ExitDataObject
        assertTrue(exit.isResultOk())
        assertEquals(kept, exit.posNoShowProtection)
    }

    @Test
    fun flyerTextsOpenedWithAnUnknownTextShowTheList() {
        val viewModel = DigitalFlyerTextsViewModel().started(
            DigitalFlyerTextsViewModel.EntryDataObject(
                digitalFlyerDetailed = DigitalFlyerDetailed(texts = listOf()),
                selectedGroup = DigitalFlyerGroup(textsIds = mutableListOf()),
                text = DigitalFlyerSelectedText.IdOrCodename("no_such_text"),
                source = AnalyticsConstants.DigitalFlyerShareSource.CoverPhoto,
            )
        )

        assertEquals(true, viewModel.viewVisibility.value)
    }

    @Test
    fun aFirstTileReloadWithoutTilesLeavesTodayUnclaimed() {
        val requests = MockRequestsResolver().apply {
            mockRequest(object : TransactionsSummaryWithSpanRequest {
                override fun get(businessId: Int, scope: TransactionSummaryScope, page: Int?, perPage: Int?, fromDate: String?, toDate: String?) =
                    SimpleCall(TransactionsSummaryWithSpanResponse(tiles = listOf(), count = 0))
            })
        }
        val viewModel = PaymentsTransactionsListViewModel().started(PaymentsTransactionsListViewModel.EntryDataObject(), requests)

        // Back from a fiscal receipts flow in the day scope, the first tile is reloaded
        viewModel.beBackWithData(PaymentsFiscalReceiptsViewModel.ExitDataObject().applyResultOk())
        idle()

        assertFalse(viewModel.firstTileContainsToday)
    }

    @Test
    fun thePrepaymentLinkOpensThePrepaymentReceipt() {
        val asked = mutableListOf<String>()
        val receipt = object : FiscalReceiptDetailedResponse(
            cancellation = "cancellation_uid",
            prepaymentData = FiscalReceiptPrepaymentData(prepaymentUid = "prepayment_uid", prepaymentNumber = 7),
        ) {
            override val created = "2023-09-28T11:05:09"
        }
        val requests = MockRequestsResolver().apply { FiscalReceiptMocked.mockRequests(this) }
        val mocked = requests.getRequestEndpoint(FrenchCertificationRequest::class.java, RequestType.Quamera())
        requests.mockRequest(object : FrenchCertificationRequest by mocked {
            override fun getFiscalReceipt(id: Int, fiscalReceiptUid: String) =
                SimpleCall<FiscalReceiptDetailedResponse>(receipt).also { asked += fiscalReceiptUid }
        })
        val viewModel = FiscalReceiptViewModel().started(FiscalReceiptViewModel.EntryDataObject("sale_uid"), requests)

        viewModel.fiscalReceiptParams!!.prepaymentSection!!.onClick!!()
        idle()

        assertEquals(listOf("sale_uid", "prepayment_uid"), asked)
    }
}
