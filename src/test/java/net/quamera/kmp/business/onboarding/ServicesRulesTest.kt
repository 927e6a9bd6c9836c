/*
 * Checks three rules of the onboarding services step without rendering any screen. These are how
 * ServicesUtils writes a service's duration, when DurationViewModel allows saving a zero duration,
 * and how OnboardingServiceViewModel shows a field error returned by the server. resolvers()
 * passes the nine mocks to Resolvers by position, with a default MockRequestsResolver that only
 * the server test replaces. State is read from the view models' value holders after the main
 * looper is idled.
 */
package net.quamera.kmp.business.onboarding

import android.os.Looper
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockAnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockCacheResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockFirestoreResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLegacyResultResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockResourcesResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockUtilsResolver
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.Error
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Variant
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.utils.services.Hour
import net.quamera.kmp.business.onboarding.logic.utils.services.ServicesUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the services step rests on: duration texts, saving a zero duration, server field errors. */
@RunWith(RobolectricTestRunner::class)
class ServicesRulesTest {

    private fun resolvers(requests: MockRequestsResolver = MockRequestsResolver()) = Resolvers(
        requests, MockResourcesResolver(), MockCacheResolver(), MockAnalyticsResolver(), MockLegacyResultResolver,
        MockLocalizationHelperResolver(), MockUtilsResolver(), MockExternalToolsResolver(), MockFirestoreResolver,
    )

    @Test
    fun aServiceShowsItsShortestVariantDurationMarkedWhenVariantsDiffer() {
        val texts = MockResourcesResolver()
        // durationOf builds a service with one variant per minute count given.
        fun durationOf(vararg minutes: Int) =
            ServicesUtils.getServiceDurationText(Service(variants = minutes.map { Variant(duration = it) }), texts)

        // Variants of 60, 30 and 90 minutes show the shortest, 30min, with a + because they
        // differ. Two equal variants of 90 give 1h 30min without the +, and no variants give 0min.
        assertEquals("30min+", durationOf(60, 30, 90))
        assertEquals("1h 30min", durationOf(90, 90))
        assertEquals("0min", durationOf())
    }

    @Test
    fun zeroDurationCanBeSavedOnlyWhereTheEntryAllowsIt() {
        // Returns saveEnabled at 0h 0min. The also block then moves the minutes wheel to index 1
        // and checks that saving is enabled there; the value to return was already taken before
        // that move.
        fun saveEnabledAtZero(zeroSavable: Boolean): Boolean {
            // Starts at Hour(0, 0) with two wheels, and zeroSavable decides whether that zero can
            // be saved.
            val entry = DurationViewModel.EntryDataObject("Duration", Hour(0, 0), DurationViewModel.Type.TwoSelectors(zeroSavable))
            val viewModel = DurationViewModel(entry, resolvers())
            viewModel.startIfNew(entry)
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.saveEnabled.value.also {
                viewModel.onSecondSelectorValueChanged(1)
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue("5 minutes can always be saved", viewModel.saveEnabled.value)
            }
        }

        // Save is off at zero unless the entry allows it.
        assertFalse(saveEnabledAtZero(zeroSavable = false))
        assertTrue(saveEnabledAtZero(zeroSavable = true))
    }

    @Test
    fun aPriceRejectedByTheServerIsShownUnderThePriceAndTheScreenStays() {
        // The create request fails with 400 and one error on the field variants.0.price. Update
        // and delete throw, so Add mode must only post.
        val requests = MockRequestsResolver().apply {
            mockRequest(
                object : ServiceHintsRequest {
                    override suspend fun get(businessId: Int, withDefaults: Boolean, text: String) = simpleCall(ServiceHintsResponse())
                },
                object : ServiceRequest {
                    override suspend fun post(businessId: Int, useVariantsStaffers: Int, useServiceType: Int, serviceParams: ServiceParams): BaseResponse<ServiceResponse> =
                        simpleCall(responseCode = 400, errors = listOf(Error(code = "invalid", field = "variants.0.price", description = "Enter a price above zero")))

                    override suspend fun put(businessId: Int, serviceId: Int, skipExtraValidation: Int, skipComboValidation: Int, useVariantsStaffers: Int, useServiceType: Int, serviceParams: ServiceParams): BaseResponse<ServiceResponse> =
                        throw AssertionError("a new service is not updated")

                    override suspend fun delete(businessId: Int, serviceId: Int, skipExtraValidation: Int, skipComboValidation: Int): BaseResponse<EmptyResponse> =
                        throw AssertionError("a new service is not deleted")
                },
            )
        }
        val viewModel = OnboardingServiceViewModel(OnboardingServiceViewModel.EntryDataObject(OnboardingServiceViewModel.Mode.Add, listOf()), resolvers(requests))
        viewModel.startIfNew(viewModel.data)
        viewModel.onServiceNameChanged("Colouring")
        // The price "0" is sent anyway, and the server rejects it.
        viewModel.onPriceChanged("0")

        viewModel.onSaveClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // The server's description becomes the price error, the service type shows no error, and
        // no finish event is sent, so the screen stays open.
        assertEquals("Enter a price above zero", viewModel.priceError.value)
        assertNull(viewModel.serviceTypeError.value)
        assertTrue(viewModel.finishViewEvent.isEmpty)
    }
}
