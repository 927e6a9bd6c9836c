/*
 * A LinearLayout card that shows one payout: a title, one or two description lines, an amount, an
 * icon and a nested list of label/value rows. Params.create turns either a standard or a fast
 * payout response into ready-to-show strings. assign then copies them into the inflated binding
 * and hands the rows to RowsAdapter, which makes one PayoutRowItemView per row.
 * assignForViewTransactionSummary is a separate path that only overwrites the title and first line
 * with fixed no-payouts texts and leaves the other fields as they were.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewPaymentsDashboardBinding
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsFastPayoutDetailsResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsStandardPayoutDetailsResponse
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PaymentsDashboardView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers run after super() and before this body, so binding is already inflated
     * when the XML title and icon are applied here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // styleable index 1 holds the title, index 0 the icon
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentsDashboardView, 0, 0)
        binding.title.setText(typedArray.getString(1))
        // A missing icon attribute falls back to resource id 0.
        binding.icon.setImageResource(typedArray.getResourceId(0, 0))
        typedArray.recycle()
    }

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_payments_dashboard) as ViewPaymentsDashboardBinding

    val adapter = RowsAdapter()

    fun assignForViewTransactionSummary() {
        binding.title.text = resources.getString(R.string.payments_dashboard_no_payouts)
        binding.dscLine1.text = resources.getString(R.string.payments_dashboard_no_payouts_dsc)
    }

    fun assign(item: Params) {
        binding.title.text = item.title
        binding.dscLine1.text = item.dsc1line
        TextViewUtils.setTextAndVisibility(binding.dscLine2, item.dsc2line)
        binding.payoutValue.text = item.payoutValue
        // A null paddingBottom keeps the current padding, and a value replaces only the bottom
        // edge. The two factories below always pass null.
        item.paddingBottom?.let {
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, it)
        }

        // The same adapter instance is attached again on every assign, together with a new layout
        // manager, so repeated calls reuse one adapter whose items are replaced.
        binding.payoutDetails.run {
            adapter = this@PaymentsDashboardView.adapter
            layoutManager = WideLinearLayoutManager(this@PaymentsDashboardView.context)
        }
        adapter.setItems(item.payoutRows)
        // A null iconId leaves the icon from XML or from an earlier assign in place.
        item.iconId?.let {
            binding.icon.setImageResource(it)
        }
    }

    inner class RowsAdapter : SimpleRecyclerAdapter<PayoutRowItemView.Params, PayoutRowItemView>(context) {

        override fun createItemView(): PayoutRowItemView {
            return PayoutRowItemView(context)
        }

        override fun bindItemView(view: PayoutRowItemView, itemData: PayoutRowItemView.Params, itemPosition: Int) {
            view.assign(itemData)
        }
    }

    /**
     * The constructor is private, so instances come only from the companion factories, which
     * always use viewType 0.
     */
    class Params private constructor(
        override val viewType: Int,
        val title: String?,
        val dsc1line: String?,
        val dsc2line: String?,
        val payoutValue: String?,
        val iconId: Int?,
        val payoutRows: List<PayoutRowItemView.Params>?,
        val paddingBottom: Int?
    ) : AdapterItemViewParams() {

        companion object {
            fun create(
                payoutResponse: FastPayoutsStandardPayoutDetailsResponse,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                currency: Currency?
            ): Params {

                val title = FastPayoutsUtils.getTextBasedOnTransactionStatus(payoutResponse.status, resourcesResolver)
                val dsc1 = localizationHelperResolver.formatMediumDateWithShortTime(DateFormatUtils.getStringAsDate(payoutResponse.payoutDate), false)
                // dsc2 is null only when transactions is null. An empty list still yields the
                // plural text formatted with 0, and 3 transactions gives the plural form for 3
                // filled with 3.
                val dsc2 = payoutResponse.transactions?.size?.let {
                    StringUtils.formatSafe(
                        resourcesResolver.getQuantityString(R.plurals.plural_transaction, it),
                        it
                    )
                }
                val payoutValue = currency?.parseDouble(payoutResponse.payoutTotalValue?.toDoubleOrNull())

                val iconRes = R.drawable.payout_icon
                // Standard payouts carry no detail rows, so the row list passed on is null.
                return Params(0, title, dsc1, dsc2, payoutValue, iconRes, null, null)
            }

            fun create(
                payoutResponse: FastPayoutsFastPayoutDetailsResponse,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                currency: Currency?
            ): Params {

                val title = FastPayoutsUtils.getTextBasedOnTransactionStatus(payoutResponse.status, resourcesResolver)
                val dsc1 = localizationHelperResolver.formatMediumDateWithShortTime(DateFormatUtils.getStringAsDate(payoutResponse.payoutDate), false)
                val dsc2 = payoutResponse.description
                val payoutValue = currency?.parseDouble(payoutResponse.fastPayoutSplits?.totalAmount)
                val iconRes = R.drawable.card_reader_balance

                // Four rows are built in a fixed order: payout amount, commission, card number
                // from last4, card brand. Each row is added even when its value is null, in which
                // case only the label shows.
                val payoutRows = java.util.ArrayList<PayoutRowItemView.Params>().apply {
                    addPayoutRowItemViewParams(this, currency?.parseDouble(payoutResponse.fastPayoutSplits?.totalPayoutAmount), R.string.fast_payout, resourcesResolver)
                    addPayoutRowItemViewParams(this, currency?.parseDouble(payoutResponse.fastPayoutSplits?.totalFeeAmount), R.string.commission, resourcesResolver)
                    addPayoutRowItemViewParams(this, CreditCardsUtils.formatCardNumberInput(payoutResponse.destination?.cardDetails?.last4), R.string.fast_payouts_deposit_to_card_number, resourcesResolver)
                    addPayoutRowItemViewParams(this, payoutResponse.destination?.cardDetails?.brand?.name, R.string.fast_payouts_card_provider, resourcesResolver)
                }

                return Params(0, title, dsc1, dsc2, payoutValue, iconRes, payoutRows, null)
            }

            /**
             * The label is resolved from a string resource and placed in description, and the
             * value goes into amountText.
             */
            private fun addPayoutRowItemViewParams(
                list: java.util.ArrayList<PayoutRowItemView.Params>,
                description: String?,
                resId: Int,
                resourcesResolver: ResourcesResolver
            ) {
                list.add(PayoutRowItemView.Params(description, resourcesResolver.getString(resId)))
            }
        }
    }
}
