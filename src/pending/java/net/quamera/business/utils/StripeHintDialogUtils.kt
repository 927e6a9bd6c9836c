package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.views.stripe.StripeHintDialogLineView
import net.quamera.common.base.utils.StringUtils

/**
 * Builds the rows for the hint dialogs. Every row in a list gets the caller's viewType, and only
 * the description, the checkbox flag and an optional ordinal differ between rows.
 */
object StripeHintDialogUtils {

    /**
     * Rows for the hint shown after setup. There are three groups: using, payouts and
     * troubleshooting. Each group starts with a row without a checkbox and is followed by its
     * checkbox rows. Moving a row changes which group it appears under.
     */
    fun createListForAfterSetupDashboardHint(
        resourcesResolver: ResourcesResolver,
        rates: String,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        // There are 13 rows in total: 3 group rows plus 3, 3 and 4 checkbox rows. The caller's
        // rates text is put into the fourth row only, through formatSafe on the
        // stripe_hint_using_3 string. No other row takes an argument.
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_using),
                withCheckbox = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_using_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_using_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_hint_using_3),
                    rates
                ),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_payouts),
                withCheckbox = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_payouts_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_payouts_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_payouts_3),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_troubleshooting),
                withCheckbox = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_3),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_troubleshooting_4),
                withCheckbox = true
            )
        )
    }

    /**
     * Rows for the hint shown before setup. An intro row without a checkbox comes first, then
     * three checkbox steps. This is the only list here that sets ordinalNumber. The labels come
     * from the one, two and three ordinal strings, in the same order as the steps.
     */
    fun createListForBeforeSetupDashboardHint(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_dsc),
                withCheckbox = false
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_1),
                withCheckbox = true,
                ordinalNumber = resourcesResolver.getString(R.string.one_ordinal)
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_2),
                withCheckbox = true,
                ordinalNumber = resourcesResolver.getString(R.string.two_ordinal)
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_hint_3),
                withCheckbox = true,
                ordinalNumber = resourcesResolver.getString(R.string.three_ordinal)
            )
        )
    }

    /**
     * Two battery rows, all with checkboxes and no group row.
     */
    fun createListForWisePosBattery(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_battery_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_battery_dsc_2),
                withCheckbox = true
            )
        )
    }

    /**
     * Five power-on rows, all with checkboxes and no group row. Their order follows the _dsc_1 to
     * _dsc_5 string names.
     */
    fun createListForWisePosPowerOn(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_3),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_4),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_dsc_5),
                withCheckbox = true
            )
        )
    }

    /**
     * Four connect rows, all with checkboxes and no group row, in the order of the numbered
     * strings.
     */
    fun createListForWisePosConnect(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_3),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_dsc_4),
                withCheckbox = true
            )
        )
    }

    /**
     * Two admin PIN rows, both with checkboxes.
     */
    fun createListFroWisePosAdminPin(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_admin_pin_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_admin_pin_dsc_2),
                withCheckbox = true
            )
        )
    }

    /**
     * Three pairing code rows, all with checkboxes, in the order of the numbered strings.
     */
    fun createListForWisePosGenerateParingCode(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_2),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_dsc_3),
                withCheckbox = true
            )
        )
    }

    /**
     * Two rows for naming the reader, both with checkboxes.
     */
    fun createListForWisePosNaming(
        resourcesResolver: ResourcesResolver,
        viewType: Int
    ): List<StripeHintDialogLineView.Params> {
        return listOf(
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_naming_reader_dsc_1),
                withCheckbox = true
            ),
            StripeHintDialogLineView.Params(
                viewType = viewType,
                description = resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_naming_reader_dsc_2),
                withCheckbox = true
            )
        )
    }
}
