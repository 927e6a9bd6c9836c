/*
 * Maps one JSON object to a SendReferral and back. __typename is taken in a first scan, then the
 * reader rewinds so MessageAdapter.readMessage can parse the message from the whole object. On
 * output the two parts are written as fields of the same object, and its braces are left to the
 * caller.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendReferral
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object SendReferralAdapter : Adapter<SendReferral> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReferral {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without the rewind, readMessage would begin where the scan stopped, not at the first
        // field. This relies on the buffering that obj(true) provides.
        reader.rewind()
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return SendReferral(
            typename = typename ?: throw JsonErrors.missingField(reader, "__typename"),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReferral) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
