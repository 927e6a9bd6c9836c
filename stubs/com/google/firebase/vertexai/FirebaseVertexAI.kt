// Stand-in for Firebase Vertex AI (not served by the registry). Requests are built as the real client
// builds them, but no model service can be reached from this build: generateContent checks the request
// and then fails with ServerException, which callers handle as any failed call.
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.google.firebase.vertexai.type.GenerationConfig
import com.google.firebase.vertexai.type.SafetySetting
import com.google.firebase.vertexai.type.ServerException

class FirebaseVertexAI private constructor() {
    fun generativeModel(
        modelName: String,
        generationConfig: GenerationConfig? = null,
        safetySettings: List<SafetySetting>? = null,
    ): GenerativeModel = GenerativeModel(modelName, generationConfig, safetySettings.orEmpty())

    companion object {
        @JvmStatic
        val instance: FirebaseVertexAI by lazy { FirebaseVertexAI() }
    }
}

class GenerativeModel internal constructor(
    val modelName: String,
    val generationConfig: GenerationConfig?,
    val safetySettings: List<SafetySetting>,
) {
    suspend fun generateContent(vararg prompt: Content): GenerateContentResponse {
        require(prompt.any { it.parts.isNotEmpty() }) { "The prompt is empty." }
        throw ServerException("The model $modelName can't be reached: no generative model service is available.")
    }
}
