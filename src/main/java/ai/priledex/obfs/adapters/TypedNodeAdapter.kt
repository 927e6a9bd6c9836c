/*
 * Decodes a message node in two passes over the same object. The first pass picks out
 * "__typename"; then the reader is rewound and MessageAdapter.readMessage reads the whole object
 * as a message. Writing emits "__typename" followed by whatever MessageAdapter.writeMessage writes
 * into the same object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Node
import ai.priledex.chat.adapters.MessageAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object TypedNodeAdapter: Adapter<Node> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again, this time as the message fragment
    reader.rewind()
    // The rewind relies on the buffered reader that MessageNodeAdapter supplies through obj(true).
    // The typename is checked for null only after the message has been read.
    val message = MessageAdapter.readMessage(reader, customScalarAdapters)
    return Node(
      message = message,
      __typename = typename ?: throw JsonErrors.missingField(reader, "__typename")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
  }
}
