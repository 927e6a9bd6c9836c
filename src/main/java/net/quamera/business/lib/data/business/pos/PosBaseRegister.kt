/*
 * Base for register types that share opening state: id, open flag, opening time, cash, the user
 * who opened it and a note. All of these have defaults for Gson. The opening time is kept as a raw
 * string and only becomes a Date when openedAtAsDate is called.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.IdAndName
import net.quamera.business.lib.utils.DateFormatUtils

abstract class PosBaseRegister(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("is_open")
        val isOpen: Boolean = false,

        @SerializedName("opened_at")
        private val openedAt: String? = null,

        @SerializedName("opening_cash")
        val openingCash: Double? = null,

        @SerializedName("opened_by")
        val openedBy: IdAndName? = null,

        @SerializedName("opening_note")
        val openingNote: String? = null

) : Serializable {
    /**
     * Parses the stored string through DateFormatUtils on every call and caches nothing, so the
     * raw string stays the serialized form.
     */
    fun openedAtAsDate(): Date = DateFormatUtils.getStringAsDate(openedAt)
}
