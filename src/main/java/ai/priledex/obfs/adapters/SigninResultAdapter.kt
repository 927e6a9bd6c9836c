/*
 * Converts SignInPayload to and from an object with two optional parts. "result" is a token object
 * read by TokenAdapter, and "errors" is a list of SigninError read by SigninErrorAdapter. Either,
 * both or neither may be present.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SignInPayload
import ai.priledex.chat.api.SignInResult
import ai.priledex.obfs.status.SigninError
import ai.priledex.obfs.errors.SigninErrorAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SigninResultAdapter : Adapter<SignInPayload> {
  val FIELD_NAMES = listOf("result", "errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInPayload {
    var _result: SignInResult? = null
    var _errors: List<SigninError>? = null

    // Index 0 is "result" and 1 is "errors"; any other result exits through the labeled break.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _result = TokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _errors = SigninErrorAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> {
          break@loop
        }
      }
    }
    // No field is required, so a payload with neither field gives result and errors both null.
    return SignInPayload(
      result = _result,
      errors = _errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInPayload) {
    writer.name("result")
    // Both names are always written, with JSON null for a null result or error list.
    TokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    writer.name("errors")
    SigninErrorAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }
}
