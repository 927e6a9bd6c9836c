/*
 * Builds a NewMessage from one JSON object in two passes. The first pass picks up __typename, then
 * the reader is rewound so MessageAdapter.readMessage can read the message from the same object.
 * toJson mirrors this by writing __typename and the message fields into one object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.NewMessage
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object NewMessageAdapter : Adapter<NewMessage> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewMessage {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Going back to the object's start needs the buffered reader that obj(true) in
        // NewMessageResponseAdapter supplies; the loop may have stopped partway through the
        // object.
        reader.rewind()
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return NewMessage(
            __typename = typename ?: throw JsonErrors.missingField(reader, "__typename"),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewMessage) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
