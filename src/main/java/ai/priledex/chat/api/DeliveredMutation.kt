/*
 * Defines a GraphQL mutation that sends a time and a conversation id and reads back the string
 * field delivered into DeliveredMutationData. The companion holds the operation text and a fixed
 * id string. The imported DeliveredField selections shape the root field, and DeliveredAdapter
 * parses the response.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.DeliveredAdapter
import ai.priledex.obfs.selections.DeliveredField
import ai.priledex.obfs.status.ApiTypes

data class DeliveredMutation(
    val time: Long,
    val conversationId: String,
) : Mutation<DeliveredMutationData> {
    override fun adapter(): Adapter<DeliveredMutationData> = DeliveredAdapter.obj()

    override fun name(): String = "delivered"

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(DeliveredField.fields).build()
    }

    override fun id(): String = OPERATION_ID()

    /**
     * Writes time before conversationId; time goes through AnyAdapter rather than a typed adapter,
     * while conversationId uses StringAdapter to match the String! variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("time")
        AnyAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    companion object {
        fun OPERATION_ID(): String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"

        /**
         * The variable names $time and $conversationId must stay equal to the names written in
         * serializeVariables.
         */
        val OPERATION_DOCUMENT: String = "mutation delivered(\$time: Long!, \$conversationId: String!) { " +
                "delivered(time: \$time, conversationId: \$conversationId) }"
    }
}
