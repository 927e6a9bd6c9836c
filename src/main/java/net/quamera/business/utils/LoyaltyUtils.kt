/*
 * Formats the expiration settings of loyalty cards and rewards into display text, and opens the
 * dialog that asks whether clients should be notified. Each formatter takes its enum mode and
 * picks one of three sources: a medium-format date, a translated time interval, or a fixed string
 * resource. The dialog maps its two buttons onto one boolean callback. Nothing is stored between
 * calls; every result comes from the arguments.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardDeadline
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpiration
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpirationMode
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object LoyaltyUtils {

    /**
     * A date deadline shows only the date; a deadline that never ends shows only the mode text;
     * every other mode joins the period and the mode text in the dot-with-spaces format.
     */
    fun formatCardExpiration(
        deadline: LoyaltyCardDeadline,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): String {
        // Returns before the resource lookup, so the when below never has to handle DATE.
        if (deadline.mode == LoyaltyCardExpirationMode.DATE) {
            return localizationHelperResolver.formatMediumDate(deadline.date?.time)
        }

        val mode = resourcesResolver.getString(
            when (deadline.mode) {
                LoyaltyCardExpirationMode.NEVER -> R.string.never
                LoyaltyCardExpirationMode.FOR_CARD_ISSUE -> R.string.loyalty_settings_deadline_from_card_issue_short
                LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT -> R.string.loyalty_settings_deadline_from_last_appointment
                else -> 0
            }
        )

        // With no period or no interval this becomes an empty string, so for the non-NEVER modes
        // the joined text then holds only the mode part.
        val time = deadline.period?.timeInterval
            ?.let { time -> resourcesResolver.translateTimeInterval(time) }
            .orEmpty()

        // NEVER ignores any period that may be set.
        return if (deadline.mode == LoyaltyCardExpirationMode.NEVER) {
            mode
        } else {
            StringUtils.format2Values(
                time,
                mode,
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
        }
    }

    /**
     * The when has no else branch, so each mode must have its own branch.
     */
    fun formatRewardExpiration(
        rewardExpiration: LoyaltyRewardExpiration,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): String {
        val time = rewardExpiration.mode
        return when (time) {
            LoyaltyRewardExpirationMode.THREE_MONTH,
            LoyaltyRewardExpirationMode.SIX_MONTH,
            LoyaltyRewardExpirationMode.ONE_YEAR,
            LoyaltyRewardExpirationMode.TWO_YEAR -> {
                // The interval comes from the mode value, not from rewardExpiration, so the four
                // fixed-length modes need no stored period; a null interval gives an empty string.
                time.timeInterval?.let { time ->
                    resourcesResolver.translateTimeInterval(time)
                }.orEmpty()
            }
            LoyaltyRewardExpirationMode.NEVER -> {
                resourcesResolver.getString(R.string.never)
            }
            LoyaltyRewardExpirationMode.DATE -> {
                // Only the DATE mode reads rewardExpiration.date.
                localizationHelperResolver.formatMediumDate(rewardExpiration.date?.time)
            }
        }
    }

    /**
     * The callback runs only from a button's onClick, with true for the first button and false for
     * the second.
     */
    fun showNotifyClientsConfirmDialog(
        resourcesResolver: ResourcesResolver,
        navigator: Navigator,
        notifyClientsWhenCreatedClicked: (notify: Boolean) -> Unit
    ) {
        navigator.navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = resourcesResolver.getString(R.string.loyalty_cards_notify_clients_dialog_header),
                paragraph = resourcesResolver.getString(R.string.loyalty_cards_notify_clients_dialog_paragraph),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.loyalty_cards_notify_clients_dialog_first_button),
                    onClick = {
                        notifyClientsWhenCreatedClicked(true)
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.loyalty_cards_notify_clients_dialog_second_button),
                    type = ActionButtonParams.Type
                        .Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        notifyClientsWhenCreatedClicked(false)
                    }
                )
            )
        )
    }

}
