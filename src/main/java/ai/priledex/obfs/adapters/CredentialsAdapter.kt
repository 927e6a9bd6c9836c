/*
 * Reads and writes SignUpResult as an object with the string fields "userId" and "password". On
 * input they may come in either order; on output they are written in that order. Both are required
 * when reading.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SignUpResult
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CredentialsAdapter : Adapter<SignUpResult> {
  val FIELD_NAMES = listOf("userId", "password")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpResult {
    var _userId: String? = null
    var _password: String? = null

    // selectName gives 0 for "userId" and 1 for "password", their positions in FIELD_NAMES; any
    // other result stops the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _password = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in field order, so an object lacking both fields reports "userId" first.
    if (_userId == null) throw JsonErrors.missingField(reader, "userId")
    if (_password == null) throw JsonErrors.missingField(reader, "password")
    return SignUpResult(
      userId = _userId,
      password = _password,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpResult) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
