/*
 * Reads and writes the object nested under "inactive", producing InactiveErrors with an optional
 * errors list. Both directions compose MutationErrorAdapter with list() and nullable() in the same
 * way, so a round trip keeps the shape: null stays null and a list keeps its elements.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.InactiveErrors
import ai.priledex.obfs.errors.MutationErrorAdapter
import ai.priledex.obfs.status.MutationError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

internal object InactiveErrorsAdapter: Adapter<InactiveErrors> {
    val FIELD_NAMES: List<String> = listOf("errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InactiveErrors {
        // This variable gets no missingField check, so an absent "errors" key and an explicit null
        // both end up as errors == null.
        var errors: List<MutationError>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() applies to the outer list. Each element is handed to
                // MutationErrorAdapter.
                0 -> errors = MutationErrorAdapter
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InactiveErrors(
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InactiveErrors) {
        // The key is written even when the list is null, so the output always contains "errors".
        writer.name("errors")
        MutationErrorAdapter
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
