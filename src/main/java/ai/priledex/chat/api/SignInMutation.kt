/*
 * Describes the SignIn GraphQL mutation, which sends app, instance, author and auth-type values
 * plus an optional token or password. Apollo calls serializeVariables to turn these values into
 * request variables. It then reads the signin payload, a token result and errors, through
 * SigninAdapter into SignInData.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import ai.priledex.obfs.adapters.SigninAdapter
import ai.priledex.obfs.selections.SigninField
import ai.priledex.obfs.status.ApiTypes
import ai.priledex.obfs.status.AuthType

/**
 * authToken and password default to Absent, so unless a caller sets them they are left out of the
 * variables entirely rather than sent as null.
 */
data class SignInMutation(
    val appId: String = "YOUR_APP_ID",
    val instanceId: String,
    val authorId: String,
    val authType: AuthType,
    val authToken: Optional<String?> = Optional.Absent,
    val password: Optional<String?> = Optional.Absent
) : Mutation<SignInData> {

    override fun id(): String = "32c62b71327988c80235430acec7708d6cd9112b057232ba8fa3e6626dee22d9"

    override fun name(): String = "SignIn"

    /**
     * Only appId, instanceId, authorId and authType are required here, and serializeVariables
     * writes exactly those four unconditionally.
     */
    override fun document(): String = "mutation SignIn(\$appId: String!, \$instanceId: String!, " +
            "\$authorId: String!, \$authType: AuthType!, \$authToken: String, \$password: String) {" +
            " signin(instanceId: \$instanceId, appId: \$appId, authorId: \$authorId, " +
            "authType: \$authType, authToken: \$authToken, password: \$password) { result { token } errors } }"

    override fun adapter(): Adapter<SignInData> = SigninAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ApiTypes.type)
        .selections(SigninField.fields)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("appId")
        StringAdapter.toJson(writer, customScalarAdapters, appId)
        writer.name("instanceId")
        StringAdapter.toJson(writer, customScalarAdapters, instanceId)
        writer.name("authorId")
        StringAdapter.toJson(writer, customScalarAdapters, authorId)
        writer.name("authType")
        // authType is written from its rawValue through the writer directly rather than through an
        // adapter.
        writer.value(authType.rawValue)
        // Example: with password = Optional.Present("p") and authToken left at its default, the
        // variables hold appId, instanceId, authorId, authType and password, with no authToken
        // key.
        if (authToken is Optional.Present) {
            writer.name("authToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, authToken)
        }
        if (password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
        }
    }
}
