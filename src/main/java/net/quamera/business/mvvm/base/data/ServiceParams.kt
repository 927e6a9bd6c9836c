/*
 * Groups an optional service, its resources, a source string and an optional suggestion wrapper
 * into one Serializable value. Java serialization also needs each non-null field to be
 * serializable.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

data class ServiceParams(
    val service: Service?,
    val resources: List<Resource>?,
    val source: String?,
    val serviceSuggestion: ServicesAndAddOnsViewModel.ServiceCopilotSuggestionIdWrapper? = null
) : Serializable
