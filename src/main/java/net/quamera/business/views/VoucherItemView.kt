/*
 * Renders one row for a voucher-like item: a gift card, membership, package, gift card order, or a
 * prebuilt Params description. Each assign method writes only some child views (icon, value,
 * lines, arrow, status), so any view a method leaves alone keeps its earlier state. The
 * Params.create factories turn a Voucher or LoyaltyCard into an immutable Params, and
 * assign(params) applies it and installs the click handler. FieldToShow picks whether the money
 * figure is the voucher's value or its current balance.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewVoucherItemBinding
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.config.DecimalFormatSpecs
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class VoucherItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        inflateView(R.layout.view_voucher_item) as ViewVoucherItemBinding

    /**
     * Shows the current balance, not the face value. A null card or null code still yields a
     * hash-formatted code line, built from an empty input.
     */
    fun assignGiftCard(giftCard: Voucher?, currency: Currency?) {
        setupForGiftCard(currency, giftCard, FieldToShow.BALANCE)
        binding.line2.text = StringUtils.formatValue(giftCard?.code ?: "", StringUtils.Format1Value.HASH)
    }

    /**
     * The value text is null, which leaves the value view visible but blank, when currency is not
     * a DecimalFormatSpecs. It is also null when the card is null.
     */
    private fun setupForGiftCard(currency: Currency?, giftCard: Voucher?, fieldToShow: FieldToShow) {
        binding.icon.setImageResource(R.drawable.pos_gift_card)
        binding.value.visibility = View.VISIBLE
        binding.value.text = (currency as? DecimalFormatSpecs)?.parseDouble(
            (if (fieldToShow == FieldToShow.VALUE) giftCard?.value else giftCard?.currentBalance),
            false
        )
        binding.line1.text = giftCard?.name
        binding.status.assign(VoucherStatusView.Params.create(giftCard))
    }

    /**
     * Shows a "valid till" date in the extra lines and hides the arrow.
     */
    fun assignMembership(membershipCard: Voucher?) {
        binding.icon.setImageResource(R.drawable.pos_membership)
        binding.line1.text = membershipCard?.name
        binding.line2.text = StringUtils.formatValue(membershipCard?.code ?: "", StringUtils.Format1Value.HASH)
        binding.additionalLines.visibility = View.VISIBLE
        binding.line3.setText(R.string.gift_cards_valid_till)
        binding.line4.text = LocalizationHelper.formatMediumDate(DateFormatUtils.getStringAsCalendarOnlyDate(membershipCard?.validTill).time, context)
        binding.arrow.visibility = View.GONE
        // Status stays hidden for an ACTIVE card and shows for any other status, including a null
        // card.
        binding.status.visibility = if (membershipCard?.status == VoucherStatus.ACTIVE) View.GONE else View.VISIBLE
        binding.status.assign(VoucherStatusView.Params.create(membershipCard))
    }

    /**
     * Shows services left out of the initial count. For example, 3 remaining of 10 passes "3" and
     * "10" to the slash format.
     */
    fun assignPackage(packageCard: Voucher?) {
        binding.icon.setImageResource(R.drawable.pos_package)
        binding.line1.text = packageCard?.name
        binding.line2.text = StringUtils.formatValue(packageCard?.code ?: "", StringUtils.Format1Value.HASH)
        binding.additionalLines.visibility = View.VISIBLE
        binding.line3.setText(R.string.remaining)
        binding.arrow.visibility = View.GONE
        binding.line4.text = StringUtils.format2Values(
            "${packageCard?.totalPackageServicesRemaining}",
            "${packageCard?.totalPackageServicesInitial}",
            StringUtils.Format2Values.SLASH
        )
        binding.status.visibility = if (packageCard?.status == VoucherStatus.ACTIVE) View.GONE else View.VISIBLE
        binding.status.assign(VoucherStatusView.Params.create(packageCard))
    }

    fun assignGiftCardOrder(order: GiftCardOrder?, currency: Currency?) {
        binding.line1.text = order?.voucherTemplateSimple?.name
        binding.value.visibility = View.VISIBLE
        binding.value.text = (currency as? DecimalFormatSpecs)?.parseDouble(order?.voucherTemplateSimple?.itemPrice, false)
        // In the else branch the smart cast makes order non-null, because a non-null order?.buyer
        // implies a non-null order.
        binding.line2.text = if (order?.buyer == null) {
            LocalizationHelper.formatMediumDate(order?.getCreatedAsDate(), context)
        } else {
            StringUtils.format2Values(
                GiftCardUtils.getGiftCardCustomerNameOrContactInformation(order.buyer),
                LocalizationHelper.formatMediumDate(order.getCreatedAsDate(), context),
                StringUtils.Format2Values.DOT
            )
        }
        // Status is always the pending label with gray styling and is not read from the order.
        binding.status.assign(
            VoucherStatusView.Params(
                resources.getString(R.string.postransactionstatustype_pending),
                R.drawable.round_corners_light_gray,
                R.color.gray_status
            )
        )
    }

    /**
     * A null params.icon leaves the previous image in place. Each call replaces the row's click
     * listener.
     */
    fun assign(params: Params) {
        binding.apply {
            params.icon?.let { icon.setImageResource(it) }
            value.setTextAndVisibility(params.value)
            line1.text = params.line1
            line2.setTextAndVisibility(params.line2)
            status.assign(params.params)
        }
        val onClick = params.onClick
        setOnClickListener { onClick.invoke() }
    }

    /**
     * Describes one adapter row. The id and viewType come from the caller, and params drives the
     * status badge.
     */
    data class Params(
        override val viewType: Int,
        override val id: Int,
        @DrawableRes val icon: Int?,
        val value: String?,
        val line1: String?,
        val line2: String?,
        val params: VoucherStatusView.Params,
        override val onClick: ItemViewParamsOnClickListener
    ) : AdapterItemViewParams() {
        companion object {
            /**
             * Outside checkout, the row gets the gift card icon and the money value chosen by
             * fieldToShow. A null fieldToShow falls to currentBalance, because only VALUE selects
             * voucher.value. In checkout, the row gets no icon and no value, and line1 is "balance
             * · name" using currentBalance whatever fieldToShow is.
             */
            fun create(
                viewType: Int,
                voucher: Voucher,
                fieldToShow: FieldToShow? = null,
                currency: Currency?,
                isForCheckout: Boolean,
                onClick: () -> Unit
            ) : Params {
                return Params(
                    viewType = viewType,
                    id = voucher.id,
                    icon = if (!isForCheckout) R.drawable.pos_gift_card else null,
                    value = if (!isForCheckout) (currency as? DecimalFormatSpecs)?.parseDouble(
                        if (fieldToShow == FieldToShow.VALUE) voucher.value else voucher.currentBalance,
                        false
                    ) else null,
                    line1 = if (!isForCheckout) voucher.name else StringUtils.format2Values(
                        (currency as? DecimalFormatSpecs)?.parseDouble(voucher.currentBalance, false),
                        voucher.name,
                        StringUtils.Format2Values.DOT
                    ),
                    line2 = formatVoucherDescription(voucher),
                    params = VoucherStatusView.Params.create(voucher),
                    onClick = ItemViewParamsOnClickListener(onClick)
                )
            }
            /**
             * Uses the caller's id rather than a card field. line2 stays null. line1 is null when
             * the card has no customer.
             */
            fun create(
                viewType: Int,
                id: Int,
                loyaltyCard: LoyaltyCard,
                resourcesResolver: ResourcesResolver,
                onClick: () -> Unit
            ) : Params {
                return Params(
                    viewType = viewType,
                    id = id,
                    icon = R.drawable.loyalty_card_icon,
                    value = loyaltyCard.getFormattedCardBalance(),
                    line1 = loyaltyCard.customer?.toCustomerThin()?.getFullName(),
                    line2 = null,
                    params = VoucherStatusView.Params.create(loyaltyCard.status, resourcesResolver),
                    onClick = ItemViewParamsOnClickListener(onClick)
                )
            }
            /**
             * Prefers customer over buyer. If both are missing, the line is only the
             * hash-formatted code. Otherwise it is "contact · #code".
             */
            private fun formatVoucherDescription(giftCard: Voucher): String {
                return if (giftCard.customer == null && giftCard.buyer == null) {
                    formatVoucherCode(giftCard)
                } else {
                    val customer = giftCard.customer ?: giftCard.buyer
                    StringUtils.format2Values(
                        GiftCardUtils.getGiftCardCustomerNameOrContactInformation(customer),
                        formatVoucherCode(giftCard),
                        StringUtils.Format2Values.DOT
                    )
                }
            }
            /**
             * A null code is formatted from an empty input.
             */
            private fun formatVoucherCode(voucher: Voucher): String {
                return StringUtils.formatValue(voucher.code ?: "", StringUtils.Format1Value.HASH)
            }
        }
    }

    /**
     * Chooses the figure shown in the value view. VALUE reads voucher.value and BALANCE reads
     * currentBalance, both in setupForGiftCard and in Params.create.
     */
    enum class FieldToShow {
        VALUE,
        BALANCE
    }
}
