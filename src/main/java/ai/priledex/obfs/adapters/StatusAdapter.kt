/*
 * Converts WidgetConfig to and from an object with an enum "status" and a boolean "whitelabel",
 * both required. On input the status string is matched against each ApiWidgetStatus entry's
 * rawValue, and on output the entry's rawValue is written back.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.WidgetConfig
import ai.priledex.obfs.status.ApiWidgetStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StatusAdapter : Adapter<ai.priledex.chat.api.WidgetConfig> {
  val FIELD_NAMES = listOf("status", "whitelabel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.priledex.chat.api.WidgetConfig {
    var _status: ai.priledex.obfs.status.ApiWidgetStatus? = null
    var _whitelabel: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          // The value is read as a raw string rather than through an adapter. The lookup below
          // compares it with ==, so a value that differs only in letter case matches no entry.
          val rawValue = reader.nextString()!!
          // Raw values that match no known entry map to UNKNOWN__
          _status = ApiWidgetStatus.entries.firstOrNull { it.rawValue == rawValue } ?: ApiWidgetStatus.UNKNOWN__
        }
        1 -> _whitelabel = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          break@loop
        }
      }
    }
    // The unknown fallback always assigns a value, so this check fails only when "status" never
    // appeared; "whitelabel" must be present as well.
    if (_status == null) throw JsonErrors.missingField(reader, "status")
    if (_whitelabel == null) throw JsonErrors.missingField(reader, "whitelabel")
    return WidgetConfig(
      status = _status,
      whitelabel = _whitelabel,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.priledex.chat.api.WidgetConfig) {
    writer.name("status")
    // Status is written with writer.value directly, mirroring the raw string read above.
    writer.value(value.status.rawValue)
    writer.name("whitelabel")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.whitelabel)
  }
}
