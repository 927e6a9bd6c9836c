/*
 * Builds the compiled selection for the "metadata" field, which returns a non-null payload object
 * and takes ten arguments, each bound through ArgumentBuilders.withVariable to the operation
 * variable named there. Only __typename and an errors list are selected from the payload, so no
 * updated values are read back. The field is built once in the static initializer and exposed
 * through a one-item list.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.MetadataErrorType;
import ai.priledex.obfs.status.MetadataPayloadType;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UpdateMetadataField {

    public static final List<CompiledSelection> fields;

    static {
        // The payload selection holds two entries: this non-null __typename and a nullable list of
        // non-null metadata error elements.
        CompiledField typenameField = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.stringScalarType)).build();
        List<CompiledSelection> selections = CollectionsKt.listOf(typenameField,
                (new CompiledField.Builder("errors", new CompiledListType(new CompiledNotNullType(MetadataErrorType.metadataErrorElementType))).build())
        );
        CompiledField.Builder builder = new CompiledField.Builder("metadata", new CompiledNotNullType(MetadataPayloadType.metadataObjectType));
        // Arguments appear in ascending name order from conversationId to timeZone; each value is
        // resolved from the operation's variables when it runs, not fixed here.
        List<CompiledArgument> argument = CollectionsKt.listOf(
                ArgumentBuilders.withVariable("conversationId", (new CompiledArgument.Builder(ApiTypes.metadataConversationIdArgument)) ),
                ArgumentBuilders.withVariable("customParams", (new CompiledArgument.Builder(ApiTypes.metadataCustomParamsArgument))),
                ArgumentBuilders.withVariable("email", (new CompiledArgument.Builder(ApiTypes.metadataEmailArgument))),
                ArgumentBuilders.withVariable("firstName", (new CompiledArgument.Builder(ApiTypes.metadataFirstNameArgument))),
                ArgumentBuilders.withVariable("imageFileId", (new CompiledArgument.Builder(ApiTypes.metadataImageFileIdArgument))),
                ArgumentBuilders.withVariable("lastName", (new CompiledArgument.Builder(ApiTypes.metadataLastNameArgument))),
                ArgumentBuilders.withVariable("locale", (new CompiledArgument.Builder(ApiTypes.metadataLocaleArgument))),
                ArgumentBuilders.withVariable("name", (new CompiledArgument.Builder(ApiTypes.metadataNameArgument))),
                ArgumentBuilders.withVariable("phoneNumber", (new CompiledArgument.Builder(ApiTypes.metadataPhoneNumberArgument))),
                ArgumentBuilders.withVariable("timeZone", (new CompiledArgument.Builder(ApiTypes.metadataTimeZoneArgument))));

        // Arguments and selections both go on the builder before the single build() call, and the
        // built field is the only element of fields.
        fields = CollectionsKt.listOf(builder.arguments(argument).selections(selections).build());
    }
}
