/*
 * Request body that sends a required integer business id as business_id.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PriledexJwtParams(
    @SerializedName("business_id")
    val businessId: Int
) : Serializable
