/*
 * Holds the app's server configuration as Gson deserializes it from a response: country and locale
 * data, currency and mass-unit formats, feature flags, captcha and payment setup, and the
 * migration phase. Each property is read from the snake_case JSON key named in its SerializedName
 * annotation. Some values are stored as raw keys or text and resolved by accessors. The default
 * currency and default mass unit are looked up by key in their maps. The migration end date is
 * parsed from its text each time it is read.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.util.Date
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.Master
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.MarketingNightAdjust
import net.quamera.business.lib.data.business.customers.CustomerServicePhone
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Open, so a subclass can override getDefaultCurrency. Key maps such as currencies and massUnits
 * are keyed by the same codes that the default fields hold. The companion's serialVersionUID gives
 * the Java serialization form a fixed version number.
 */
@Suppress("LargeClass")
open class Config(
    @SerializedName("country") val countryConfig: CountryConfig? = null,
    @SerializedName("default_locale") val defaultLocale: String? = null,
    @SerializedName("currency") val currencies: HashMap<String, Currency>? = null,
    @SerializedName("trial_duration") val trialDuration: Int? = null,
    @SerializedName("default_currency") val mDefaultCurrency: String? = null,
    @SerializedName("mass_unit") private val massUnits: HashMap<String, DecimalFormatSpecs>? = null,
    @SerializedName("default_mass_unit") private val defaultMassUnit: String? = null,
    @SerializedName("deployment_level") val deploymentLevel: String? = null,
    @SerializedName("master") val master: Master? = null,
    @SerializedName("marketplace_url_with_default_locale") val marketplaceUrlWithDefaultLocale: String? = null,
    @SerializedName("current_business_android_version") val currentVersion: Int = 0,
    @SerializedName("current_business_android_force_update") val isForceUpdate: Boolean = false,
    @SerializedName("cs_phone") val customerServicePhone: CustomerServicePhone? = null,
    @SerializedName("cs_email_biz") val csEmailBiz: String? = null,
    @SerializedName("iap_android") val isInAppEnabled: Boolean = false,
    @SerializedName("pos") val isPosEnabled: Boolean = false,
    @SerializedName("parallel_clients") val maxParallelClients: Int? = null,
    @SerializedName("marketing_night_adjust") val marketingNightAdjust: MarketingNightAdjust? = null,
    @SerializedName("countries") val countries: List<String>? = null,
    @SerializedName("countries_with_open_registration") val countriesWithOpenRegistration: List<String>? = null,
    @SerializedName("gdpr") val isGDPR: Boolean = false,
    @SerializedName("pos__pay_by_app") val isPosPayByApp: Boolean = false,
    @SerializedName("boost_claim_deadline") val boostClaimDeadline: Int? = null,
    @SerializedName("boost_tax") val isBoostTax: Boolean = false,
    @SerializedName("referral_c2b") val isReferralC2BEnabled: Boolean = false,
    @SerializedName("complaint_email") val complaintEmail: String? = null,
    @SerializedName("business_registration_closed") val isBusinessRegistrationClosed: Boolean = false,
    @SerializedName("b2b_referral") val isReferralB2BEnabled: Boolean = false,
    @SerializedName("vouchers_enabled") val vouchersEnabled: Boolean = false,
    @SerializedName("vouchers_online_sale") val vouchersOnlineSale: Boolean = false,
    @SerializedName("voucher_migration_mode") val voucherMigrationMode: VoucherMigrationMode? = null,
    @SerializedName("elearning") val elearning: String? = null,
    @SerializedName("auto_notify_about_reschedule") val isAutoNotifyAboutReschedule: Boolean = false,
    @SerializedName("can_create_umbrella") val canCreateUmbrella: Boolean = false,
    @SerializedName("stripe_order_url") val stripeOrderUrl: String? = null,
    @SerializedName("family_and_friends_enabled") val isFamilyAndFriendsEnabled: Boolean = false,
    @SerializedName("hcaptcha_business_android_enabled") val hcaptchaBusinessAndroidEnabled: Boolean = false,
    @SerializedName("hcaptcha") val hCaptcha: List<HCaptchaTarget>? = null,
    @SerializedName("hcaptcha_site_keys") val hCaptchaSiteKeys: HCaptchaSiteKeys? = null,
    @SerializedName("pos__stripe_terminal") val posStripeTerminal: Boolean = false,
    @SerializedName("pos__fast_payouts") val posFastPayouts: Boolean = false,
    @SerializedName("pos__tap_to_pay") val posTapToPay: Boolean = false,
    @SerializedName("pos__blik") val posBlik: Boolean = false,
    @SerializedName("pos__quamera_pay") val posQuameraPay: Boolean = false,
    @SerializedName("service_color_palettes") val serviceColorPalettes: Map<ServiceColorPaletteType, List<ServiceColor>>? = null,
    @SerializedName("stripe_public_key") val stripePublicKey: String? = null,
    @SerializedName("eppo_env") val eppoEnv: EppoEnv? = null,
    @SerializedName("web_tools_url") val webToolsUrl: String? = null,
    @SerializedName("embedded_messages_placement_ids") val embeddedMessagesPlacementIds: Map<EmbeddedMessagesPlacement, Long>? = null,
    @SerializedName("iterable_api_key") val iterableApiKey: String? = null,
    @SerializedName("quamera_gift_cards_enabled") val quameraGiftCardsEnabled: Boolean = false,
    @SerializedName("quamera_wallet_enabled") val quameraWalletEnabled: Boolean = false,
    @SerializedName("service_type_feature") val serviceTypeFeatureEnabled: Boolean = false,
    @SerializedName("sms_registration_code_required") val smsRegistrationCodeRequired: Boolean = false,
    @SerializedName("usercentrics_enabled") val usercentricsEnabled: Boolean = false,
    @SerializedName("hide_legal_links") val hideLegalLinks: Boolean = false,
    @SerializedName("boost_appointment_cancellation_warnings") val boostAppointmentCancellationWarningsEnabled: Boolean = false,
    @SerializedName("google_business_profile_enabled") val googleBusinessProfileEnabled: Boolean = false,
    @SerializedName("migration_phase") val migrationPhase: Int? = null,
    @SerializedName("migration_phase_last_date") private val migrationPhaseLastDateText: String? = null,
    @SerializedName("recaptcha") val recaptcha: Recaptcha? = null,
    @SerializedName("recaptcha_site_keys") val recaptchaSiteKeys: RecaptchaSiteKeys? = null,
) : BaseResponse() {

    /** The last day of the migration, parsed from its yyyy-MM-dd text; null when absent. */
    val migrationPhaseLastDate: Date?
        get() = DateFormatUtils.formatAsDate(migrationPhaseLastDateText, DateFormatUtils.FORMAT_ONLY_DATE)

    // Resolves the default currency by looking up the mDefaultCurrency code in the currencies map.
    // For example, with currencies holding "USD" and "PLN" and default_currency set to "PLN", this
    // returns the PLN entry. The result is null when the map is absent or has no entry for that
    // code.
    open fun getDefaultCurrency(): Currency? {
        // The safe call returns null when no currency map was received. HashMap.get also returns
        // null when mDefaultCurrency is null, unless the map was built with a null key.
        return currencies?.get(mDefaultCurrency)
    }

    // Works the same way as getDefaultCurrency, but for mass-unit formatting. Both massUnits and
    // defaultMassUnit are private, so this method is the only way outside code can reach either
    // value. It is not open, unlike the currency lookup.
    fun getDefaultMassUnit(): DecimalFormatSpecs? {
        // Returns null in three cases: the mass_unit map is missing, default_mass_unit is missing,
        // or the map has no entry under that key.
        return massUnits?.get(defaultMassUnit)
    }

    // Holds constants that are shared by every Config instance and do not depend on server data.
    companion object {
        /**
         * The deployment_level text that stands for the live deployment; deploymentLevel can be
         * compared against it.
         */
        const val DEPLOYMENT_LEVEL_LIVE = "live"
        /**
         * Private, so it only serves the serialization version check and is not visible to
         * callers.
         */
        private const val serialVersionUID = -5449905957186473058L
    }
}
