/*
 * Parses a carousel button's default action into OnActionButtonDefaultInCarousel, which
 * ButtonInCarousel stores as defaultAction; the companion's readDefaultAction does the parsing.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Builds OnActionButtonDefaultInCarousel; reading fails unless both caption and buttonId were seen.
 */
abstract class DefaultActionInCarouselAdapter : Adapter<OnActionButtonDefaultInCarousel> {
    companion object {
        val jsonNames: List<String> = listOf("caption", "buttonId")

        /**
         * Works inside an already opened object and leaves closing it to the caller.
         */
        fun readDefaultAction(
            reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): OnActionButtonDefaultInCarousel {
            var caption: String? = null
            var buttonId: String? = null
            while (true) {
                // The when maps selectName's index to a field by jsonNames position; any other
                // value breaks the loop.
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"caption":"Buy","buttonId":"b1"} yields
            // OnActionButtonDefaultInCarousel("Buy", "b1"); dropping buttonId throws at the next
            // check.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (buttonId == null) {
                throw JsonErrors.missingField(reader, "buttonId")
            }
            return OnActionButtonDefaultInCarousel(
                caption, buttonId
            )
        }
    }
}
