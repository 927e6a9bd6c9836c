package net.quamera.business

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.io.ByteArrayOutputStream
import net.quamera.business.activities.details.BusinessDetailsActivity
import net.quamera.business.activities.images.ImageCropActivity
import net.quamera.business.activities.portfolio.PortfolioActivity
import net.quamera.business.activities.portfolio.PortfolioPhotoActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import net.quamera.business.activities.onlinebooking.OnlineBookingActivity
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.services.ServicesSetupActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.robolectric.Shadows.shadowOf

/** Logged in as the seeded owner, the Profile tab of the main screen, once its data has come. */
fun AppRun.openProfile(compose: ComposeTestRule): MainActivity {
    val main = logInToMain(compose)
    tapTab(compose, Tab.Profile)
    until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
    until("the profile's buttons") { main.findViewById<View>(R.id.settingsMain)!!.visibility == View.VISIBLE }
    return main
}

/** The profile's settings button, then its business details entry. */
fun AppRun.openBusinessDetails(compose: ComposeTestRule): BusinessDetailsActivity {
    tap(openProfile(compose).findViewById<View>(R.id.settingsMain)!!)
    tap(await(SettingsActivity::class.java).findViewById<View>(R.id.businessDetails)!!)
    return await(BusinessDetailsActivity::class.java)
}

/** The business details' venue photos and logo, then its entry of that name (venue photos, cover photo). */
fun AppRun.openVenuePhotosAndLogo(compose: ComposeTestRule, entry: String) {
    tap(openBusinessDetails(compose).findViewById<View>(R.id.venuePhotosAndLogo)!!)
    await(Class.forName("net.quamera.business.activities.venuephotos.VenuePhotosAndLogoActivity").asSubclass(Activity::class.java))
    until("the \"$entry\" entry") { compose.showsText(entry) }
    compose.onNodeWithText(entry).performSemanticsAction(SemanticsActions.OnClick)
}

/** The profile's settings, its services entry and the given entry of the services setup. */
fun AppRun.openServicesSetup(compose: ComposeTestRule, entry: String) {
    tap(openProfile(compose).findViewById<View>(R.id.settingsMain)!!)
    tap(await(SettingsActivity::class.java).findViewById<View>(R.id.services)!!)
    await(ServicesSetupActivity::class.java)
    compose.onNodeWithText(entry).performClick()
}

/** The services list of the services setup. */
fun AppRun.openServices(compose: ComposeTestRule): ServicesActivity {
    openServicesSetup(compose, "Service combos services")
    return await(ServicesActivity::class.java)
}

/** A photo on the phone (a picture of one colour), as the system's photo picker hands it on. */
fun AppRun.phonePhoto(number: Int, color: Int): Uri {
    val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/$number")
    val png = ByteArrayOutputStream().also { out ->
        Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, out)
    }.toByteArray()
    shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
    return photo
}

/** The photo picker that the screen started gets the photo, and its crop screen is confirmed. */
fun AppRun.pickAndCrop(screen: Activity, photo: Uri) {
    shadowOf(screen).receiveResult(startedOutside(MediaStore.ACTION_PICK_IMAGES), Activity.RESULT_OK, Intent().setData(photo))
    val crop = await(ImageCropActivity::class.java)
    until("the photo to crop") { crop.findViewById<View>(R.id.confirmButton)?.isShown == true }
    tapView(crop, R.id.confirmButton)
}

/** The whole portfolio from the Profile tab, once its photos are listed. */
fun AppRun.openPortfolio(compose: ComposeTestRule, photos: Int): PortfolioActivity {
    val main = openProfile(compose)
    until("the portfolio") { main.findViewById<View>(R.id.portfolio)!!.findViewById<View>(R.id.more)!!.isShown }
    pause()
    tapText(main, main.getString(R.string.menu_my_work))
    // A grid that shows no photos when first drawn is left and opened again, as a user would.
    return untilShownOrReopened("the portfolio's $photos photos", await(PortfolioActivity::class.java), {
        tapText(main, main.getString(R.string.menu_my_work))
        await(PortfolioActivity::class.java)
    }) { compose.onAllNodes(portfolioPhoto).fetchSemanticsNodes().size == photos }
}

/** A photo's tile in the portfolio's grid. */
val portfolioPhoto = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())

/** The first seeded portfolio photo's own screen, tapped in the whole portfolio, once its comments have come. */
fun AppRun.openPortfolioPhoto(compose: ComposeTestRule): PortfolioPhotoActivity {
    openPortfolio(compose, 2)
    pause()
    compose.onAllNodes(portfolioPhoto)[0].performClick()
    val photo = await(PortfolioPhotoActivity::class.java)
    until("the photo and its comments") { photo.viewModel.image.value?.id == 2 && photo.viewModel.commentsWithCount.value != null }
    return photo
}

/** The profile's settings, then its online booking entry, once its partners' boxes are there. */
fun AppRun.openOnlineBooking(compose: ComposeTestRule): OnlineBookingActivity {
    tap(openProfile(compose).findViewById<View>(R.id.settingsMain)!!)
    val settings = await(SettingsActivity::class.java)
    tap(settings.findViewById<View>(R.id.onlineBooking)!!)
    // A screen that shows no channels when first drawn is left and opened again, as a user would.
    return untilShownOrReopened("the online booking's channels", await(OnlineBookingActivity::class.java), {
        tapView(settings, R.id.onlineBooking)
        await(OnlineBookingActivity::class.java)
    }) { compose.showsText("Online booking website") }
}

/** Taps the innermost tappable element that holds the text (a card or a button), wherever it is scrolled. */
fun AppRun.tapCard(compose: ComposeTestRule, text: String) {
    pause()
    compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).onLast()
        .performSemanticsAction(SemanticsActions.OnClick)
    step()
}
