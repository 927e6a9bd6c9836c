package net.quamera.business

import android.content.Intent
import android.view.View
import android.widget.TextView
import localserver.api.config
import localserver.api.rows
import net.quamera.business.activities.referral.ReferralActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The B2B referral programme, from the Profile tab: the business's code and the business that
 * signed up with it (its reward pending), then the code shared through the system's chooser.
 */
class AppMarketingReferralTest : AppStart() {

    @Test
    fun theReferralCodeIsShared() {
        run.startServer()
        // The programme runs in this country with a reward, and one business signed up with the code:
        // the test's own settings in the stand-in's store.
        run.server.config().addProperty("b2b_referral", true)
        val business = run.server.rows("businesses").first()
        business.addProperty("referrer_reward", 100.0)
        business.addProperty("invited_reward", 100.0)
        run.server.rows("businesses").last().apply { addProperty("referred_by", 1); addProperty("status", "P") }
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        run.until("the referral entry") {
            (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? ProfileFragment)?.view?.findViewById<View>(R.id.referral)?.isShown == true
        }
        run.tap(main.findViewById<View>(R.id.referral))

        val referral = run.await(ReferralActivity::class.java)
        val code = referral.findViewById<TextView>(R.id.codeView)
        run.until("the business's code") { code.text.isNotEmpty() }
        assertEquals(business.get("referral_code").asString, code.text.toString())
        assertEquals("1", referral.findViewById<TextView>(R.id.counterInvitedView).text.toString())
        assertTrue(referral.findViewById<TextView>(R.id.counterPendingView).text.startsWith("100"))
        run.until("the code, the counters and the invited business shown") {
            listOf(R.id.codeView, R.id.counterInvitedView, R.id.counterPendingView, R.id.counterEarnedView, R.id.invitedRecyclerView).all { run.showsSomething(referral.findViewById(it)) }
        }
        run.until("the invited business's status") { run.texts(referral, " ⋅ Reward pending").isNotEmpty() }
        run.screenshot(referral, "marketing-referral")

        run.tap(referral.findViewById<View>(R.id.shareButton))
        @Suppress("DEPRECATION")
        val shared = run.startedOutside(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code.text))
    }
}
