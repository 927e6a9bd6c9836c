/*
 * Response holding a business's customer groups and hashtags, parsed from the groups and tags
 * fields. Each list is null when the server omits it.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.data.CustomerGroup
import net.quamera.business.lib.data.business.HashTag

class CustomerGroupsResponse(
    @SerializedName("groups")
    val groups: ArrayList<CustomerGroup>? = null,
    @SerializedName("tags")
    val tags: ArrayList<HashTag>? = null
): BaseResponse()
