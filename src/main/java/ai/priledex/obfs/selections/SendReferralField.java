/*
 * Declares the "sendReferral" field with conversationId and referralId arguments bound to
 * operation variables and a non-null Message result. The result selects __typename and a Message
 * fragment filled from MessageFields.fields, matching SendTextField and SendFileField apart from
 * the field name and second argument.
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

public abstract class SendReferralField {

    /**
     * The whole field is one nested expression evaluated at class initialization; reading
     * MessageFields.fields here triggers that class's initialization if it has not yet run.
     */
    public static final List<CompiledSelection> fields = CollectionsKt.listOf((new CompiledField.Builder("sendReferral", new CompiledNotNullType(MessageType.messageObjectType))).arguments(CollectionsKt.listOf(
            ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(ApiTypes.sendReferralConversationIdArgument))
            ),
            ArgumentBuilders.withVariable("referralId", (new CompiledArgument.Builder(ApiTypes.sendReferralReferralIdArgument)))
    )).selections(CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build(),
            new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(MessageFields.fields).build
                    ())).build());

}
