/*
 * Request body for a quick invite, sent by Gson under the email, cell_phone and page_source keys.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * pageSource has no default, so every caller must pass it, even though it is private and cannot be
 * read back.
 */
class QuickInviteParams(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("cell_phone")
        val cellPhone: String? = null,
        @SerializedName("page_source")
        private val pageSource: String
) : Serializable
