/*
 * Describes one tip option. Equality, hashing and ordering use only the rate, and a null rate
 * sorts first.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosTip(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("default")
    var isDefault: Boolean = false,

    @SerializedName("rate")
    var rate: Int? = null,

    ) : Serializable, Comparable<PosTip> {

    override fun equals(other: Any?): Boolean = other is PosTip && this.rate == other.rate

    override fun compareTo(other: PosTip): Int = compareValues(this.rate, other.rate)

    /**
     * A rate of 15 hashes to 15 * 31 + 31 = 496; a null rate and a rate of 0 both hash to 31, yet
     * they are not equal.
     */
    override fun hashCode(): Int = (rate ?: 0) * 31 + 31
}
