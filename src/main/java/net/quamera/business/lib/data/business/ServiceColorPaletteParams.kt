/*
 * Carries the optional color palette choice for a service, read and written under the JSON key
 * service_color_palette.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.ServiceColorPaletteType

class ServiceColorPaletteParams(
        @SerializedName("service_color_palette")
        val serviceColorPaletteType: ServiceColorPaletteType? = null
) : Serializable
