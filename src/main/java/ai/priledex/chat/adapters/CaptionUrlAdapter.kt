/*
 * Reads and writes an OnActionButtonUrlInVideo as JSON through Apollo's Adapter interface, with
 * caption and url both required strings. fromJson takes the keys in any order and builds the
 * object once selectName returns an index outside fieldNames. toJson writes only the two
 * name/value pairs, so the caller opens and closes the enclosing object.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal abstract class CaptionUrlAdapter {
  companion object : Adapter<OnActionButtonUrlInVideo> {
    /**
     * Positions here must match the when branches in fromJson: index 0 is caption and index 1 is
     * url.
     */
    val fieldNames = listOf("caption", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonUrlInVideo {
      var caption: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return OnActionButtonUrlInVideo(
              caption = caption ?: throw JsonErrors.missingField(reader, "caption"),
              url = url ?: throw JsonErrors.missingField(reader, "url")
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnActionButtonUrlInVideo) {
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
