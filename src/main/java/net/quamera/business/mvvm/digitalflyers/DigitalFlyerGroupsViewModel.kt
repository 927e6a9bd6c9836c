/*
 * Lets the user pick a group (subcategory) of a detailed digital flyer and routes on to the next
 * flyer screen based on the flyer's type. start stores the source and the flyer, posts the header
 * and group list, and then tries to resolve a group: first from the entry's subcategory id or
 * codename, then from the group that contains a preselected background. If a group resolves, it
 * navigates on at once and the view is never made visible; otherwise the view is shown for a
 * manual pick. Results coming back from the texts, backgrounds or review-texts screens set
 * sharedAtLeastOnce, which becomes the result when this screen finishes. start must run before
 * anything else, because later steps read the lateinit fields.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.JvmStatic

import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.data.business.IdWithCodenameObject
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyerGroupsViewModel : BaseViewModel<DigitalFlyerGroupsViewModel.EntryDataObject>() {

    /**
     * Assigned only in start; sendEvent and navigateFurther read it, so any call before start
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var source: AnalyticsConstants.DigitalFlyerShareSource
    private lateinit var digitalFlyerDetailed: DigitalFlyerDetailed
    val headerText = MutableLiveData<String>()
    val groups = MutableLiveData<List<DigitalFlyerGroup>>()
    /**
     * Posted true only when no group could be preselected, and false when an inner screen asks to
     * exit the whole process; beBackWithData treats null or false as "never shown".
     */
    val viewVisibility = MutableLiveData<Boolean>()

    /**
     * Sticky flag: once any inner screen returns an ok result it stays true and is passed as
     * resultOk when closeView finishes this screen.
     */
    private var sharedAtLeastOnce = false

    override fun beBackWithData(data: CommonExitDataObject) {
        // When start skipped straight to the next screen, this screen was never shown, so any
        // return closes it too. A successful returned result is recorded first. The result
        // carries sharedAtLeastOnce.
        if (viewVisibility.value != true) {
            // Any other exit type counts as not ok.
            val resultOk = when (data) {
                is DigitalFlyerTextsViewModel.ExitDataObject -> data.isResultOk()
                is DigitalFlyerBackgroundsViewModel.ExitDataObject -> data.isResultOk()
                is DigitalFlyerReviewTextsViewModel.ExitDataObject -> data.isResultOk()
                else -> false
            }
            if (resultOk) {
                sharedAtLeastOnce = true
            }
            // The view isn't shown, so close it as well
            closeView()
            return
        }

        // While the view is visible, a return only closes this screen if the inner screen set
        // exitWholeProcess; other exit types are ignored.
        when (data) {
            is DigitalFlyerTextsViewModel.ExitDataObject -> {
                handleDigitalFlyerTextsResult(data)
            }
            is DigitalFlyerBackgroundsViewModel.ExitDataObject -> {
                handleDigitalFlyerBackgroundsResult(data)
            }
            is DigitalFlyerReviewTextsViewModel.ExitDataObject -> {
                handleDigitalFlyerReviewTextsResult(data)
            }
        }
    }

    /**
     * Closes with the back_clicked analytics event, unlike closes triggered by a finished share.
     */
    override fun backPressed() {
        closeView(true)
    }

    override fun start(data: EntryDataObject) {
        val subcategoryIdOrCodename = data.subcategoryIdOrCodename

        source = data.source
        digitalFlyerDetailed = data.digitalFlyerDetailed

        // postValue hands the value to the main thread later, so value is not updated the moment
        // this returns.
        headerText.postValue(digitalFlyerDetailed.name ?: "")
        groups.postValue(digitalFlyerDetailed.groups ?: emptyList())

        // See if there is an preselected subcategory in entry data object
        var selectedGroup = IdWithCodenameObject.getByIdOrCodename(subcategoryIdOrCodename, digitalFlyerDetailed.groups)
        // Runs only after source and digitalFlyerDetailed are assigned, because sendEvent reads
        // both.
        sendEvent("view_opened")

        if (selectedGroup == null) {
            // Try to find the correct group by preselected background's id or codename
            val backgroundIdOrCodename = data.backgroundIdOrCodename
            val background = IdWithCodenameObject.getByIdOrCodename(backgroundIdOrCodename, digitalFlyerDetailed.backgrounds)
            if (background != null) {
                // Picks the first group whose backgroundsIds contains the background's id, with
                // null lists treated as empty; e.g. background b2 with groups A [b1] and B [b2,
                // b3] selects B.
                selectedGroup = digitalFlyerDetailed.groups?.firstOrNull {
                    val backgroundsIds = it.backgroundsIds ?: emptyList()
                    backgroundsIds.contains(background.id) // check if background is in this group
                }
            }
        }

        // The entry data is forwarded here so the preselected background and text reach the next
        // screen; manual clicks via groupClicked pass none.
        if (selectedGroup != null) {
            // Found group, send the event that user clicked next
            navigateFurther(selectedGroup!!, entryDataObject = data)
        } else {
            // No preselected group, user needs to choose it manually
            viewVisibility.postValue(true)
        }
    }

    fun groupClicked(position: Int) {
        // Does nothing while the group list has no value yet.
        groups.value?.get(position)?.let { group ->
            navigateFurther(group)
        }
    }

    private fun navigateFurther(group: DigitalFlyerGroup, entryDataObject: EntryDataObject? = null) {
        // The group's codename is reported as the subcategory of this event.
        sendEvent("next_clicked", group.codename)
        Companion.navigateFurtherWithSelectedGroup(
            this,
            digitalFlyerDetailed,
            group,
            entryDataObject?.backgroundIdOrCodename,
            entryDataObject?.text,
            source,
            walkthroughNavigationObject
        )
    }

    private fun closeView(reportBackClickedEvent: Boolean = false) {
        if (reportBackClickedEvent) {
            // Send the event only when user clicked back, close view from successful share won't
            // trigger the event
            sendEvent("back_clicked")
        }
        // The screen reports ok exactly when at least one inner screen returned an ok result.
        finishWithResult(ExitDataObject().applyResult(resultOk = sharedAtLeastOnce))
    }

    private fun handleDigitalFlyerTextsResult(data: DigitalFlyerTextsViewModel.ExitDataObject) {
        handleInnerDigitalFlyerViewsResult(data.isResultOk(), data.exitWholeProcess)
    }

    private fun handleDigitalFlyerBackgroundsResult(data: DigitalFlyerBackgroundsViewModel.ExitDataObject) {
        handleInnerDigitalFlyerViewsResult(data.isResultOk(), data.exitWholeProcess)
    }

    private fun handleDigitalFlyerReviewTextsResult(data: DigitalFlyerReviewTextsViewModel.ExitDataObject) {
        handleInnerDigitalFlyerViewsResult(data.isResultOk(), data.exitWholeProcess)
    }

    /**
     * The result is recorded before a possible close, so the close already reports it.
     */
    private fun handleInnerDigitalFlyerViewsResult(resultOk: Boolean, exitWholeProcess: Boolean) {
        if (resultOk) {
            sharedAtLeastOnce = true
        }
        // Without exitWholeProcess the screen stays open so the user can choose another group.
        if (exitWholeProcess) {
            viewVisibility.postValue(false)
            closeView()
        }
    }

    /**
     * Every event from this screen is tagged "choose_subcategory" and carries the category
     * codename; subcategoryName is null except for next_clicked.
     */
    private fun sendEvent(eventAction: String, subcategoryName: String? = null) {
        val shareData = DigitalFlyerShareData(
            source = source,
            categoryCodename = digitalFlyerDetailed.codename,
            subcategoryCodename = subcategoryName,
        )
        analyticsResolver.reportSocialPostCreatorActionEvent(
            shareData,
            "choose_subcategory",
            eventAction
        )
    }

    data class EntryDataObject(
        val digitalFlyerDetailed: DigitalFlyerDetailed,
        val subcategoryIdOrCodename: String? = null,
        val backgroundIdOrCodename: String? = null,
        val text: DigitalFlyerSelectedText? = null,
        val source: AnalyticsConstants.DigitalFlyerShareSource,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.DIGITAL_FLYER_GROUPS)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Kept in the companion object so other view models can reuse the same routing, and
         * callable from Java as a static method.
         */
        @JvmStatic
        fun navigateFurtherWithSelectedGroup(
            viewModel: BaseViewModel<*>,
            digitalFlyerDetailed: DigitalFlyerDetailed,
            selectedGroup: DigitalFlyerGroup,
            backgroundIdOrCodename: String?,
            text: DigitalFlyerSelectedText?,
            source: AnalyticsConstants.DigitalFlyerShareSource,
            walkthroughNavigationObject: WalkthroughNavigationObject?
        ) {
            // Chooses the next screen's entry data from the flyer type; all branches build an
            // entry object that is then navigated to.
            val nextView = when (digitalFlyerDetailed.type) {
                DigitalFlyerType.REVIEWS -> {
                    // Review flyers pass only the source; the selected group, background and text
                    // are not forwarded.
                    DigitalFlyerReviewTextsViewModel.EntryDataObject(
                        source = source
                    )
                }
                // Portfolio flyers always go to backgrounds with no text and without the
                // preselected background.
                DigitalFlyerType.PORTFOLIO -> {
                    DigitalFlyerBackgroundsViewModel.EntryDataObject.createForFlyer(
                        digitalFlyerDetailed = digitalFlyerDetailed,
                        selectedGroup = selectedGroup, selectedText = null,
                        source = source
                    )
                }
                DigitalFlyerType.QUAMERA_AWARDS -> {
                    val backgrounds = digitalFlyerDetailed.getBackgroundsForGroup(selectedGroup)
                    // Exactly one background skips the backgrounds screen and opens the flyer
                    // directly; zero or two or more backgrounds go to the backgrounds view.
                    if (backgrounds.size == 1) { // Go to flyer view
                        DigitalFlyerViewModel.EntryDataObject.createForFlyerShare(
                            digitalFlyerDetailed,
                            selectedGroup = selectedGroup, selectedText = null, customText = null,
                            selectedBackground = backgrounds.first(), imagePath = null,
                            source = source
                        )
                    } else { // Go to backgrounds view
                        DigitalFlyerBackgroundsViewModel.EntryDataObject.createForFlyer(
                            digitalFlyerDetailed,
                            selectedGroup = selectedGroup, selectedText = null,
                            backgroundIdOrCodename = backgroundIdOrCodename,
                            source = source
                        )
                    }
                }
                else -> {
                    val texts = digitalFlyerDetailed.getTextsForGroup(selectedGroup)
                    // With zero or one text the texts screen is skipped: one text is passed as
                    // preselected, and zero texts gives null from firstOrNull; e.g. 2 texts go to
                    // the texts view.
                    if (texts.size <= 1) { // Go to backgrounds view
                        DigitalFlyerBackgroundsViewModel.EntryDataObject.createForFlyer(
                            digitalFlyerDetailed,
                            selectedGroup = selectedGroup,
                            selectedText = digitalFlyerDetailed.getTextsForGroup(selectedGroup)
                                .firstOrNull(),
                            backgroundIdOrCodename = backgroundIdOrCodename,
                            source = source
                        )
                    } else { // Go to texts view
                        DigitalFlyerTextsViewModel.EntryDataObject(
                            digitalFlyerDetailed = digitalFlyerDetailed,
                            selectedGroup = selectedGroup,
                            backgroundIdOrCodename = backgroundIdOrCodename,
                            text = text,
                            source = source
                        )
                    }
                }
            }
            // Copies the walkthrough state onto the next entry before navigating, so the
            // walkthrough continues on the next screen.
            nextView.setupFromWalkthroughNavigationObject(walkthroughNavigationObject)
            viewModel.navigateTo(nextView)
        }
    }
}
