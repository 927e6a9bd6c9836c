/*
 * Parses an image button's URL action into OnActionButtonUrlInImage, kept by ButtonInImage as
 * urlAction; the companion's readUrlAction does the work.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads a URL button into OnActionButtonUrlInImage; caption and url are required.
 */
abstract class UrlActionInImageAdapter : Adapter<OnActionButtonUrlInImage> {
    companion object {
        val jsonNames: List<String> = listOf("caption", "url")

        /**
         * Loops over names in the already opened object, so the caller opens and closes it.
         */
        fun readUrlAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonUrlInImage {
            var caption: String? = null
            var url: String? = null
            while (true) {
                // A name seen twice overwrites the earlier value; any result besides 0 or 1 ends
                // the loop.
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            // Only reached with a caption, so this error means just url was missing.
            if (url == null) {
                throw JsonErrors.missingField(reader, "url")
            }
            return OnActionButtonUrlInImage(
                caption, url
            )
        }
    }
}
