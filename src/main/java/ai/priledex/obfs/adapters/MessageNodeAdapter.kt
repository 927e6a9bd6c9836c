/*
 * Reads one edge of the messages page, whose "node" object is required and decoded by
 * TypedNodeAdapter, and writes it back the same way.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Edge
import ai.priledex.chat.api.Node
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object MessageNodeAdapter: Adapter<Edge> {
  val FIELD_NAMES: List<String> = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var node: Node? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the node object, which lets TypedNodeAdapter rewind and read it a
        // second time. toJson uses the same buffered wrapper.
        0 -> node = TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Edge(
      node = node ?: throw JsonErrors.missingField(reader, "node")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
    writer.name("node")
    TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
  }
}
