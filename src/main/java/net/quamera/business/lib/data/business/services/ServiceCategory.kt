/*
 * Models a service category read from JSON through Gson field names and derives subsets of its
 * services by no-show protection type. Equality and hash use only the id, replacing the data class
 * defaults.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType

data class ServiceCategory(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("services")
    var services: List<Service>? = null,

    @SerializedName("show_first")
    var showServicesOption: ShowServicesOption? = null) : Serializable {

    /**
     * Id 0, which is also the constructor default, marks the default category.
     */
    fun isDefault() = id == 0

    /**
     * Null when services is null; services with no protection settings are left out of the result.
     */
    val depositServices: List<Service>?
        get() = services?.filter { it.noShowProtection?.type == PosNoShowProtectionFeeType.PREPAYMENT }

    val cancellationFeeServices: List<Service>?
        get() = services?.filter { it.noShowProtection?.type == PosNoShowProtectionFeeType.CANCELLATION_FEE }

    override fun equals(other: Any?): Boolean {
        return if (other is ServiceCategory) {
            this.id == other.id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {
        private const val serialVersionUID = 3378450626347406188L
    }

}
