/*
 * Parses the response of the disableNotifications mutation and writes it back. The top-level field
 * holds an object that obj() hands to DisableNotificationsErrorsAdapter, which turns it into a
 * DisableNotificationsPayload; the result is then wrapped in DisableNotificationsData. Writing
 * follows the same path in reverse, emitting the field name and then the nested object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.DisableNotificationsData
import ai.priledex.chat.api.DisableNotificationsPayload
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object DisableNotificationsAdapter: Adapter<DisableNotificationsData> {
    val FIELD_NAMES: List<String> = listOf("disableNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableNotificationsData {
        var disableNotifications: DisableNotificationsPayload? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the nested JSON object around the inner adapter, which
                // itself reads only the fields inside that object.
                0 -> disableNotifications = DisableNotificationsErrorsAdapter
                    .obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DisableNotificationsData(
            disableNotifications = disableNotifications ?: throw JsonErrors.missingField(reader, "disableNotifications")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableNotificationsData) {
        writer.name("disableNotifications")
        DisableNotificationsErrorsAdapter.obj().toJson(writer, customScalarAdapters, value.disableNotifications)
    }
}
