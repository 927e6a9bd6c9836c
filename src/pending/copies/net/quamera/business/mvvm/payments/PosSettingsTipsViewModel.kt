/*
 * Edits the POS tip settings: whether tips are on, the rate of each tip and which tip is the
 * default, then saves them with a PUT and returns the settings from the response. start records
 * the sorted tips and flags as originals and works on copies held in tips. Every change ends in
 * updateViews, which rebuilds the Compose state and enables saving only when something differs
 * from the originals. Choosing a default and editing a rate happen on other screens, whose results
 * arrive in beBackWithData. tipDuringEditIndex carries which row's rate is being edited across
 * that round trip.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import net.quamera.business.mvvm.pos.PosSettingsEditRatesViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.listings.ListingBasicOptionParams

class PosSettingsTipsViewModel : BaseViewModel<PosSettingsTipsViewModel.EntryDataObject>() {

    private lateinit var originalTips: List<PosTip>
    private var originalTipsEnabled = false
    private lateinit var originalDefaultTip: PosTip
    /**
     * Set by a row's click just before the rate editor opens, and read when its result comes back.
     */
    private var tipDuringEditIndex: Int = 0
    private val tips: MutableList<PosTip> = mutableListOf()

    var defaultTipRateText by mutableStateOf("")
    var tipsEnabled by mutableStateOf(false)
    val listingSimpleParams = mutableStateListOf<ListingBasicOptionParams>()
    var saveEnabled by mutableStateOf(false)

    override fun beBackWithData(data: BaseExitDataObject) {
        if (data is SelectorViewModel.ExitDataObject) {
            // Only the selected index is marked default; every other tip has its flag cleared.
            data.selectedValueIndex?.let { selectedValueIndex ->
                tips.forEachIndexed { index, posTip ->
                    posTip.isDefault = index == selectedValueIndex
                }
                updateViews()
            }
        } else if (data is PosSettingsEditRatesViewModel.ExitDataObject) {
            data.newRate?.let { handleNewTip(it) }
        }
    }

    override fun backPressed() = finishWithResult(ExitDataObject())

    override fun start(data: EntryDataObject) {
        // Sorted so that originalTips starts in the same order that tips keeps after each re-sort,
        // which the list comparison in updateViews relies on.
        originalTips = data.posSettings.tipList.orEmpty().sorted()
        // tips gets copy() of each original tip, and originalTips stays as the baseline for
        // saveEnabled.
        tips.addAll(originalTips.map { it.copy() })
        originalTipsEnabled = data.posSettings.tipsEnabled
        // getDefaultTip uses first, so a tip list with no default throws here.
        originalDefaultTip = getDefaultTip()

        updateViews(tipsEnabled = data.posSettings.tipsEnabled)
    }

    fun onEnableTipCheckChanged(isChecked: Boolean) {
        // Skips the rebuild when the check state is already the same.
        if (tipsEnabled != isChecked) {
            updateViews(tipsEnabled = isChecked)
        }
    }

    fun onDefaultTipClicked() {
        navigateTo(
            SelectorViewModel.EntryDataObject(
                SelectorViewModel.SelectorData(
                    tips.map { utilsResolver.posUtilsGetTipLabel(it).orEmpty() },
                    IntUtils.zeroIfLessOrNull(tips.indexOf(getDefaultTip())),
                    4
                ),
                resourcesResolver.getString(R.string.pos_tips_settings_default_tip),
                resourcesResolver.getString(R.string.pos_tips_settings_hint)
            )
        )
    }

    fun onHintClicked() {
        navigateTo(HintDialogViewModel.EntryDataObject(
            resourcesResolver.getString(R.string.pos_tips_settings_rates),
            resourcesResolver.getString(R.string.pos_tips_settings_hint),
        ))
    }

    fun onSaveClicked() {
        requestUpdatePosSettings()
    }

    private fun handleNewTip(newTipRate: Double) {
        // The rate is truncated to an Int, so 12.7 becomes 12. A PosTip holding only that rate
        // tests for an existing tip through PosTip's equality.
        val newTipDuplicate = PosTip(rate = newTipRate.toInt())
        if (!tips.contains(newTipDuplicate)) {
            // Only the rate of the row being edited changes. Re-sorting then moves it into place,
            // and updateViews rebuilds the rows so their indices match the new order.
            tips[tipDuringEditIndex].rate = newTipDuplicate.rate
            tips.sort()
        } else {
            showErrorToast(resourcesResolver.getString(R.string.pos_tips_settings_edit_error))
        }

        // Runs on both branches, so the views are refreshed even after a rejected rate.
        updateViews()
    }

    private fun requestUpdatePosSettings() {
        // Sends the edited tips and the enabled flag. On success it shows a saved toast and
        // returns the settings from the response as an OK result.
        getRequestEndpoint(PosSettingsRequest::class.java).put(
            cacheResolver.getBusinessId(),
            PosSettingsParams(
                tipsEnabled = tipsEnabled,
                tipList = tips
            )
        ).resolve({ response: PosSettingsResponse ->
            showSuccessToastEvent.postValue(
                Event(resourcesResolver.getString(R.string.saved))
            )
            finishWithResult(ExitDataObject(response.pos).applyResultOk())
        })
    }

    /**
     * Throws NoSuchElementException if no tip is marked default.
     */
    private fun getDefaultTip(): PosTip = tips.first { it.isDefault }

    /**
     * Defaults to the current flag, so callers that change only tips keep it.
     */
    private fun updateViews(tipsEnabled: Boolean = this.tipsEnabled) {
        this.tipsEnabled = tipsEnabled
        listingSimpleParams.clear()
        // Each row captures its own index and tip; a row whose tip has no rate opens no editor.
        listingSimpleParams.addAll(tips.mapIndexed { index, it ->
            ListingBasicOptionParams(
                leftText = utilsResolver.posUtilsGetTipLabel(it).orEmpty(),
                rightClick = {
                    tipDuringEditIndex = index
                    it.rate?.let { rate ->
                        navigateTo(PosSettingsEditRatesViewModel.EntryDataObject(
                            variant = PosSettingsEditRatesViewModel.Variant.TIP,
                            initialRate = rate
                        ))
                    }
                }
            )
        })

        defaultTipRateText = utilsResolver.posUtilsGetTipLabel(getDefaultTip()).orEmpty()
        // Save is enabled when the tip list, the enabled flag or the default tip differs from what
        // start recorded, so undoing a change disables it again.
        saveEnabled = tips != originalTips
                || tipsEnabled != originalTipsEnabled
                || originalDefaultTip != getDefaultTip()
    }

    class EntryDataObject(
        val posSettings: PosSettings
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SETTINGS_TIPS)

    class ExitDataObject(
        val posSettings: PosSettings? = null
    ) : BaseExitDataObject()
}
