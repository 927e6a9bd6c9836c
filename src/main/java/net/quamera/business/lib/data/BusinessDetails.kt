/*
 * Holds one business as the server sends it; Gson reads it through the SerializedName keys, and
 * nearly every field is optional with a default. Most fields are plain values. The phone and three
 * of the date fields are kept raw and are read through derived members. Those members either pick
 * a fallback or parse the stored string with DateFormatUtils. Parsed dates are not cached, so each
 * read of a date property parses the string again. Being Serializable with a fixed version id, the
 * whole object can be passed through Java serialization.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.BoostPaymentSource
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.MigratedFrom
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.SmsPriorityType
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.boost.BoostStatus
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.cust.Photo
import net.quamera.common.base.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also gives the class a parameterless
 * constructor. Gson can use that constructor, and any key missing from the JSON leaves its field
 * at the default, so isGDPRFirstRun stays true and the counts stay 0. Private properties get no
 * generated accessor, which lets getPhoneWithPrefix be declared without a JVM name clash. It
 * returns phone when phoneWithPrefix is null: null and "123" give "123". The migration check needs
 * migratedFrom to be that one MigratedFrom value and isMigrationCompleted to be exactly false, so
 * a null flag counts as not in progress.
 */
data class BusinessDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("phone_with_prefix") private val phoneWithPrefix: String? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("categories") val categoriesIds: List<Int>? = null,
    @SerializedName("business_opening_hours") val businessOpeningHours: List<HoursWithDay>? = null,
    @SerializedName("opening_hours_note") val openHoursDesc: String? = null,
    @SerializedName("website") val website: String? = null,
    @SerializedName("facebook_link") val facebookLink: String? = null,
    @SerializedName("instagram_link") val instagramLink: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("booking_min_lead_time") val bookingMinLeadTime: TimeInterval? = null,
    @SerializedName("booking_max_lead_time") val bookingMaxLeadTime: TimeInterval? = null,
    @SerializedName("booking_max_modification_time") val bookingMaxModificationTime: TimeInterval? = null,
    @SerializedName("booking_auto_reject_timeout") val bookingAutoRejectTimeout: TimeInterval? = null,
    @SerializedName("booking_mode") val bookingMode: BusinessBookingMode? = null,
    @SerializedName("reviews_count") val reviewsCount: Int = 0,
    @SerializedName("reviews_stars") val reviewsStars: Int? = null,
    @SerializedName("reviews_rank") val reviewsRank: Double? = null,
    @SerializedName("original_photo") val originalPhoto: String? = null,
    @SerializedName("photos") val photos: List<Photo>? = null,
    @SerializedName("service_categories") val serviceCategories: List<ServiceCategory>? = null,
    @SerializedName("cover_photo") val coverPhoto: String? = null,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("active_till") private val activeTill: String? = null,
    @SerializedName("active_from") val activeFrom: String? = null,
    @SerializedName("subdomain") val subdomain: String? = null,
    @SerializedName("primary_category") val primaryCategoryId: Int = 0,
    @SerializedName("primary_category_internal_name") val primaryCategoryInternalName: String? = null,
    @SerializedName("pos_enabled") val posEnabled: Boolean = false,
    @SerializedName("pos_pay_by_app_enabled") val posPayByAppEnabled: Boolean = false,
    @SerializedName("pos_commissions_enabled") val posCommissionsEnabled: Boolean = false,
    @SerializedName("status") val status: BusinessStatus? = null,
    @SerializedName("trial_till") private val trialTill: String? = null,
    @SerializedName("payment_source") val paymentSource: PaymentSource? = null,
    @SerializedName("boost_payment_source") val boostPaymentSource: BoostPaymentSource? = null,
    @SerializedName("is_visible_in_marketplace") val isVisibleInMarketplace: Boolean = false,
    @SerializedName("owner_email") val ownerEmail: String? = null,
    @SerializedName("owner_full_name") val ownerFullName: String? = null,
    @SerializedName("owner_id") val ownerId: Int? = null,
    @SerializedName("registration_code") val registrationCode: String? = null,
    @SerializedName("segment_business_id") val segmentBusinessId: String? = null,
    @SerializedName("sms_priority") val smsPriority: SmsPriorityType? = null,
    @SerializedName("sms_limit") val smsLimit: Int = 0,
    @SerializedName("is_gdpr_first_run") val isGDPRFirstRun: Boolean = true,
    @SerializedName("pos_prepayment_enabled") val posPrepaymentEnabled: Boolean = false,
    @SerializedName("invoice_email") val invoiceEmail: String? = null,
    @SerializedName("invoice_address") val invoiceAddress: String? = null,
    @SerializedName("active_staffers_count") val activeStaffersCount: Int = 0,
    @SerializedName("active_appliances_count") val activeAppliancesCount: Int = 0,
    @SerializedName("invited_by_customer") val invitedByCustomerId: Int? = null,
    @SerializedName("physiotherapy_enabled") val physiotherapyEnabled: Boolean = false,
    @SerializedName("time_slots_optimization") val isTimeSlotsOptimization: Boolean = false,
    @SerializedName("ecommerce_link") val eCommerceLink: String? = null,
    @SerializedName("has_meeting_provider") val hasMeetingProvider: Boolean = false,
    @SerializedName("referrer_reward") val referrerReward: Double? = null,
    @SerializedName("invited_reward") val invitedReward: Double? = null,
    @SerializedName("referred_by") val referredBy: String? = null,
    @SerializedName("traveling") val traveling: Traveling? = null,
    @SerializedName("renting_venue") val rentingVenue: RentingVenue? = null,
    @SerializedName("visible_delay_till") private val visibleDelayTill: String? = null,
    @SerializedName("has_addons") val hasAddons: Boolean = false,
    @SerializedName("hidden_in_search") val hiddenInSearch: Boolean = false,
    @SerializedName("boost_status") val boostStatus: BoostStatus? = null,
    @SerializedName("migrated_from") val migratedFrom: MigratedFrom? = null,
    @SerializedName("is_migration_completed") val isMigrationCompleted: Boolean? = null,
    @SerializedName("can_extend_trial") val canExtendTrial: Boolean = false,
    @SerializedName("public_email") val publicEmail: String? = null,
    @SerializedName("deletion_requested") val deletionRequested: Boolean = false,
    @SerializedName("new_gdpr_flow") val newGDPRFlow: Boolean = false,
    @SerializedName("visible") val visible: Boolean = false,
) : Serializable {

    /** If phoneWithPrefix is not available, use phone instead. */
    fun getPhoneWithPrefix(): String? = phoneWithPrefix ?: phone

    /** Active from date from raw as format date. */
    val activeFromAsDate: Date? get() = DateFormatUtils.formatAsDate(activeFrom, DateFormatUtils.FORMAT_WITH_SECONDS)

    /** Trial till date from raw as format date. */
    val trialTillAsDate: Date? get() = DateFormatUtils.formatAsDate(trialTill, DateFormatUtils.FORMAT_WITH_SECONDS)

    /** Visible delay till date from raw as format date. */
    val visibleDelayTillAsDate: Date? get() = DateFormatUtils.formatAsDate(visibleDelayTill, DateFormatUtils.FORMAT_STANDARD)

    /** Checks if business migration from Versum is still in progress. */
    val isMigrationFromVersumInProgress: Boolean get() = migratedFrom == MigratedFrom.VERSUM && isMigrationCompleted == false

    // The companion holds only the version constant. A const val here becomes a static field of
    // BusinessDetails itself, which is where Java serialization looks for serialVersionUID.
    companion object {
        /**
         * Pins the serialized version, so compatible field changes, such as added fields, still
         * read back instead of failing with InvalidClassException. Only stored fields are written,
         * not the derived date properties. Each nested type held here must itself be Serializable,
         * or writing fails whenever that field is non-null.
         */
        private const val serialVersionUID: Long = 3655556807788196202L
    }
}
