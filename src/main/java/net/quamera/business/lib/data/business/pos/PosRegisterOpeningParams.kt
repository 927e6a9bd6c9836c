/*
 * Request body with a required opening cash amount and a nullable note; its fields are private and
 * read only through serialization.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PosRegisterOpeningParams(
    @SerializedName("opening_cash")
    private val openingCash: Double,
    @SerializedName("opening_note")
    private val openingNote: String?
) : Serializable
