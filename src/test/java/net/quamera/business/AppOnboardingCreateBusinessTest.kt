package net.quamera.business

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import android.widget.EditText
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.address.AddressHintsActivityOld
import net.quamera.business.activities.address.BusinessLocationMapActivity
import net.quamera.business.activities.onboarding.ActivateBusinessNavigatorActivity
import net.quamera.business.activities.onboarding.OnBoardingServicesActivity
import net.quamera.business.activities.onboarding.OnboardingServiceActivity
import androidx.compose.ui.test.onNodeWithText
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.kmp.business.onboarding.android.activities.valueproposition.ValuePropositionActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivity
import net.quamera.business.views.StreetHintView
import net.quamera.business.activities.address.BusinessLocationTypeActivity
import net.quamera.business.activities.onboarding.CreateAccountAndBusinessActivity
import net.quamera.business.activities.onboarding.OnBoardingMapSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.ContentProvider

/**
 * A logged-in account without a business creates it: password, category, name and phone, agreements
 * (an empty name is met with the app's message), where it works, then its address, picked from the addresses
 * the store knows (the address search answers from the store, with their coordinates), its pin on the map, opening hours, a service, and its
 * activation: the welcome to the new business, the invitation of its customers (contacts not allowed), then its
 * calendar. The new business, active on trial, is in the store.
 */
class AppOnboardingCreateBusinessTest : AppStart() {

    @Test
    fun newBusinessIsCreatedAndSetUp() {
        run.startServer()
        // On a device the manifest's provider hands the onboarding module's resources the app's context at start.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>)
        val password = run.logInWithoutBusiness(compose)
        run.screenshot(password, "onboarding-password")
        val form = run.pickCategory(compose, "Hair salons")
        run.until("the agreements") { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Privacy settings agree all")) }.isSuccess }
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.CONTINUE).performClick()
        run.step()
        assertEquals(2, compose.onAllNodes(hasText("No empty")).fetchSemanticsNodes().size)
        compose.typeInto("Company info buisness name", "Nina's Studio")
        compose.typeInto("Your phone number", "501200300")
        run.until("the country's phone prefix") { compose.onAllNodes(hasText("+48")).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(form, "onboarding-form")
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.CONTINUE).performClick()
        run.answerPermission(form, granted = true)
        val type = run.await(BusinessLocationTypeActivity::class.java)
        run.screenshot(type, "onboarding-location-type")
        compose.onNodeWithTag(BusinessLocationTypeActivity.EspressoTestTags.SAVE_BUTTON).performClick()
        run.await(OnBoardingMapSplashActivity::class.java)
        compose.onNodeWithTag(OnBoardingMapSplashActivity.EspressoTestTags.ENTER_YOU_ADDRESS).performClick()
        val hints = run.await(AddressHintsActivityOld::class.java)
        run.find(hints, EditText::class.java).setText("River")
        run.until("the address hints") { run.views(hints.window.decorView).any { it is StreetHintView && it.isShown } }
        run.screenshot(hints, "onboarding-address")
        run.tap(run.views(hints.window.decorView).first { it is StreetHintView })
        val address = run.await(AddressActivity::class.java)
        run.tap(address, R.id.save)
        val map = run.await(BusinessLocationMapActivity::class.java)
        run.screenshot(map, "onboarding-map")
        run.tap(map, R.id.save)
        val hours = run.await(WorkingHoursActivity::class.java)
        run.untilText(compose, hours.getString(R.string.day_sunday))
        compose.onNodeWithTag(WorkingHoursActivity.EspressoTestTags.SAVE_BUTTON).performClick()
        val services = run.await(OnBoardingServicesActivity::class.java)
        // With the server's service hints the empty list opens on the suggestions' entry, which also offers a new service.
        run.untilText(compose, services.getString(R.string.services_add_new))
        compose.onNodeWithText(services.getString(R.string.services_add_new)).performClick()
        val service = run.await(OnboardingServiceActivity::class.java)
        compose.typeInto(services.getString(R.string.service_name), "Haircut")
        run.pause()
        run.screenshot(service, "onboarding-service")
        compose.onNodeWithText(services.getString(R.string.save)).performClick()
        run.until("the service saved") { service.isDestroyed }
        run.until("the service listed") { compose.showsText("Haircut") }
        run.screenshot(services, "onboarding-services")
        compose.onNodeWithTag(OnBoardingServicesActivity.EspressoTestTags.CONTINUE).performClick()
        run.await(ActivateBusinessNavigatorActivity::class.java)
        val welcome = run.await(ValuePropositionActivity::class.java)
        run.screenshot(welcome, "onboarding-value-proposition")
        compose.onNodeWithTag("value_proposition_continue").performClick()
        val invite = run.await(ImportAndInviteCustomersActivity::class.java)
        run.tap(invite, R.id.permission)
        run.answerPermission(invite, granted = false)
        val main = run.await(MainActivity::class.java)
        run.until("the new business's calendar") { main.isCalendarFragmentVisible() }
        run.screenshot(main, "onboarding-calendar")
        // The address search, closed, no longer listens for location being switched on.
        run.until("the address search closed") { hints.isDestroyed }
        assertEquals(listOf<String>(), shadowOf(run.app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }.filter { it.startsWith(AddressHintsActivityOld::class.java.name) })

        val business = run.businessOf(NEW_ACCOUNT, "demo1234")
        assertEquals("Nina's Studio", business["name"].asString)
        assertEquals("T", business["status"].asString)
        assertEquals("+48 501 200 300", business["phone"].asString)
        assertEquals("River Street 3", business["location"].asJsonObject["address"].asString)
    }
}
