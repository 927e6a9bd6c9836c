/*
 * Top level of the messages query response. It reads the required "messages" object through
 * MessagesPageAdapter, wraps it in MessagesQueryData, and writes it back under the same key.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.Messages
import ai.priledex.chat.api.MessagesQueryData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object MessagesAdapter: Adapter<MessagesQueryData> {
  val FIELD_NAMES: List<String> = listOf("messages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesQueryData {
    // Stays null if the key never appears. In that case parsing fails with the missingField error
    // rather than returning partial data.
    var messages: Messages? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> messages = MessagesPageAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessagesQueryData(
      messages = messages ?: throw JsonErrors.missingField(reader, "messages")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesQueryData) {
    writer.name("messages")
    MessagesPageAdapter.obj().toJson(writer, customScalarAdapters, value.messages)
  }
}
