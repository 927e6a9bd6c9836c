/*
 * Maps OnImageTemplate fields to and from JSON through two stateless companion helpers. Reading
 * delegates dimensions to ImageSizeAdapter and each button to ButtonInImageAdapter before checking
 * the required fields. Writing emits the same three keys in a fixed order through the same inner
 * adapters.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.JsonErrors

/**
 * Reads and writes OnImageTemplate fields only; the caller opens and closes the surrounding JSON
 * object.
 */
internal abstract class OnActionAdapter : Adapter<OnImageTemplate> {
  companion object {
    val responseNames = listOf("url", "dimensions", "buttons")
    fun readOnAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnImageTemplate {
      var url: String? = null
      var dimensions: Dimensions? = null
      var buttons: List<ButtonInImage>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only dimensions is wrapped in nullable(), so it may be null or absent without an
          // error.
          1 ->
            dimensions = ImageSizeAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered object adapter; an empty array yields an empty list,
          // which passes the buttons check.
          2 ->
            buttons =
              ButtonInImageAdapter.obj(true).list()
                .fromJson(reader, customScalarAdapters)
          else ->
            return OnImageTemplate(
              url = url ?: throw JsonErrors.missingField(reader, "url"),
              dimensions = dimensions,
              buttons = buttons ?: throw JsonErrors.missingField(reader, "buttons"))
        }
      }
    }

    fun writeOnAction(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: OnImageTemplate) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("dimensions")
      // A null dimensions value is written as JSON null; the key itself is always emitted.
      ImageSizeAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.dimensions)
      writer.name("buttons")
      ButtonInImageAdapter.obj(true).list()
        .toJson(writer, customScalarAdapters, value.buttons)
    }
  }
}
