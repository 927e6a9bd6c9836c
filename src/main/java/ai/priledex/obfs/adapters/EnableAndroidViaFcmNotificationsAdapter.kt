/*
 * Parses the top-level data of the enableAndroidViaFcmNotifications mutation. The field's object
 * is read by EnableAndroidViaFcmErrorsAdapter inside an obj() wrapper, which consumes the braces
 * of the nested object, and the resulting payload becomes EnableNotificationsData. Serialization
 * takes the same route, writing the field name before passing the object on.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.EnableAndroidViaFcmPayload
import ai.priledex.chat.api.EnableNotificationsData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object EnableAndroidViaFcmNotificationsAdapter: Adapter<EnableNotificationsData> {
    val FIELD_NAMES: List<String> = listOf("enableAndroidViaFcmNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableNotificationsData {
        var enableAndroidViaFcmNotifications: EnableAndroidViaFcmPayload? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> enableAndroidViaFcmNotifications = EnableAndroidViaFcmErrorsAdapter
                    .obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The payload itself is required even though its errors list may be null. A response
        // without this field throws instead of returning data.
        return EnableNotificationsData(
            enableAndroidViaFcmNotifications = enableAndroidViaFcmNotifications ?: throw JsonErrors.missingField(reader, "enableAndroidViaFcmNotifications")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableNotificationsData) {
        writer.name("enableAndroidViaFcmNotifications")
        EnableAndroidViaFcmErrorsAdapter.obj().toJson(writer, customScalarAdapters, value.enableAndroidViaFcmNotifications)
    }
}
