/*
 * Shows one entry of a loyalty card's history as a date, a details line, a description and an
 * icon. Params.create turns a LoyaltyCardHistoryItem into ready display strings and a drawable id,
 * using the resource and localization resolvers. assign then only copies those values into the
 * layout inflated at construction. The view keeps no state besides that binding, so a reused view
 * shows only the most recently assigned Params.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewLoyaltyCardHistoryItemBinding
import net.quamera.business.lib.connection.response.business.loyalty.LoyaltyCardHistoryItem
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyHistoryItemType
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class LoyaltyCardHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Params(
        override val viewType: Int,
        val dateText: String?,
        val details: String?,
        val description: String?,
        val iconId: Int
    ) : AdapterItemViewParams() {

        companion object {
            /**
             * createdAt is parsed into a date and then formatted as a medium date with short time.
             * Owner and translated type are joined into one details string with the
             * DOT_WITH_SPACES format.
             */
            fun create(
                viewType: Int,
                card: LoyaltyCardHistoryItem,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
            ) = Params(
                viewType = viewType,
                dateText = localizationHelperResolver.formatMediumDateWithShortTime(DateFormatUtils.getStringAsDate(card.createdAt)),
                details = StringUtils.format2Values(
                    card.owner,
                    resourcesResolver.translateEnum(card.type),
                    StringUtils.Format2Values.DOT_WITH_SPACES
                ),
                description = if (card.type == LoyaltyHistoryItemType.REDEEMED || card.type == LoyaltyHistoryItemType.COMPLETED) {
                    // For REDEEMED and COMPLETED, the translated type replaces the card's own
                    // description, so the same text appears in both details and description.
                    resourcesResolver.translateEnum(card.type)
                } else {
                    card.description
                },
                iconId = when (card.type) {
                    // Only CHANGE and COMPLETED get their own icons; every other type, REDEEMED
                    // included, falls back to the generic card icon.
                    LoyaltyHistoryItemType.CHANGE -> R.drawable.loyalty_card_edit
                    LoyaltyHistoryItemType.COMPLETED -> R.drawable.loyalty_card_completed
                    else -> R.drawable.loyalty_card_icon
                },
            )
        }
    }

    private val binding = DataBindingUtils.inflateView<ViewLoyaltyCardHistoryItemBinding>(
        this,
        R.layout.view_loyalty_card_history_item
    )

    fun assign(params: Params) {
        binding.apply {
            // Null strings from Params are set as they are, and TextView shows null as empty text.
            date.text = params.dateText
            details.text = params.details
            description.text = params.description
            icon.setImageResource(params.iconId)
        }
    }
}
