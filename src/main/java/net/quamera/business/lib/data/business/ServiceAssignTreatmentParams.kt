/*
 * Request body that links the listed services to one treatment, where the treatment id may be
 * null.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceAssignTreatmentParams(
        @SerializedName("service_ids")
        val serviceIds: List<Int>,
        @SerializedName("treatment_id")
        val treatmentId: Int?
) : Serializable
