/*
 * Reads and writes a carousel button whose fields depend on its __typename. fromJson makes two
 * passes over the same object. It first scans only for the typename, then rewinds for each action
 * type that typename matches and lets a type-specific reader parse the whole object again. Each of
 * the three action fields is set or left null independently of the others. toJson writes the
 * typename, then each non-null action's caption and its own field flat into the same object. The
 * reader passed in has to support rewind.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object ButtonInCarouselAdapter : Adapter<ButtonInCarousel> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonInCarousel {
        var typename: String? = null
        var defaultAction: OnActionButtonDefaultInCarousel? = null
        var urlAction: OnActionButtonUrlInCarousel? = null
        var callAction: OnActionButtonCallInCarousel? = null

        loop@ while (true) {
            // ROOT_NAMES holds only __typename, so no other field is kept in this pass.
            when (reader.selectName(ROOT_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without a typename no action type can be chosen, so parsing stops with an exception
        // here.
        if (typename === null) throw IllegalStateException("__typename was not found")

        // The check is true only when typename is listed for this type; for example
        // "ActionButtonUrl" fails here and passes only the second check.
        if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding puts the reader back at the start of the object, so the action reader also
            // sees fields the typename scan passed over.
            reader.rewind()
            defaultAction = DefaultActionInCarouselAdapter.readDefaultAction(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            urlAction = UrlActionInCarouselAdapter.readUrlAction(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            callAction = CallActionInCarouselAdapter.readCallAction(reader, customScalarAdapters)
        }
        return ButtonInCarousel(typename, defaultAction, urlAction, callAction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonInCarousel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Action fields are written inline beside __typename rather than as a nested object,
        // mirroring how fromJson reads them from the same level.
        value.defaultAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("buttonId")
            StringAdapter.toJson(writer, customScalarAdapters, it.buttonId)
        }
        value.urlAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, it.url)
        }
        value.callAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, it.phoneNumber)
        }
    }

    /**
     * A single entry, so selectName can only return 0 for a match.
     */
    val ROOT_NAMES = listOf("__typename")
}
