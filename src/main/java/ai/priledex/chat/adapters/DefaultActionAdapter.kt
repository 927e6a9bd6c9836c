/*
 * Turns a default-action button object into OnActionButtonDefault with the companion's
 * readDefaultAction; ButtonInPersistentButtons holds the result as defaultAction.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

abstract class DefaultActionAdapter : Adapter<OnActionButtonDefault> {
    companion object {
        val jsonNames: List<String> = listOf("caption", "buttonId")

        /**
         * Expects the reader already inside the object; it neither opens nor closes it.
         */
        fun readDefaultAction(
            reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): OnActionButtonDefault {
            var caption: String? = null
            var buttonId: String? = null
            while (true) {
                // 0 and 1 follow jsonNames order (caption, buttonId); every other result stops
                // reading.
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both checks run after the loop, so a repeated name is accepted (last value wins) but
            // an absent one is not; missing both reports caption.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (buttonId == null) {
                throw JsonErrors.missingField(reader, "buttonId")
            }
            return OnActionButtonDefault(
                caption, buttonId
            )
        }
    }
}
