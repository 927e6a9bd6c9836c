/*
 * Reads and writes SigninError as a plain JSON string, matched against each entry's rawValue.
 */
package ai.priledex.obfs.errors

import ai.priledex.obfs.status.SigninError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SigninErrorAdapter : Adapter<SigninError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninError {
        // Null input fails on the !! with a NullPointerException.
        val rawValue = reader.nextString()!!
        // A value none of the entries carries becomes UNKNOWN__, so unexpected strings never throw
        // here.
        return SigninError.entries.find { it.rawValue == rawValue } ?: SigninError.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SigninError,
    ) {
        // Emits the entry's rawValue as a single string token.
        writer.value(value.rawValue)
    }
}
