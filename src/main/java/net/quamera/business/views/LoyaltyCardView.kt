/*
 * Shows one loyalty card as a row of texts, an expired marker and a tappable holder area with a
 * photo. Params.create turns a LoyaltyCard and the resolvers into ready display strings and flags,
 * and assign copies those values into the inflated layout. Callers build Params first and then
 * pass them to assign. The view keeps no state of its own between calls except the binding.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewLoyaltyCardBinding
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.extensions.DataBindingUtils

open class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once in the initializer, so every child view exists before assign is first called.
     */
    private val binding = DataBindingUtils.inflateView(
        this,
        R.layout.view_loyalty_card
    ) as ViewLoyaltyCardBinding

    /**
     * Each call overwrites every text, both visibilities, the click listener and the photo, so a
     * reused view keeps nothing from the previous card.
     */
    fun assign(params: Params) {
        with(binding) {
            balance.text = params.balance
            expirationDate.text = params.expirationDate
            issueDate.text = params.issueDate
            holderName.text = params.holderName

            holderLayout.visibility = if (params.holderVisible) View.VISIBLE else View.GONE
            // The listener is set even when the layout is hidden; while it is GONE it cannot be
            // tapped.
            holderLayout.setOnClickListener { params.onHolderClicked.invoke() }
            expiredIcon.visibility = if (params.expiredIconVisible) View.VISIBLE else View.GONE
            holderPhoto.setImageWithName(params.holderPhotoUrl, params.holderName)
        }
    }

    data class Params(
        val balance: String,
        val expirationDate: String,
        val expiredIconVisible: Boolean,
        val issueDate: String,
        val holderName: String,
        val holderVisible: Boolean,
        val holderPhotoUrl: String? = null,
        val onHolderClicked: () -> Unit
    ) {
        companion object {
            fun create(
                loyaltyCard: LoyaltyCard,
                cacheResolver: CacheResolver,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                onHolderClicked: () -> Unit
            ): Params {
                // A card without a customer gives an empty holder name and a null photo URL.
                val customerThin = loyaltyCard.customer?.toCustomerThin()
                val balance = loyaltyCard.getFormattedCardBalance()
                // A stored expiration string is parsed to a date and then formatted as a medium
                // date. With no expiration, the localized "never" string is shown.
                val expirationDate = loyaltyCard.cardExpiration?.let {
                    localizationHelperResolver.formatMediumDate(DateFormatUtils.getStringAsDate(it))
                } ?: resourcesResolver.getString(R.string.never)
                // The expired icon follows the card status alone, not a comparison of the
                // expiration date with today.
                val expired = loyaltyCard.status == LoyaltyCardStatus.EXPIRED
                // Unlike the expiration, a missing createdAt is not replaced by text; it gives an
                // empty issue date.
                val issueDate = loyaltyCard.createdAt?.let { DateFormatUtils.getStringAsDate(it) }
                    ?.let { localizationHelperResolver.formatMediumDate(it) }.orEmpty()
                val holderName = customerThin?.getFullName().orEmpty()
                // Visibility depends only on access to the customers feature, so the holder area
                // can show with an empty name when there is no customer.
                val holderVisible = AccessLevelUtils.Feature.CUSTOMERS.isAccessible(cacheResolver)

                // The arguments are positional. expirationDate and issueDate are both Strings, so
                // swapping them would still compile.
                return Params(
                    balance,
                    expirationDate,
                    expired,
                    issueDate,
                    holderName,
                    holderVisible,
                    customerThin?.photoUrl,
                    onHolderClicked
                )
            }
        }
    }
}
