/*
 * Converts a video's width and height between JSON and VideoSize; both are required integers.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import ai.priledex.obfs.adapters.JsonErrors

internal object VideoSizeAdapter : Adapter<VideoSize> {
    val fieldNames = listOf("width", "height")

    /**
     * Keys may arrive in either order, and a duplicate key overwrites the earlier value. No bounds
     * are applied, so {"width": 1280, "height": 720} yields VideoSize(1280, 720), and zero is
     * accepted as readily.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VideoSize {
        var width: Int? = null
        var height: Int? = null

        var hasNext = true
        while (hasNext) {
            when (reader.selectName(fieldNames)) {
                0 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> hasNext = false
            }
        }

        // Checking width before height means an empty object fails on width.
        if (width == null) {
            throw JsonErrors.missingField(reader, "width")
        }
        if (height == null) {
            throw JsonErrors.missingField(reader, "height")
        }
        return VideoSize(
            width,
            height,
        )
    }

    /**
     * Emits only the two fields, width first and then height; opening and closing the object is
     * the caller's job.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoSize) {
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
