/*
 * Reads a SendButton out of one JSON object. A first pass collects __typename, then the reader
 * goes back to the object's start and MessageAdapter.readMessage parses the message from the same
 * fields. Writing is the reverse, putting __typename and the message fields side by side without
 * object braces.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendButton
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object SendButtonAdapter : Adapter<SendButton> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendButton {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind needs a buffered reader, which SendButtonResponseAdapter supplies via obj(true);
        // the loop above may have left the cursor partway through the object.
        reader.rewind()
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return SendButton(
            __typename = typename ?: throw JsonErrors.missingField(reader, "__typename"),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
