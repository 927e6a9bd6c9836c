/*
 * Builds the compiled selection for the "signin" field from the inside out: the token under a
 * result object, then that result beside an errors list, then the top field with six arguments.
 * The outer field is non-null, but result and errors are both nullable, so a response may carry
 * either, both or neither. Each argument is taken from the operation variable named in its
 * withVariable call.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.SigninErrorType;
import ai.priledex.obfs.status.SigninResultType;
import ai.priledex.obfs.status.StringScalar;
import ai.priledex.obfs.status.TokenResultType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SigninField {

    public static final List<CompiledSelection> fields;

    static {
        // token is non-null only within result; when result itself is null, there is no token to
        // read.
        List<CompiledSelection> resultSelections = CollectionsKt.listOf(new CompiledField.Builder("token", new CompiledNotNullType(StringScalar.stringScalarType)).build());
        CompiledField resultField = new CompiledField.Builder("result", TokenResultType.tokenResultObjectType).selections(resultSelections).build();
        // errors holds non-null signin error elements, but the list as a whole may be null.
        List<CompiledSelection> selections = CollectionsKt.listOf(resultField, new CompiledField.Builder("errors", new CompiledListType(new CompiledNotNullType(SigninErrorType.signinErrorElementType))).build());
        CompiledField.Builder builder = new CompiledField.Builder("signin", new CompiledNotNullType(SigninResultType.signinResultObjectType));
        // Six arguments in ascending name order by character code, which is why authType comes
        // before authorId.
        builder.arguments(CollectionsKt.listOf(ArgumentBuilders.withVariable("appId",
                new CompiledArgument.Builder(ApiTypes.signinAppIdArgument))
                , ArgumentBuilders.withVariable("authToken",
                        new CompiledArgument.Builder(ApiTypes.signinAuthTokenArgument))
                , ArgumentBuilders.withVariable("authType",
                        new CompiledArgument.Builder(ApiTypes.signinAuthTypeArgument))
                , ArgumentBuilders.withVariable("authorId",
                        new CompiledArgument.Builder(ApiTypes.signinAuthorIdArgument))
                , ArgumentBuilders.withVariable("instanceId",
                        new CompiledArgument.Builder(ApiTypes.signinInstanceIdArgument))
                , ArgumentBuilders.withVariable("password",
                        new CompiledArgument.Builder(ApiTypes.signinPasswordArgument))

        ));
        fields = CollectionsKt.listOf(builder.selections(selections).build());
    }

}
