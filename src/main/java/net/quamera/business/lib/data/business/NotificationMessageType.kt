/*
 * Lists the kinds of notification message by their wire strings and converts both ways between
 * constant and string. Gson uses the SerializedName annotations, while getFromString compares
 * against value and toString returns value. Both directions agree only while each annotation
 * matches its constructor argument. Some names differ from their strings, such as
 * MARKETING_FLASH_SALE for flash_sale and POS_REFUND for refund_notification.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

enum class NotificationMessageType(private val value: String) {

    @SerializedName("booking")
    BOOKING("booking"),
    @SerializedName("review")
    REVIEW("review"),
    @SerializedName("review_list")
    REVIEW_LIST("review_list"),
    @SerializedName("portfolio")
    PORTFOLIO("portfolio"),
    @SerializedName("portfolio_photo")
    PORTFOLIO_PHOTO("portfolio_photo"),
    @SerializedName("agenda")
    AGENDA("agenda"),
    @SerializedName("calendar")
    CALENDAR("calendar"),
    @SerializedName("services")
    SERVICES("services"),
    @SerializedName("profile")
    PROFILE("profile"),
    @SerializedName("profile_statistics")
    PROFILE_STATISTICS("profile_statistics"),
    @SerializedName("no_show_protection")
    NO_SHOW_PROTECTION("no_show_protection"),
    @SerializedName("digital_flyer")
    DIGITAL_FLYER("digital_flyer"),

    @SerializedName("trial_end")
    TRIAL_END("trial_end"),
    @SerializedName("trial_end_blocked")
    TRIAL_END_BLOCKED("trial_end_blocked"),
    @SerializedName("enable_no_show_protection")
    ENABLE_NO_SHOW_PROTECTION("enable_no_show_protection"),
    @SerializedName("marketing.happy_hours")
    MARKETING_HAPPY_HOURS("marketing.happy_hours"),
    @SerializedName("marketing.last_minute")
    MARKETING_LAST_MINUTE("marketing.last_minute"),
    @SerializedName("flash_sale")
    MARKETING_FLASH_SALE("flash_sale"),
    @SerializedName("boost_dashboard")
    BOOST_DASHBOARD("boost_dashboard"),
    @SerializedName("boost_ban")
    BOOST_BAN("boost_ban"),
    @SerializedName("refund_notification")
    POS_REFUND("refund_notification"),
    @SerializedName("business_safety_rules")
    SAFETY_RULES("business_safety_rules"),
    @SerializedName("subscriptions")
    SUBSCRIPTIONS("subscriptions"),
    @SerializedName("kyc_dashboard_stripe")
    KYC_DASHBOARD_STRIPE("kyc_dashboard_stripe"),
    @SerializedName("sold_gift_cards")
    SOLD_GIFT_CARDS("sold_gift_cards"),
    @SerializedName("jumpstarter_challenge")
    JUMPSTART_CHALLENGE("jumpstarter_challenge"),
    @SerializedName("contextual_prompt_after_first_customer_booking")
    CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING("contextual_prompt_after_first_customer_booking");

    /**
     * The constant writes out as the same string getFromString reads back, for example
     * marketing.happy_hours rather than MARKETING_HAPPY_HOURS.
     */
    override fun toString(): String {
        return value
    }

    companion object {

        @JvmStatic
        fun getFromString(value: String?): NotificationMessageType? {
            // Searches entries in declaration order with an exact, case-sensitive comparison. A
            // null, empty, differently cased or unknown string returns null instead of throwing as
            // valueOf would.
            return entries.find {
                it.value == value
            }
        }
    }
}
