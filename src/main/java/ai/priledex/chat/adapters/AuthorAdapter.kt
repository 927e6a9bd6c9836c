/*
 * Converts an Author between Apollo's streaming JSON and the Kotlin object. fromJson gathers the
 * four known fields in any order, then checks which required ones arrived. toJson writes them back
 * in a fixed order, and the nested metadata object goes through UserAdapter.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object AuthorAdapter : Adapter<Author> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
        var typename: String? = null
        var appId: String? = null
        var userId: String? = null
        var metadata: Metadata? = null

        loop@ while (true) {
            // selectName gives the position of the current name within RESPONSE_NAMES, so each
            // branch number must match that list; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps UserAdapter so the nested JSON object is opened and closed around
                // its fields.
                3 -> metadata = UserAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // __typename, appId and metadata are required and raise a missing-field error when absent,
        // while userId may stay null.
        return Author(
            __typename = typename ?: throw JsonErrors.missingField(reader, "__typename"),
            appId = appId ?: throw JsonErrors.missingField(reader, "appId"),
            userId = userId,
            metadata = metadata ?: throw JsonErrors.missingField(reader, "metadata")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Author) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("appId")
        StringAdapter.toJson(writer, customScalarAdapters, value.appId)
        writer.name("userId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("metadata")
        UserAdapter.obj().toJson(writer, customScalarAdapters, value.metadata)
    }

    /**
     * Reordering these names would shift the indices used in fromJson and send values into the
     * wrong variables.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "appId",
        "userId",
        "metadata"
    )
}
