/*
 * Runs the onboarding service view models against MockRequestsResolver answers. For the hints
 * screen, it also renders ServicesHintsScreen in a Robolectric activity and clicks through it.
 * Each test builds its view model with resolvers(), calls startIfNew with the entry it was made
 * from, and reads navigation results from the event channels through next(). The duration flow is
 * followed by hand: the service view model's navigation event supplies the entry for a
 * DurationViewModel built in the test, and that model's finish event goes back through
 * beBackWithData. The Portuguese test changes currentLanguage only inside try/finally, which sets
 * it back to the default.
 */
package net.quamera.kmp.business.onboarding

import android.content.ContentProvider
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galroto.resources.AppLocale
import com.galroto.resources.currentLanguage
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import net.quamera.kmp.business.onboarding.compose.screens.services.ServicesHintsScreen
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
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesBulkRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServicesBulkParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServicesHintsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The services step of the business onboarding: the suggested services are listed and the picked
 * ones created in bulk; a service added by hand gets the duration chosen on the duration screen.
 * The module's own request mocks answer the API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the whole list
class ServicesOnboardingTest {

    /**
     * The rule launches no activity. Each test sets its screen on a Robolectric activity after
     * starting the view model.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The system starts the manifest's providers with the app; Robolectric leaves that to the test.
     * The Compose resources one gives their reader the app context (its class is internal).
     */
    @Before
    fun startComposeResourcesProvider() {
        // Class.forName returns a Class<*>, so the cast to Class<ContentProvider> is unchecked.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(
            Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>
        )
    }

    /**
     * Only the requests resolver varies between tests. MockLegacyResultResolver and
     * MockFirestoreResolver are objects, so every call shares those two instances.
     */
    private fun resolvers(requests: MockRequestsResolver) = Resolvers(
        requestsResolver = requests,
        resourcesResolver = MockResourcesResolver(),
        cacheResolver = MockCacheResolver(),
        analyticsResolver = MockAnalyticsResolver(),
        legacyResultResolver = MockLegacyResultResolver,
        localizationHelperResolver = MockLocalizationHelperResolver(),
        utilsResolver = MockUtilsResolver(),
        externalToolsResolver = MockExternalToolsResolver(),
        firestoreResolver = MockFirestoreResolver,
    )

    /**
     * Runs everything queued on the main looper, so posted work finishes before the test reads
     * state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes one event from the channel, consuming it, and waits at most five seconds. If no event
     * arrives, withTimeout throws and the test fails.
     */
    private fun <T> next(events: kotlinx.coroutines.channels.Channel<T>): T =
        runBlocking { withTimeout(5_000) { events.receiveAsFlow().first() } }

    @Test
    fun listsTheSuggestedServicesAndCreatesThePickedOne() {
        // Every bulk body the view model posts is recorded, and each post is answered with an
        // empty success.
        val posted = mutableListOf<ServicesBulkParams>()
        val requests = MockRequestsResolver().apply {
            mockRequest(object : ServicesBulkRequest {
                override suspend fun post(businessId: Int, servicesBulkParams: ServicesBulkParams): BaseResponse<EmptyResponse> {
                    posted += servicesBulkParams
                    return simpleCall(EmptyResponse())
                }
            })
        }
        // Haircut is listed first, and the first Select button below picks it.
        val hints = listOf(
            ServiceHint(internalName = "haircut", name = "Haircut", duration = 45, price = 15.0, type = VariantType.FIXED_PRICE, popular = true),
            ServiceHint(internalName = "beard_trim", name = "Beard trim", duration = 20, price = 10.0, type = VariantType.FIXED_PRICE),
        )
        val viewModel = ServicesHintsViewModel(ServicesHintsViewModel.EntryDataObject(hints, listOf()), resolvers(requests))
        // The entry passed to startIfNew is the view model's own data.
        viewModel.startIfNew(viewModel.data)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ServicesHintsScreen(viewModel) }

        compose.onNodeWithText("Haircut").assertExists()
        compose.onNodeWithText("Beard trim").assertExists()
        // With nothing picked, the add button shows a count of 0 and is disabled.
        compose.onNodeWithText("Add services (0)").assertIsNotEnabled()

        compose.onAllNodesWithText("Select")[0].performClick()
        compose.onNodeWithText("Selected").assertExists()
        // Picking one hint turns its button into Selected and raises the count to 1, which enables
        // the add button.
        compose.onNodeWithText("Add services (1)").assertIsEnabled().performClick()
        idle()

        // The exit names the added hints by internal name. The single posted body holds one
        // service with the hint's name, duration and price.
        val exit = next(viewModel.finishViewEvent) as ServicesHintsViewModel.ExitDataObject
        assertEquals(listOf("haircut"), exit.addedServiceHintsInternalNames)
        val service = posted.single().services!!.single()
        assertEquals(listOf("Haircut", 45, 15.0), listOf(service.name, service.duration, service.price))
    }

    @Test
    fun thePopularServicesReadEightyPercentInPortuguese() {
        // currentLanguage is shared state, so the finally block puts back the default for the
        // tests that follow.
        currentLanguage.value = AppLocale.PT
        try {
            val hints = listOf(ServiceHint(internalName = "haircut", name = "Corte", duration = 45, price = 15.0, type = VariantType.FIXED_PRICE, popular = true))
            val viewModel = ServicesHintsViewModel(ServicesHintsViewModel.EntryDataObject(hints, listOf()), resolvers(MockRequestsResolver()))
            viewModel.startIfNew(viewModel.data)
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ServicesHintsScreen(viewModel) }

            // A popular hint brings in the Portuguese line about 80% of businesses.
            compose.onNodeWithText("80% das empresas em sua área oferecem esses serviços").assertExists()
        } finally {
            currentLanguage.value = AppLocale.DEFAULT
        }
    }

    @Test
    fun aNewServiceIsSavedWithTheDurationChosenOnTheDurationScreen() {
        // Every service body posted is recorded and answered with a service of id 7 that carries
        // the posted name. Hint lookups get an empty list.
        val saved = mutableListOf<ServiceParams>()
        val requests = MockRequestsResolver().apply {
            mockRequest(
                object : ServiceHintsRequest {
                    override suspend fun get(businessId: Int, withDefaults: Boolean, text: String) = simpleCall(ServiceHintsResponse(listOf()))
                },
                object : ServiceRequest {
                    override suspend fun post(businessId: Int, useVariantsStaffers: Int, useServiceType: Int, serviceParams: ServiceParams): BaseResponse<ServiceResponse> {
                        saved += serviceParams
                        return simpleCall(ServiceResponse(Service(id = 7, name = serviceParams.name)))
                    }

                    // Update and delete throw, so the test fails if Add mode takes either path.
                    override suspend fun put(businessId: Int, serviceId: Int, skipExtraValidation: Int, skipComboValidation: Int, useVariantsStaffers: Int, useServiceType: Int, serviceParams: ServiceParams) =
                        throw AssertionError("a new service is not updated")

                    override suspend fun delete(businessId: Int, serviceId: Int, skipExtraValidation: Int, skipComboValidation: Int) =
                        throw AssertionError("a new service is not deleted")
                },
            )
        }
        val serviceViewModel = OnboardingServiceViewModel(
            OnboardingServiceViewModel.EntryDataObject(OnboardingServiceViewModel.Mode.Add, listOf()),
            resolvers(requests),
        )
        serviceViewModel.startIfNew(serviceViewModel.data)
        serviceViewModel.onServiceNameChanged("Colouring")
        // The price is typed as the text "80" and is saved as 80.0.
        serviceViewModel.onPriceChanged("80")

        // The duration field opens the duration screen, whose two wheels give 1h and 15min.
        serviceViewModel.onDurationClicked()
        idle()
        // The test itself, not a navigator, builds the duration screen's view model from the entry
        // the service view model sent.
        val durationEntry = next(serviceViewModel.goToNewViewEvent) as DurationViewModel.EntryDataObject
        val durationViewModel = DurationViewModel(durationEntry, resolvers(requests))
        durationViewModel.startIfNew(durationEntry)
        // Wheel positions are looked up by label, so the test does not depend on the items' order.
        durationViewModel.onFirstSelectorValueChanged(durationViewModel.firstSelectorItems.indexOf("1h"))
        durationViewModel.onSecondSelectorValueChanged(durationViewModel.secondSelectorItems!!.indexOf("15min"))
        durationViewModel.onSaveClicked()
        idle()
        // The duration screen's finish event is handed back to the service view model the way a
        // finished screen's result would return.
        serviceViewModel.beBackWithData(next(durationViewModel.finishViewEvent))
        idle()
        // 1h plus 15min is shown as "1h 15min" and saved as 60 + 15 = 75 minutes.
        assertEquals("1h 15min", serviceViewModel.durationText.value)

        serviceViewModel.onSaveClicked()
        idle()

        val exit = next(serviceViewModel.finishViewEvent) as OnboardingServiceViewModel.ExitDataObject
        // Saving finishes with serviceAddedOrDeleted set. The one posted variant holds 75 minutes,
        // the FIXED_PRICE type and the price 80.0.
        assertEquals(true, exit.serviceAddedOrDeleted)
        val variant = saved.single().variants!!.single()
        assertEquals(listOf<Any?>("Colouring", 75, VariantType.FIXED_PRICE, 80.0), listOf(saved.single().name, variant.duration, variant.type, variant.price))
    }
}
