/*
 * Gson-mapped reply carrying the groups from service_type_groups. Callers must handle a null list
 * when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.ServiceTypeGroup
import net.quamera.common.base.networking.response.BaseResponse

class ServiceTypesResponse(
    @SerializedName("service_type_groups")
    val serviceTypeGroups: List<ServiceTypeGroup>? = null
) : BaseResponse()
