/*
 * Holds the no-show protection settings that Gson serializes under the given JSON keys, as a
 * Serializable object. The settings are a policy text, a cancel-time option, an auto-charge flag
 * and one entry per service. createServicesToUpdate builds those entries from Service objects
 * through the nested factory, which copies each service's id, name and noShowProtection.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.services.Service

class PosNoShowProtectionParams(
        @SerializedName("services")
        var services: List<PosServiceWithNoShowProtectionToUpdate> = listOf(),
        @SerializedName("no_show_protection_policy")
        var noShowProtectionPolicy: String? = null,
        @SerializedName("no_show_cancel_time_option")
        var noShowCancelTimeOption: TimeDelta? = null,
        @SerializedName("auto_charge_cancellation_fee")
        val autoChargeCancellationFee: Boolean? = null
) : Serializable {
    /**
     * A null list leaves services as it was, the empty default unless set before. A non-null list
     * replaces it entirely, so an empty input clears it.
     */
    fun createServicesToUpdate(servicesList: List<Service>?) {
        if (servicesList != null) {
            services = servicesList.map(PosServiceWithNoShowProtectionToUpdate.Companion::createFromService)
        }
    }

    data class PosServiceWithNoShowProtectionToUpdate(
            @SerializedName("id")
            private val id: Int = 0,
            @SerializedName("name")
            private val name: String? = null,
            @SerializedName("no_show_protection")
            val noShowProtection: PosNoShowProtection? = null
    ) : Serializable {
        companion object {
            fun createFromService(service: Service) = PosServiceWithNoShowProtectionToUpdate(
                    service.id, service.name, service.noShowProtection
            )
        }
    }
}
