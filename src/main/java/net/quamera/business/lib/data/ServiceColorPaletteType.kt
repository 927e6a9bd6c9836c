/*
 * Names the two palette kinds, and JSON uses the same lowercase names that toString returns.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

enum class ServiceColorPaletteType(private val paletteName: String) {

    @SerializedName("vivid")
    VIVID("vivid"),
    @SerializedName("pastel")
    PASTEL("pastel");

    override fun toString(): String {
        return paletteName
    }
}
