/*
 * Reads an OnQuickButtonsTemplate from an already opened JSON object, and the caller handles
 * beginObject and endObject. It has the same loop shape as OnMessageAdapter, but each button goes
 * through ButtonWithIdAdapter wrapped by obj() without buffering.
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
 * Builds a OnQuickButtonsTemplate; message and buttons are required, and message is checked first.
 */
internal abstract class OnMessageWithButtonsAdapter : Adapter<OnQuickButtonsTemplate> {
  companion object {
    val messageButtonNames = listOf("message", "buttons")
    fun readOnMessageWithButtons(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnQuickButtonsTemplate {
      var message: String? = null
      var buttons: List<Button>? = null
      while (true) {
        // Index 0 and 1 follow messageButtonNames; any other result ends the read.
        when (reader.selectName(messageButtonNames)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // An empty JSON array still meets the buttons requirement; only an absent key throws.
          1 ->
            buttons =
              ButtonWithIdAdapter.obj().list()
                .fromJson(reader, customScalarAdapters)
          else ->
            return OnQuickButtonsTemplate(
              message = message ?: throw JsonErrors.missingField(reader, "message"),
              buttons = buttons ?: throw JsonErrors.missingField(reader, "buttons"))
        }
      }
    }
  }
}
