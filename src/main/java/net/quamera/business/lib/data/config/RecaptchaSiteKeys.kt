/*
 * Holds a single optional Android site key string, null when absent.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecaptchaSiteKeys(
    @SerializedName("android")
    val android: String? = null
) : Serializable
