/*
 * Shows a register's cash summary as five summary lines (opening, payments, cash in, cash out,
 * total), each a PosRegisterSummaryItemView fed with params built from this view's own Params.
 * showCounted toggles the counted column and its divider here and is also handed to every line.
 * Params extends AdapterItemViewParams so it can carry a viewType, and its factory maps a nullable
 * PosRegisterCashSummary onto the constructor.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosRegisterCashSummaryBinding
import net.quamera.business.lib.data.business.pos.PosRegisterCashSummary
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosRegisterCashSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewPosRegisterCashSummaryBinding = inflateView(R.layout.view_pos_register_cash_summary)

    fun assign(item: PosRegisterCashSummaryView.Params) {
        binding.countedLayout.visibility = if (item.showCounted) View.VISIBLE else View.GONE
        binding.countedDivider.visibility = if (item.showCounted) View.VISIBLE else View.GONE

        // Only the opening line is given the item's viewType; the other lines are built without
        // it.
        binding.opening.assignParams(PosRegisterSummaryItemView.Params.createParams(viewType = item.viewType, expected = item.openingCash, showCounted = item.showCounted, currency = item.currency))
        binding.payments.assignParams(PosRegisterSummaryItemView.Params.createParams(expected = item.cashPaymentsTotal, showCounted = item.showCounted, currency = item.currency))
        binding.cashIn.assignParams(PosRegisterSummaryItemView.Params.createParams(expected = item.cashInTotal, showCounted = item.showCounted, currency = item.currency))
        binding.cashOut.assignParams(PosRegisterSummaryItemView.Params.createParams(expected = item.cashOutTotal, showCounted = item.showCounted, currency = item.currency))
        // The total line is the only one that gets the counted and diff amounts; the other four
        // show only an expected amount.
        binding.total.assignParams(PosRegisterSummaryItemView.Params.createParams(expected = item.expected, counted = item.counted, diff = item.diff, showCounted = item.showCounted, currency = item.currency))
    }

    /**
     * All amounts are nullable, so a missing summary still yields a valid Params.
     */
    class Params(override val viewType: Int, val openingCash: Double?, val cashPaymentsTotal: Double?, val cashInTotal: Double?, val cashOutTotal: Double?, val expected: Double?, val diff: Double?, val counted: Double?, val showCounted: Boolean, val currency: Currency?) : AdapterItemViewParams() {

        companion object {

            // counted amounts are shown only once the register is closed
            fun createParamsFromCashSummary(viewType: Int, cashSummary: PosRegisterCashSummary?, isOpen: Boolean = false, currency: Currency?): Params {
                // A null cashSummary gives all amounts as null. isOpen defaults to false, so
                // showCounted defaults to true; with isOpen true, showCounted becomes false and
                // the counted column is hidden.
                return Params(
                        viewType,
                        cashSummary?.openingCash,
                        cashSummary?.cashPaymentsTotal,
                        cashSummary?.cashInTotal,
                        cashSummary?.cashOutTotal,
                        cashSummary?.expected,
                        cashSummary?.diff,
                        cashSummary?.counted,
                        !isOpen,
                        currency
                )
            }
        }
    }
}
