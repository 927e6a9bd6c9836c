/*
 * Reads a call button's caption and phone number from JSON into OnActionButtonCallInImage through
 * a companion function; no writer is defined here.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import ai.priledex.obfs.adapters.JsonErrors

internal abstract class PhoneNumberAdapter: Adapter<OnActionButtonCallInImage> {
    companion object {
        val fieldNames = listOf("caption", "phoneNumber")

        /**
         * Reads from inside an already opened object. Both fields are required strings, and the
         * phone number is taken as it is, with no format check. A missing caption is reported
         * before a missing phoneNumber.
         */
        fun readPhoneNumber(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OnActionButtonCallInImage {
            var caption: String? = null
            var phoneNumber: String? = null

            var hasNext = true
            while (hasNext) {
                when (reader.selectName(fieldNames)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> hasNext = false
                }
            }

            if (caption == null) {
                throw JsonErrors.missingField(reader, "caption")
            }
            if (phoneNumber == null) {
                throw JsonErrors.missingField(reader, "phoneNumber")
            }
            return OnActionButtonCallInImage(
                caption,
                phoneNumber,
            )
        }
    }
}
