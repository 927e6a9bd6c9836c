/*
 * A hand-written kotlinx.serialization serializer for ServiceParams that maps its nine data fields
 * to snake_case keys through one class descriptor. The descriptor fixes element indices 0 to 8,
 * and deserialize and serialize both address elements by those literal indices, so all three must
 * stay in the same order. Decoding fills local defaults and builds the object once the structure
 * ends. Encoding writes every element, except that the tax rate can be dropped when it is null and
 * the skip flag is set.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_DESCRIPTION
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_DESCRIPTION_TYPE
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_IS_TRAVELING_SERVICE
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_IS_TREATMENT_SELECTED_BY_USER
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_NAME
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_RESOURCES
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_TAX_RATE
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_TREATMENT
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams.Companion.FIELD_VARIANTS
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.TextType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Variant

object ServiceParamsSerializer : KSerializer<ServiceParams> {

    /**
     * Element order here defines the indices 0 to 8 used below: name 0, description 1, description
     * type 2, resources 3, variants 4, traveling flag 5, treatment 6, user-selection flag 7, tax
     * rate 8. skipNullTaxRateToSetDefault has no element, so it never appears in the encoded form.
     */
    override val descriptor = buildClassSerialDescriptor("ServiceParams") {
        element<String?>(elementName = FIELD_NAME)
        element<String?>(elementName = FIELD_DESCRIPTION)
        element<TextType?>(elementName = FIELD_DESCRIPTION_TYPE)
        element<List<Int>?>(elementName = FIELD_RESOURCES)
        element<List<Variant>?>(elementName = FIELD_VARIANTS)
        element<Boolean>(elementName = FIELD_IS_TRAVELING_SERVICE)
        element<Int?>(elementName = FIELD_TREATMENT)
        element<Boolean>(elementName = FIELD_IS_TREATMENT_SELECTED_BY_USER)
        element<Double?>(elementName = FIELD_TAX_RATE)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun deserialize(decoder: Decoder): ServiceParams = decoder.decodeStructure(descriptor) {
        // Starting values match the ServiceParams defaults, so keys missing from the input leave
        // nulls and false flags.
        var name: String? = null
        var description: String? = null
        var descriptionType: TextType? = null
        var resources: List<Int>? = null
        var variants: List<Variant>? = null
        var isTravelingService = false
        var treatment: Int? = null
        var isTreatmentSelectedByUser = false
        var taxRate: Double? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> name = decodeNullableSerializableElement(descriptor, index, serializer<String?>())
                1 -> description = decodeNullableSerializableElement(descriptor, index, serializer<String?>())
                2 -> descriptionType = decodeNullableSerializableElement(descriptor, index, serializer<TextType?>())
                3 -> resources = decodeNullableSerializableElement(descriptor, index, serializer<List<Int>?>())
                4 -> variants = decodeNullableSerializableElement(descriptor, index, serializer<List<Variant>?>())
                // Both flags are decoded as plain Booleans, unlike the nullable elements around
                // them.
                5 -> isTravelingService = decodeBooleanElement(descriptor, index)
                6 -> treatment = decodeNullableSerializableElement(descriptor, index, serializer<Int?>())
                7 -> isTreatmentSelectedByUser = decodeBooleanElement(descriptor, index)
                8 -> taxRate = decodeNullableSerializableElement(descriptor, index, serializer<Double?>())

                else -> throw IllegalStateException("Unexpected index: $index")
            }
        }

        // skipNullTaxRateToSetDefault is not passed, so every decoded instance has it false.
        // Re-encoding such an instance always writes tax_rate, whether it is null or not.
        ServiceParams(
            name = name,
            description = description,
            descriptionType = descriptionType,
            resources = resources,
            variants = variants,
            isTravelingService = isTravelingService,
            treatment = treatment,
            isTreatmentSelectedByUser = isTreatmentSelectedByUser,
            taxRate = taxRate,
        )
    }

    /**
     * Writes elements in descriptor order. Every element except the tax rate is always passed to
     * the encoder, including null values.
     */
    override fun serialize(encoder: Encoder, value: ServiceParams) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, serializer<String?>(), value.name)
            encodeNullableSerializableElement(descriptor, 1, serializer<String?>(), value.description)
            encodeNullableSerializableElement(descriptor, 2, serializer<TextType?>(), value.descriptionType)
            encodeNullableSerializableElement(descriptor, 3, serializer<List<Int>?>(), value.resources)
            encodeNullableSerializableElement(descriptor, 4, serializer<List<Variant>?>(), value.variants)
            encodeBooleanElement(descriptor, 5, value.isTravelingService)
            encodeNullableSerializableElement(descriptor, 6, serializer<Int?>(), value.treatment)
            encodeBooleanElement(descriptor, 7, value.isTreatmentSelectedByUser)

            // a null tax rate is left out when skipNullTaxRateToSetDefault is set
            if (value.taxRate != null || !value.skipNullTaxRateToSetDefault) {
                // Example: a taxRate of 0.2 is written whatever the flag. A null taxRate with the
                // flag false writes element 8 with a null value. A null taxRate with the flag true
                // skips this call, so the tax_rate key is absent from the output.
                encodeNullableSerializableElement(descriptor, 8, serializer<Double?>(), value.taxRate)
            }
        }
    }
}
