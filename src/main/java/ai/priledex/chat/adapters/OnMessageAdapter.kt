/*
 * Reads an OnPersistentButtonsTemplate from the fields of an already opened JSON object through a
 * stateless companion helper, so the caller owns beginObject and endObject. Only reading is
 * provided. Each button is parsed by a buffered ButtonInPersistentButtonsAdapter inside a list
 * adapter.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.JsonErrors

/**
 * Builds a OnPersistentButtonsTemplate; message and buttons are both required, and message is
 * checked first.
 */
internal abstract class OnMessageAdapter : Adapter<OnPersistentButtonsTemplate> {
  companion object {
    val messageNames = listOf("message", "buttons")
    fun readOnMessage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnPersistentButtonsTemplate {
      var message: String? = null
      var buttons: List<ButtonInPersistentButtons>? = null
      while (true) {
        // A repeated key overwrites the earlier value.
        when (reader.selectName(messageNames)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // An empty array gives an empty list and counts as present; only a missing key leaves
          // buttons null.
          1 ->
            buttons =
              ButtonInPersistentButtonsAdapter.obj(true).list()
                .fromJson(reader, customScalarAdapters)
          else ->
            return OnPersistentButtonsTemplate(
              message = message ?: throw JsonErrors.missingField(reader, "message"),
              buttons = buttons ?: throw JsonErrors.missingField(reader, "buttons"))
        }
      }
    }
  }
}
