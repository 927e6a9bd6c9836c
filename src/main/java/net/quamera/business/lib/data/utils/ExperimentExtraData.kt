/*
 * Holds the business id nested under the JSON key extra_data, as an ExperimentBusinessId.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExperimentExtraData(
    @SerializedName("extra_data")
    val experimentBusinessId: ExperimentBusinessId
) : Serializable
