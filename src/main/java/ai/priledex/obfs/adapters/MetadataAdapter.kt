/*
 * Converts the data of MetadataMutation to MetadataMutation.Data and back. Its one required field,
 * "metadata", is an object decoded by ErrorsResponseAdapter wrapped in obj().
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Metadata
import ai.priledex.chat.api.MetadataMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object MetadataAdapter: Adapter<MetadataMutation.Data> {
    val FIELD_NAMES: List<String> = listOf("metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataMutation.Data {
        var metadata: Metadata? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The result is assigned to a Metadata variable, so this compiles only while
                // ErrorsResponseAdapter produces Metadata. A missing field still throws after the
                // loop.
                0 -> metadata = ErrorsResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MetadataMutation.Data(
            metadata = metadata ?: throw JsonErrors.missingField(reader, "metadata")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetadataMutation.Data) {
        writer.name("metadata")
        ErrorsResponseAdapter.obj().toJson(writer, customScalarAdapters, value.metadata)
    }
}
