/*
 * A view model for a screen where the user picks hashtags for a digital flyer before sharing it.
 * On start it fetches suggested tags for the business and merges them with tags the user typed
 * before, which are kept in the cache as JSON. The sorted union is posted to entryHashTags. On
 * Next, new custom tags are saved and the selection is sent to the share screen. That screen's
 * result returns through beBackWithData, which records whether anything was shared and may close
 * this screen as well.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerHashTagsRequest
import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerHashTagsResponse
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyerHashTagsViewModel : BaseViewModel<DigitalFlyerHashTagsViewModel.EntryDataObject>() {

    companion object {
        val POPUP_FLAG = BaseViewModel.PopupFlag("digital_flyer_share_logo_popup_shown")
    }

    private lateinit var digitalFlyerFile: File
    private lateinit var shareData: DigitalFlyerShareData

    /**
     * Once any share result is OK this stays true, and it is passed to applyResult whenever the
     * screen closes.
     */
    private var sharedAtLeastOnce = false

    /**
     * computeEntryHashTags overwrites this with the cached set, so the cache is the real source of
     * user tags.
     */
    private var userHashTags = mutableSetOf<String>()
    private var apiHashTags = listOf<String>()

    val entryHashTags = MutableLiveData<List<HashTag>>()
    val viewVisibility = MutableLiveData<Boolean>()

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is DigitalFlyerShareViewModel.ExitDataObject) {
            handleDigitalFlyerShareResult(data)
        }
    }

    override fun backPressed() {
        closeView(reportBackClickedEvent = true)
    }

    override fun start(data: EntryDataObject) {
        viewVisibility.postValue(true)

        digitalFlyerFile = data.digitalFlyerFile
        // The flag is reset on every start; only nextButtonClicked sets it again, to whether any
        // tag was selected.
        shareData = data.shareData.apply { hashtagsAdded = false }

        // On a failed request the screen closes and the callback is never run, so entryHashTags is
        // not posted.
        requestDigitalFlyerHashTags {
            apiHashTags = it.orEmpty()
            computeEntryHashTags()
        }
        sendEvent("view_opened")
    }

    fun inputFocusChanged(focused: Boolean) {
        if (focused) {
            // The popup appears 200 ms after focus is gained; typing hides it again through
            // inputTextChanged.
            postDelayedAction(200) { showPopupIfNeeded(POPUP_FLAG) }
        }
    }

    fun inputTextChanged() {
        hidePopupIfNeeded()
    }

    fun nextButtonClicked(selectedHashTags: List<String>) {
        // Tags not suggested by the API were typed in by the user and are remembered in the cache
        val customTags = selectedHashTags
            .filterNot { it in apiHashTags }

        // Tags are added and committed to the cache before computeEntryHashTags runs. That method
        // reloads from the cache, so without the commit the new tags would be lost.
        userHashTags.addAll(customTags)
        shareData.hashtagsAdded = selectedHashTags.isNotEmpty()
        cacheResolver.commitObjectAsJson("digital_flyer_user_hash_tags", UserHashTagsContainer(userHashTags))
        computeEntryHashTags()

        sendEvent("next_clicked")
        val entryDataObject = DigitalFlyerShareViewModel.EntryDataObject(
            digitalFlyerFile,
            shareData,
            selectedHashTags
        )
        entryDataObject.setupFromWalkthroughNavigationObject(walkthroughNavigationObject)
        navigateTo(entryDataObject)
    }

    private fun requestDigitalFlyerHashTags(callback: (hashTags: List<String>?) -> Unit) {
        resolve(
            request = getRequestEndpoint(DigitalFlyerHashTagsRequest::class.java).get(cacheResolver.getBusinessId()),
            onError = { closeView() },
            onSuccess = { response: DigitalFlyerHashTagsResponse ->
                callback(response.tags)
            }
        )
    }

    private fun computeEntryHashTags() {
        userHashTags = cacheResolver.getSerializedObject("digital_flyer_user_hash_tags", UserHashTagsContainer::class.java)
            ?.tags ?: mutableSetOf()
        // For API tags ["sale", "new"] and user tags {"new", "promo"}, the sorted set is {"new",
        // "promo", "sale"}. Duplicates are dropped and the tags are ordered by natural String
        // order.
        val allHashTags = (apiHashTags + userHashTags).toSortedSet()
        entryHashTags.postValue(allHashTags.map { HashTag(it, null) })
    }

    private fun closeView(reportBackClickedEvent: Boolean = false, exitWholeProcess: Boolean = false) {
        if (reportBackClickedEvent) {
            sendEvent("back_clicked")
        }
        finishWithResult(
            ExitDataObject(exitWholeProcess)
                .applyResult(sharedAtLeastOnce)
        )
    }

    private fun handleDigitalFlyerShareResult(exitDataObject: DigitalFlyerShareViewModel.ExitDataObject) {
        // The OR keeps an earlier success, so a later failed share cannot clear it.
        sharedAtLeastOnce = sharedAtLeastOnce || exitDataObject.isResultOk()
        // Without exitWholeProcess the user stays on this screen and can share again.
        if (exitDataObject.exitWholeProcess) {
            viewVisibility.postValue(false)
            closeView(exitWholeProcess = true)
        }
    }

    /**
     * The field is serialized as "user_hash_tags" under the cache key
     * "digital_flyer_user_hash_tags", which both reads and writes use.
     */
    private class UserHashTagsContainer(
        @SerializedName("user_hash_tags") val tags: MutableSet<String> = mutableSetOf()
    ) : Serializable

    private fun sendEvent(eventAction: String) {
        // Every event is reported under the screen name "share_post_hashtag" with the current
        // shareData.
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = shareData,
            screenName = "share_post_hashtag",
            eventAction = eventAction,
        )
    }

    class EntryDataObject(
        val digitalFlyerFile: File,
        val shareData: DigitalFlyerShareData
    ) : BaseWalkthroughEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DIGITAL_FLYER_HASH_TAGS,
    )

    class ExitDataObject(
        val exitWholeProcess: Boolean = false
    ) : BaseExitDataObject()
}
