/*
 * Either a tip with its integer rate, or tax, which carries no data.
 */
package net.quamera.business.mvvm.base.data

sealed class PosSettingsAddTipOrTaxParams {
    class ForTip(val tipRate: Int) : PosSettingsAddTipOrTaxParams()
    object ForTax : PosSettingsAddTipOrTaxParams()
}
