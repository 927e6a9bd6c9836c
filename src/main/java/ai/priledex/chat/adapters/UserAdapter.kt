/*
 * Converts user metadata between JSON and Metadata. instanceId and appId are required, while
 * userId, first and last name and the profile picture URL are optional. Reading collects fields in
 * any order and then validates the two required ones; writing emits all six keys in a fixed order.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import ai.priledex.obfs.adapters.JsonErrors

internal object UserAdapter : Adapter<Metadata> {
    /**
     * The branch numbers in fromJson follow the positions in this list, so the two must change
     * together.
     */
    val fieldNames =
        listOf("instanceId", "appId", "userId", "firstName", "lastName", "profilePictureUrl")

    /**
     * Expects to start inside the object. An absent optional field and one set to JSON null both
     * give null, and a repeated key keeps its last value.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Metadata {
        var instanceId: String? = null
        var appId: String? = null
        var userId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var profilePictureUrl: String? = null

        var hasNext = true
        while (hasNext) {
            when (reader.selectName(fieldNames)) {
                0 -> instanceId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> firstName =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> profilePictureUrl =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> hasNext = false
            }
        }

        // For {"instanceId": "i1", "appId": "a1"} both checks pass, and the result has userId,
        // firstName, lastName and profilePictureUrl all null. Without appId the read fails after
        // instanceId has been checked.
        if (instanceId == null) {
            throw JsonErrors.missingField(reader, "instanceId")
        }
        if (appId == null) {
            throw JsonErrors.missingField(reader, "appId")
        }

        return Metadata(
            instanceId = instanceId,
            appId = appId,
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            profilePictureUrl = profilePictureUrl,
        )
    }

    /**
     * Optional fields are written even when null, as JSON null, so the output always has the same
     * six keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metadata) {
        writer.name("instanceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.instanceId)
        writer.name("appId")
        StringAdapter.toJson(writer, customScalarAdapters, value.appId)
        writer.name("userId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("profilePictureUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
    }
}
