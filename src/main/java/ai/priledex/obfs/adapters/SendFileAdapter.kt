/*
 * Turns one JSON object into a SendFile and back, splitting it between __typename, read here, and
 * the message, read by MessageAdapter from the same object. Because both reads cover the same
 * fields, fromJson rewinds between them. toJson writes both parts into the object the caller
 * opened.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendFile
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object SendFileAdapter : Adapter<SendFile> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendFile {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.rewind()
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        // The typename check runs after readMessage, so when __typename is absent any failure
        // inside readMessage surfaces first.
        return SendFile(
            typename = typename ?: throw JsonErrors.missingField(reader, "__typename"),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendFile) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
