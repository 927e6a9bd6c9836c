/*
 * Converts UpdateMessagePreviewData to and from an object whose one required field,
 * "updateMessagePreview", is a plain string rather than a nested object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.UpdateMessagePreviewData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateMessagePreviewAdapter : Adapter<UpdateMessagePreviewData> {
  val FIELD_NAMES = listOf("updateMessagePreview")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMessagePreviewData {
    var _updateMessagePreview: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The value goes through StringAdapter directly, with no obj() wrapping, unlike the
        // adapters whose fields are objects.
        0 -> _updateMessagePreview = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field fails here, so every result holds a non-null preview string.
    if (_updateMessagePreview == null) throw JsonErrors.missingField(reader, "updateMessagePreview")
    return UpdateMessagePreviewData(
      updateMessagePreview = _updateMessagePreview,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMessagePreviewData) {
    writer.name("updateMessagePreview")
    StringAdapter.toJson(writer, customScalarAdapters, value.updateMessagePreview)
  }
}
