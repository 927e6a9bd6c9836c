/*
 * Reads and writes an OnCallButtonTemplate as JSON via Apollo's Adapter, with message, caption and
 * phoneNumber all required strings. fromJson assigns whichever listed key the reader selects, in
 * any order, and builds the result when selectName returns an index outside the list. toJson
 * writes the three pairs into an object opened by the caller.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal abstract class MessageCaptionPhoneAdapter {
  companion object : Adapter<OnCallButtonTemplate> {
    /**
     * Index positions are tied to the when branches below: 0 is message, 1 is caption and 2 is
     * phoneNumber.
     */
    val fieldNames = listOf("message", "caption", "phoneNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCallButtonTemplate {
      var message: String? = null
      var caption: String? = null
      var phoneNumber: String? = null

      // A key repeated in the input overwrites the earlier value, so the last one wins.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return OnCallButtonTemplate(
              message = message ?: throw JsonErrors.missingField(reader, "message"),
              caption = caption ?: throw JsonErrors.missingField(reader, "caption"),
              phoneNumber = phoneNumber ?: throw JsonErrors.missingField(reader, "phoneNumber")
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCallButtonTemplate,
    ) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
  }
}
