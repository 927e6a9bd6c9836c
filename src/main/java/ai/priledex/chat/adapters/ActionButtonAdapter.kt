/*
 * Converts a button that can be one of three variants, chosen by its __typename, between JSON and
 * ButtonInVideo. fromJson first scans the object only for __typename. It then hands the whole
 * object again to the reader of each variant whose type matches, so the reader passed in must
 * support rewinding. toJson writes __typename and then the fields of whichever variant objects are
 * non-null, without opening or closing the object itself.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

/**
 * A compound button entity; has discriminative unions so could be a default custom button, url button or call button
 */
object ActionButtonAdapter : Adapter<ButtonInVideo> {
  /**
   * Only __typename is selected here; the variant fields are read later, by the variant readers,
   * after a rewind.
   */
  val typenameFields: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonInVideo {
    var typename_: String? = null
    while (true) {
      when(reader.selectName(typenameFields)) {
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val typename = typename_

    // A missing __typename leaves no way to pick a variant, so check stops the read with an
    // IllegalStateException.
    check(typename != null) {
      "__typename was not found"
    }

    // Each matching variant is read again from the start of the object
    var defaultAction :OnActionButtonDefaultInVideo? = null
    // Each check names a different type, so a given typename enables at most one variant. For
    // "ActionButtonUrl" only urlAction is read and the other two stay null. A typename matching
    // none of the three yields a button whose variants are all null.
    if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      defaultAction = DefaultActionInVideoAdapter.readDefaultAction(reader, customScalarAdapters)
    }

    var urlAction :OnActionButtonUrlInVideo? = null
    if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      urlAction = CaptionUrlAdapter.fromJson(reader, customScalarAdapters)
    }

    var callAction :OnActionButtonCallInVideo? = null
    if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      callAction = CallActionInVideoAdapter.readCallAction(reader, customScalarAdapters)
    }

    return ButtonInVideo(
      __typename = typename,
      defaultAction = defaultAction,
      urlAction = urlAction,
      callAction = callAction
    )
  }

  /**
   * Assumes the caller has opened the object. For a button read by fromJson at most one variant is
   * set, so a url button is written as __typename, caption and url.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonInVideo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.defaultAction?.let { defaultAction -> 
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, defaultAction.caption)
      
      writer.name("buttonId")
      StringAdapter.toJson(writer, customScalarAdapters, defaultAction.buttonId)
    }
    value.urlAction?.let { urlAction -> 
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, urlAction.caption)
      
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, urlAction.url)
    }
    value.callAction?.let { callAction -> 
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, callAction.caption)
      
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, callAction.phoneNumber)
    }
  }
}
