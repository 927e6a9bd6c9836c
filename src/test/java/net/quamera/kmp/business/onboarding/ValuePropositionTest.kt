/*
 * Renders ValuePropositionScreen for a started ValuePropositionViewModel in a Robolectric activity
 * and checks its texts. It then clicks Continue and reads the navigation event and the analytics
 * calls that followed. The view model is created empty and gets its resolvers through init before
 * startIfNew receives the owner's name. A MockAnalyticsResolver subclass records screen opens and
 * onboarding actions into lists, in call order.
 */
package net.quamera.kmp.business.onboarding

import android.content.ContentProvider
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionScreen
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockAnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockCacheResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockFirestoreResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLegacyResultResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockResourcesResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockUtilsResolver
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The value proposition shown to a newly created business: it greets the owner, lists what the app
 * does for the business, and Continue opens the customer import reported as part of the setup.
 */
@RunWith(RobolectricTestRunner::class)
class ValuePropositionTest {

    /**
     * The rule launches no activity; the test sets the screen on its own Robolectric activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Robolectric does not start manifest providers with the app, so the Compose resources
     * provider is started by hand to let the screen read its resources.
     */
    @Before
    fun startComposeResourcesProvider() {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(
            Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>
        )
    }

    @Test
    fun greetsTheOwnerListsTheValuesAndContinuesToTheCustomerImport() {
        val screens = mutableListOf<String>()
        val actions = mutableListOf<String>()
        // Screen opens are kept by name and actions as screen:action, so the lists record both
        // what happened and in what order.
        val analytics = object : MockAnalyticsResolver() {
            override fun screenOpen(analyticsScreen: AnalyticsScreen) {
                screens += analyticsScreen.screenName
            }

            override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String) {
                actions += "$screenName:$eventAction"
            }
        }
        val viewModel = ValuePropositionViewModel()
        // init takes the nine resolvers by position, with the recording analytics in fourth place.
        viewModel.init(
            MockRequestsResolver(), MockResourcesResolver(), MockCacheResolver(), analytics, MockLegacyResultResolver,
            MockLocalizationHelperResolver(), MockUtilsResolver(), MockExternalToolsResolver(), MockFirestoreResolver,
        )
        // The owner's name from the entry goes into the greeting.
        viewModel.startIfNew(ValuePropositionViewModel.EntryDataObject(businessOwnerName = "Anna"))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ValuePropositionScreen(viewModel) }

        compose.onNodeWithText("You’ve opened a new chapter, Anna!").assertExists()
        // Each value item is scrolled into view before it is checked.
        compose.onNodeWithText("No-shows are history with automated reminders and custom fees").performScrollTo().assertExists()
        compose.onNodeWithText("Fresh connections with clients using marketing tools for outreach").performScrollTo().assertExists()

        // Continue is found by its test tag rather than its text.
        compose.onNodeWithTag("value_proposition_continue").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Waits up to five seconds for the first navigation event, consuming it; with no event,
        // withTimeout throws.
        val next = runBlocking { withTimeout(5_000) { viewModel.goToNewViewEvent.receiveAsFlow().first() } }
        // The customer import opens as part of setup, with "onboarding" as its page source. One
        // screen open was reported, and the actions are the open followed by the click, in that
        // order.
        assertEquals(ImportAndInviteEntryDataObject(duringSetup = true, pageSource = "onboarding"), next)
        assertEquals(listOf("Registration_Congratulations"), screens)
        assertEquals(listOf("value_proposition:view_opened", "value_proposition:proceed_clicked"), actions)
    }
}
