/*
 * Lists target kinds, each tied to the lowercase string used on the wire. Gson reads and writes a
 * constant through its SerializedName. Code that holds a raw string turns it into a constant with
 * fromString and back into a string with toString. Both paths agree because every constant passes
 * its SerializedName value as type. A string with no matching constant gives null from fromString,
 * and Gson likewise gives null for an unknown enum value.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * type is the wire string and must stay equal to the constant's SerializedName; if the two drifted
 * apart, Gson and fromString would map the same string to different constants.
 */
enum class TargetType(val type: String) {
    @SerializedName("booking")
    BOOKING("booking"),

    /**
     * REVIEW and REVIEWS further down are separate constants whose strings differ only by a
     * trailing s; exact matching keeps them apart, so a sender must use the precise form.
     */
    @SerializedName("review")
    REVIEW("review"),

    @SerializedName("review_list")
    REVIEW_LIST("review_list"),

    @SerializedName("no_show_protection")
    NO_SHOW_PROTECTION("no_show_protection"),

    @SerializedName("services")
    SERVICES("services"),

    @SerializedName("cover_photo")
    COVER_PHOTO("cover_photo"),

    @SerializedName("portfolio")
    PORTFOLIO("portfolio"),

    @SerializedName("portfolio_photo")
    PORTFOLIO_PHOTO("portfolio_photo"),

    @SerializedName("profile")
    PROFILE("profile"),

    @SerializedName("profile_statistics")
    PROFILE_STATISTICS("profile_statistics"),

    @SerializedName("reports")
    REPORTS("reports"),

    @SerializedName("loyalty_program")
    LOYALTY_PROGRAM("loyalty_program"),

    @SerializedName("profile_photos")
    PROFILE_PHOTOS("profile_photos"),

    @SerializedName("calendar")
    CALENDAR("calendar"),

    @SerializedName("agenda")
    AGENDA("agenda"),

    @SerializedName("referral")
    REFERRAL("referral"),

    @SerializedName("special_offers")
    SPECIAL_OFFERS("special_offers"),

    @SerializedName("last_minute")
    LAST_MINUTE("last_minute"),

    @SerializedName("happy_hours")
    HAPPY_HOURS("happy_hours"),

    @SerializedName("flash_sale")
    FLASH_SALE("flash_sale"),

    @SerializedName("invite_customers")
    INVITE_CUSTOMERS("invite_customers"),

    @SerializedName("blast_dashboard")
    BLAST_DASHBOARD("blast_dashboard"),

    @SerializedName("blast_template")
    BLAST_TEMPLATE("blast_template"),

    @SerializedName("subdomain_share")
    SUBDOMAIN_SHARE("subdomain_share"),

    @SerializedName("venue_photos")
    VENUE_PHOTOS("venue_photos"),

    @SerializedName("business_name")
    BUSINESS_NAME("business_name"),

    /**
     * GIFT_CARDS here and GIFT_CARD further down are separate constants; only the exact plural
     * string reaches this one.
     */
    @SerializedName("gift_cards")
    GIFT_CARDS("gift_cards"),

    @SerializedName("gift_cards_manage")
    GIFT_CARDS_MANAGE("gift_cards_manage"),

    @SerializedName("mobile_payments_enable")
    MOBILE_PAYMENTS_ENABLE("mobile_payments_enable"),

    @SerializedName("boost_enable")
    BOOST_ENABLE("boost_enable"),

    @SerializedName("profile_completeness")
    PROFILE_COMPLETENESS("profile_completeness"),

    /**
     * DIGITAL_FLYER here and DIGITAL_FLYERS further down are distinct, and
     * fromString("digital_flyer") returns only this one.
     */
    @SerializedName("digital_flyer")
    DIGITAL_FLYER("digital_flyer"),

    @SerializedName("boost_dashboard")
    BOOST_DASHBOARD("boost_dashboard"),

    @SerializedName("boost_ban")
    BOOST_BAN("boost_ban"),

    @SerializedName("kyc_dashboard")
    KYC_DASHBOARD("kyc_dashboard"),

    /**
     * SUBSCRIPTIONS here and SUBSCRIPTION further down differ only by the trailing s and resolve
     * separately.
     */
    @SerializedName("subscriptions")
    SUBSCRIPTIONS("subscriptions"),

    @SerializedName("customers")
    CUSTOMERS("customers"),

    @SerializedName("stripe_dashboard")
    STRIPE_DASHBOARD("stripe_dashboard"),

    @SerializedName("deeplink")
    DEEPLINK("deeplink"),

    @SerializedName("transaction")
    TRANSACTION("transaction"),

    @SerializedName("quamera_awards")
    QUAMERA_AWARDS("quamera_awards"),

    @SerializedName("booking_tools")
    BOOKING_TOOLS("booking_tools"),

    @SerializedName("import_and_invite")
    IMPORT_AND_INVITE("import_and_invite"),

    @SerializedName("walkthrough_share_post")
    WALKTHROUGH_SHARE_POST("walkthrough_share_post"),

    /**
     * NEW_SUBSCRIPTION (new_subscription) and SUBSCRIPTION_NEW (subscription_new) are two
     * constants whose words run in opposite order; neither string resolves to the other.
     */
    @SerializedName("new_subscription")
    NEW_SUBSCRIPTION("new_subscription"),

    @SerializedName("payments_balance")
    PAYMENTS_BALANCE("payments_balance"),

    @SerializedName("kyc_dashboard_stripe")
    KYC_DASHBOARD_STRIPE("kyc_dashboard_stripe"),

    @SerializedName("add_payout_details")
    ADD_PAYOUT_DETAILS("add_payout_details"),

    @SerializedName("payments_balance_pending_kyc")
    PAYMENTS_BALANCE_PENDING_KYC("payments_balance_pending_kyc"),

    @SerializedName("payments_balance_subscribe")
    PAYMENTS_BALANCE_SUBSCRIBE("payments_balance_subscribe"),

    @SerializedName("payments_balance_enable")
    PAYMENTS_BALANCE_ENABLE("payments_balance_enable"),

    @SerializedName("sold_gift_cards")
    SOLD_GIFT_CARDS("sold_gift_cards"),

    /**
     * calendar_importer maps here, while calendar_import maps to CALENDAR_IMPORT. For example,
     * fromString("calendar_import") returns CALENDAR_IMPORT, because the match compares whole
     * strings, not prefixes.
     */
    @SerializedName("calendar_importer")
    CALENDAR_IMPORTER("calendar_importer"),

    @SerializedName("business_hours")
    BUSINESS_HOURS("business_hours"),

    @SerializedName("checkout")
    CHECKOUT("checkout"),

    @SerializedName("fake_door")
    FAKE_DOOR("fake_door"),

    @SerializedName("google_business_profile")
    GOOGLE_BUSINESS_PROFILE("google_business_profile"),

    @SerializedName("store")
    STORE("store"),

    @SerializedName("online_booking_instagram")
    ONLINE_BOOKING_INSTAGRAM("online_booking_instagram"),

    @SerializedName("quamera_pay_activation")
    QUAMERA_PAY_ACTIVATION("quamera_pay_activation"),

    // Targets that NavigationUtils.startByTargetType opens, each under its own wire value.
    @SerializedName("appointment")
    APPOINTMENT("appointment"),
    @SerializedName("appointment_agenda")
    APPOINTMENT_AGENDA("appointment_agenda"),
    @SerializedName("appointment_calendar")
    APPOINTMENT_CALENDAR("appointment_calendar"),
    @SerializedName("appointment_checkin")
    APPOINTMENT_CHECKIN("appointment_checkin"),
    @SerializedName("blast")
    BLAST("blast"),
    @SerializedName("business_details")
    BUSINESS_DETAILS("business_details"),
    @SerializedName("business_photos")
    BUSINESS_PHOTOS("business_photos"),
    @SerializedName("calendar_import")
    CALENDAR_IMPORT("calendar_import"),
    @SerializedName("digital_flyers")
    DIGITAL_FLYERS("digital_flyers"),
    @SerializedName("digital_flyers_walkthrough")
    DIGITAL_FLYERS_WALKTHROUGH("digital_flyers_walkthrough"),
    @SerializedName("ecommerce")
    ECOMMERCE("ecommerce"),
    @SerializedName("gift_card")
    GIFT_CARD("gift_card"),
    @SerializedName("gift_card_creation")
    GIFT_CARD_CREATION("gift_card_creation"),
    @SerializedName("import_and_invite_customers")
    IMPORT_AND_INVITE_CUSTOMERS("import_and_invite_customers"),
    @SerializedName("import_and_invite_prompt")
    IMPORT_AND_INVITE_PROMPT("import_and_invite_prompt"),
    @SerializedName("kyc_verification")
    KYC_VERIFICATION("kyc_verification"),
    @SerializedName("marketing_discount_code")
    MARKETING_DISCOUNT_CODE("marketing_discount_code"),
    @SerializedName("marketing_discount_codes")
    MARKETING_DISCOUNT_CODES("marketing_discount_codes"),
    @SerializedName("marketing_discount_codes_create")
    MARKETING_DISCOUNT_CODES_CREATE("marketing_discount_codes_create"),
    @SerializedName("mobile_payments")
    MOBILE_PAYMENTS("mobile_payments"),
    @SerializedName("online_booking")
    ONLINE_BOOKING("online_booking"),
    @SerializedName("opening_hours")
    OPENING_HOURS("opening_hours"),
    @SerializedName("payments_account_verification")
    PAYMENTS_ACCOUNT_VERIFICATION("payments_account_verification"),
    @SerializedName("payments_balance_before_kyc")
    PAYMENTS_BALANCE_BEFORE_KYC("payments_balance_before_kyc"),
    @SerializedName("pos_checkout_open_walkin")
    POS_CHECKOUT_OPEN_WALKIN("pos_checkout_open_walkin"),
    @SerializedName("promotions")
    PROMOTIONS("promotions"),
    @SerializedName("quamera_pay")
    QUAMERA_PAY("quamera_pay"),
    @SerializedName("reviews")
    REVIEWS("reviews"),
    @SerializedName("share_profile")
    SHARE_PROFILE("share_profile"),
    @SerializedName("stripe_kyc")
    STRIPE_KYC("stripe_kyc"),
    @SerializedName("stripe_payout_details")
    STRIPE_PAYOUT_DETAILS("stripe_payout_details"),
    @SerializedName("subscription")
    SUBSCRIPTION("subscription"),
    @SerializedName("subscription_new")
    SUBSCRIPTION_NEW("subscription_new"),
    @SerializedName("url")
    URL("url"),

    /**
     * The named type argument has the same effect as the positional form used above. The semicolon
     * after it ends the constant list and is required before the enum's own members.
     */
    @SerializedName("contextual_prompt_after_first_customer_booking")
    CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING(
        type = "contextual_prompt_after_first_customer_booking"
    );

    /**
     * Returns the wire string, so string templates and concatenation give "booking" for BOOKING
     * instead of the constant name. name and valueOf still use the upper-case constant name, so
     * valueOf("booking") throws.
     */
    override fun toString(): String = type

    companion object {
        /**
         * Scans values() in declaration order and returns the constant whose type equals value
         * exactly, case included, so "Booking" gives null. A null value matches no type and also
         * gives null. Every type string is unique, so the first match is the only one. values()
         * builds a new array on each call.
         */
        fun fromString(value: String?) = TargetType.values().firstOrNull { it.type == value }
    }
}
