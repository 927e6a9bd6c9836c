/*
 * Converts the JSON object of the context mutation response to ContextMutationData and back,
 * reading and writing a single string field named "context".
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.ContextMutationData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ContextAdapter: Adapter<ContextMutationData> {
    val FIELD_NAMES: List<String> = listOf("context")

    /**
     * Reads the object field by field; selectName yields 0 for "context" and any other result ends
     * the loop. After the loop, a context that is still null means the field never appeared, and
     * parsing fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextMutationData {
        var context: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> context = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ContextMutationData(
            context = context ?: throw JsonErrors.missingField(reader, "context")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextMutationData) {
        writer.name("context")
        StringAdapter.toJson(writer, customScalarAdapters, value.context)
    }
}
