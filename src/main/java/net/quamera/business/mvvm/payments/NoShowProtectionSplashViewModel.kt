/*
 * Holds a deposit percentage that starts at the mode's suggested value and is clamped to 1..100
 * whenever the user changes it; in Promote mode a segmented control switches between applying it
 * until a date or permanently. Applying posts the rate and that choice to the deposit splash
 * endpoint, and the request's callback shows a toast and finishes the screen. Opening the screen
 * and each user action report an analytics event with the old and new values as fractions. Back
 * press, or returning from the payments settings screen, finishes with an empty exit object.
 */
package net.quamera.business.mvvm.payments

import java.io.Serializable
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.calendarsplash.DepositSplashRequest
import net.quamera.business.lib.data.business.calendarsplash.DepositSplashParams
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositSplashApplyPeriod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Splash screen shown in one of two variants, [Mode.Keep] or [Mode.Promote],
 * letting the business choose a new deposit value.
 */
class NoShowProtectionSplashViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<NoShowProtectionSplashViewModel.EntryDataObject>(
    resolvers
) {

    /**
     * Inclusive bounds applied by onValueChange; the values are percentages, since reportEvent
     * divides them by 100 to get shares.
     */
    companion object {
        const val MINIMUM_DEPOSIT_VALUE = 1
        const val MAXIMUM_DEPOSIT_VALUE = 100
    }

    /**
     * Coming back from the payments settings screen opened by onGoToNSPClicked closes this splash
     * as well; any other exit data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PaymentsAndCheckoutViewModel.ExitDataObject)
            finishWithResult(ExitDataObject())
    }

    /**
     * Back counts as a cancel, and the event carries whatever deposit value is selected at that
     * moment.
     */
    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * False selects the first segment (until the apply date) and true the second (permanently); it
     * starts false, so the date option is the default, and it is only read in Promote mode.
     */
    private val permanentApplySelected = MutableStateFlow(false)

    val titleResId: Int = data.mode.titleResId
    val descriptionResId: Int = data.mode.descriptionResId

    /**
     * Both strings are formatted once at construction from the mode's values and do not follow
     * later changes to depositValue.
     */
    val currentValue = StringUtils.formatValue(data.mode.currentValue.toString(), StringUtils.Format1Value.PERCENT)
    val suggestedValue = StringUtils.formatValue(data.mode.suggestedValue.toString(), StringUtils.Format1Value.PERCENT)

    /**
     * Starts at the suggested value rather than the current one; user changes go through
     * onValueChange.
     */
    val depositValue = MutableStateFlow(value = data.mode.suggestedValue)

    // Only the promote mode offers a choice of apply period
    val applyPeriodSegmentedControl: StateFlow<SegmentedControlsParams?> =
        permanentApplySelected.mapAsStateInViewModelScope(initialValue = null) { isPermanent ->
            (data.mode as? Mode.Promote)?.let {
                // Rebuilt on every toggle so selectedIndex follows permanentApplySelected; in Keep
                // mode the flow emits null.
                SegmentedControlsParams(
                    items = listOf(
                        SegmentedControlParams(
                            text = StringUtils.formatSafe(
                                formatString = getString(R.string.until),
                                args = *arrayOf(
                                    localizationHelperResolver.formatShortDate(it.applyDate),
                                )
                            ),
                            onClick = {
                                permanentApplySelected.value = false
                            },
                        ),
                        SegmentedControlParams(
                            text = getString(R.string.permanently),
                            onClick = {
                                permanentApplySelected.value = true
                            },
                        )
                    ),
                    selectedIndex = if (isPermanent) 1 else 0,
                    tone = SegmentedControlsParams.Tone.LIGHT
                )
            }
        }

    /**
     * Reported during construction, so the new share in this event is the suggested value.
     */
    init {
        reportEvent(eventAction = "view_opened")
    }

    /**
     * For example, 150 becomes 100, 0 becomes 1, and 37 is kept.
     */
    fun onValueChange(newValue: Int) {
        depositValue.value = newValue.coerceIn(
            minimumValue = MINIMUM_DEPOSIT_VALUE,
            maximumValue = MAXIMUM_DEPOSIT_VALUE
        )
    }

    /**
     * The analytics event is sent before the request, so it is reported even if the request fails.
     */
    fun onApplyClicked() {
        reportEvent(
            eventAction = "proceed_clicked",
            applyChangeOption = if (data.mode is Mode.Promote) {
                if (permanentApplySelected.value) PromoteDepositSplashApplyPeriod.FOREVER
                else PromoteDepositSplashApplyPeriod.DATE
            } else null,
        )
        resolve(
            request = getRequestEndpoint(DepositSplashRequest::class.java).post(
                id = getBusinessId(),
                params = DepositSplashParams(
                    decision = if (data.mode is Mode.Promote) {
                        if (permanentApplySelected.value) PromoteDepositSplashApplyPeriod.FOREVER
                        else PromoteDepositSplashApplyPeriod.DATE
                    } else null,
                    rate = depositValue.value,
                )
            ),
            {
                // Runs as the request's callback, so the screen stays open until the request has
                // been handled.
                showSuccessToast(resId = R.string.deposit_value_splash_saved)
                finishWithResult(ExitDataObject())
            },
        )
    }

    /**
     * The payments screen is asked to open the No Show Protection tile automatically, and it
     * receives this mode's analytics screen name as the entrance path.
     */
    fun onGoToNSPClicked() {
        reportEvent(eventAction = "settings_clicked")
        navigateTo(
            PaymentsAndCheckoutViewModel.EntryDataObject(
                tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                tileToAutoClickEntrancePath = data.mode.analyticsScreenName,
            )
        )
    }

    class EntryDataObject(
        val mode: Mode,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DEPOSIT_VALUE_SPLASH
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Shares are computed in floating point, so a deposit value of 25 is reported as 0.25 rather
     * than being truncated by integer division.
     */
    private fun reportEvent(
        eventAction: String,
        applyChangeOption: PromoteDepositSplashApplyPeriod? = null,
    ) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = data.mode.analyticsScreenName,
            eventAction = eventAction,
            newDepositShare = depositValue.value / 100f,
            oldDepositShare = data.mode.currentValue / 100f,
            applyChangeOption = applyChangeOption,
        )
    }

    /**
     * Serializable so the mode can be carried inside EntryDataObject during navigation; each
     * variant fixes its own texts and analytics screen name.
     */
    sealed interface Mode : Serializable {
        val currentValue: Int
        val suggestedValue: Int

        val titleResId: Int
        val descriptionResId: Int

        val analyticsScreenName: String

        data class Keep(
            override val currentValue: Int,
            override val suggestedValue: Int,
        ) : Mode {
            override val titleResId: Int = R.string.keep_deposit_value_splash_header
            override val descriptionResId: Int = R.string.keep_deposit_value_splash_description

            override val analyticsScreenName: String = "nsp_splash_keep_higher_deposit"
        }

        data class Promote(
            override val currentValue: Int,
            override val suggestedValue: Int,
            val applyDate: Date,
        ) : Mode {
            override val titleResId: Int = R.string.promote_deposit_value_splash_header
            override val descriptionResId: Int = R.string.promote_deposit_value_splash_description

            override val analyticsScreenName: String = "nsp_splash_higher_deposit"
        }
    }
}
