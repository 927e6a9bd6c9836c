/*
 * Deserializes a single hint series from "data" into the hintSeries property, which is null when
 * the server omits it.
 */
package net.quamera.business.lib.connection.response.business.hints

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.hints.HintSeries
import net.quamera.common.base.networking.response.BaseResponse

class HintSeriesResponse(@SerializedName("data") val hintSeries: HintSeries? = null): BaseResponse()
