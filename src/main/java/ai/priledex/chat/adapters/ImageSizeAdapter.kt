/*
 * Converts an image's width and height between JSON and Dimensions; both are required integers.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import ai.priledex.obfs.adapters.JsonErrors

internal object ImageSizeAdapter : Adapter<Dimensions> {
    val fieldNames = listOf("width", "height")

    /**
     * Reads from inside an already opened object, in any key order. The values are not
     * range-checked, so zero or negative sizes pass, and {"height": 360, "width": 640} gives
     * Dimensions(640, 360).
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Dimensions {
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

        // width is checked first, so an object lacking both fields fails on width.
        if (width == null) {
            throw JsonErrors.missingField(reader, "width")
        }
        if (height == null) {
            throw JsonErrors.missingField(reader, "height")
        }
        return Dimensions(
            width,
            height,
        )
    }

    /**
     * Writes width and then height, without opening or closing the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dimensions) {
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
