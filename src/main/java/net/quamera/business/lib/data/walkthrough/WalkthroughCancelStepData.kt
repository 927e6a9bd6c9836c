/*
 * Holds a title and description shown when cancelling a step; as a plain class, it compares by
 * identity.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalkthroughCancelStepData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
) : Serializable
