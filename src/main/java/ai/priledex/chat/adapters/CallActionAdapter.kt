/*
 * Turns a call-button JSON object into OnActionButtonCall through the companion's readCallAction,
 * which ButtonInPersistentButtons holds as callAction; the abstract class itself adds nothing to
 * Adapter.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

abstract class CallActionAdapter : Adapter<OnActionButtonCall> {
    companion object {
        /**
         * Order matters: selectName's index 0 maps to caption and 1 to phoneNumber.
         */
        val jsonNames: List<String> = listOf("caption", "phoneNumber")

        fun readCallAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionButtonCall {
            var caption: String? = null
            var phoneNumber: String? = null
            while (true) {
                // Any index other than 0 or 1 ends the loop; a name seen twice keeps its last
                // value.
                when (reader.selectName(jsonNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            // Reached only with caption present, so an object lacking both fields reports caption.
            if (phoneNumber == null) {
                throw JsonErrors.missingField(reader, "phoneNumber")
            }
            return OnActionButtonCall(
                caption, phoneNumber
            )
        }
    }
}
