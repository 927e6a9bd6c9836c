/*
 * Maps a card between JSON and Element; the card has a required title, an optional subtitle and
 * image URL, and a required list of buttons. In both directions each button goes through
 * ButtonInCarouselAdapter, wrapped in a buffered object adapter inside a list adapter.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.JsonErrors

internal object CardAdapter : Adapter<Element> {
    val fieldNames =
        listOf("title", "subtitle", "imageUrl", "buttons")

    /**
     * A subtitle or imageUrl that is absent or set to JSON null ends up null either way. title and
     * buttons must appear, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Element {
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var buttons: List<ButtonInCarousel>? = null

        var hasNext = true
        while (hasNext) {
            when (reader.selectName(fieldNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each array element, so ButtonInCarouselAdapter can rewind inside
                // it. An empty array passes the missing-field check below.
                3 -> buttons = ButtonInCarouselAdapter.obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> hasNext = false
            }
        }

        // title is checked before buttons, so a card missing both reports title.
        if (title == null) {
            throw JsonErrors.missingField(reader, "title")
        }
        if (buttons == null) {
            throw JsonErrors.missingField(reader, "buttons")
        }

        return Element(
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            buttons = buttons,
        )
    }

    /**
     * Nullable fields are always written, as JSON null when they hold no value, so a card read
     * without a subtitle is written back with "subtitle": null. buttons uses the same buffered
     * list adapter as the read side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Element) {

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

        writer.name("buttons")
        ButtonInCarouselAdapter.obj(true)
            .list()
            .toJson(writer, customScalarAdapters, value.buttons)
    }
}
