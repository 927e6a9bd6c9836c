/*
 * Converts the JSON object holding an "active" field to and from ActiveData. The nested value is
 * handed to ErrorsAdapter wrapped by obj(), which reads and writes the surrounding object braces.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.ActiveData
import ai.priledex.chat.api.ActiveErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object ActiveAdapter : Adapter<ActiveData> {
  val FIELD_NAMES = listOf("active")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveData {
    var _active: ActiveErrors? = null
    while (true) {
      // Only index 0 is handled; any other selectName result ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _active = ErrorsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // "active" is required, so an object without it fails here instead of producing ActiveData
    // with a null field.
    if (_active == null) throw JsonErrors.missingField(reader, "active")
    return ActiveData(
      active = _active,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveData) {
    writer.name("active")
    ErrorsAdapter.obj().toJson(writer, customScalarAdapters, value.active)
  }
}
