package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledVariable;

/**
 * Binds a compiled argument to the operation variable with the given name.
 */
public abstract class ArgumentBuilders {

    /**
     * The argument's value becomes a reference to a variable, so any operation using it must
     * declare a variable named variableName.
     */
    public static CompiledArgument withVariable(String variableName, CompiledArgument.Builder builder) {
        return builder.value(new CompiledVariable(variableName)).build();
    }
}
