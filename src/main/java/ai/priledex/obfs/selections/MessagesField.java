/*
 * Builds the compiled selection tree for the paged "messages" field from the innermost level
 * outward: each message node, the edge that holds it, the connection with its edges and "next"
 * entry, and finally the top field with its three arguments. Each inner list must exist before the
 * outer builder that takes it, which fixes the order of the static block. Message contents come
 * from MessageFields.fields, shared with the other fields that return a Message.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.messages.MessageFields;
import ai.priledex.obfs.status.DateTimeType;
import ai.priledex.obfs.status.MessageEdgeType;
import ai.priledex.obfs.status.MessageType;
import ai.priledex.obfs.status.MessagesArgumentDefinitions;
import ai.priledex.obfs.status.MessagesConnectionType;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MessagesField {

    public static final List<CompiledSelection> fields;

    static {
        // Each node reads __typename beside a fragment whose only possible type is Message, so the
        // fragment's selections apply only when the returned type is Message.
        List<CompiledSelection> nodeSelections = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build(),
                new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(MessageFields.fields).build());

        List<CompiledSelection> edgeSelections = CollectionsKt.listOf(
                new CompiledField.Builder("node", new CompiledNotNullType(MessageType.messageObjectType)).selections(nodeSelections).build());

        // Both edges and its items are non-null: the response must carry a list, possibly empty,
        // with no null edges in it.
        CompiledField.Builder builder2 = new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MessageEdgeType.messageEdgeObjectType))));

        // "next" carries no non-null wrapper, so null is an accepted value for it.
        List<CompiledSelection> connectionSelections = CollectionsKt.listOf(
                new CompiledField.Builder("next", DateTimeType.pageInfoObjectType).build(),
                builder2.selections(edgeSelections).build());

        CompiledField.Builder builder = new CompiledField.Builder("messages", new CompiledNotNullType(MessagesConnectionType.messagesConnectionObjectType));

        // conversationId, entriesPerPage and offset are all read from the operation variables of
        // those names when the operation runs.
        List<CompiledArgument> argument = CollectionsKt.listOf(
                ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(MessagesArgumentDefinitions.messagesConversationIdArgument))
                ), ArgumentBuilders.withVariable("entriesPerPage",
                        (new CompiledArgument.Builder(MessagesArgumentDefinitions.messagesEntriesPerPageArgument))
                ), ArgumentBuilders.withVariable("offset", (new CompiledArgument.Builder(MessagesArgumentDefinitions.messagesOffsetArgument))
                ));

        fields = CollectionsKt.listOf(builder.arguments(argument).selections(connectionSelections).build());
    }
}
