/*
 * Starts a flash sale from the promotions list and stops it again. Both states are judged in the
 * compose tree: the "Active" text shows while the sale runs and is gone once it stops. The same
 * FLASH_SALE tile opens a new-sale form the first time and the running sale the second. The
 * PromotionsActivity kept in `promotions` stays underneath both FlashSaleActivity visits, and its
 * screenshot is taken between them.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.promotions.FlashSaleActivity
import net.quamera.business.activities.promotions.PromotionsActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/** Promotions: a flash sale is started on all services, shows as active, and is stopped again. */
class AppMarketingFlashSaleTest : AppStart() {

    @Test
    fun aFlashSaleIsStartedAndStopped() {
        run.startServer()
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the promotions tile") { compose.showsTag(EspressoTestTags.PROMOTIONS) }
        compose.onNodeWithTag(EspressoTestTags.PROMOTIONS).performScrollTo().performClick()
        val promotions = run.await(PromotionsActivity::class.java)
        run.until("the flash sale") { compose.showsTag(PromotionsActivity.EspressoTestTags.FLASH_SALE) }

        compose.onNodeWithTag(PromotionsActivity.EspressoTestTags.FLASH_SALE).performClick()
        val sale = run.await(FlashSaleActivity::class.java)
        // An enabled save button is taken as the sign that the form has loaded.
        run.until("the new sale's form") { sale.findViewById<View>(R.id.save).isEnabled }
        run.screenshot(sale, "marketing-flash-sale")
        run.tap(sale.findViewById<View>(R.id.save))
        run.step()
        // The sale counts as started when "Active" appears on the promotions list.
        run.until("the sale running") { compose.showsText("Active") }
        run.screenshot(promotions, "marketing-promotions")

        compose.onNodeWithTag(PromotionsActivity.EspressoTestTags.FLASH_SALE).performClick()
        val running = run.await(FlashSaleActivity::class.java)
        // A running sale shows the remove button, so the wait also confirms the sale was reopened
        // rather than a new form.
        run.until("the running sale") { running.findViewById<View>(R.id.remove).isShown }
        run.tap(running.findViewById<View>(R.id.remove))
        val confirm = run.await(ConfirmDialogActivity::class.java)
        // The dialog's button is found by the app's disable string.
        compose.onNodeWithText(confirm.getString(R.string.disable)).performClick()
        run.step()
        // Both conditions are needed: the tile must be back, so a list not yet redrawn can't pass
        // merely by lacking "Active".
        run.until("the sale stopped") { compose.showsTag(PromotionsActivity.EspressoTestTags.FLASH_SALE) && !compose.showsText("Active") }
    }
}
