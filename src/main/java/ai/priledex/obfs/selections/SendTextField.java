/*
 * Declares the "sendText" field: a non-null Message result, with conversationId and text arguments
 * taken from the operation variables of those names. The result is read as __typename plus a
 * fragment on Message that reuses MessageFields.fields, so the message shape is defined in one
 * place. The list is assigned once in the static initializer.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.messages.MessageFields;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.MessageType;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SendTextField {

    public static final List<CompiledSelection> fields;

    static {
        // Reading MessageFields.fields here runs that class's initialization first if needed, so
        // its list is already built when it is placed into the fragment.
        fields = CollectionsKt.listOf(new CompiledField.Builder("sendText", new CompiledNotNullType(MessageType.messageObjectType)).arguments(CollectionsKt.
                listOf(
                        ArgumentBuilders.withVariable(
                                "conversationId", (new CompiledArgument.Builder(ApiTypes.sendTextConversationIdArgument))
                        ),
                        ArgumentBuilders.withVariable("text", (new CompiledArgument.Builder(ApiTypes.sendTextTextArgument)))

                ))
                .selections(CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build(),
                        new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(MessageFields.fields).build
                                ())).build());
    }
}
