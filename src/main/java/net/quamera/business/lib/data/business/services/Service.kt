/*
 * Service model read from and written to JSON by Gson under the snake_case keys given in each
 * SerializedName, and Serializable so it can be passed whole through Java serialization. Since
 * every constructor parameter has a default, a missing JSON key leaves that default in place. The
 * companion's isCombo and the two price checks below are the only logic, and both price checks
 * look only at the cheapest variant.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.PaddingType
import net.quamera.business.lib.data.business.SimpleImage
import net.quamera.business.lib.data.business.TextType
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.utils.DoubleUtils
import java.io.Serializable
import java.util.ArrayList

/**
 * categoryName, serviceCategoryId and noShowProtection are var, so these can be reassigned after
 * the object is built, while all other properties stay fixed.
 */
data class Service(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("description_type") val descriptionType: TextType? = null,
    @SerializedName("padding_type") val paddingType: PaddingType? = null,
    @SerializedName("padding_time") val paddingTime: Int = 0,
    @SerializedName("note_to_customer") val noteToCustomer: String? = null,
    @SerializedName("resources") val resources: List<Int>? = null,
    @SerializedName("variants") val variants: List<Variant>? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("tax_rate") val taxRate: Double? = null,
    @SerializedName("service_category_id") var serviceCategoryId: Int = 0,
    @SerializedName("parallel_clients") val parallelClients: Int? = null,
    @SerializedName("gap_time") val gapTime: Int = 0,
    @SerializedName("color") val color: Int = 0,
    @SerializedName("questions") val questions: List<String>? = null,
    @SerializedName("default_questions") val defaultQuestions: List<String>? = null,
    @SerializedName("is_available_for_customer_booking") val isAvailableForCustomerBooking: Boolean = false,
    @SerializedName("is_online_service") val isOnlineService: Boolean = false,
    @SerializedName("photos") val photos: ArrayList<SimpleImage>? = null,
    @SerializedName("no_show_protection") var noShowProtection: PosNoShowProtection? = null,
    @SerializedName("is_traveling_service") val isTravelingService: Boolean = false,
    @SerializedName("treatment") val treatment: Int? = null,
    @SerializedName("combo_type") val comboType: ComboType? = null,
    @SerializedName("service_price") val servicePrice: String? = null,
    @SerializedName("is_treatment_selected_by_user") val isTreatmentSelectedByUser: Boolean = false,
    @SerializedName("treatment_name") val treatmentName: String? = null,
    @SerializedName("order") val order: Int = 0,
) : Serializable {

    companion object {
        /**
         * Keeping this value fixed lets instances serialized earlier still be read back after the
         * class changes, as long as the change stays compatible.
         */
        private const val serialVersionUID: Long = 7059398358079806467L

        const val FIRST_GAP_HOLE_SERVICE_SUFFIX = "(1/2)"
        const val SECOND_GAP_HOLE_SERVICE_SUFFIX = "(2/2)"

        /**
         * JvmStatic lets Java call Service.isCombo directly; a null service counts as not a combo,
         * and any non-null comboType counts as one.
         */
        @JvmStatic
        fun isCombo(service: Service?) = service?.comboType != null
    }

    // Takes the lowest variant price, scales it by percentageValue and compares it to
    // minimalAmount; for example, a cheapest price of 50.0 at 20 percent gives 50.0 * 20 / 100 =
    // 10.0, which is eligible only when minimalAmount is at most 10.0. The product is a Double, so
    // no integer rounding happens. A null minimalAmount or no variants gives false.
    fun isEligibleForNoShowProtection(minimalAmount: Double?, percentageValue: Int): Boolean =
        minimalAmount != null && !variants.isNullOrEmpty()
                && (variants.minOf { DoubleUtils.zeroIfNull(it.price) } * percentageValue / 100) >= minimalAmount

    // The cheapest variant decides; no variants gives false.
    fun hasFixedAmountWarning(minimalAmount: Int): Boolean =
        !variants.isNullOrEmpty() && variants.minOf { DoubleUtils.zeroIfNull(it.price) } < minimalAmount
}
