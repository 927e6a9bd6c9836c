/*
 * Holds two composable lambdas for the tax rate settings screen. One starts
 * PosSettingsTaxRatesViewModel with a sample list of tax rates. The other draws a Subheader as an
 * item of a lazy list.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.mvvm.pos.checkout.PosSettingsTaxRatesViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import kotlin.collections.listOf

internal object PosSettingsTaxRatesActivityKt {

    val taxRatesStartedPreviewFunction: @Composable PosSettingsTaxRatesViewModel.() -> Unit =
        @Composable {
            start(PosSettingsTaxRatesViewModel.EntryDataObject(
                posSettings = PosSettings(
                    taxRateList = listOf(
                        PosTaxRate(rate = null),
                        PosTaxRate(rate = 10.0),
                        PosTaxRate(rate = 20.0),
                        PosTaxRate(rate = 30.0, defaultForService = true),
                    )
                )
            ))
        }

    /**
     * The LazyItemScope receiver means this runs as a lazy list item. The title text is read from
     * the pos_tax_settings_rates string resource.
     */
    val taxRatesSubheaderItemFunction: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Subheader(
                params = SubheaderParams
                    .create(
                        title = stringResource(R.string.pos_tax_settings_rates)
                    )
            )
        }
}
