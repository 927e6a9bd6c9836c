/*
 * Converts the payload object of the enableAndroidViaFcmNotifications mutation to
 * EnableAndroidViaFcmPayload and back. Its one field, "errors", is an optional list of
 * MutationError values, each decoded by MutationErrorAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.EnableAndroidViaFcmPayload
import ai.priledex.obfs.errors.MutationErrorAdapter
import ai.priledex.obfs.status.MutationError
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

internal object EnableAndroidViaFcmErrorsAdapter: Adapter<EnableAndroidViaFcmPayload> {
    val FIELD_NAMES: List<String> = listOf("errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableAndroidViaFcmPayload {
        // Stays null when the field is missing or explicitly null. No missingField check follows,
        // so an empty object {} yields a payload whose errors is null.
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
        return EnableAndroidViaFcmPayload(
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableAndroidViaFcmPayload) {
        // An empty list is written as [] and a null one as null, so the two cases stay distinct
        // after a round trip.
        writer.name("errors")
        MutationErrorAdapter
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
