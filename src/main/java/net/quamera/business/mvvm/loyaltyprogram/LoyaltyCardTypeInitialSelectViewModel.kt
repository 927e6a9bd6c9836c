/*
 * Lets the user pick one of two loyalty card program types and forwards the choice to the loyalty
 * program settings screen. The first option maps to STAMP and the second to POINT. When the
 * settings screen comes back with an OK result asking for the program-enabled confirmation, this
 * screen closes with its own OK result carrying that flag, so its caller can show the
 * confirmation.
 */
package net.quamera.business.mvvm.loyaltyprogram

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramType
import net.quamera.business.mvvm.OneOfTwoSelectionViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyCardTypeInitialSelectViewModel : OneOfTwoSelectionViewModel() {

    class EntryDataObject(
        override val header: String,
        override val firstOption: Option,
        override val secondOption: Option,
        override val selected: OptionSelected? = null
    ) : OneOfTwoSelectionViewModel.EntryDataObject(
        header,
        firstOption,
        secondOption,
        selected,
        NavigationUtils.ActivityStartParams.LOYALTY_CARD_TYPE_INITIAL_SELECT
    )

    class ExitDataObject(val displayProgramEnabledConfirm: Boolean = false) : BaseExitDataObject()

    override fun beBackWithData(data: CommonExitDataObject) {
        /**
         * Any other result, or an OK result without the flag, leaves this screen open.
         */
        if (data is LoyaltyProgramSettingsViewModel.ExitDataObject && data.isResultOk()) {
            if (data.displayProgramEnabledConfirm) {
                finishWithResult(
                    ExitDataObject(true).applyResultOk()
                )
            }
        }
    }

    override fun onOkClicked() {
        // Anything other than FIRST, including no selection at all, yields POINT.
        val programType = if (selected == OptionSelected.FIRST) LoyaltyCardProgramType.STAMP else LoyaltyCardProgramType.POINT
        navigateTo(LoyaltyProgramSettingsViewModel.EntryDataObject(cardType = programType))
    }
}
