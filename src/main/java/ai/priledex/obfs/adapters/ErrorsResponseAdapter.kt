/*
 * Converts a Metadata value to and from the JSON fields __typename and errors with Apollo's
 * streaming reader and writer. fromJson gathers fields by index until selectName gives an
 * unhandled result. It then requires __typename but leaves errors null when absent. toJson emits
 * both fields and hands each list element to MetadataErrorAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Metadata
import ai.priledex.obfs.status.MetadataError
import ai.priledex.obfs.errors.MetadataErrorAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

/**
 * Index order drives the when branches below: 0 is __typename and 1 is errors, so reordering this
 * list means changing the branches too.
 */
private val FIELD_NAMES = listOf("__typename", "errors")

internal object ErrorsResponseAdapter : Adapter<Metadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metadata {
        var typename: String? = null
        var errors: List<MetadataError>? = null
        // Any result other than 0 or 1 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> errors = MetadataErrorAdapter
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A payload of {"__typename":"A"} gives Metadata("A", null). One without __typename throws
        // even when errors was read.
        return Metadata(
            typename ?: throw JsonErrors.missingField(reader, "__typename"),
            errors
        )
    }

    // Writes only names and values, with no object braces; a null errors is written as JSON null
    // through nullable().
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metadata) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("errors")
        MetadataErrorAdapter
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
