/*
 * Reads and writes the payload object of the disable-notifications mutation, whose only listed
 * field is "errors". Unlike the adapters that wrap it, this one treats a missing field as a valid
 * state and throws nothing for it.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.DisableNotificationsPayload
import ai.priledex.obfs.errors.MutationErrorAdapter
import ai.priledex.obfs.status.MutationError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

/**
 * Payload holding an optional list of error values. Each element goes through
 * MutationErrorAdapter.
 */
internal object DisableNotificationsErrorsAdapter: Adapter<DisableNotificationsPayload> {
    val FIELD_NAMES: List<String> = listOf("errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableNotificationsPayload {
        // Starts as null and stays null when "errors" is absent or sent as JSON null. Both cases
        // produce a payload with errors == null and no exception.
        var errors: List<MutationError>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> errors = MutationErrorAdapter
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DisableNotificationsPayload(
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableNotificationsPayload) {
        // The name is always written, so a null list comes out as "errors": null rather than being
        // left out.
        writer.name("errors")
        MutationErrorAdapter
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
