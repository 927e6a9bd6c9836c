/*
 * Reads and writes SignInData, whose required "signin" object is delegated to SigninResultAdapter
 * through obj().
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SignInData
import ai.priledex.chat.api.SignInPayload
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object SigninAdapter : Adapter<SignInData> {
  val FIELD_NAMES = listOf("signin")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInData {
    var _signin: SignInPayload? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // There is no nullable() wrapper here, unlike SigninResultAdapter's own fields, so the
        // value is read as an object.
        0 -> _signin = SigninResultAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Without "signin", reading throws instead of returning SignInData.
    if (_signin == null) throw JsonErrors.missingField(reader, "signin")
    return SignInData(
      signin = _signin,
    )
  }

  /**
   * Only the field name and value are written; the enclosing braces are left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInData) {
    writer.name("signin")
    SigninResultAdapter.obj().toJson(writer, customScalarAdapters, value.signin)
  }
}
