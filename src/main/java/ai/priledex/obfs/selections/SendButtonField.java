/*
 * Declares the "sendButton" field, which takes buttonId and conversationId from operation
 * variables and returns a non-null Message. The result is read through __typename plus a Message
 * fragment over MessageFields.fields, the same shape the other send fields use, so a change to
 * MessageFields reaches all of them.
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

public abstract class SendButtonField {

    /**
     * Arguments are listed in ascending name order, buttonId before conversationId.
     */
    public static final List<CompiledSelection> fields = CollectionsKt.listOf((new CompiledField.Builder("sendButton", new CompiledNotNullType(MessageType.messageObjectType))).arguments(CollectionsKt.listOf(ArgumentBuilders.withVariable("buttonId", (new CompiledArgument.Builder(ApiTypes.sendButtonButtonIdArgument))),
            ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(ApiTypes.sendButtonConversationIdArgument)))
    )).selections(CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build(), new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(MessageFields.fields).build())).build());

}
