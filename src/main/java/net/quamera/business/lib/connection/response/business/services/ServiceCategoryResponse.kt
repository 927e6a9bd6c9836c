/*
 * Gson-mapped reply holding service categories and marketing data for service types. The raw
 * category list is private, so callers read it only through getServiceCategories, which passes the
 * list and the withCombo flag on to ServiceCategoryUtils.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing
import net.quamera.business.lib.utils.ServiceCategoryUtils
import net.quamera.common.base.networking.response.BaseResponse

data class ServiceCategoryResponse(
    @SerializedName("service_categories")
    private val serviceCategories: List<ServiceCategory>? = null,

    @SerializedName("service_type_marketing")
    val serviceTypeMarketing: ServiceTypeCategoryMarketing? = null
) : BaseResponse() {
    /**
     * The raw list is null when the JSON lacks service_categories. It is handed on unchanged, so
     * ServiceCategoryUtils decides how that case is handled.
     */
    fun getServiceCategories(withCombo: Boolean): ArrayList<ServiceCategory> {

        return ServiceCategoryUtils.getServiceCategories(
            serviceCategories,
            withCombo
        )
    }
}
