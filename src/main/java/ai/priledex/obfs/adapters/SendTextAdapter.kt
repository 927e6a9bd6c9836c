/*
 * Handles SendTextData, whose single required "sendText" object is read and written by
 * TypenameAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendText
import ai.priledex.chat.api.SendTextData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object SendTextAdapter : Adapter<SendTextData> {
  val FIELD_NAMES = listOf("sendText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendTextData {
    var _sendText: SendText? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object. TypenameAdapter relies on this because it rewinds
        // the reader to pass over the same fields a second time.
        0 -> _sendText = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // A "sendText" that never appeared fails here.
    if (_sendText == null) throw JsonErrors.missingField(reader, "sendText")
    return SendTextData(
      sendText = _sendText,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendTextData) {
    writer.name("sendText")
    TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendText)
  }
}
