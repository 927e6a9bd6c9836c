/*
 * Holds the compiled Apollo selection of the updateMessagePreview mutation field, a one-element
 * list built when the class loads. Its two argument definitions are the updateMessagePreview
 * entries of ApiTypes, each wrapped by ArgumentBuilders.withVariable together with its variable
 * name.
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

/**
 * Abstract and holding only a static list, so it is not instantiated directly.
 */
public abstract class UpdateMessagePreviewSelections {

    /**
     * updateMessagePreview returns a non-null string and has no sub-selections. conversationId and
     * previewText are bound to operation variables of the same names.
     */
    public static final List<CompiledSelection> fields = CollectionsKt.listOf(new CompiledField.Builder("updateMessagePreview", new CompiledNotNullType(StringScalar.stringScalarType)).arguments(CollectionsKt.listOf(
            ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(ApiTypes.updateMessagePreviewConversationIdArgument))),
            ArgumentBuilders.withVariable("previewText", (new CompiledArgument.Builder(ApiTypes.updateMessagePreviewPreviewTextArgument))))).build());
}
