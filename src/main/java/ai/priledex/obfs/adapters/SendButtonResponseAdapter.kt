/*
 * Converts the sendButton field of a response into SendButtonData and back. Parsing stops at the
 * first result other than 0. SendButtonData is built only if sendButton was seen; otherwise the
 * exception from JsonErrors.missingField is thrown.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendButton
import ai.priledex.chat.api.SendButtonData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object SendButtonResponseAdapter : Adapter<SendButtonData> {
    private val FIELD_NAMES = listOf("sendButton")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendButtonData {
        var sendButton: SendButton? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) reads the nested object's braces and buffers the object, so
                // SendButtonAdapter can rewind and read it twice.
                0 -> sendButton = SendButtonAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SendButtonData(
            sendButton = sendButton ?: throw JsonErrors.missingField(reader, "sendButton")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendButtonData) {
        writer.name("sendButton")
        SendButtonAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendButton)
    }
}
