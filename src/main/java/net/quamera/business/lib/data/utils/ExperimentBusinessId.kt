/*
 * Wraps a single integer business id read from the JSON key business_id.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExperimentBusinessId(
    @SerializedName("business_id")
    val businessId: Int
) : Serializable
