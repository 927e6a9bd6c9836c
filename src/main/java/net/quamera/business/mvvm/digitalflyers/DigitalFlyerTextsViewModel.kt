/*
 * Drives one step of a digital flyer flow, where the user picks a text for the selected group,
 * types a custom one, or skips. start fills the text list from the flyer and group, and it may
 * jump straight to the backgrounds step when the entry data already carries a text choice. Every
 * path forward goes through navigateFurther, which reports an analytics event and opens the
 * backgrounds step with the choices made so far. Results coming back from that step or from the
 * input screen decide whether this screen closes, and whether its exit result says that sharing
 * happened.
 */
package net.quamera.business.mvvm.digitalflyers

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.data.business.IdWithCodenameObject
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerText
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.InputViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyerTextsViewModel : BaseViewModel<DigitalFlyerTextsViewModel.EntryDataObject>() {

    /**
     * Set to true in start only when the list should be shown. For a preselected custom text it
     * stays unset, so a later return from the backgrounds step closes this screen.
     */
    val viewVisibility = MutableLiveData<Boolean>()

    val texts = MutableLiveData<List<DigitalFlyerText>>()

    private lateinit var source: AnalyticsConstants.DigitalFlyerShareSource
    private lateinit var digitalFlyerDetailed: DigitalFlyerDetailed
    private lateinit var selectedGroup: DigitalFlyerGroup

    /**
     * Passed to the backgrounds step on the first navigation only. navigateFurther clears it
     * afterwards, so a later pick does not reuse the preselected background.
     */
    private var backgroundIdOrCodename: String? = null

    /**
     * Becomes true once the backgrounds step returns an OK result. closeView passes it into the
     * exit result through applyResult.
     */
    private var sharedAtLeastOnce: Boolean = false

    override fun start(data: EntryDataObject) {
        source = data.source
        digitalFlyerDetailed = data.digitalFlyerDetailed
        selectedGroup = data.selectedGroup
        backgroundIdOrCodename = data.backgroundIdOrCodename

        val textsForGroup = digitalFlyerDetailed.getTextsForGroup(selectedGroup)

        texts.postValue(textsForGroup)

        when (val textData = data.text) {
            is DigitalFlyerSelectedText.IdOrCodename -> {
                // If a text in the group matches, navigation happens at once. Visibility is still
                // set to true, so the list remains when the user comes back. With no match, the
                // list is just shown.
                val selectedBackground = IdWithCodenameObject.getByIdOrCodename(textData.value, textsForGroup)
                if (selectedBackground != null) {
                    navigateFurther(selectedBackground)
                }
                viewVisibility.postValue(true)
            }
            is DigitalFlyerSelectedText.Custom -> {
                // A preselected custom text skips the list entirely. Because visibility is never
                // set here, returning from the backgrounds step closes this screen as well.
                navigateFurther(customText = textData.value)
            }
            null -> {
                viewVisibility.postValue(true)
            }
        }

        sendEvent("view_opened")
    }

    fun textClicked(digitalFlyerText: DigitalFlyerText) {
        navigateFurther(selectedText = digitalFlyerText)
    }

    fun customTextClicked() {
        // Asks the view to open a text input screen, using the custom-text string for both labels.
        // Its result arrives in legacyBeBackWithData.
        goToInputViewEvent.postValue(
            Event(
                InputViewParams(
                    resourcesResolver.getString(R.string.digital_flyer_texts_custom),
                    resourcesResolver.getString(R.string.digital_flyer_texts_custom),
                    2,
                    false,
                ),
            )
        )
    }

    fun skipThisStep() {
        navigateFurther()
    }

    private fun navigateFurther(
        selectedText: DigitalFlyerText? = null,
        customText: String? = null
    ) {
        // The action is "next_clicked" when there is a list text or a non-empty custom string. For
        // example, skipThisStep and an empty typed text both report "skip_clicked".
        sendEvent(
            eventAction = if (selectedText != null || !customText.isNullOrEmpty()) "next_clicked" else "skip_clicked",
            textChoice = DigitalFlyerShareData.getValue(selectedText),
        )
        navigateTo(
            DigitalFlyerBackgroundsViewModel.EntryDataObject.createForFlyer(
                digitalFlyerDetailed = digitalFlyerDetailed,
                selectedGroup = selectedGroup,
                selectedText = selectedText,
                customText = customText,
                backgroundIdOrCodename = backgroundIdOrCodename,
                source = source,
            ).apply {
                // Carries the current walkthrough navigation state into the next step's entry
                // data.
                setupFromWalkthroughNavigationObject(walkthroughNavigationObject)
            },
        )
        backgroundIdOrCodename = null
    }

    override fun backPressed() {
        closeView(reportBackClickedEvent = true)
    }

    private fun closeView(
        reportBackClickedEvent: Boolean = false,
        exitWholeProcess: Boolean = false,
    ) {
        if (reportBackClickedEvent) {
            sendEvent(eventAction = "back_clicked")
        }
        finishWithResult(ExitDataObject(exitWholeProcess = exitWholeProcess).applyResult(sharedAtLeastOnce))
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DigitalFlyerBackgroundsViewModel.ExitDataObject -> {
                handleDigitalFlyerBackgroundsResult(data)
            }
        }
    }

    private fun handleDigitalFlyerBackgroundsResult(data: DigitalFlyerBackgroundsViewModel.ExitDataObject) {
        // The OK result is recorded before any close, so a close triggered by this same return
        // already reports that sharing happened.
        when {
            data.isResultOk() -> sharedAtLeastOnce = true
        }

        when {
            // exitWholeProcess hides this view and closes with the same flag, so the whole flow
            // ends. Otherwise this screen closes only if it was never made visible, which happens
            // when it was entered with a custom text.
            data.exitWholeProcess -> {
                viewVisibility.postValue(false)
                closeView(exitWholeProcess = true)
            }
            viewVisibility.value != true -> {
                closeView()
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            127 -> {
                handleInputResult(resultCode, result, legacyResultResolver)
            }
        }
    }

    private fun handleInputResult(
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (resultCode) {
            // Only RESULT_OK proceeds, reading the typed text under the "text" key. Any other
            // result code leaves the list on screen.
            Activity.RESULT_OK -> {
                navigateFurther(customText = legacyResultResolver.getString(result, "text"))
            }
        }
    }

    /**
     * Reports a social post creator action on the "choose_template" screen.
     */
    private fun sendEvent(
        eventAction: String,
        textChoice: String? = null,
    ) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = source,
                categoryCodename = digitalFlyerDetailed.codename,
                subcategoryCodename = selectedGroup.codename,
                textChoice = textChoice,
            ),
            screenName = "choose_template",
            eventAction = eventAction,
        )
    }

    /**
     * Either text or backgroundIdOrCodename can preselect a choice. text decides in start whether
     * to navigate on immediately.
     */
    class EntryDataObject(
        val digitalFlyerDetailed: DigitalFlyerDetailed,
        val selectedGroup: DigitalFlyerGroup,
        val backgroundIdOrCodename: String? = null,
        val text: DigitalFlyerSelectedText? = null,

        val source: AnalyticsConstants.DigitalFlyerShareSource,
    ) : BaseWalkthroughEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DIGITAL_FLYER_TEXTS
    )

    /**
     * Tells the receiving screen whether the whole flow should end, not just this step.
     */
    class ExitDataObject(val exitWholeProcess: Boolean = false) : BaseExitDataObject()

}
