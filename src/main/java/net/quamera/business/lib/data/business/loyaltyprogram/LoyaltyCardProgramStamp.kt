/*
 * Holds the settings of one stamp-based loyalty card program as Gson reads them from JSON, and
 * extends BaseResponse so it can be returned as a network response. The card and reward expiration
 * values stay as raw strings, and their mode and period enums decide how those values apply.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. JSON keys that are missing then keep these defaults: null for the nullable
 * fields, false for the notification flag, and 0 or 0.0 for the welcome stamp, minimum value and
 * stamp count.
 */
data class LoyaltyCardProgramStamp(
    @SerializedName("id") val id: String? = null,
    @SerializedName("reward_name") val rewardName: String? = null,
    @SerializedName("type") val type: LoyaltyCardProgramType? = null,
    @SerializedName("card_image_id") val cardImageId: String? = null,
    @SerializedName("automatically_new_and_existing_client") val automaticallyNewAndExistingClient: Boolean? = null,
    @SerializedName("notify_customers_when_card_created") val notifyCustomersWhenCardCreated: Boolean = false,
    @SerializedName("status") val status: LoyaltyCardProgramStatus? = null,
    @SerializedName("terms") val terms: String? = null,
    @SerializedName("card_expiration_mode") val cardExpirationMode: LoyaltyCardExpirationMode? = null,
    @SerializedName("card_expiration_period") val cardExpirationPeriod: LoyaltyCardExpirationPeriod? = null,
    @SerializedName("card_expiration") val cardExpiration: String? = null,
    @SerializedName("reward_expiration_mode") val rewardExpirationMode: LoyaltyRewardExpirationMode? = null,
    @SerializedName("reward_expiration") val rewardExpiration: String? = null,
    @SerializedName("score_calculation") val scoreCalculation: LoyaltyScoreCalculation? = null,
    @SerializedName("welcome_stamp") val welcomeStamp: Int = 0,
    @SerializedName("minimum_value_to_score") val minimumValueToScore: Double = 0.0,
    @SerializedName("stamp_number") val stampNumber: Int = 0,
    @SerializedName("action") val action: LoyaltyActionOnProgramUpdate? = null,
) : BaseResponse()
