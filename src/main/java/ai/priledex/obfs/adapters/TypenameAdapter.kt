/*
 * Reads and writes SendText, which combines the object's "__typename" string with a
 * MessageFragment taken from the same JSON object. Reading takes two passes: the first scans for
 * "__typename", then the reader is rewound and MessageAdapter.readMessage reads the object again.
 * Writing puts both into one object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SendText
import ai.priledex.chat.adapters.MessageFragment
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter : Adapter<SendText> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendText {
    var _typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          break@loop
        }
      }
    }
    // The message fragment is read from the same object again
    reader.rewind()
    val _message: MessageFragment = MessageAdapter.readMessage(reader, customScalarAdapters)
    // This check comes after the fragment read, so a failure inside readMessage is raised before a
    // missing typename is reported.
    if (_typename == null) throw JsonErrors.missingField(reader, "__typename")
    return SendText(typename = _typename, message = _message)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendText) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // MessageFragment fields go into the same object right after "__typename", with no nested name.
    MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
  }
}
