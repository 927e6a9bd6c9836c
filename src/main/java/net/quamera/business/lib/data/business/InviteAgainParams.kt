/*
 * Parameters Gson writes for inviting again: a bcis id list or the inviteAll flag, an optional
 * query and app instance id, and a required pageSource that is private.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InviteAgainParams(
    @SerializedName("bcis")
    val bcis: List<Int>? = null,
    @SerializedName("invite_all")
    val inviteAll: Boolean = false,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("app_instance_id")
    val appInstanceId: String? = null,
    @SerializedName("page_source")
    private val pageSource: String
) : Serializable
