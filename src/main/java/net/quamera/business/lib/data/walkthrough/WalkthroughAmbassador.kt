/*
 * Holds a person's photo URL, name and job title for a walkthrough, each left null when its JSON
 * key is missing.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalkthroughAmbassador(
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null
) : Serializable
