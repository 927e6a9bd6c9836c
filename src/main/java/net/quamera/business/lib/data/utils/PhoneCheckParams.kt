/*
 * Request body whose phone is mutable and nullable, so it can be set after construction.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PhoneCheckParams(
    @SerializedName("phone")
    var phone: String? = null
) : Serializable
