/*
 * Converts MutationError between enum entries and their raw JSON strings, by comparing each
 * entry's rawValue.
 */
package ai.priledex.obfs.errors

import ai.priledex.obfs.status.MutationError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MutationErrorAdapter : Adapter<MutationError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutationError {
        // The !! throws on a JSON null, so only string tokens are accepted here.
        val rawValue = reader.nextString()!!
        // An unrecognized string, for example one absent from every entry, resolves to UNKNOWN__
        // so parsing continues.
        return MutationError.entries.find { it.rawValue == rawValue } ?: MutationError.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MutationError,
    ) {
        // Writes the raw string back, so a parsed entry round-trips to the same text unless it was
        // UNKNOWN__.
        writer.value(value.rawValue)
    }
}
