/*
 * Parses a carousel button's URL action into OnActionButtonUrlInCarousel, stored by
 * ButtonInCarousel as urlAction, using the companion's readUrlAction.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Builds OnActionButtonUrlInCarousel; both caption and url must be present.
 */
abstract class UrlActionInCarouselAdapter : Adapter<OnActionButtonUrlInCarousel> {
    companion object {
        /**
         * Index 0 is caption and 1 is url; the when below depends on this order.
         */
        val jsonNames: List<String> = listOf("caption", "url")

        /**
         * Assumes the reader is inside the object and does not close it.
         */
        fun readUrlAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonUrlInCarousel {
            var caption: String? = null
            var url: String? = null
            while (true) {
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"caption":"Open"} passes here and throws for url; an object missing both
            // throws for caption.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (url == null) {
                throw JsonErrors.missingField(reader, "url")
            }
            return OnActionButtonUrlInCarousel(
                caption, url
            )
        }
    }
}
