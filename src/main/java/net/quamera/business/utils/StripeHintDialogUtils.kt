/*
 * Builds the ordered rows of several Stripe hint dialogs as lists of
 * StripeHintDialogLineView.Params, reading every line of text through the given ResourcesResolver.
 * Each function stamps the caller's viewType on every row and returns a new fixed list whose order
 * is the display order. Rows with ordinalVisibility false stand apart from the numbered steps
 * around them, while rows with it true show an ordinal beside their text. Only the after-setup
 * list puts a runtime value into a string, and the call order between the functions does not
 * matter because none of them keeps state.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.views.stripe.StripeHintDialogLineView
import net.quamera.common.base.utils.StringUtils

/**
 * Holds no fields, so each call looks up its strings again and any resolver can be passed without
 * setup or teardown.
 */
object StripeHintDialogUtils {

    /**
     * Thirteen rows in three groups, each opened by a row without an ordinal: using (heading plus
     * three steps), payouts (heading plus three) and troubleshooting (heading plus four). Moving a
     * row changes where it appears in the dialog, because the list order is kept as given.
     */
    fun createListForAfterSetupDashboardHint(
        resourcesResolver: ResourcesResolver,
        rates: String,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // Only the fourth row uses rates, which StringUtils.formatSafe puts into the
        // stripe_hint_using_3 text. Every other row is a plain lookup, so rates has no effect on
        // them.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_using),
                ordinalVisibility = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_using_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_using_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_hint_using_3),
                    rates
                ),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_payouts),
                ordinalVisibility = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_payouts_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_payouts_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_payouts_3),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_troubleshooting),
                ordinalVisibility = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_3),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_4),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Rows for the hint shown before setup. An intro row without a checkbox comes first, then
     * three checkbox steps. This is the only list here that sets ordinalText. The labels come
     * from the one, two and three ordinal strings, in the same order as the steps.
     */
    fun createListForBeforeSetupDashboardHint(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // Nothing is formatted into these strings, so the list depends only on the resolver and
        // viewType. Each step's ordinalText is looked up next to its text, so the labels stay in
        // step with the rows when strings change.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_dsc),
                ordinalVisibility = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_1),
                ordinalVisibility = true,
                ordinalText = resourcesResolver.getString(R.string.one_ordinal)
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_2),
                ordinalVisibility = true,
                ordinalText = resourcesResolver.getString(R.string.two_ordinal)
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_hint_3),
                ordinalVisibility = true,
                ordinalText = resourcesResolver.getString(R.string.three_ordinal)
            )
        )
    }

    /**
     * Two battery rows. Both have the ordinal shown and no ordinalText, so whatever label the line
     * view uses by default applies here.
     */
    fun createListForWisePosBattery(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // There is no heading row: both entries show the ordinal, unlike the dashboard lists.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_battery_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_battery_dsc_2),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Five power-on steps, all with the ordinal shown and ordinalText left unset.
     */
    fun createListForWisePosPowerOn(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // The dsc_1 to dsc_5 strings are listed in numeric order. Adding a step means adding both
        // the string resource and a Params entry in the same position.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_3),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_4),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_5),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Four connect steps, built the same way as the other WisePos lists: the ordinal is shown and
     * no heading row is added.
     */
    fun createListForWisePosConnect(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // The row order follows the dsc_1 to dsc_4 suffixes, and the view presents the rows in
        // that order.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_3),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_4),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Two admin PIN steps, both showing the ordinal and leaving ordinalText unset.
     */
    fun createListFroWisePosAdminPin(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // The list length is fixed at two, so it is never empty for any resolver.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_admin_pin_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_admin_pin_dsc_2),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Three pairing code steps, built like the other WisePos lists.
     */
    fun createListForWisePosGenerateParingCode(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // The entries follow the pairing_code dsc_1 to dsc_3 suffixes in order, and each one shows
        // the ordinal.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_2),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_3),
                ordinalVisibility = true
            )
        )
    }

    /**
     * Two steps for naming the reader. This is the last list here, and it follows the same
     * ordinal-only pattern.
     */
    fun createListForWisePosNaming(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // Both rows use the same viewType argument, so one call yields rows of a single view type.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_naming_reader_dsc_1),
                ordinalVisibility = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                lineText = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_naming_reader_dsc_2),
                ordinalVisibility = true
            )
        )
    }
}
