/*
 * Converts an OnFile to and from JSON with Apollo's Adapter, requiring fileId, url and fileType,
 * while dimensions may be absent or null. fromJson loops over field names and maps the fileType
 * string onto the FileType enum. It hands dimensions to VideoSizeAdapter, wrapped as a nullable
 * object. toJson writes all four fields in the same order as fieldNames.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import ai.priledex.obfs.status.FileType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal abstract class FileAttachmentAdapter {
  companion object : Adapter<OnFile> {
    /**
     * Order matters, because each index is the branch number used in fromJson.
     */
    val fieldNames = listOf("fileId", "url", "fileType", "dimensions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFile {
      var fileId: String? = null
      var url: String? = null
      var fileType: FileType? = null
      var dimensions: VideoSize? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> fileId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> {
            // A JSON null here makes the !! throw NullPointerException rather than a missingField
            // error.
            val rawValue = reader.nextString()!!
            // Unrecognised raw values fall back to UNKNOWN__
            fileType = FileType.entries.firstOrNull { it.rawValue == rawValue } ?: FileType.UNKNOWN__
          }
          // Left null when the key is missing, so the built OnFile may carry no dimensions.
          3 -> dimensions = VideoSizeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> return OnFile(
              fileId = fileId ?: throw JsonErrors.missingField(reader, "fileId"),
              url = url ?: throw JsonErrors.missingField(reader, "url"),
              fileType = fileType ?: throw JsonErrors.missingField(reader, "fileType"),
              dimensions = dimensions
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnFile) {
      writer.name("fileId")
      StringAdapter.toJson(writer, customScalarAdapters, value.fileId)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("fileType").value(value.fileType.rawValue)
      writer.name("dimensions")
      // A null dimensions is still written, as an explicit null under the dimensions key.
      VideoSizeAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.dimensions)
    }
  }
}
