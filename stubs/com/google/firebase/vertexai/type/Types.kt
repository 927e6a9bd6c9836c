// Stand-in for Firebase Vertex AI's request and response types (see ../FirebaseVertexAI.kt).
package com.google.firebase.vertexai.type

import android.graphics.Bitmap

class HarmCategory private constructor(val ordinal: Int) {
    companion object {
        @JvmField val HARASSMENT = HarmCategory(1)
        @JvmField val HATE_SPEECH = HarmCategory(2)
        @JvmField val SEXUALLY_EXPLICIT = HarmCategory(3)
        @JvmField val DANGEROUS_CONTENT = HarmCategory(4)
    }
}

class HarmBlockThreshold private constructor(val ordinal: Int) {
    companion object {
        @JvmField val LOW_AND_ABOVE = HarmBlockThreshold(1)
        @JvmField val MEDIUM_AND_ABOVE = HarmBlockThreshold(2)
        @JvmField val ONLY_HIGH = HarmBlockThreshold(3)
    }
}

class SafetySetting(val harmCategory: HarmCategory, val threshold: HarmBlockThreshold)

/** A JSON schema of the response: type, nullability, and the properties, items or allowed values. */
class Schema private constructor(
    val type: String,
    val nullable: Boolean = false,
    val properties: Map<String, Schema>? = null,
    val items: Schema? = null,
    val enum: List<String>? = null,
) {
    companion object {
        @JvmStatic
        fun str(nullable: Boolean = false) = Schema("STRING", nullable)

        @JvmStatic
        fun numInt(nullable: Boolean = false) = Schema("INTEGER", nullable)

        @JvmStatic
        fun numDouble(nullable: Boolean = false) = Schema("NUMBER", nullable)

        @JvmStatic
        fun obj(properties: Map<String, Schema>, nullable: Boolean = false) = Schema("OBJECT", nullable, properties = properties)

        @JvmStatic
        fun array(items: Schema, nullable: Boolean = false) = Schema("ARRAY", nullable, items = items)

        @JvmStatic
        fun enumeration(entries: List<String>, nullable: Boolean = false) = Schema("STRING", nullable, enum = entries)
    }
}

class GenerationConfig private constructor(
    val temperature: Float?,
    val topP: Float?,
    val maxOutputTokens: Int?,
    val responseMimeType: String?,
    val responseSchema: Schema?,
) {
    class Builder {
        @JvmField var temperature: Float? = null
        @JvmField var topP: Float? = null
        @JvmField var maxOutputTokens: Int? = null
        @JvmField var responseMimeType: String? = null
        @JvmField var responseSchema: Schema? = null

        fun build() = GenerationConfig(temperature, topP, maxOutputTokens, responseMimeType, responseSchema)
    }
}

fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig =
    GenerationConfig.Builder().apply(init).build()

sealed interface Part

class TextPart(val text: String) : Part

class ImagePart(val image: Bitmap) : Part

class Content(val role: String?, val parts: List<Part>) {
    class Builder {
        private val parts = ArrayList<Part>()

        fun addText(text: String) = apply { parts.add(TextPart(text)) }

        fun addImage(image: Bitmap) = apply { parts.add(ImagePart(image)) }

        fun build() = Content("user", parts.toList())
    }
}

/**
 * The role argument is ignored: every Content built here gets the role user, while the Vertex AI
 * library builds it with the role given.
 */
fun content(role: String? = "user", init: Content.Builder.() -> Unit): Content = Content.Builder().apply(init).build()

class GenerateContentResponse(val text: String?)

open class FirebaseVertexAIException(message: String) : RuntimeException(message)

class ServerException(message: String) : FirebaseVertexAIException(message)
