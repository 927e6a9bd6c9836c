/*
 * Holds the fields of a service request body, each optional or defaulted, plus a flag that only
 * affects encoding. Its companion constants are the JSON key names that ServiceParamsSerializer
 * uses for its descriptor. A secondary constructor copies a Service response into a request.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services

import kotlinx.serialization.Serializable
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.TextType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Variant

@Serializable(with = ServiceParamsSerializer::class)
data class ServiceParams(
    val name: String? = null,
    val description: String? = null,
    val descriptionType: TextType? = null,
    val resources: List<Int>? = null,
    val variants: List<Variant>? = null,
    val isTravelingService: Boolean = false,
    val treatment: Int? = null,
    val isTreatmentSelectedByUser: Boolean = false,
    val taxRate: Double? = null,
    /**
     * If given object contains null for taxRate and
     * skipNullTaxRateToSetDefault is true, taxRate field will be skipped in JSON.
     */
    val skipNullTaxRateToSetDefault: Boolean = false,
) {
    /**
     * These key names are the only source for the serializer's element names, so changing one
     * changes the wire key for both encoding and decoding.
     */
    companion object {
        const val FIELD_NAME = "name"
        const val FIELD_DESCRIPTION = "description"
        const val FIELD_DESCRIPTION_TYPE = "description_type"
        const val FIELD_RESOURCES = "resources"
        const val FIELD_IS_TRAVELING_SERVICE = "is_traveling_service"
        const val FIELD_VARIANTS = "variants"
        const val FIELD_TREATMENT = "treatment"
        const val FIELD_IS_TREATMENT_SELECTED_BY_USER = "is_treatment_selected_by_user"
        const val FIELD_TAX_RATE = "tax_rate"
    }

    /**
     * Copies nine fields from a Service one to one. skipNullTaxRateToSetDefault is not taken from
     * the Service, so it stays false and a null tax rate is still encoded.
     */
    constructor(service: Service) : this(
        name = service.name,
        description = service.description,
        descriptionType = service.descriptionType,
        resources = service.resources,
        isTravelingService = service.isTravelingService,
        variants = service.variants,
        treatment = service.treatment,
        isTreatmentSelectedByUser = service.isTreatmentSelectedByUser,
        taxRate = service.taxRate,
    )
}
