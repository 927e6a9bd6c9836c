/*
 * Runs a multi-step walkthrough modal from a list of step contents and a screen name. start shows
 * step 0, and each step's proceed click either builds the next step's params or finishes with
 * completed = true. The UI reads walkthroughModalParams as Compose state, so assigning a new value
 * redraws the modal. Each shown step and each proceed or cancel click is reported to analytics
 * with a one-based step number.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.walkthroughs.WalkthroughModalParams
import net.quamera.common.ui.utils.ClickableContent

class WalkthroughsSimpleModalsViewModel : BaseViewModel<WalkthroughsSimpleModalsViewModel.EntryDataObject>() {

    data class Content(
        val image: WalkthroughModalParams.Image,
        val title: String,
        val description: String,
        val button: String,
    ) : Serializable

    data class EntryDataObject(
        val contentList: List<Content>,
        val screenName: String,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.WALKTHROUGHS_SIMPLE_MODALS
    ) {
        companion object {
            /**
             * Builds three fixed steps with strings resolved now, not at display time; the first
             * two buttons read "next" and the last reads "get started".
             */
            fun createForSocialPost(resourcesResolver: ResourcesResolver) = EntryDataObject(
                contentList = listOf(
                    Content(
                        image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_social_post_1),
                        title = resourcesResolver.getString(R.string.walkthroughs_social_post_title_1),
                        description = resourcesResolver.getString(R.string.walkthroughs_social_post_description_1),
                        button = resourcesResolver.getString(R.string.next),
                    ),
                    Content(
                        image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_social_post_2),
                        title = resourcesResolver.getString(R.string.walkthroughs_social_post_title_2),
                        description = resourcesResolver.getString(R.string.walkthroughs_social_post_description_2),
                        button = resourcesResolver.getString(R.string.next),
                    ),
                    Content(
                        image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_social_post_3),
                        title = resourcesResolver.getString(R.string.walkthroughs_social_post_title_3),
                        description = resourcesResolver.getString(R.string.walkthroughs_social_post_description_3),
                        button = resourcesResolver.getString(R.string.get_started),
                    ),
                ),
                screenName = "spc_hints",
            )
        }
    }

    class ExitDataObject(val completed: Boolean = false) : BaseExitDataObject()

    /**
     * Stays null when the list is empty, because getOrNull finds no step at index 0.
     */
    var walkthroughModalParams by mutableStateOf<WalkthroughModalParams?>(null)

    /**
     * Both lateinit fields are set only in start, so start must run before any click or
     * reportEvent call.
     */
    private lateinit var contentList: List<Content>
    private lateinit var screenName: String

    override fun start(data: EntryDataObject) {
        contentList = data.contentList
        screenName = data.screenName

        // An empty list exits at once with completed = false through backPressed.
        if (contentList.isEmpty()) {
            backPressed()
        }
        walkthroughModalParams = getWalkthroughModalParams(contentIndex = 0)
        reportEvent("view_opened", contentIndex = 0)
    }

    /**
     * Each step's callbacks capture that step's contentIndex, so a click always moves on from its
     * own step. For example, proceeding on index 1 of 3 shows index 2.
     */
    private fun getWalkthroughModalParams(contentIndex: Int): WalkthroughModalParams? {
        return contentList.getOrNull(contentIndex)
            ?.let { currentContent ->
                WalkthroughModalParams(
                    currentContent.image,
                    currentContent.title,
                    currentContent.description,
                    ClickableContent(currentContent.button) {
                        reportEvent("proceed_clicked", contentIndex)
                        val newIndex = contentIndex + 1
                        // With 3 steps, proceeding on index 2 gives newIndex 3, and 3 > 3 is
                        // false, so the walkthrough finishes as completed.
                        if (contentList.size > newIndex) {
                            walkthroughModalParams = getWalkthroughModalParams(contentIndex = newIndex)
                            reportEvent("view_opened", newIndex)
                        } else {
                            finishWithResult(ExitDataObject(completed = true))
                        }
                    },
                    {
                        // The second callback handles cancel; it is reported as cancel_clicked
                        // with the step it was built for.
                        reportEvent("cancel_clicked", contentIndex)
                        // Closing on the last step counts as completing the walkthrough
                        if (contentIndex == contentList.size - 1) {
                            finishWithResult(ExitDataObject(completed = true))
                        } else {
                            backPressed()
                        }
                    }
                )
            }
    }

    private fun reportEvent(eventAction: String, contentIndex: Int) {
        // The index is turned into a one-based step number, and submitting is true only on the
        // last step. For example, with 3 steps, index 2 gives stepNo 3 and submitting true.
        val stepNo = contentIndex + 1
        val submitting = contentIndex == contentList.size - 1

        analyticsResolver.reportBusinessHintsAction(eventAction, screenName, stepNo, submitting, null, null)
    }

    /**
     * Back, and cancel before the last step, both end with completed = false.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(completed = false))
    }
}
