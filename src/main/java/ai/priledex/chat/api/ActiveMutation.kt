/*
 * Describes the "active" GraphQL mutation for Apollo, carrying a conversation id and a
 * tab-activity flag. When the operation is sent, Apollo uses document and id to identify it and
 * calls serializeVariables to write the variables. It then reads the response through
 * ActiveAdapter and the ActiveField selections into ActiveData.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import ai.priledex.obfs.adapters.ActiveAdapter
import ai.priledex.obfs.selections.ActiveField
import ai.priledex.obfs.status.ApiTypes

data class ActiveMutation(
    val conversationId: String,
    val tabActivity: Optional.Present<Boolean?>
) : Mutation<ActiveData> {

    override fun id(): String = "faf24e27578b703ac1db66cf22f84a6cb1c084003e7b83f6aa80c4716b9a77de"

    override fun name(): String = "active"

    /**
     * The variable names in this text must match the JSON keys written by serializeVariables.
     */
    override fun document(): String = "mutation active(\$conversationId: String!, \$tabActivity: Boolean) { active(conversationId: \$conversationId, tabActivity: \$tabActivity) { errors } }"

    override fun adapter(): Adapter<ActiveData> = ActiveAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ApiTypes.type)
        .selections(ActiveField.fields)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        // The key is written only for a present value, but the inner Boolean can still be null,
        // and the nullable adapter writes that as JSON null.
        if (tabActivity is Optional.Present) {
            writer.name("tabActivity")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, tabActivity)
        }
    }
}
