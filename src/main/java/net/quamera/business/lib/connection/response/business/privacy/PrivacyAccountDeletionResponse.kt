/*
 * Carries the account-deletion flag from "account_deletion_requested"; the Boolean field stays
 * false whenever the key is absent.
 */
package net.quamera.business.lib.connection.response.business.privacy

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PrivacyAccountDeletionResponse(
    @SerializedName("account_deletion_requested")
    val accountDeletionRequested: Boolean = false,
) : BaseResponse()
