/*
 * Handles the sendFile field of a response, producing SendFileData from it and writing it back.
 * fromJson fails via JsonErrors.missingField when no sendFile key is matched before the loop
 * stops.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendFile
import ai.priledex.chat.api.SendFileData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object SendFileResponseAdapter : Adapter<SendFileData> {
    private val FIELD_NAMES = listOf("sendFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendFileData {
        var sendFile: SendFile? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The buffered obj(true) wrapper consumes the nested braces and keeps the object,
                // so SendFileAdapter's rewind can reach its start.
                0 -> sendFile = SendFileAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SendFileData(
            sendFile = sendFile ?: throw JsonErrors.missingField(reader, "sendFile")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendFileData) {
        writer.name("sendFile")
        // Writing through the same wrapper emits the braces that SendFileAdapter.toJson omits.
        SendFileAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendFile)
    }
}
