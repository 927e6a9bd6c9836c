/*
 * Converts a button that carries a caption and a buttonId between JSON and Button; both fields are
 * required strings.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import ai.priledex.obfs.adapters.JsonErrors

internal object ButtonWithIdAdapter : Adapter<Button> {
    val fieldNames = listOf("caption", "buttonId")

    /**
     * Expects the reader to be inside the object already. Fields may come in any order, a repeated
     * key keeps its last value, and the loop ends once selectName returns anything but 0 or 1.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Button {
        var caption: String? = null
        var buttonId: String? = null

        var hasNext = true
        while (hasNext) {
            when (reader.selectName(fieldNames)) {
                0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> hasNext = false
            }
        }

        // caption is checked first, so an object lacking both fields fails on caption.
        if (caption == null) {
            throw JsonErrors.missingField(reader, "caption")
        }
        if (buttonId == null) {
            throw JsonErrors.missingField(reader, "buttonId")
        }
        return Button(
            caption,
            buttonId,
        )
    }

    /**
     * Writes only names and values; opening and closing the object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Button) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonId)
    }
}
