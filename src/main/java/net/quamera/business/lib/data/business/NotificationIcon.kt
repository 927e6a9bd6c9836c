/*
 * Lists the notification icon kinds that Gson reads from JSON; each constant's @SerializedName
 * names the JSON string it matches.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Here value always equals the constant's own name, so toString returns the same text as name(). A
 * new constant needs the same string in its annotation and its argument, or parsing and toString
 * will disagree.
 */
enum class NotificationIcon(private val value: String) {

    @SerializedName("APPOINTMENT") APPOINTMENT("APPOINTMENT"),
    @SerializedName("CANCELLATION") CANCELLATION("CANCELLATION"),
    @SerializedName("NO_SHOW") NO_SHOW("NO_SHOW"),
    @SerializedName("CONFIRM") CONFIRM("CONFIRM"),
    @SerializedName("MOBILE_PAYMENT") MOBILE_PAYMENT("MOBILE_PAYMENT"),
    @SerializedName("MOBILE_PAYMENT_PAYOUT") MOBILE_PAYMENT_PAYOUT("MOBILE_PAYMENT_PAYOUT"),
    @SerializedName("MOBILE_PAYMENT_WARNING") MOBILE_PAYMENT_WARNING("MOBILE_PAYMENT_WARNING"),
    @SerializedName("REVIEW_GOOD") REVIEW_GOOD("REVIEW_GOOD"),
    @SerializedName("REVIEW_BAD") REVIEW_BAD("REVIEW_BAD"),
    @SerializedName("COMMENT") COMMENT("COMMENT"),
    @SerializedName("SUGGESTION") SUGGESTION("SUGGESTION"),
    @SerializedName("RECOGNITION") RECOGNITION("RECOGNITION"),
    @SerializedName("REFERRAL") REFERRAL("REFERRAL"),
    @SerializedName("TROPHY") TROPHY("TROPHY"),
    @SerializedName("IMPORT_INVITE") IMPORT_INVITE("IMPORT_INVITE"),
    @SerializedName("QUAMERA_CARD_READER") QUAMERA_CARD_READER("QUAMERA_CARD_READER"),
    @SerializedName("ITERABLE") ITERABLE("ITERABLE"),
    @SerializedName("QUAMERA_GIFT_CARD") QUAMERA_GIFT_CARD("QUAMERA_GIFT_CARD"),
    @SerializedName("SUBSCRIPTION_ONLINE") SUBSCRIPTION_ONLINE("SUBSCRIPTION_ONLINE");


    /**
     * Returns the wire string, not a display label, so printing an icon yields its JSON value.
     */
    override fun toString(): String {
        return value
    }

}
