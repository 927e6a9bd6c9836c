package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.JsonErrors

/**
 * Builds a OnVideoTemplate; url and buttons must both be present, and url is checked first.
 */
internal abstract class OnUrlAdapter : Adapter<OnVideoTemplate> {
  companion object {
    val urlNames = listOf("url", "buttons")
    fun readOnUrl(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideoTemplate {
      var url: String? = null
      var buttons: List<ButtonInVideo>? = null
      while (true) {
        when (reader.selectName(urlNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // This uses ActionButtonAdapter, not ButtonInImageAdapter as in OnActionAdapter; an
          // empty array is still accepted.
          1 ->
            buttons =
              ActionButtonAdapter.obj(true).list()
                .fromJson(reader, customScalarAdapters)
          else ->
            return OnVideoTemplate(
              url = url ?: throw JsonErrors.missingField(reader, "url"),
              buttons = buttons ?: throw JsonErrors.missingField(reader, "buttons"))
        }
      }
    }
  }
}
