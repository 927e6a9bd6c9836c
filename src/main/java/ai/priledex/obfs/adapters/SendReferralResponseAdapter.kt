/*
 * Reads and writes the sendReferral field of a response as SendReferralData, with
 * SendReferralAdapter handling the nested object. The loop stops at the first result other than 0.
 * A response lacking sendReferral throws through JsonErrors.missingField and yields no data.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendReferral
import ai.priledex.chat.api.SendReferralData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object SendReferralResponseAdapter : Adapter<SendReferralData> {
    private val FIELD_NAMES = listOf("sendReferral")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReferralData {
        var sendReferral: SendReferral? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) opens the nested object and buffers it, which SendReferralAdapter's
                // rewind depends on.
                0 -> sendReferral = SendReferralAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SendReferralData(
            sendReferral = sendReferral ?: throw JsonErrors.missingField(reader, "sendReferral")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReferralData) {
        writer.name("sendReferral")
        SendReferralAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendReferral)
    }
}
