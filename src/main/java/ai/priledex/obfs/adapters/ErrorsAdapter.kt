/*
 * Converts ActiveErrors to and from an object whose "errors" field is a nullable list of
 * MutationError items, each read and written by MutationErrorAdapter.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.ActiveErrors
import ai.priledex.obfs.status.MutationError
import ai.priledex.obfs.errors.MutationErrorAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

object ErrorsAdapter : Adapter<ActiveErrors> {
  val FIELD_NAMES = listOf("errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveErrors {
    var _errors: List<MutationError>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() lets a JSON null stand for the whole list; list() then reads each element
        // with MutationErrorAdapter.
        0 -> _errors = MutationErrorAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Unlike most sibling adapters there is no missing-field check, so an absent "errors" leaves
    // errors null.
    return ActiveErrors(
      errors = _errors,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveErrors) {
    // The name is always written, with JSON null when value.errors is null.
    writer.name("errors")
    MutationErrorAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }
}
