/*
 * Walks the country choice from the login screen: the country tag opens the list, the not-listed
 * entry opens the waitlist form, and that form's country field opens a list of countries the app
 * doesn't serve. The pick comes back to the form, which is still open. The e-mail is set directly
 * on its field, and the notify button leads to the status screen.
 */
package net.quamera.business

import android.widget.EditText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.CountryNotAvailableActivity
import net.quamera.business.activities.onboarding.CountryWaitlistStatusActivity
import net.quamera.business.activities.onboarding.OnBoardingSelectNotAvailableCountryActivity
import net.quamera.business.activities.onboarding.SelectCountryActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Before signing up, the country: the one the app serves is listed; a country it doesn't serve yet is picked
 * from "not listed", and an e-mail is left on its waitlist, which the app confirms.
 */
class AppOnboardingCountryWaitlistTest : AppStart() {

    @Test
    fun anEmailIsLeftOnTheWaitlist() {
        run.startServer()
        run.openLogin(compose)
        compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.COUNTRY).performClick()
        val select = run.await(SelectCountryActivity::class.java)
        val notListed = select.getString(R.string.onboarding_select_country_not_listed)
        // Waits for the not-listed entry and a served country together, so the list has both
        // before the tap.
        run.until("the countries") { compose.showsText(notListed) && compose.showsText("Poland") }
        run.screenshot(select, "onboarding-country")
        compose.onNodeWithText(notListed).performClick()

        val waitlist = run.await(CountryNotAvailableActivity::class.java)
        run.tap(waitlist, R.id.country)
        val countries = run.await(OnBoardingSelectNotAvailableCountryActivity::class.java)
        run.find(countries, EditText::class.java).setText("Icel")
        run.tapText(countries, "Iceland")
        run.until("the country picked") { run.texts(waitlist, "Iceland").isNotEmpty() }
        // The e-mail field is a compound view; the text goes into its inner EditText, found by
        // R.id.editText.
        waitlist.findViewById<android.view.View>(R.id.email).findViewById<EditText>(R.id.editText).setText("nina@example.com")
        run.screenshot(waitlist, "onboarding-waitlist")
        // The notify button must carry a label before it is tapped.
        assertTrue(waitlist.findViewById<android.widget.TextView>(R.id.notify).text.isNotBlank())
        run.tap(waitlist, R.id.notify)

        val status = run.await(CountryWaitlistStatusActivity::class.java)
        // The status screen is confirmed by its waitlist description text, not only by the
        // activity opening.
        run.until("the confirmation") { run.texts(status, status.getString(R.string.country_not_available_waitlist_description)).isNotEmpty() }
        run.screenshot(status, "onboarding-waitlist-status")
    }
}
