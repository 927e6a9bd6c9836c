/*
 * Wraps the newMessage field of a response into NewMessageData and back, passing the nested object
 * to NewMessageAdapter. The key is required: reading ends at the first result other than 0, and
 * fromJson throws through JsonErrors.missingField if newMessage was never matched.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.NewMessage
import ai.priledex.chat.api.NewMessageData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object NewMessageResponseAdapter : Adapter<NewMessageData> {
    private val FIELD_NAMES = listOf("newMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewMessageData {
        var newMessage: NewMessage? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) consumes the nested braces and buffers the object, which
                // NewMessageAdapter needs for its rewind.
                0 -> newMessage = NewMessageAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return NewMessageData(
            newMessage = newMessage ?: throw JsonErrors.missingField(reader, "newMessage")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewMessageData) {
        writer.name("newMessage")
        // The same wrapper writes the braces that NewMessageAdapter.toJson leaves out.
        NewMessageAdapter.obj(true).toJson(writer, customScalarAdapters, value.newMessage)
    }
}
