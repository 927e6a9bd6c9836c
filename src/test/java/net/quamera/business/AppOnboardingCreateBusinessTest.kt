package net.quamera.business

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import net.quamera.business.activities.address.AddressHintsActivityOld
import net.quamera.business.activities.address.BusinessLocationTypeActivity
import net.quamera.business.activities.onboarding.CreateAccountAndBusinessActivity
import net.quamera.business.activities.onboarding.OnBoardingMapSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A logged-in account without a business creates it: password, category, name and phone, agreements
 * (an empty name is met with the app's message), where it works, then its address, whose search needs Google
 * Places through the server, which can't be had here. The new business, in set-up, is in the store.
 */
class AppOnboardingCreateBusinessTest : AppStart() {

    @Test
    fun newBusinessIsCreatedAndSetUp() {
        run.startServer()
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
        run.screenshot(form, "onboarding-form")
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.CONTINUE).performClick()
        run.answerPermission(form, granted = true)
        val type = run.await(BusinessLocationTypeActivity::class.java)
        run.screenshot(type, "onboarding-location-type")
        compose.onNodeWithTag(BusinessLocationTypeActivity.EspressoTestTags.SAVE_BUTTON).performClick()
        run.await(OnBoardingMapSplashActivity::class.java)
        compose.onNodeWithTag(OnBoardingMapSplashActivity.EspressoTestTags.ENTER_YOU_ADDRESS).performClick()
        val address = run.await(AddressHintsActivityOld::class.java)
        run.screenshot(address, "onboarding-address")

        val business = run.businessOf(NEW_ACCOUNT, "demo1234")
        assertEquals("Nina's Studio", business["name"].asString)
        assertEquals("S", business["status"].asString)
    }
}
