/*
 * Maps MetadataError to and from the bare JSON string held in each entry's rawValue.
 */
package ai.priledex.obfs.errors

import ai.priledex.obfs.status.MetadataError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MetadataErrorAdapter : Adapter<MetadataError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataError {
        // A JSON null makes the !! throw, so the field must be a non-null string.
        val rawValue = reader.nextString()!!
        // Linear search over all entries; a string matching no rawValue yields UNKNOWN__ instead
        // of an exception.
        return MetadataError.entries.find { it.rawValue == rawValue } ?: MetadataError.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MetadataError,
    ) {
        // For UNKNOWN__ this writes that entry's own rawValue, not the string that was originally
        // read.
        writer.value(value.rawValue)
    }
}
