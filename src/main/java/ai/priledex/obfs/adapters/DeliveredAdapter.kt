/*
 * Maps the single string field "delivered" of a mutation response to DeliveredMutationData and
 * writes it back under the same name.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.DeliveredMutationData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DeliveredAdapter: Adapter<DeliveredMutationData> {
    val FIELD_NAMES: List<String> = listOf("delivered")

    /**
     * Each match overwrites the variable, so if "delivered" occurs twice the later value wins. If
     * it never occurs, the exception comes from JsonErrors.missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveredMutationData {
        var delivered: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> delivered = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeliveredMutationData(
            delivered = delivered ?: throw JsonErrors.missingField(reader, "delivered")
        )
    }

    /**
     * Writes only the name and value pair. Opening and closing the surrounding object is left to
     * the caller, such as the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveredMutationData) {
        writer.name("delivered")
        StringAdapter.toJson(writer, customScalarAdapters, value.delivered)
    }
}
