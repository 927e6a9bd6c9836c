/*
 * Models a loyalty card as Gson reads it from a response, with each JSON key mapped through
 * SerializedName. Every field may be null except the creation notification flag, which defaults to
 * false. Expiration settings come as enum modes and periods next to raw date strings, and the card
 * can render its balance for display.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils

data class LoyaltyCard(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("loyalty_card_program_id")
    val loyaltyCardProgramId: String? = null,
    @SerializedName("customer_core_id")
    val customerCoreId: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("status")
    val status: LoyaltyCardStatus? = null,
    @SerializedName("card_expiration_mode")
    val cardExpirationMode: LoyaltyCardExpirationMode? = null,
    @SerializedName("card_expiration_period")
    val cardExpirationPeriod: LoyaltyCardExpirationPeriod? = null,
    @SerializedName("card_expiration")
    val cardExpiration: String? = null,
    @SerializedName("reward_expiration_mode")
    val rewardExpirationMode: LoyaltyRewardExpirationMode? = null,
    @SerializedName("reward_expiration")
    val rewardExpiration: String? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("customer")
    val customer: LoyaltyCustomer? = null,
    @SerializedName("stamp_number")
    val stampNumber: Int? = null,
    @SerializedName("notify_customers_when_card_created")
    val notifyCustomersWhenCardCreated: Boolean = false
) : BaseResponse() {
    fun getFormattedCardBalance(): String {
        // When a stamp count is present, the balance is shown against it: balance 3 and
        // stampNumber 10 are passed as "3" and "10" to be joined in the SLASH_WITH_SPACES style.
        return if (stampNumber != null) {
            StringUtils.format2Values(
                balance.toString(),
                stampNumber.toString(),
                StringUtils.Format2Values.SLASH_WITH_SPACES
            )
        } else {
            // Without a stamp count only the balance is shown, and a null balance becomes the text
            // null through Kotlin's nullable toString.
            balance.toString()
        }
    }
}
