/*
 * Maps an image button between JSON and ButtonInImage, picking its action by __typename. After a
 * first pass that finds only the typename, the reader is rewound once for each matching action
 * type. The matching image-specific reader then parses the full object into the matching field.
 * Serialization writes __typename and then, for each action present, its caption beside the field
 * that type carries.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object ButtonInImageAdapter : Adapter<ButtonInImage> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonInImage {
        var __typename: String? = null
        var defaultAction: OnActionButtonDefaultInImage? = null
        var urlAction: OnActionButtonUrlInImage? = null
        var callAction: OnActionButtonCallInImage? = null

        loop@ while (true) {
            // Only index 0 is expected because ROOT_NAMES lists just __typename.
            when (reader.selectName(ROOT_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Parsing cannot pick any action without a typename, so a missing one is an error.
        if (__typename === null) throw IllegalStateException("__typename was not found")

        // evaluate compares typename against the single listed type, using the false variables and
        // deferred fragment ids held by customScalarAdapters.
        if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Each match starts again from the beginning of the object, since the earlier pass has
            // already moved the reader forward.
            reader.rewind()
            defaultAction = DefaultActionInImageAdapter.readDefaultAction(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            urlAction = UrlActionInImageAdapter.readUrlAction(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // The call action for images is built by PhoneNumberAdapter.readPhoneNumber, which
            // yields an OnActionButtonCallInImage.
            callAction = PhoneNumberAdapter.readPhoneNumber(reader, customScalarAdapters)
        }
        return ButtonInImage(__typename, defaultAction, urlAction, callAction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonInImage) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null action writes nothing, so the output holds only the fields of the actions that
        // are set.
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
     * The index of __typename here is the 0 matched in fromJson.
     */
    val ROOT_NAMES = listOf("__typename")
}
