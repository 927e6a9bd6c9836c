/*
 * Reads the chosen experiment variant from the "selected_variant" key. The field is nullable, so a
 * missing key gives null.
 */
package net.quamera.business.lib.connection.response.utils

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.common.base.networking.response.BaseResponse

class ExperimentResponse(
        @SerializedName("selected_variant") val selectedVariant: ExperimentVariant?
): BaseResponse()
