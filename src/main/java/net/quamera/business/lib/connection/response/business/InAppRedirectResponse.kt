/*
 * Gson-mapped reply to the in-app redirect request, holding the URL read from redir_url.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

/**
 * The url is nullable, so callers must handle a reply that lacks redir_url.
 */
class InAppRedirectResponse(

    @SerializedName("redir_url")
    val url: String?

) : BaseResponse()
