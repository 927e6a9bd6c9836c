/*
 * Defines a GraphQL mutation that sends a conversation id and a device token to the
 * enableAndroidViaFcmNotifications field and selects its errors.
 * EnableAndroidViaFcmNotificationsAdapter turns the response into EnableNotificationsData, and
 * EnableAndroidFcmField supplies the selections for rootField. The operation name returned by
 * name() is EnableNotifications, the same as in the document, while the field it calls carries the
 * longer name.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.EnableAndroidViaFcmNotificationsAdapter
import ai.priledex.obfs.selections.EnableAndroidFcmField
import ai.priledex.obfs.status.ApiTypes

data class EnableNotificationsMutation(
    val conversationId: String,
    val deviceToken: String
) : Mutation<EnableNotificationsData> {
    override fun adapter(): Adapter<EnableNotificationsData> = EnableAndroidViaFcmNotificationsAdapter.obj()

    override fun name(): String = "EnableNotifications"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID()

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(EnableAndroidFcmField.fields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("deviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, deviceToken)
    }

    companion object {
        fun OPERATION_ID(): String {
            return "75fea8b79953a751c91309e52b0c4e3704d26bd389c3a43eb8ef1a99d0d76c9b"
        }

        /**
         * The $deviceToken variable is passed to the field argument deviceId, so the Kotlin
         * property and the variable name differ from the argument name; serializeVariables must
         * keep writing the key deviceToken, not deviceId.
         */
        val OPERATION_DOCUMENT: String =
            "mutation EnableNotifications(\$conversationId: String!, \$deviceToken: String!) " +
                    "{ enableAndroidViaFcmNotifications(conversationId: \$conversationId, deviceId: \$deviceToken) { errors } }"
    }
}
