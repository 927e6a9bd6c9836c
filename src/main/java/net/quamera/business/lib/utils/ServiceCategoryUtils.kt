package net.quamera.business.lib.utils

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory

object ServiceCategoryUtils {

    @JvmStatic
    fun getServiceCategories(serviceCategories: List<ServiceCategory>?, withCombo: Boolean): ArrayList<ServiceCategory> {
        // The list is new and holds copies of the categories, so the filtering leaves the
        // caller's categories as they were. Null services become an empty list, and the list is
        // replaced even when withCombo is true.
        val categories = ArrayList((serviceCategories ?: emptyList()).map { it.copy() })
        categories.forEach { serviceCategory ->
            // services are filtered on the copies
            serviceCategory.services = (serviceCategory.services ?: emptyList()).filter { service ->
                !(Service.isCombo(service) && !withCombo)
            }.toMutableList()
        }
        return categories
    }

}
