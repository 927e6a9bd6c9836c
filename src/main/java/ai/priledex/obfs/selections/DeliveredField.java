/*
 * Declares the "delivered" field as a compiled selection with a non-null String result and no
 * sub-selections. Its conversationId and time arguments are each filled from the operation
 * variable of that name, resolved when the operation runs rather than fixed here.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DeliveredField {

    public static final List<CompiledSelection> fields = CollectionsKt.listOf(new CompiledField.Builder("delivered", new CompiledNotNullType(StringScalar.stringScalarType)).arguments(CollectionsKt.listOf(ArgumentBuilders.withVariable(
            "conversationId",
            (new CompiledArgument.Builder(ApiTypes.deliveredConversationIdArgument)) ),
            ArgumentBuilders.withVariable("time", (new CompiledArgument.Builder(ApiTypes.deliveredTimeArgument))) )).build());

}
