/*
 * Converts a video button's default action into OnActionButtonDefaultInVideo, held by
 * ButtonInVideo as defaultAction, through the companion reader.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Builds OnActionButtonDefaultInVideo; caption and buttonId must both appear.
 */
abstract class DefaultActionInVideoAdapter : Adapter<OnActionButtonDefaultInVideo> {
    companion object {
        val jsonNames: List<String> = listOf("caption", "buttonId")

        /**
         * Collects caption and buttonId in any order, keeping the last value for a repeated name,
         * then validates both.
         */
        fun readDefaultAction(
            reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): OnActionButtonDefaultInVideo {
            var caption: String? = null
            var buttonId: String? = null
            while (true) {
                // Reading stops at the first selectName result other than 0 or 1.
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            // Reached only when caption exists, so this error means buttonId alone was absent.
            if (buttonId == null) {
                throw JsonErrors.missingField(reader, "buttonId")
            }
            return OnActionButtonDefaultInVideo(
                caption, buttonId
            )
        }
    }
}
