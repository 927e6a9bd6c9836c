/*
 * Builds loyalty card program fixtures for view model tests: stamp programs in enabled or disabled
 * state, deeplink traffic data, and the entry data objects of the three loyalty program view
 * models. Every builder falls back to the MOCK_ constants or fixed test strings, so a test
 * overrides only the values it checks. mockLoyaltyCardProgramsRequest plugs a fake
 * LoyaltyCardProgramsRequest into a MockRequestsResolver that serves the chosen program for the
 * current-program call.
 */
package net.quamera.business.mvvm.base.mocks.loyaltyprogram

import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramInitialViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramNavigatorViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramViewModel
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object LoyaltyProgramMocked {

    const val MOCK_PROGRAM_ID = "mock_program_123"
    const val MOCK_TASK_ID = "task_123"
    const val MOCK_CLICK_SOURCE = "push_notification"
    const val MOCK_TERMS = "Terms and conditions text"

    fun getEnabledProgram(
        id: String = MOCK_PROGRAM_ID,
        terms: String = MOCK_TERMS
    ) = LoyaltyCardProgramStamp(
        id = id,
        terms = terms,
        status = LoyaltyCardProgramStatus.ENABLED
    )

    /**
     * Takes the same arguments as getEnabledProgram, so the two fixtures differ in status alone.
     */
    fun getDisabledProgram(
        id: String = MOCK_PROGRAM_ID,
        terms: String = MOCK_TERMS
    ) = LoyaltyCardProgramStamp(
        id = id,
        terms = terms,
        status = LoyaltyCardProgramStatus.DISABLED
    )

    fun getDeeplinkTrafficData(
        trafficSource: String = "test_source",
        trafficChannel: String = "test_channel"
    ) = DeeplinkTrafficData(
        trafficSource = trafficSource,
        trafficChannel = trafficChannel
    )

    /**
     * Has a block body, so unlike the apply-based helpers it returns Unit and cannot be chained
     * off the resolver.
     */
    fun MockRequestsResolver.mockLoyaltyCardProgramsRequest(
        program: LoyaltyCardProgramStamp = getEnabledProgram(),
        errorCode: Int? = null
    ) {
        mockRequest(object : LoyaltyCardProgramsRequest {
            // A null errorCode becomes 200. For example, errorCode = 500 is handed to SimpleCall
            // in place of 200, with the given program still as the body.
            override fun getCurrent(businessId: Int) = SimpleCall(program, errorCode ?: 200)

            // getById and postStamp throw ShouldNotBeCalledException, so a flow that reaches them
            // fails the test instead of receiving data.
            override fun getById(businessId: Int, programId: String) =
                throw ShouldNotBeCalledException()

            override fun postStamp(businessId: Int, program: LoyaltyCardProgramStamp) =
                throw ShouldNotBeCalledException()

            // This program is patch's own parameter, which shadows the outer one, so the mock
            // echoes back whatever body was sent.
            override fun patch(businessId: Int, id: String, program: LoyaltyCardProgramStamp) =
                SimpleCall(program)
        })
    }

    /**
     * By default the entry data has an enabled program and no confirmation, click source, traffic
     * data or task. currentProgram may also be passed as null.
     */
    fun getLoyaltyProgramViewModelEntryDataObject(
        currentProgram: LoyaltyCardProgramStamp? = getEnabledProgram(),
        showEnabledConfirmation: Boolean = false,
        clickSource: String? = null,
        deeplinkTrafficData: DeeplinkTrafficData? = null,
        taskId: String? = null
    ) = LoyaltyProgramViewModel.EntryDataObject(
        currentProgram = currentProgram,
        showEnabledConfirmation = showEnabledConfirmation,
        clickSource = clickSource,
        deeplinkTrafficData = deeplinkTrafficData,
        taskId = taskId
    )

    fun getLoyaltyProgramInitialViewModelEntryDataObject(
        clickSource: String? = null,
        deeplinkTrafficData: DeeplinkTrafficData? = null,
        taskId: String? = null
    ) = LoyaltyProgramInitialViewModel.EntryDataObject(
        clickSource = clickSource,
        deeplinkTrafficData = deeplinkTrafficData,
        taskId = taskId
    )

    fun getLoyaltyProgramNavigatorViewModelEntryDataObject() =
        LoyaltyProgramNavigatorViewModel.EntryDataObject()
}
