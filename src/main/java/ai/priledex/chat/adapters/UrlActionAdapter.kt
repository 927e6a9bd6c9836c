/*
 * Reads and writes an OnActionButtonUrl as JSON via Apollo's Adapter, with caption and url both
 * required strings. The code matches CaptionUrlAdapter field for field but targets a different
 * type. fromJson stops at the first index outside fieldNames. It then throws through
 * JsonErrors.missingField for whichever required value is still null, checking caption first.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal abstract class UrlActionAdapter {
  companion object : Adapter<OnActionButtonUrl> {
    val fieldNames = listOf("caption", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonUrl {
      var caption: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          // Example: input with only url set reaches the else branch and throws for caption.
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return OnActionButtonUrl(
              caption = caption ?: throw JsonErrors.missingField(reader, "caption"),
              url = url ?: throw JsonErrors.missingField(reader, "url")
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnActionButtonUrl) {
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
