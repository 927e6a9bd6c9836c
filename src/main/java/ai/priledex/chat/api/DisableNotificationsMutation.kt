/*
 * Defines a GraphQL mutation that sends one conversation id to the disableNotifications field and
 * selects only its errors. DisableNotificationsAdapter parses the response into
 * DisableNotificationsData, which wraps a DisableNotificationsPayload. The companion supplies the
 * operation text and a fixed id string, and rootField builds the selection tree from
 * DisableNotificationsField.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.DisableNotificationsAdapter
import ai.priledex.obfs.selections.DisableNotificationsField
import ai.priledex.obfs.status.ApiTypes

data class DisableNotificationsMutation(
    val conversationId: String
) : Mutation<DisableNotificationsData> {
    override fun adapter(): Adapter<DisableNotificationsData> = DisableNotificationsAdapter.obj()

    override fun name(): String = "disableNotifications"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID()

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(DisableNotificationsField.fields).build()
    }

    /**
     * Writes only conversationId, matching the single $conversationId: String! variable in the
     * document, so a new variable must be added both here and in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    companion object {
        fun OPERATION_ID(): String {
            return "ef936b2101847e9f5e812ade65ded87946fca5a8024c95f72a2cf6e3c72fdd1f"
        }

        val OPERATION_DOCUMENT: String = "mutation disableNotifications(\$conversationId: String!) " +
                "{ disableNotifications(conversationId: \$conversationId) { errors } }"
    }
}
