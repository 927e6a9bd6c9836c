/*
 * Describes one tax rate. Equality, hashing and ordering all use only the rate, so entries with
 * different ids or default flags but equal rates count as duplicates.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosTaxRate(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("default_for_product")
    var defaultForProduct: Boolean = false,

    @SerializedName("rate")
    var rate: Double? = null,

    @SerializedName("default_for_service")
    var defaultForService: Boolean = false,

    ) : Serializable, Comparable<PosTaxRate> {

    override fun equals(other: Any?): Boolean = other is PosTaxRate && this.rate == other.rate

    /**
     * compareValues orders a null rate before any number, so null, 5.0 and 7.5 sort in that order.
     */
    override fun compareTo(other: PosTaxRate): Int = compareValues(this.rate, other.rate)

    override fun hashCode(): Int = 31 + (rate?.hashCode() ?: 0)
}
