/*
 * Converts a rich chat message between GraphQL JSON and MessagePayload, which has one optional
 * slot for each type the message can take. fromJson reads __typename first. Then, for every type
 * condition that the name matches, it rewinds the reader and reads that fragment's fields, either
 * inline or through a helper adapter. toJson writes __typename and then the fields of each
 * non-null slot in a fixed order. Neither method opens or closes the JSON object itself, so the
 * caller must already have positioned the reader or writer inside it.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.adapters.JsonErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object RichMessageAdapter : Adapter<MessagePayload> {
    /**
     * Name list for selectName; index 0, __typename, is the only match, so every other field is
     * passed over while the type name is sought.
     */
    val TYPENAME_FIELD = listOf("__typename")

    /**
     * Reads one message object into a payload. For example, {"__typename":"Text","value":"hi"}
     * passes only the Text condition, so the result carries OnText("hi") and every other slot is
     * null. A type name that matches no condition yields a payload that holds just the type name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagePayload {
        var __typename: String? = null
        while (true) {
            // selectName returns 0 when it reaches __typename and -1 once no further listed name
            // remains, which ends the loop; if __typename appears twice, the last value is kept.
            when (reader.selectName(TYPENAME_FIELD)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a type name no fragment can be chosen, so check throws IllegalStateException
        // with this message and the whole parse stops.
        check(__typename != null) {
            "__typename was not found"
        }

        // Every fragment whose type condition matches reads the object again from its start.
        var onTextContent: OnText? = null
        // evaluate is true only when __typename satisfies the condition built from the Text type.
        // The false variables and deferred fragment identifiers are passed through, with a null
        // path.
        if (possibleTypes("Text").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The type-name scan above left the reader past the fields; without this rewind the
            // loop below would find no value field and the missing-field error would fire.
            reader.rewind()
            var value: String? = null
            while (true) {
                when (reader.selectName(listOf("value"))) {
                    0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A Text object that lacks value makes missingField build an exception, which is
            // thrown and aborts the entire payload, not just this slot.
            value ?: throw JsonErrors.missingField(reader, "value")

            onTextContent = OnText(
                value = value,
            )
        }

        var onFileTemplate: OnFile? = null
        if (possibleTypes("File").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // FileAttachmentAdapter reads the File fields from the rewound start, and toJson uses
            // the same adapter to write this slot back.
            onFileTemplate = FileAttachmentAdapter.fromJson(reader, customScalarAdapters)
        }

        var onOnButton: OnButton? = null
        if (possibleTypes("Button").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            var buttonId: String? = null
            while (true) {
                when (reader.selectName(listOf("buttonId"))) {
                    0 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The same rule applies as for Text: a Button object without buttonId fails the whole
            // read.
            buttonId ?: throw JsonErrors.missingField(reader, "buttonId")

            onOnButton = OnButton(
                buttonId = buttonId,
            )
        }

        var onUrlButtonTemplate: OnUrlButtonTemplate? = null
        if (possibleTypes("UrlButtonTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // From here, helpers read most template slots; each starts at the rewound object start
            // and must find its own fields.
            onUrlButtonTemplate = OnUrlButtonAdapter.readOnUrlButton(reader, customScalarAdapters)
        }

        var onCallButtonTemplate: OnCallButtonTemplate? = null
        if (possibleTypes("CallButtonTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onCallButtonTemplate = MessageCaptionPhoneAdapter.fromJson(reader, customScalarAdapters)
        }

        var onMessageWithButtons: OnQuickButtonsTemplate? = null
        if (possibleTypes("QuickButtonsTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // The quick-buttons slot is read by OnMessageWithButtonsAdapter, but toJson writes it
            // inline as message plus buttons through ButtonWithIdAdapter.
            onMessageWithButtons = OnMessageWithButtonsAdapter.readOnMessageWithButtons(reader, customScalarAdapters)
        }

        var onMessage: OnPersistentButtonsTemplate? = null
        if (possibleTypes("PersistentButtonsTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onMessage = OnMessageAdapter.readOnMessage(reader, customScalarAdapters)
        }

        var onImageTemplate: OnImageTemplate? = null
        if (possibleTypes("ImageTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // ImageTemplate is read by OnActionAdapter.readOnAction, and toJson writes it back
            // with OnActionAdapter.writeOnAction.
            onImageTemplate = OnActionAdapter.readOnAction(reader, customScalarAdapters)
        }

        var onCarouselTemplate: OnCarouselTemplate? = null
        if (possibleTypes("CarouselTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // RatioElementsAdapter handles both directions for the carousel slot.
            onCarouselTemplate = RatioElementsAdapter.fromJson(reader, customScalarAdapters)
        }

        var onTypingOn: TypingOn? = null
        if (possibleTypes("TypingOn").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            var placeholder: Boolean? = null
            while (true) {
                when (reader.selectName(listOf("placeholder"))) {
                    0 -> placeholder = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only a missing placeholder is rejected; a false value still builds TypingOn.
            placeholder ?: throw JsonErrors.missingField(reader, "placeholder")

            onTypingOn = TypingOn(
                placeholder = placeholder,
            )
        }

        var onLocationTemplate: OnLocationTemplate? = null
        if (possibleTypes("LocationTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            var message: String? = null
            while (true) {
                when (reader.selectName(listOf("message"))) {
                    0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            message ?: throw JsonErrors.missingField(reader, "message")

            onLocationTemplate = OnLocationTemplate(
                message = message,
            )
        }

        var onCoordinates: Coordinates? = null
        // The type name Location fills onCoordinates. OnLocationTemplate, handled above, carries
        // only a message.
        if (possibleTypes("Location").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // CoordinatesAdapter reads this slot, while toJson writes latitude and longitude
            // inline as doubles.
            onCoordinates = CoordinatesAdapter.readCoordinates(reader, customScalarAdapters)
        }

        var onVideoTemplate: OnVideoTemplate? = null
        if (possibleTypes("VideoTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // VideoTemplate is read through OnUrlAdapter.readOnUrl but written in toJson field by
            // field as url and buttons.
            onVideoTemplate = OnUrlAdapter.readOnUrl(reader, customScalarAdapters)
        }

        var onAudioTemplate: OnAudioTemplate? = null
        if (possibleTypes("AudioTemplate").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            var url: String? = null
            while (true) {
                when (reader.selectName(listOf("url"))) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            url ?: throw JsonErrors.missingField(reader, "url")

            onAudioTemplate = OnAudioTemplate(
                url = url,
            )
        }

        var onAnnouncement: OnAnnouncement? = null
        if (possibleTypes("Announcement").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // TextVisibilityAdapter handles both directions for the announcement slot.
            onAnnouncement = TextVisibilityAdapter.fromJson(reader, customScalarAdapters)
        }

        // Slots are passed by position in the order the conditions ran; any condition that did not
        // match leaves its slot null.
        return MessagePayload(__typename, onTextContent, onFileTemplate, onOnButton, onUrlButtonTemplate, onCallButtonTemplate, onMessageWithButtons, onMessage, onImageTemplate, onCarouselTemplate, onTypingOn, onLocationTemplate, onCoordinates, onVideoTemplate, onAudioTemplate, onAnnouncement)
    }

    /**
     * Writes into an object the caller has already opened. __typename goes first so that a reader
     * of this output can choose fragments the same way fromJson does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagePayload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Each slot is written only when non-null, and its fields go straight into the same object
        // without a nested wrapper.
        if (value.text != null) {
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.text.value)
        }
        if (value.file != null) {
            // The file, image, carousel and announcement slots delegate to helpers that write
            // their own field names.
            FileAttachmentAdapter.toJson(writer, customScalarAdapters, value.file)
        }
        if (value.button != null) {
            writer.name("buttonId")
            StringAdapter.toJson(writer, customScalarAdapters, value.button.buttonId)
        }
        if (value.urlButton != null) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.urlButton.message)
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, value.urlButton.caption)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.urlButton.url)
        }
        if (value.callButton != null) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.callButton.message)
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, value.callButton.caption)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.callButton.phoneNumber)
        }
        if (value.quickButtons != null) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.quickButtons.message)
            writer.name("buttons")
            // The quick buttons use obj() without buffering, while the persistent and video
            // buttons below use obj(true).
            ButtonWithIdAdapter.obj().list().toJson(writer, customScalarAdapters, value.quickButtons.buttons)
        }
        if (value.persistentButtons != null) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.persistentButtons.message)
            writer.name("buttons")
            ButtonInPersistentButtonsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.persistentButtons.buttons)
        }
        if (value.image != null) {
            OnActionAdapter.writeOnAction(writer, customScalarAdapters, value.image)
        }
        if (value.carousel != null) {
            RatioElementsAdapter.toJson(writer, customScalarAdapters, value.carousel)
        }
        if (value.typingOn != null) {
            writer.name("placeholder")
            // Written even when false, because only a null slot is skipped.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.typingOn.placeholder)
        }
        if (value.locationTemplate != null) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.locationTemplate.message)
        }
        if (value.location != null) {
            writer.name("latitude")
            // Coordinates are written as JSON numbers through DoubleAdapter, latitude before
            // longitude.
            DoubleAdapter.toJson(writer, customScalarAdapters, value.location.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.location.longitude)
        }
        if (value.videoTemplate != null) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.videoTemplate.url)
            writer.name("buttons")
            ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.videoTemplate.buttons)
        }
        if (value.audioTemplate != null) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.audioTemplate.url)
        }
        if (value.announcement != null) {
            // This is the last slot; the object is left open for the caller to close.
            TextVisibilityAdapter.toJson(writer, customScalarAdapters, value.announcement)
        }
    }
}
