/*
 * Defines a GraphQL mutation that sends one conversation id to the inactive field and selects only
 * its errors. InactiveAdapter parses the response into InactiveData, whose InactiveErrors may hold
 * a null errors list, and InactiveField supplies the selections for rootField. The companion keeps
 * the operation text and a fixed id string returned by id().
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.InactiveAdapter
import ai.priledex.obfs.selections.InactiveField
import ai.priledex.obfs.status.ApiTypes

data class InactiveMutation(
    val conversationId: String,
) : Mutation<InactiveData> {
    override fun adapter(): Adapter<InactiveData> = InactiveAdapter.obj()

    override fun name(): String = "Inactive"

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(InactiveField.fields).build()
    }

    override fun id(): String = OPERATION_ID()

    /**
     * Writes conversationId as the only variable, under the same name the document declares with
     * type String!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    companion object {
        fun OPERATION_ID(): String = "97e7f95e6b7e5fe8f5f249c666b5c58a3b8fcdb4917e5c38ad0cf7672074ccc4"

        val OPERATION_DOCUMENT: String = "mutation Inactive(\$conversationId: String!) { " +
                "inactive(conversationId: \$conversationId) { " +
                "errors } }"
    }
}
