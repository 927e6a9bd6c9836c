package net.quamera.business

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import coil.Coil
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.portfolio.PortfolioActivity
import net.quamera.business.activities.portfolio.PortfolioSinglePhotoAddActivity
import net.quamera.business.mvvm.portfolio.BaseImagesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Portfolio from the Profile tab: a photo picked on the phone, cropped, described and added; the share offer declined; the whole portfolio lists it after the seeded ones. */
class AppProfilePortfolioTest : AppStart() {

    private fun portfolio() = run.server.rows("images").filter { it["category"].asString == "inspiration" }

    @Test
    fun portfolioPhotoAddedAndListed() {
        val photo = run.phonePhoto(1003, Color.rgb(180, 60, 140))
        run.startServer()
        val main = run.openProfile(compose)
        val phone = main.getString(R.string.account_photo_phone)
        val section = main.findViewById<View>(R.id.portfolio)!!
        run.until("the portfolio with its photos") { compose.showsText(phone) && section.findViewById<View>(R.id.more)!!.isShown }
        run.pause()
        compose.onNodeWithText(phone).performSemanticsAction(SemanticsActions.OnClick)
        run.pickAndCrop(main, photo)

        val add = run.await(PortfolioSinglePhotoAddActivity::class.java)
        // The business's categories have come: the photo goes under its one category.
        run.until("the description field") { add.findViewById<View>(R.id.rootLayout)!!.isShown && add.viewModel.checkedCategories.value != null }
        run.find(add, EditText::class.java).setText("Copper highlights")
        run.screenshot(add, "profile-portfolio-add")
        run.tapView(add, R.id.bottomButton)
        run.until("the photo kept") { portfolio().size == 3 }
        val added = portfolio().last()
        assertEquals("Copper highlights", added["description"].asString)
        assertEquals(1, added["inspiration_categories"].asJsonArray.single().asInt)

        // The profile reads the portfolio again and offers to share the new photo.
        run.await(ConfirmDialogActivity::class.java)
        run.until("the share offer") { compose.showsText(main.getString(R.string.portfolio_added_short)) }
        run.pause()
        compose.onNodeWithText(main.getString(R.string.not_now)).performClick()
        run.step()

        run.pause()
        run.tapText(main, main.getString(R.string.menu_my_work))
        fun listed(list: PortfolioActivity) = (list.viewModel.state as? BaseImagesViewModel.State.Grid)?.photosGridParams?.photos
            ?.map { it.url.substringBefore('?').substringAfterLast("/media/images/") }
        // A grid that shows no photos when first drawn is left and opened again, as a user would.
        val list = run.untilShownOrReopened("the whole portfolio", run.await(PortfolioActivity::class.java), {
            run.tapText(main, main.getString(R.string.menu_my_work))
            run.await(PortfolioActivity::class.java)
        }) { listed(it) == listOf("2", "3", "${added["id"].asInt}") && compose.onAllNodes(portfolioPhoto).fetchSemanticsNodes().size == 3 }
        val urls = (list.viewModel.state as BaseImagesViewModel.State.Grid).photosGridParams.photos.map { it.url }
        run.until("the photos loaded") { Coil.imageLoader(list).memoryCache!!.keys.map { it.key }.containsAll(urls) }
        run.pause()
        run.screenshot(list, "profile-portfolio")
    }
}
