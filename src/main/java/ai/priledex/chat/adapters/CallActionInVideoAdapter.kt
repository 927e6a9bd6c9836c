/*
 * Reads the call action of a video button into OnActionButtonCallInVideo; the reading logic sits
 * in the companion, so it is callable without an adapter instance.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

/**
 * Same reader as the other call adapters, but builds OnActionButtonCallInVideo.
 */
abstract class CallActionInVideoAdapter : Adapter<OnActionButtonCallInVideo> {
    companion object {
        /**
         * Positions in this list are the indexes selectName returns and the when branches match.
         */
        val jsonNames: List<String> = listOf("caption", "phoneNumber")

        fun readCallAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonCallInVideo {
            var caption: String? = null
            var phoneNumber: String? = null
            while (true) {
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop only collects; required-field checks run after it, caption first, so a
            // partial object fails here rather than mid-read.
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            // {"caption":"Call"} passes the caption check and throws here.
            if (phoneNumber == null) {
                throw JsonErrors.missingField(reader, "phoneNumber")
            }
            return OnActionButtonCallInVideo(
                caption, phoneNumber
            )
        }
    }
}
