package net.quamera.business.lib.utils

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory

object ServiceCategoryUtils {

    @JvmStatic
    fun getServiceCategories(serviceCategories: List<ServiceCategory>?, withCombo: Boolean): ArrayList<ServiceCategory> {
        // The list is new but holds the same category objects, so the filtering changes the
        // caller's categories. Null services become an empty list, and the list is replaced even
        // when withCombo is true.
        val categories = ArrayList(serviceCategories ?: emptyList())
        categories.forEach { serviceCategory ->
            // services are filtered in place on the same category objects
            serviceCategory.services = (serviceCategory.services ?: emptyList()).filter { service ->
                !(Service.isCombo(service) && !withCombo)
            }.toMutableList()
        }
        return categories
    }

}
