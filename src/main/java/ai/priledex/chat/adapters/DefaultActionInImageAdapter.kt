/*
 * Parses an image button's default action into OnActionButtonDefaultInImage, the type
 * ButtonInImage keeps as defaultAction, via the companion's readDefaultAction.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads a default-action button into OnActionButtonDefaultInImage; caption and buttonId are both
 * required.
 */
abstract class DefaultActionInImageAdapter : Adapter<OnActionButtonDefaultInImage> {
    companion object {
        /**
         * Index in this list equals the branch number below, so reordering it swaps caption and
         * buttonId.
         */
        val jsonNames: List<String> = listOf("caption", "buttonId")

        /**
         * Reads fields until selectName gives something other than 0 or 1; it never calls
         * beginObject or endObject.
         */
        fun readDefaultAction(
            reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): OnActionButtonDefaultInImage {
            var caption: String? = null
            var buttonId: String? = null
            while (true) {
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // With {"buttonId":"b1"} caption stays null and this throws, so buttonId is never
            // checked.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (buttonId == null) {
                throw JsonErrors.missingField(reader, "buttonId")
            }
            return OnActionButtonDefaultInImage(
                caption, buttonId
            )
        }
    }
}
