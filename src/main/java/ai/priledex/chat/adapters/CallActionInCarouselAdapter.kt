/*
 * Parses the call action of a carousel button into OnActionButtonCallInCarousel, which
 * ButtonInCarousel stores as callAction, with the same field logic as the other call adapters.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads a call-button payload into OnActionButtonCallInCarousel; both fields are required.
 */
abstract class CallActionInCarouselAdapter : Adapter<OnActionButtonCallInCarousel> {
    companion object {
        val jsonNames: List<String> = listOf("caption", "phoneNumber")

        /**
         * No beginObject or endObject is called here, so the caller must already be inside the
         * object and must close it afterwards.
         */
        fun readCallAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonCallInCarousel {
            var caption: String? = null
            var phoneNumber: String? = null
            while (true) {
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"phoneNumber":"123"} ends the loop with caption null and throws for
            // caption before phoneNumber is checked.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (phoneNumber == null) {
                throw JsonErrors.missingField(reader, "phoneNumber")
            }
            return OnActionButtonCallInCarousel(
                caption, phoneNumber
            )
        }
    }
}
