/*
 * Shows instruction texts whose wording depends on the Type passed in. start resolves each string
 * id from that Type with getString into its own MutableStateFlow, copies the showAlert flag, and
 * then reports view_opened. The support button, the learn-more link and back each report their own
 * analytics event. Learn-more then opens a web view at a fixed help page, and back finishes with
 * an empty ExitDataObject.
 */
package net.quamera.business.mvvm.onlinebooking

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingInstagramViewModelOld :
    BaseViewModel<OnlineBookingInstagramViewModelOld.EntryDataObject>() {

    class EntryDataObject(val type: Type) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_INSTAGRAM_OLD) {
        /**
         * Each constant holds a subheader string id, whether to show the alert, and string ids for
         * steps 1, 2, 5 and 7.
         */
        enum class Type(
            @StringRes val subheaderTextId: Int,
            val showAlert: Boolean,
            @StringRes val step1TextId: Int,
            @StringRes val step2TextId: Int,
            @StringRes val step5TextId: Int,
            @StringRes val step7TextId: Int
        ) {
            OWNER(
                R.string.connectors_and_widgets_instagram_title_owner,
                false,
                R.string.connectors_and_widgets_instagram_step_1,
                R.string.connectors_and_widgets_instagram_step_2,
                R.string.connectors_and_widgets_instagram_step_5,
                R.string.connectors_and_widgets_instagram_step_7
            ),
            OWNER_FOR_STAFF(
                R.string.connectors_and_widgets_instagram_title_owner_for_staff,
                true,
                R.string.connectors_and_widgets_instagram_step_1_owner_for_staff,
                R.string.connectors_and_widgets_instagram_step_2_owner_for_staff,
                R.string.connectors_and_widgets_instagram_step_5_owner_for_staff,
                R.string.connectors_and_widgets_instagram_step_7_owner_for_staff
            ),
            /**
             * STAFF reuses OWNER's texts for steps 1, 2 and 7; it differs in its subheader, its
             * step 5 text and the shown alert.
             */
            STAFF(
                R.string.connectors_and_widgets_instagram_title_staff,
                true,
                R.string.connectors_and_widgets_instagram_step_1,
                R.string.connectors_and_widgets_instagram_step_2,
                R.string.connectors_and_widgets_instagram_step_5_staff,
                R.string.connectors_and_widgets_instagram_step_7
            )

        }
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * These flows stay empty or false until start runs and fills them from the entry type.
     */
    var subheaderText = MutableStateFlow("")
    var showAlert = MutableStateFlow(false)
    var step1Text = MutableStateFlow("")
    var step2Text = MutableStateFlow("")
    var step5Text = MutableStateFlow("")
    var step7Text = MutableStateFlow("")

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Adds only an analytics event to the support button click.
     */
    override fun supportFABClickedExtraAction() {
        reportEvent("help_clicked")
    }

    override fun start(data: EntryDataObject) {
        subheaderText.value = getString(data.type.subheaderTextId)
        showAlert.value = data.type.showAlert
        step1Text.value = getString(data.type.step1TextId)
        step2Text.value = getString(data.type.step2TextId)
        step5Text.value = getString(data.type.step5TextId)
        step7Text.value = getString(data.type.step7TextId)
        // Here view_opened is reported after all flows are filled, while the other screens report
        // it first.
        reportEvent("view_opened")
    }

    fun onLearnMoreClicked() {
        reportEvent("find_more_clicked")
        navigateTo(WebViewActivity.EntryDataObject.createForUrl("https://www.facebook.com/help/instagram/502981923235522", "", R.drawable.control_close_large))
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportOnlineBookingAction("instagram_integration", eventAction)
    }
}
