/*
 * Decodes one page of messages. "next" is kept as an untyped value from NullableAnyAdapter and may
 * be null. "edges" is a required list: each element passes through MessageNodeAdapter inside
 * obj(), and from there each node goes on to TypedNodeAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Edge
import ai.priledex.chat.api.Messages
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

internal object MessagesPageAdapter: Adapter<Messages> {
  /**
   * selectName returns the position of a name in this list, so "next" must stay at index 0 and
   * "edges" at index 1 to match the when branches below.
   */
  val FIELD_NAMES: List<String> = listOf("next", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Messages {
    var next: kotlin.Any? = null
    var edges: List<Edge>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> next = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = MessageNodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Messages(
      next = next,
      edges = edges ?: throw JsonErrors.missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Messages) {
    writer.name("next")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.next)

    writer.name("edges")
    MessageNodeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }
}
