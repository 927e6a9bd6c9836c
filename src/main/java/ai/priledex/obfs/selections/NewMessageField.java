/*
 * Declares the "newMessage" field, which returns a non-null Message and takes one conversationId
 * argument bound to the operation variable of that name. Its selections reuse MessageFields.fields
 * inside a Message fragment, so it reads the same message data as the other Message-returning
 * fields.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.messages.MessageFields;
import ai.priledex.obfs.status.MessageType;
import ai.priledex.obfs.status.NewMessageArgumentDefinition;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NewMessageField {

    public static final List<CompiledSelection> fields;

    static {
        // __typename is selected next to the fragment so the object's type can be matched against
        // the fragment's one possible type, Message.
        List<CompiledSelection> selections = CollectionsKt.listOf(
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build(),
                new CompiledFragment.Builder("Message",
                        CollectionsKt.listOf("Message")).selections(MessageFields.fields).build()
        );
        CompiledField.Builder builder = new CompiledField.Builder("newMessage", new CompiledNotNullType(MessageType.messageObjectType));
        // The argument is stored on the builder; selections are added just before build() below.
        builder.arguments(CollectionsKt.listOf(new CompiledArgument.Builder(NewMessageArgumentDefinition.newMessageConversationIdArgument).value(new CompiledVariable("conversationId")).build()));

        fields = CollectionsKt.listOf(builder.selections(selections).build());
    }

}
