/*
 * Describes the WidgetConfig GraphQL query, which takes no variables and asks for the widget
 * status and whitelabel flag. Apollo reads the response through WidgetConfigAdapter and the
 * WidgetConfigSelections into WidgetConfigData. Because the class has no fields, equals and
 * hashCode make every instance interchangeable.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.WidgetConfigAdapter
import ai.priledex.obfs.selections.WidgetConfigSelections
import ai.priledex.obfs.status.MessagesArgumentDefinitions

class WidgetConfigQuery : Query<WidgetConfigData> {

    override fun id(): String = "a9461f5a4c06fbcbcfbb4d82141f5e6543a9dcd24a50678a9806f51792716384"

    override fun name(): String = "WidgetConfig"

    override fun document(): String = "query WidgetConfig { widgetConfig { status whitelabel } }"

    override fun adapter(): Adapter<WidgetConfigData> = WidgetConfigAdapter.obj()

    override fun rootField(): CompiledField = CompiledField
        .Builder("data", MessagesArgumentDefinitions.type)
        .selections(WidgetConfigSelections.fields)
        .build()

    /**
     * Left empty because the query document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * The class holds no state, so any two instances of this exact class compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class.java == WidgetConfigQuery::class.java
    }

    /**
     * Hashing the class itself gives every instance the same hash, which is consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return WidgetConfigQuery::class.hashCode()
    }
}
