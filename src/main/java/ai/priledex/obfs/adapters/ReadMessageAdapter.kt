/*
 * Maps the single string field read to ReadMutationData and back. fromJson keeps the last value
 * matched at index 0, stops at any other result, and throws through JsonErrors.missingField when
 * read never appeared. toJson writes just the name and value, leaving object braces to the caller,
 * so {"read":"x"} round-trips as ReadMutationData("x").
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.ReadMutationData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ReadMessageAdapter : Adapter<ReadMutationData> {
    private val FIELD_NAMES = listOf("read")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadMutationData {
        var read: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> read = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ReadMutationData(
            read = read ?: throw JsonErrors.missingField(reader, "read")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadMutationData) {
        writer.name("read")
        StringAdapter.toJson(writer, customScalarAdapters, value.read)
    }
}
