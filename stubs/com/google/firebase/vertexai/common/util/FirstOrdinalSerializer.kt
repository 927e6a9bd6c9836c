// Stand-in for Firebase Vertex AI's FirstOrdinalSerializer (see ../../FirebaseVertexAI.kt): writes an enum
// constant by name and reads a name it doesn't know as the enum's first constant.
package com.google.firebase.vertexai.common.util

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FirstOrdinalSerializer<T : Enum<T>>(private val enumClass: KClass<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FirstOrdinalSerializer<${enumClass.simpleName}>", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        val constants = enumClass.java.enumConstants
        return constants.firstOrNull { it.name == name } ?: constants.first()
    }
}
