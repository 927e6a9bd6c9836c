/*
 * Serialises an OnAnnouncement to and from JSON with Apollo's Adapter, requiring both text and
 * visibility. text is a plain string. visibility travels as the rawValue of an
 * ApiAnnouncementVisibility entry and is matched back by scanning the enum's entries. toJson
 * writes the two pairs in fieldNames order into an object the caller opens.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import ai.priledex.obfs.status.ApiAnnouncementVisibility
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal abstract class TextVisibilityAdapter {
  companion object : Adapter<OnAnnouncement> {
    /**
     * Indexes 0 and 1 must stay aligned with the when branches in fromJson.
     */
    val fieldNames = listOf("text", "visibility")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAnnouncement {
      var text: String? = null
      var visibility: ApiAnnouncementVisibility? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            // If the JSON value is null, the !! throws before visibility can reach the
            // missingField check.
            val rawValue = reader.nextString()!!
            // Unrecognised raw values fall back to UNKNOWN__
            visibility = ApiAnnouncementVisibility.entries.firstOrNull { it.rawValue == rawValue } ?: ApiAnnouncementVisibility.UNKNOWN__
          }
          else -> return OnAnnouncement(
              text = text ?: throw JsonErrors.missingField(reader, "text"),
              visibility = visibility ?: throw JsonErrors.missingField(reader, "visibility")
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAnnouncement) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("visibility").value(value.visibility.rawValue)
    }
  }
}
