/*
 * Handles WidgetConfigData, whose "widgetConfig" field is an optional object read and written by
 * StatusAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.WidgetConfig
import ai.priledex.chat.api.WidgetConfigData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object WidgetConfigAdapter : Adapter<WidgetConfigData> {
  val FIELD_NAMES = listOf("widgetConfig")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetConfigData {
    var _widgetConfig: WidgetConfig? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() turns a JSON null into a null widgetConfig. When an object is present, obj()
        // handles the braces around StatusAdapter's fields.
        0 -> _widgetConfig = StatusAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no missing-field check, so an absent "widgetConfig" also gives null, even though
    // StatusAdapter itself requires both of its fields.
    return WidgetConfigData(
      widgetConfig = _widgetConfig,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetConfigData) {
    writer.name("widgetConfig")
    // The field name is always written, with JSON null when there is no config.
    StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.widgetConfig)
  }
}
