/*
 * Keeps an editable copy of a POS tips configuration and publishes it as Compose state for the
 * settings screen. start copies and sorts the incoming tips and records the original values, so it
 * must run before any other method. Clicks open a selector for the default tip or a rate editor.
 * Their results come back through beBackWithData, change tips, and call updateViews. updateViews
 * rebuilds the visible state and turns on saving when anything differs from the originals. Saving
 * sends the tips with a PUT and finishes the screen with the returned settings.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.lib.data.business.pos.PosTip
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Class responsible for handling POS tips settings view.
 */

class PosSettingsTipsViewModel : BaseViewModel<PosSettingsTipsViewModel.EntryDataObject>() {
    // needed to sort original tips after editing to have proper comparison
    private lateinit var originalTips: List<PosTip>
    /**
     * Set in start from the list held in tips, after tips has been filled.
     */
    private lateinit var originalDefaultTip: PosTip
    private var originalTipsEnabled: Boolean = false

    // mutable tips list responsible for storage current tips configuration
    private val tips: MutableList<PosTip> = mutableListOf()

    // index of the tip rate being edited
    private var tipDuringEditIndex: Int = 0

    /**
     * The selector returns an index into the same order as tips. For example, with three tips and
     * index 1, the flags become false, true, false. When the index is null, nothing changes and
     * the views are not refreshed.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                // update default tip flag after selecting a new one
                data.selectedValueIndex?.let { selectedValueIndex ->
                    tips.forEachIndexed { index, tip ->
                        tip.isDefault = index == selectedValueIndex
                    }

                    updateViews()
                }
            }
            is PosSettingsEditRatesViewModel.ExitDataObject -> {
                // update tip rate after editing one
                data.newRate?.let { newRate ->
                    handleNewTip(newRate)
                }
            }
        }
    }

    /**
     * Closes with posSettings null, so any unsaved edits are dropped.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null tipList becomes an empty list. getDefaultTip then finds no default tip and throws
        // two lines below.
        originalTips = data.posSettings.tipList.orEmpty().sorted()
        // tips holds copy() results, and updateViews compares them against originalTips to decide
        // saveEnabled.
        tips.addAll(originalTips.map { it.copy() })
        originalTipsEnabled = data.posSettings.tipsEnabled
        originalDefaultTip = getDefaultTip()
        updateViews(data.posSettings.tipsEnabled)
    }

    fun onEnableTipCheckChanged(isChecked: Boolean) {
        // Rebuilds the views only when the flag really changes.
        if (tipsEnabled != isChecked) {
            updateViews(isChecked)
        }
    }

    fun onDefaultTipClicked() {
        // The labels are built in the order of tips, so the index the selector returns points to
        // the same tip.
        val tipLabels = tips.map { utilsResolver.posUtilsGetTipLabel(it).orEmpty() }
        val selectorData = SelectorViewModel.SelectorData(
            tipLabels,
            IntUtils.zeroIfLessOrNull(tips.indexOf(getDefaultTip())),
        )

        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData,
                resourcesResolver.getString(R.string.pos_tips_settings_default_tip),
                resourcesResolver.getString(R.string.pos_tips_settings_hint),
            ),
        )
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.pos_tips_settings_rates),
                resourcesResolver.getString(R.string.pos_tips_settings_hint),
            ),
        )
    }

    fun onSaveClicked() {
        requestUpdatePosSettings()
    }

    private fun handleNewTip(newTipRate: Double) {
        // toInt truncates, so 12.7 is stored as 12.
        val newTip = PosTip(rate = newTipRate.toInt())

        // check if there is no same rate from other elements on list before updating
        if (!tips.contains(newTip)) {
            // Only the tip that was clicked gets the new rate. Sorting again keeps the same order
            // as originalTips, so the list comparison in updateViews reflects content rather than
            // position.
            tips[tipDuringEditIndex].rate = newTip.rate
            tips.sort()
        } else {
            // An equal PosTip is already in the list, so the edit is rejected and tips stays
            // unchanged.
            showErrorToast(resourcesResolver.getString(R.string.pos_tips_settings_edit_error))
        }
        // Runs after both branches, so saveEnabled is recomputed either way.
        updateViews()
    }

    private fun requestUpdatePosSettings() {
        // Sends the current tips and enabled flag for this business. The screen only closes when
        // the request succeeds.
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java)
                .put(
                    cacheResolver.getBusinessId(),
                    PosSettingsParams(tipList = tips, tipsEnabled = tipsEnabled),
                ),
            { response: PosSettingsResponse ->
                showSuccessToastEvent.postValue(Event(resourcesResolver.getString(R.string.saved)))
                // Hands the settings from the server back to the caller, marked as an OK result.
                finishWithResult(ExitDataObject(response.pos).applyResultOk())
            },
        )
    }

    /**
     * Needs at least one tip marked default, because first throws NoSuchElementException when none
     * is.
     */
    private fun getDefaultTip(): PosTip = tips.first { it.isDefault }

    /**
     * Compose state read by the screen.
     */
    var defaultTipRateText: String by mutableStateOf("")
    var tipsEnabled: Boolean by mutableStateOf(false)
    val listingSimpleParams: SnapshotStateList<ListingBasicOptionParams> = mutableStateListOf()
    var saveEnabled: Boolean by mutableStateOf(false)

    /**
     * If no flag is passed, the current tipsEnabled is kept.
     */
    private fun updateViews(newTipsEnabled: Boolean = tipsEnabled) {
        tipsEnabled = newTipsEnabled
        // Each rebuilt row captures its own index and tip. A tip with a null rate opens no editor.
        listingSimpleParams.clear()
        listingSimpleParams.addAll(
            tips.mapIndexed { index, tip ->
                ListingBasicOptionParams(
                    text = utilsResolver.posUtilsGetTipLabel(tip).orEmpty(),
                    onClick = {
                        tipDuringEditIndex = index
                        tip.rate?.let { rate ->
                            navigateTo(
                                PosSettingsEditRatesViewModel.EntryDataObject(
                                    variant = PosSettingsEditRatesViewModel.Variant.TIP,
                                    initialRate = rate,
                                ),
                            )
                        }
                    },
                )
            },
        )
        defaultTipRateText = utilsResolver.posUtilsGetTipLabel(getDefaultTip()).orEmpty()

        // Example: originals [5, 10] with tips enabled. Editing 10 to 15 makes tips [5, 15], so
        // tipsChanged is true and saving is enabled.
        val tipsChanged = (tips != originalTips) || (tipsEnabled != originalTipsEnabled)
        val defaultTipChanged = originalDefaultTip != getDefaultTip()

        saveEnabled = tipsChanged || defaultTipChanged
    }

    /**
     * Carries the settings being edited into start.
     */
    class EntryDataObject(val posSettings: PosSettings) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.POS_SETTINGS_TIPS,
    )

    /**
     * posSettings is null when the screen is closed with back.
     */
    class ExitDataObject(val posSettings: PosSettings? = null) : BaseExitDataObject()
}
