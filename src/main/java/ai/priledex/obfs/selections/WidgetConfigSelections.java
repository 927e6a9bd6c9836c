/*
 * Holds the compiled Apollo selection of widgetConfig, a one-element list typed as the
 * WidgetConfig object. It selects status as the WidgetStatus enum from ApiWidgetStatus and
 * whitelabel as the Boolean scalar from BooleanType.
 */
package ai.priledex.obfs.selections;

import com.apollographql.apollo.api.CompiledNotNullType;
import ai.priledex.obfs.status.BooleanType;
import ai.priledex.obfs.status.ApiWidgetStatus;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Abstract and holding only a static list, so it is not instantiated directly.
 */
public abstract class WidgetConfigSelections {

    /**
     * widgetConfig may be null; when present it holds a non-null status and whitelabel flag.
     */
    public static final List<CompiledSelection> fields = CollectionsKt.listOf(new CompiledField.Builder("widgetConfig", new ObjectType.Builder("WidgetConfig").build()).selections(CollectionsKt.listOf(
            new CompiledField.Builder("status", new CompiledNotNullType(ApiWidgetStatus.type)).build(),
            new CompiledField.Builder("whitelabel", new CompiledNotNullType(BooleanType.booleanScalarType)).build())).build());
}
