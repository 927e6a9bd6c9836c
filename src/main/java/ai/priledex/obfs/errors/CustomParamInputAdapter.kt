/*
 * Serializes a CustomParamInput as its two string fields, name and value; the adapter only writes,
 * and reading this type is rejected.
 */
package ai.priledex.obfs.errors

import ai.priledex.obfs.status.CustomParamInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CustomParamInputAdapter : Adapter<CustomParamInput> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomParamInput {
        // error() throws IllegalStateException, so any attempt to parse this type fails at once.
        error("Input type used in output position")
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CustomParamInput,
    ) {
        // Only the fields are written, with no beginObject or endObject, so the caller must
        // already have opened the enclosing object.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
}
