/*
 * Reads and writes SignInResult as an object with one required string field, "token", using
 * StringAdapter for the value.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SignInResult
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TokenAdapter : Adapter<SignInResult> {
  val FIELD_NAMES = listOf("token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInResult {
    var _token: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Any selectName result other than 0 ends the loop.
        0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without "token" fails here. SigninResultAdapter applies nullable() before this
    // adapter, so a JSON null "result" never reaches it.
    if (_token == null) throw JsonErrors.missingField(reader, "token")
    return SignInResult(
      token = _token,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInResult) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
