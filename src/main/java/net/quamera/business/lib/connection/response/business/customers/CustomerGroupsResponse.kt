/*
 * Lists customer groups and hash tags from "groups" and "tags". Both are mutable ArrayLists, so
 * any code holding this response can change them in place.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.lib.data.business.customers.CustomerGroup
import net.quamera.common.base.networking.response.BaseResponse

class CustomerGroupsResponse(
    @SerializedName("groups")
    val groups: ArrayList<CustomerGroup>? = null,

    @SerializedName("tags")
    val tags: ArrayList<HashTag>? = null
) : BaseResponse()
