/*
 * Declares the "active" field as Apollo compiled selections: a non-null Boolean result, two
 * arguments bound to operation variables, and an "errors" sub-selection. The tree is built once in
 * the static initializer and shared through one list.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.BooleanType;
import ai.priledex.obfs.status.StatusErrorType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ActiveField {

    /**
     * Single-element list holding the finished "active" field, assigned exactly once when the
     * class initializes.
     */
    public static final List<CompiledSelection> fields;

    static {
        // "errors" is a nullable list of non-null elements, so the list itself may be absent but
        // never holds null entries.
        List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField.Builder("errors", new CompiledListType(new CompiledNotNullType(StatusErrorType.errorElementType))).build());
        CompiledField.Builder builder = new CompiledField.Builder("active", new CompiledNotNullType(BooleanType.booleanScalarType));

        // conversationId and tabActivity are read from the operation variables of those names when
        // the operation runs, not fixed here.
        List<CompiledArgument> arguments = CollectionsKt.listOf(
                ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(ApiTypes.activeConversationIdArgument))),
                ArgumentBuilders.withVariable("tabActivity", (new CompiledArgument.Builder(ApiTypes.activeTabActivityArgument)))

        );

        fields = CollectionsKt.listOf(
                builder.arguments(arguments).selections(selections).build());
    }
}
