/*
 * Declares the "inactive" field: a non-null Boolean result, one conversationId argument bound to
 * the operation variable of that name, and an "errors" sub-selection whose list may be null but
 * whose entries may not.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.BooleanType;
import ai.priledex.obfs.status.StatusErrorType;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class InactiveField {

    public static final List<CompiledSelection> fields;

    static {
        List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField.Builder("errors", new CompiledListType(new CompiledNotNullType(StatusErrorType.errorElementType))).build());
        CompiledField.Builder builder = new CompiledField.Builder("inactive", new CompiledNotNullType(BooleanType.booleanScalarType));
        // Writes out the same variable binding that ArgumentBuilders.withVariable performs;
        // arguments set on the builder stay there until the build() that also attaches the
        // selections.
        builder.arguments(CollectionsKt.listOf(new CompiledArgument.Builder(ApiTypes.inactiveConversationIdArgument).value(new CompiledVariable("conversationId")).build()));
        fields = CollectionsKt.listOf(builder.selections(selections).build());
    }
}
