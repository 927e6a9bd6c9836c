/*
 * Declares the "signup" field with a single instanceId argument bound to the operation variable of
 * that name. Its result object type has no non-null wrapper, so the whole result may be null,
 * while userId and password inside it are non-null Strings. Unlike signin, it selects no errors
 * list.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.ApiTypes;
import ai.priledex.obfs.status.SignupResultType;
import ai.priledex.obfs.status.StringScalar;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SignupField {

    public static final List<CompiledSelection> fields;

    static {
        CompiledField userIdField = new CompiledField.Builder("userId", new CompiledNotNullType(StringScalar.stringScalarType)).build();
        CompiledField passwordField = new CompiledField.Builder("password", new CompiledNotNullType(StringScalar.stringScalarType)).build();
        List<CompiledSelection> selections = CollectionsKt.listOf(userIdField, passwordField);
        CompiledField.Builder builder = new CompiledField.Builder("signup", SignupResultType.signupResultObjectType);
        // Binds the variable inline, producing the same argument that
        // ArgumentBuilders.withVariable would.
        CompiledArgument instanceIdArgument = new CompiledArgument.Builder(ApiTypes.signupInstanceIdArgument).value(new CompiledVariable("instanceId")).build();
        // The argument stays on the builder and is kept when the selections are added in the build
        // step below.
        builder.arguments(CollectionsKt.listOf(instanceIdArgument));
        fields = CollectionsKt.listOf(builder.selections(selections).build());
    }
}
