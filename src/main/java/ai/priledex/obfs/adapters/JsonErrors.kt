package ai.priledex.obfs.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.exception.NullOrMissingField

/**
 * Errors the response adapters throw when a required field is absent or null.
 */
internal object JsonErrors {
    fun missingField(reader: JsonReader, fieldName: String): Throwable =
        NullOrMissingField("Field '$fieldName' is missing or null at path ${reader.getPath()}")
}
