/*
 * Declares the "enableAndroidViaFcmNotifications" field as a compiled selection: a non-null
 * Boolean result, an "errors" sub-selection of non-null error elements, and conversationId and
 * deviceToken arguments taken from operation variables. Everything is built once in the static
 * initializer.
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

public abstract class EnableAndroidFcmField {

    public static final List<CompiledSelection> fields;

    static {
        // The errors builder gets its own variable only so it can be built into the one-item
        // sub-selection list on the next line.
        CompiledField.Builder builder2 = new CompiledField.Builder("errors", new CompiledListType(new CompiledNotNullType(StatusErrorType.errorElementType)));
        List<CompiledSelection> selections = CollectionsKt.listOf(builder2.build());
        CompiledField.Builder builder = new CompiledField.Builder("enableAndroidViaFcmNotifications", new CompiledNotNullType(BooleanType.booleanScalarType));
        // Arguments are set on the builder in place; the selections are added afterwards, and both
        // are read by the single build() call.
        builder.arguments(CollectionsKt.listOf(ArgumentBuilders.withVariable("conversationId",
                (new CompiledArgument.Builder(ApiTypes.enableFcmConversationIdArgument)))
        , ArgumentBuilders.withVariable("deviceToken",
                (new CompiledArgument.Builder(ApiTypes.enableFcmDeviceTokenArgument))
        )));
        fields = CollectionsKt.listOf(builder.selections(selections).build());
    }
}
