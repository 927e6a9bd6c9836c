/*
 * Handles buttons in persistent-button lists, turning JSON into ButtonInPersistentButtons and
 * back. Reading happens in two stages. The first stage records __typename, and the second stage
 * rewinds and reparses the object once per action type that accepts that typename. Each action
 * comes from its own adapter into a nullable field. Writing emits __typename plus a caption and
 * one type-specific field for every non-null action.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object ButtonInPersistentButtonsAdapter : Adapter<ButtonInPersistentButtons> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonInPersistentButtons {
        var typename: String? = null
        var defaultAction: OnActionButtonDefault? = null
        var urlAction: OnActionButtonUrl? = null
        var callAction: OnActionButtonCall? = null

        loop@ while (true) {
            // Any name other than __typename ends the first pass.
            when (reader.selectName(ROOT_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing typename makes the later type checks meaningless, so it fails fast.
        if (typename === null) throw IllegalStateException("__typename was not found")

        // This branch runs only when typename belongs to ActionButtonDefault; "ActionButtonCall",
        // for example, skips it and matches the third check.
        if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // rewind is needed before every sub-read because the typename scan left the reader
            // partway through the object.
            reader.rewind()
            defaultAction = DefaultActionAdapter.readDefaultAction(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // The URL action goes through UrlActionAdapter's regular fromJson, while the other two
            // actions use dedicated read helpers.
            urlAction = UrlActionAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            callAction = CallActionAdapter.readCallAction(reader, customScalarAdapters)
        }
        return ButtonInPersistentButtons(typename, defaultAction, urlAction, callAction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonInPersistentButtons) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Each present action adds its caption and a field particular to it at the same level as
        // __typename.
        value.defaultAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("buttonId")
            StringAdapter.toJson(writer, customScalarAdapters, it.buttonId)
        }
        value.urlAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, it.url)
        }
        value.callAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, it.phoneNumber)
        }
    }

    /**
     * fromJson's branch 0 depends on __typename being first here.
     */
    val ROOT_NAMES = listOf("__typename")
}
