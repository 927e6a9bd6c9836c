/*
 * Maps an OnCarouselTemplate to and from JSON through Apollo's Adapter, requiring both ratio and
 * elements. ratio travels as the raw string of an AspectRatio entry. elements is a JSON array
 * whose items CardAdapter reads and writes as objects. fromJson accepts the keys in any order and
 * builds the template when selectName returns an index outside fieldNames.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import ai.priledex.obfs.status.AspectRatio
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

internal abstract class RatioElementsAdapter {
  companion object : Adapter<OnCarouselTemplate> {
    val fieldNames = listOf("ratio", "elements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCarouselTemplate {
      var ratio: AspectRatio? = null
      var elements: List<Element>? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> {
            // The !! means a JSON null ratio throws here rather than reaching the missingField
            // check.
            val rawValue = reader.nextString()!!
            // Unrecognised raw values fall back to UNKNOWN__
            ratio = AspectRatio.entries.firstOrNull { it.rawValue == rawValue } ?: AspectRatio.UNKNOWN__
          }
          // An empty array yields an empty list, which is non-null and so passes the
          // required-field check.
          1 -> elements = CardAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> return OnCarouselTemplate(
              ratio = ratio ?: throw JsonErrors.missingField(reader, "ratio"),
              elements = elements ?: throw JsonErrors.missingField(reader, "elements")
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCarouselTemplate) {
      writer.name("ratio").value(value.ratio.rawValue)
      writer.name("elements")
      CardAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.elements)
    }
  }
}
