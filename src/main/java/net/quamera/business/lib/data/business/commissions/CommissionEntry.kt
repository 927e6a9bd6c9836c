/*
 * Holds one row of commission figures for a year, month or week, with a label and service,
 * product, other and overall totals, each read from the JSON key named in its SerializedName.
 */
package net.quamera.business.lib.data.business.commissions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a JSON object missing any key still builds; the
 * totals stay the raw strings from the payload and are not parsed here.
 */
class CommissionEntry(

    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("month")
    val month: Int? = null,

    @SerializedName("week")
    val week: Int? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("services_total")
    val servicesTotal: String? = null,

    @SerializedName("products_total")
    val productsTotal: String? = null,

    @SerializedName("others_total")
    val othersTotal: String? = null,

    @SerializedName("total_commission")
    val totalCommission: String? = null,

    ) : Serializable
