/*
 * Retrofit interface that PUTs ServiceColorPaletteParams to me/color_palette/ without a business
 * id, and parses the reply as ServiceColorPaletteResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.data.business.ServiceColorPaletteParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

interface ServiceColorPaletteRequest {

    @PUT("me/color_palette/")
    fun put(@Body serviceColorPalette: ServiceColorPaletteParams): Call<ServiceColorPaletteResponse>
}
