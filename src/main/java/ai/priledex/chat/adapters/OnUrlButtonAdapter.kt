/*
 * Reads an OnUrlButtonTemplate whose message, caption and url are all required strings, from a
 * JSON object the caller has already opened. Unlike the other adapters here it is public, and it
 * offers only reading.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import ai.priledex.obfs.adapters.JsonErrors

abstract class OnUrlButtonAdapter : Adapter<OnUrlButtonTemplate> {
  companion object {
    val urlButtonNames = listOf("message", "caption", "url")
    fun readOnUrlButton(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnUrlButtonTemplate {
      var message: String? = null
      var caption: String? = null
      var url: String? = null
      while (true) {
        // Absent fields are reported in argument order, so with none present the error names
        // message; a repeated key keeps its last value.
        when (reader.selectName(urlButtonNames)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return OnUrlButtonTemplate(
              message = message ?: throw JsonErrors.missingField(reader, "message"),
              caption = caption ?: throw JsonErrors.missingField(reader, "caption"),
              url = url ?: throw JsonErrors.missingField(reader, "url"))
        }
      }
    }
  }
}
