/*
 * Builds, once and at class load, a tree of Apollo compiled selections that describes which fields
 * of a message are read from a GraphQL response: its type name, id, time, author with metadata, a
 * payload that may be one of many variants, and a status. The static block builds the tree
 * bottom-up. Leaf fields and their nullability are made first, then grouped into selection lists,
 * then wrapped in parent fields or type-conditioned fragments, until the top-level list is
 * assigned to the one public field. No other state is shared, and nothing has to be called first,
 * because the whole tree exists once the class has been initialized.
 */
package ai.priledex.obfs.messages;

import com.apollographql.apollo.api.CompiledListType;
import ai.priledex.obfs.status.ActionButtonUnion;
import ai.priledex.obfs.status.AspectRatio;
import ai.priledex.obfs.status.AuthorType;
import ai.priledex.obfs.status.ButtonType;
import ai.priledex.obfs.status.DateTimeType;
import ai.priledex.obfs.status.DimensionsType;
import ai.priledex.obfs.status.CarouselElementType;
import ai.priledex.obfs.status.FileType;
import ai.priledex.obfs.status.IntScalar;
import ai.priledex.obfs.status.LocationScalar;
import ai.priledex.obfs.status.MessageStatus;
import ai.priledex.obfs.status.MetadataType;
import ai.priledex.obfs.status.PayloadType;
import ai.priledex.obfs.status.PlaceholderType;
import ai.priledex.obfs.status.StringScalar;
import ai.priledex.obfs.status.ApiAnnouncementVisibility;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CustomScalarType;
import com.apollographql.apollo.api.ObjectType;
import com.apollographql.apollo.api.UnionType;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Compiled GraphQL selection set of a message: author, payload variants and status.
public abstract class MessageFields {
    /**
     * Top-level selections of a message, assigned only at the end of the static block. The list
     * holds six fields in a fixed order: __typename, id, time, author, payload and status. It is a
     * raw List of CompiledField, and readers cast its elements as needed. If any builder in the
     * static block throws, class initialization fails and this field is never set.
     */
    public static final List fields;

    static {
        // One string scalar instance serves every string field below, whether nullable or wrapped
        // in CompiledNotNullType, so a change to StringScalar.type affects every one of them.
        CustomScalarType stringScalar = StringScalar.type;
        // Wrapping a type in CompiledNotNullType marks the field as non-null, and a bare scalar
        // marks it nullable. Each non-null field gets its own wrapper object even when two wrap
        // the same scalar.
        CompiledNotNullType instanceIdType = new CompiledNotNullType(stringScalar);
        CompiledField instanceIdField = new CompiledField.Builder("instanceId", instanceIdType).build();
        CompiledNotNullType metadataAppIdType = new CompiledNotNullType(stringScalar);
        // Author metadata selections: instanceId and appId are non-null, while userId, firstName,
        // lastName and profilePictureUrl use the bare scalar and so may be null in a response.
        List metadataSelections = CollectionsKt.listOf(new CompiledField[]{instanceIdField,
                new CompiledField.Builder("appId", metadataAppIdType).build(),
                new CompiledField.Builder("userId", stringScalar).build(),
                new CompiledField.Builder("firstName", stringScalar).build(),
                new CompiledField.Builder("lastName", stringScalar).build(),
                new CompiledField.Builder("profilePictureUrl", stringScalar).build()});
        // Selecting __typename on the author lets a response carry the concrete author type name
        // next to the data.
        CompiledNotNullType authorTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField authorTypenameField = new CompiledField.Builder("__typename", authorTypenameType).build();
        CompiledNotNullType authorAppIdType = new CompiledNotNullType(stringScalar);
        CompiledField authorAppIdField = new CompiledField.Builder("appId", authorAppIdType).build();
        CompiledField authorUserIdField = new CompiledField.Builder("userId", stringScalar).build();
        // Metadata is declared non-null, so an author object in a response is expected to always
        // carry a metadata object with the six selections above.
        CompiledNotNullType metadataNotNull = new CompiledNotNullType(MetadataType.type);
        List authorSelections = CollectionsKt.listOf(new CompiledField[]{authorTypenameField, authorAppIdField,
                authorUserIdField,
                new CompiledField.Builder("metadata", metadataNotNull).selections(metadataSelections).build()});
        // The Text payload variant reads a single non-null value string.
        CompiledNotNullType textValueType = new CompiledNotNullType(stringScalar);
        List textSelections = CollectionsKt.listOf(new CompiledField.Builder("value", textValueType).build());
        // Integer scalar shared by the width and height of both the File and the ImageTemplate
        // dimensions.
        CustomScalarType intScalar = IntScalar.type;
        CompiledNotNullType fileWidthType = new CompiledNotNullType(intScalar);
        CompiledField fileWidthField = new CompiledField.Builder("width", fileWidthType).build();
        CompiledNotNullType fileHeightType = new CompiledNotNullType(intScalar);
        // File dimensions: width and height are both non-null ints, but the enclosing dimensions
        // field is nullable, so a file may have no dimensions at all, yet any dimensions present
        // have both numbers.
        List fileDimensionsSelections = CollectionsKt.listOf(new CompiledField[]{fileWidthField,
                new CompiledField.Builder("height", fileHeightType).build()});
        CompiledNotNullType fileIdType = new CompiledNotNullType(stringScalar);
        CompiledField fileIdField = new CompiledField.Builder("fileId", fileIdType).build();
        CompiledNotNullType fileUrlType = new CompiledNotNullType(stringScalar);
        CompiledField fileUrlField = new CompiledField.Builder("url", fileUrlType).build();
        CompiledNotNullType fileTypeNotNull = new CompiledNotNullType(FileType.type);
        // The schema field "type" is requested under the alias "fileType", so the response key for
        // this value is fileType, not type; code reading File payloads must look for that key.
        CompiledField fileTypeField = new CompiledField.Builder("type", fileTypeNotNull).alias("fileType").build();
        // The dimensions object type is used bare, without a non-null wrapper, for both the File
        // and the ImageTemplate dimensions, which makes both nullable. The two uses still have
        // separate width and height selection lists.
        ObjectType dimensionsObject = DimensionsType.type;
        List fileSelections = CollectionsKt.listOf(new CompiledField[]{fileIdField, fileUrlField, fileTypeField,
                new CompiledField.Builder("dimensions", dimensionsObject).selections(fileDimensionsSelections).build()});
        CompiledNotNullType buttonIdType = new CompiledNotNullType(stringScalar);
        // The Button payload variant carries only a non-null buttonId.
        List buttonSelections = CollectionsKt.listOf(new CompiledField.Builder("buttonId", buttonIdType).build());
        CompiledNotNullType urlButtonMessageType = new CompiledNotNullType(stringScalar);
        CompiledField urlButtonMessageField = new CompiledField.Builder("message", urlButtonMessageType).build();
        CompiledNotNullType urlButtonCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField urlButtonCaptionField = new CompiledField.Builder("caption", urlButtonCaptionType).build();
        CompiledNotNullType urlButtonUrlType = new CompiledNotNullType(stringScalar);
        // UrlButtonTemplate selections: message, caption and url, all non-null strings.
        List urlButtonSelections = CollectionsKt.listOf(new CompiledField[]{urlButtonMessageField, urlButtonCaptionField,
                new CompiledField.Builder("url", urlButtonUrlType).build()});
        CompiledNotNullType callButtonMessageType = new CompiledNotNullType(stringScalar);
        CompiledField callButtonMessageField = new CompiledField.Builder("message", callButtonMessageType).build();
        CompiledNotNullType callButtonCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField callButtonCaptionField = new CompiledField.Builder("caption", callButtonCaptionType).build();
        CompiledNotNullType callButtonPhoneType = new CompiledNotNullType(stringScalar);
        // CallButtonTemplate mirrors the url template but selects phoneNumber in place of url; all
        // three strings are non-null.
        List callButtonSelections = CollectionsKt.listOf(new CompiledField[]{callButtonMessageField,
                callButtonCaptionField, new CompiledField.Builder("phoneNumber", callButtonPhoneType).build()});
        CompiledNotNullType quickButtonCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField quickButtonCaptionField = new CompiledField.Builder("caption", quickButtonCaptionType).build();
        CompiledNotNullType quickButtonIdType = new CompiledNotNullType(stringScalar);
        // Each entry of a quick-buttons list selects a non-null caption and buttonId.
        List quickButtonSelections = CollectionsKt.listOf(new CompiledField[]{quickButtonCaptionField,
                new CompiledField.Builder("buttonId", quickButtonIdType).build()});
        CompiledNotNullType quickButtonsMessageType = new CompiledNotNullType(stringScalar);
        CompiledField quickButtonsMessageField = new CompiledField.Builder("message", quickButtonsMessageType).build();
        // Builds [ButtonType!]!: the buttons list itself and every entry in it are non-null, so an
        // empty list is allowed but a null list or a null entry is not.
        CompiledNotNullType quickButtonsListType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ButtonType.type)));
        List quickButtonsSelections = CollectionsKt.listOf(new CompiledField[]{quickButtonsMessageField,
                new CompiledField.Builder("buttons", quickButtonsListType).selections(quickButtonSelections).build()});
        CompiledNotNullType persistentDefaultCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField persistentDefaultCaptionField = new CompiledField.Builder("caption", persistentDefaultCaptionType)
                .build();
        CompiledNotNullType persistentDefaultIdType = new CompiledNotNullType(stringScalar);
        // Selections for an ActionButtonDefault inside the persistent template: caption plus
        // buttonId. The same three button shapes (default, url, call) are rebuilt separately for
        // the persistent, image, carousel element and video templates, so a change to one button
        // shape has to be made in all four copies to keep them alike.
        List persistentDefaultSelections = CollectionsKt.listOf(new CompiledField[]{persistentDefaultCaptionField,
                new CompiledField.Builder("buttonId", persistentDefaultIdType).build()});
        CompiledNotNullType persistentUrlCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField persistentUrlCaptionField = new CompiledField.Builder("caption", persistentUrlCaptionType).build();
        CompiledNotNullType persistentUrlType = new CompiledNotNullType(stringScalar);
        // ActionButtonUrl shape for the persistent template: caption plus url.
        List persistentUrlSelections = CollectionsKt.listOf(new CompiledField[]{persistentUrlCaptionField,
                new CompiledField.Builder("url", persistentUrlType).build()});
        CompiledNotNullType persistentCallCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField persistentCallCaptionField = new CompiledField.Builder("caption", persistentCallCaptionType)
                .build();
        CompiledNotNullType persistentCallPhoneType = new CompiledNotNullType(stringScalar);
        // ActionButtonCall shape for the persistent template: caption plus phoneNumber.
        List persistentCallSelections = CollectionsKt.listOf(new CompiledField[]{persistentCallCaptionField,
                new CompiledField.Builder("phoneNumber", persistentCallPhoneType).build()});
        // __typename inside the button union tells which of the three fragments below matches a
        // given button.
        CompiledNotNullType persistentButtonTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField persistentButtonTypenameField = new CompiledField.Builder("__typename",
                persistentButtonTypenameType).build();
        // possibleTypes holds the one concrete type this fragment applies to. A button whose
        // __typename is "ActionButtonDefault" takes this fragment's fields, and any other name
        // skips it.
        List persistentDefaultPossibleTypes = CollectionsKt.listOf("ActionButtonDefault");
        CompiledFragment persistentDefaultFragment = new CompiledFragment.Builder("ActionButtonDefault",
                persistentDefaultPossibleTypes).selections(persistentDefaultSelections).build();
        List persistentUrlPossibleTypes = CollectionsKt.listOf("ActionButtonUrl");
        CompiledFragment persistentUrlFragment = new CompiledFragment.Builder("ActionButtonUrl",
                persistentUrlPossibleTypes).selections(persistentUrlSelections).build();
        List persistentCallPossibleTypes = CollectionsKt.listOf("ActionButtonCall");
        // Union selections for persistent buttons: __typename first, then one fragment per button
        // kind. Example: a button with __typename "ActionButtonCall" yields __typename, caption
        // and phoneNumber, and the default and url fragments add nothing to it.
        List persistentButtonSelections = CollectionsKt.listOf(new CompiledSelection[]{persistentButtonTypenameField,
                persistentDefaultFragment, persistentUrlFragment,
                new CompiledFragment.Builder("ActionButtonCall", persistentCallPossibleTypes)
                        .selections(persistentCallSelections).build()});
        // The persistent template's own message text is non-null, next to its buttons list.
        CompiledNotNullType persistentMessageType = new CompiledNotNullType(stringScalar);
        CompiledField persistentMessageField = new CompiledField.Builder("message", persistentMessageType).build();
        UnionType actionButtonUnion = ActionButtonUnion.type;
        // [ActionButtonUnion!]!: the list and each button in it are non-null, and each button is
        // resolved through the union fragments above. The same list type is built again for the
        // image, carousel element and video templates.
        CompiledNotNullType persistentButtonsType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(actionButtonUnion)));
        List persistentSelections = CollectionsKt.listOf(new CompiledField[]{persistentMessageField,
                new CompiledField.Builder("buttons", persistentButtonsType).selections(persistentButtonSelections)
                        .build()});
        CompiledNotNullType imageWidthType = new CompiledNotNullType(intScalar);
        CompiledField imageWidthField = new CompiledField.Builder("width", imageWidthType).build();
        CompiledNotNullType imageHeightType = new CompiledNotNullType(intScalar);
        // ImageTemplate dimensions selections, the same shape as the File dimensions but held in a
        // separate list.
        List imageDimensionsSelections = CollectionsKt.listOf(new CompiledField[]{imageWidthField,
                new CompiledField.Builder("height", imageHeightType).build()});
        CompiledNotNullType imageDefaultCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField imageDefaultCaptionField = new CompiledField.Builder("caption", imageDefaultCaptionType).build();
        CompiledNotNullType imageDefaultIdType = new CompiledNotNullType(stringScalar);
        // ActionButtonDefault shape for buttons on an image: caption plus buttonId.
        List imageDefaultSelections = CollectionsKt.listOf(new CompiledField[]{imageDefaultCaptionField,
                new CompiledField.Builder("buttonId", imageDefaultIdType).build()});
        CompiledNotNullType imageUrlCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField imageUrlCaptionField = new CompiledField.Builder("caption", imageUrlCaptionType).build();
        CompiledNotNullType imageButtonUrlType = new CompiledNotNullType(stringScalar);
        // ActionButtonUrl shape for buttons on an image; this url is the button target, separate
        // from the image's own url field built further down.
        List imageUrlSelections = CollectionsKt.listOf(new CompiledField[]{imageUrlCaptionField,
                new CompiledField.Builder("url", imageButtonUrlType).build()});
        CompiledNotNullType imageCallCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField imageCallCaptionField = new CompiledField.Builder("caption", imageCallCaptionType).build();
        CompiledNotNullType imageCallPhoneType = new CompiledNotNullType(stringScalar);
        // ActionButtonCall shape for buttons on an image: caption plus phoneNumber.
        List imageCallSelections = CollectionsKt.listOf(new CompiledField[]{imageCallCaptionField,
                new CompiledField.Builder("phoneNumber", imageCallPhoneType).build()});
        CompiledNotNullType imageButtonTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField imageButtonTypenameField = new CompiledField.Builder("__typename", imageButtonTypenameType)
                .build();
        List imageDefaultPossibleTypes = CollectionsKt.listOf("ActionButtonDefault");
        CompiledFragment imageDefaultFragment = new CompiledFragment.Builder("ActionButtonDefault",
                imageDefaultPossibleTypes).selections(imageDefaultSelections).build();
        List imageUrlPossibleTypes = CollectionsKt.listOf("ActionButtonUrl");
        CompiledFragment imageUrlFragment = new CompiledFragment.Builder("ActionButtonUrl", imageUrlPossibleTypes)
                .selections(imageUrlSelections).build();
        List imageCallPossibleTypes = CollectionsKt.listOf("ActionButtonCall");
        // Union selections for image buttons: __typename, then the default, url and call
        // fragments, the same layout as for persistent buttons.
        List imageButtonSelections = CollectionsKt.listOf(new CompiledSelection[]{imageButtonTypenameField,
                imageDefaultFragment, imageUrlFragment,
                new CompiledFragment.Builder("ActionButtonCall", imageCallPossibleTypes).selections(imageCallSelections)
                        .build()});
        // Non-null url of the image itself.
        CompiledNotNullType imageUrlType = new CompiledNotNullType(stringScalar);
        CompiledField imageUrlField = new CompiledField.Builder("url", imageUrlType).build();
        // Image dimensions reuse the nullable dimensions object type, so an ImageTemplate may come
        // without dimensions.
        CompiledField imageDimensionsField = new CompiledField.Builder("dimensions", dimensionsObject)
                .selections(imageDimensionsSelections).build();
        CompiledNotNullType imageButtonsType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(actionButtonUnion)));
        // ImageTemplate selections: url, optional dimensions and a non-null list of non-null
        // action buttons.
        List imageSelections = CollectionsKt.listOf(new CompiledField[]{imageUrlField, imageDimensionsField,
                new CompiledField.Builder("buttons", imageButtonsType).selections(imageButtonSelections).build()});
        CompiledNotNullType elementDefaultCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField elementDefaultCaptionField = new CompiledField.Builder("caption", elementDefaultCaptionType)
                .build();
        CompiledNotNullType elementDefaultIdType = new CompiledNotNullType(stringScalar);
        // ActionButtonDefault shape for the buttons of a single carousel element: caption plus
        // buttonId.
        List elementDefaultSelections = CollectionsKt.listOf(new CompiledField[]{elementDefaultCaptionField,
                new CompiledField.Builder("buttonId", elementDefaultIdType).build()});
        CompiledNotNullType elementUrlCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField elementUrlCaptionField = new CompiledField.Builder("caption", elementUrlCaptionType).build();
        CompiledNotNullType elementUrlType = new CompiledNotNullType(stringScalar);
        // ActionButtonUrl shape for carousel element buttons: caption plus url.
        List elementUrlSelections = CollectionsKt.listOf(new CompiledField[]{elementUrlCaptionField,
                new CompiledField.Builder("url", elementUrlType).build()});
        CompiledNotNullType elementCallCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField elementCallCaptionField = new CompiledField.Builder("caption", elementCallCaptionType).build();
        CompiledNotNullType elementCallPhoneType = new CompiledNotNullType(stringScalar);
        // ActionButtonCall shape for carousel element buttons: caption plus phoneNumber.
        List elementCallSelections = CollectionsKt.listOf(new CompiledField[]{elementCallCaptionField,
                new CompiledField.Builder("phoneNumber", elementCallPhoneType).build()});
        CompiledNotNullType elementButtonTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField elementButtonTypenameField = new CompiledField.Builder("__typename", elementButtonTypenameType)
                .build();
        List elementDefaultPossibleTypes = CollectionsKt.listOf("ActionButtonDefault");
        CompiledFragment elementDefaultFragment = new CompiledFragment.Builder("ActionButtonDefault",
                elementDefaultPossibleTypes).selections(elementDefaultSelections).build();
        List elementUrlPossibleTypes = CollectionsKt.listOf("ActionButtonUrl");
        CompiledFragment elementUrlFragment = new CompiledFragment.Builder("ActionButtonUrl", elementUrlPossibleTypes)
                .selections(elementUrlSelections).build();
        List elementCallPossibleTypes = CollectionsKt.listOf("ActionButtonCall");
        // Union selections for each carousel element's buttons, in the same order as the other
        // three button copies.
        List elementButtonSelections = CollectionsKt.listOf(new CompiledSelection[]{elementButtonTypenameField,
                elementDefaultFragment, elementUrlFragment,
                new CompiledFragment.Builder("ActionButtonCall", elementCallPossibleTypes)
                        .selections(elementCallSelections).build()});
        // The element title is non-null, while subtitle and imageUrl below are nullable, so an
        // element may show only a title and buttons.
        CompiledNotNullType titleType = new CompiledNotNullType(stringScalar);
        CompiledField titleField = new CompiledField.Builder("title", titleType).build();
        CompiledField subtitleField = new CompiledField.Builder("subtitle", stringScalar).build();
        CompiledField elementImageUrlField = new CompiledField.Builder("imageUrl", stringScalar).build();
        CompiledNotNullType elementButtonsType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(actionButtonUnion)));
        // Selections for one carousel element. The path to a button field here is payload, then
        // CarouselTemplate, then elements, then one element, then buttons, then one button, then
        // its fragment: four selection levels below the payload.
        List elementSelections = CollectionsKt.listOf(new CompiledField[]{titleField, subtitleField,
                elementImageUrlField,
                new CompiledField.Builder("buttons", elementButtonsType).selections(elementButtonSelections).build()});
        // The carousel aspect ratio is a non-null value of the AspectRatio type.
        CompiledNotNullType ratioType = new CompiledNotNullType(AspectRatio.type);
        CompiledField ratioField = new CompiledField.Builder("ratio", ratioType).build();
        // This builds [CarouselElementType!]!. A carousel may have zero elements, but no element may be
        // null.
        CompiledNotNullType elementsType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CarouselElementType.type)));
        // CarouselTemplate selections: the ratio, plus the elements list that holds the element
        // selections above.
        List carouselSelections = CollectionsKt.listOf(new CompiledField[]{ratioField,
                new CompiledField.Builder("elements", elementsType).selections(elementSelections).build()});
        // TypingOn carries only a non-null placeholder of PlaceholderType and no text.
        CompiledNotNullType placeholderNotNull = new CompiledNotNullType(PlaceholderType.type);
        List typingOnSelections = CollectionsKt
                .listOf(new CompiledField.Builder("placeholder", placeholderNotNull).build());
        // LocationTemplate and Location are distinct variants: the template selects only a message
        // string, while Location selects the coordinates below.
        CompiledNotNullType locationMessageType = new CompiledNotNullType(stringScalar);
        List locationTemplateSelections = CollectionsKt
                .listOf(new CompiledField.Builder("message", locationMessageType).build());
        // Latitude and longitude share one custom scalar type and are both non-null, so a Location
        // payload always carries both.
        CustomScalarType coordinateScalar = LocationScalar.type;
        CompiledNotNullType latitudeType = new CompiledNotNullType(coordinateScalar);
        CompiledField latitudeField = new CompiledField.Builder("latitude", latitudeType).build();
        CompiledNotNullType longitudeType = new CompiledNotNullType(coordinateScalar);
        List locationSelections = CollectionsKt.listOf(new CompiledField[]{latitudeField,
                new CompiledField.Builder("longitude", longitudeType).build()});
        CompiledNotNullType videoDefaultCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField videoDefaultCaptionField = new CompiledField.Builder("caption", videoDefaultCaptionType).build();
        CompiledNotNullType videoDefaultIdType = new CompiledNotNullType(stringScalar);
        // ActionButtonDefault shape for video buttons: caption plus buttonId.
        List videoDefaultSelections = CollectionsKt.listOf(new CompiledField[]{videoDefaultCaptionField,
                new CompiledField.Builder("buttonId", videoDefaultIdType).build()});
        CompiledNotNullType videoUrlCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField videoUrlCaptionField = new CompiledField.Builder("caption", videoUrlCaptionType).build();
        CompiledNotNullType videoButtonUrlType = new CompiledNotNullType(stringScalar);
        // ActionButtonUrl shape for video buttons: the button's url, separate from the video url
        // field further down.
        List videoUrlSelections = CollectionsKt.listOf(new CompiledField[]{videoUrlCaptionField,
                new CompiledField.Builder("url", videoButtonUrlType).build()});
        CompiledNotNullType videoCallCaptionType = new CompiledNotNullType(stringScalar);
        CompiledField videoCallCaptionField = new CompiledField.Builder("caption", videoCallCaptionType).build();
        CompiledNotNullType videoCallPhoneType = new CompiledNotNullType(stringScalar);
        // ActionButtonCall shape for video buttons: caption plus phoneNumber.
        List videoCallSelections = CollectionsKt.listOf(new CompiledField[]{videoCallCaptionField,
                new CompiledField.Builder("phoneNumber", videoCallPhoneType).build()});
        CompiledNotNullType videoButtonTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField videoButtonTypenameField = new CompiledField.Builder("__typename", videoButtonTypenameType)
                .build();
        List videoDefaultPossibleTypes = CollectionsKt.listOf("ActionButtonDefault");
        CompiledFragment videoDefaultFragment = new CompiledFragment.Builder("ActionButtonDefault",
                videoDefaultPossibleTypes).selections(videoDefaultSelections).build();
        List videoUrlPossibleTypes = CollectionsKt.listOf("ActionButtonUrl");
        CompiledFragment videoUrlFragment = new CompiledFragment.Builder("ActionButtonUrl", videoUrlPossibleTypes)
                .selections(videoUrlSelections).build();
        List videoCallPossibleTypes = CollectionsKt.listOf("ActionButtonCall");
        // Union selections for video buttons, the fourth copy of the same three-fragment button
        // layout.
        List videoButtonSelections = CollectionsKt.listOf(new CompiledSelection[]{videoButtonTypenameField,
                videoDefaultFragment, videoUrlFragment,
                new CompiledFragment.Builder("ActionButtonCall", videoCallPossibleTypes).selections(videoCallSelections)
                        .build()});
        // The video template selects its own non-null url and a non-null list of non-null action
        // buttons, with no dimensions, unlike ImageTemplate.
        CompiledNotNullType videoUrlType = new CompiledNotNullType(stringScalar);
        CompiledField videoUrlField = new CompiledField.Builder("url", videoUrlType).build();
        CompiledNotNullType videoButtonsType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(actionButtonUnion)));
        List videoSelections = CollectionsKt.listOf(new CompiledField[]{videoUrlField,
                new CompiledField.Builder("buttons", videoButtonsType).selections(videoButtonSelections).build()});
        CompiledNotNullType audioUrlType = new CompiledNotNullType(stringScalar);
        // AudioTemplate selects only a non-null url.
        List audioSelections = CollectionsKt.listOf(new CompiledField.Builder("url", audioUrlType).build());
        CompiledNotNullType announcementTextType = new CompiledNotNullType(stringScalar);
        CompiledField announcementTextField = new CompiledField.Builder("text", announcementTextType).build();
        CompiledNotNullType visibilityType = new CompiledNotNullType(ApiAnnouncementVisibility.type);
        // Announcement selections: non-null text and a non-null visibility value of
        // ApiAnnouncementVisibility.
        List announcementSelections = CollectionsKt.listOf(new CompiledField[]{announcementTextField,
                new CompiledField.Builder("visibility", visibilityType).build()});
        // __typename on the payload is what picks a variant: each fragment below applies only when
        // this value equals the one name in its possibleTypes.
        CompiledNotNullType payloadTypenameType = new CompiledNotNullType(stringScalar);
        CompiledField payloadTypenameField = new CompiledField.Builder("__typename", payloadTypenameType).build();
        // Fragment for the Text variant. Its type condition and its possibleTypes both hold the
        // single name "Text", and every payload fragment below follows the same pattern with its
        // own name.
        List textPossibleTypes = CollectionsKt.listOf("Text");
        CompiledFragment textFragment = new CompiledFragment.Builder("Text", textPossibleTypes)
                .selections(textSelections).build();
        // File fragment: for a payload with __typename "File", the selected data is fileId, url,
        // fileType (the aliased type field) and the optional dimensions.
        List filePossibleTypes = CollectionsKt.listOf("File");
        CompiledFragment fileFragment = new CompiledFragment.Builder("File", filePossibleTypes)
                .selections(fileSelections).build();
        List buttonPossibleTypes = CollectionsKt.listOf("Button");
        // Button fragment, which reads only buttonId.
        CompiledFragment buttonFragment = new CompiledFragment.Builder("Button", buttonPossibleTypes)
                .selections(buttonSelections).build();
        List urlButtonPossibleTypes = CollectionsKt.listOf("UrlButtonTemplate");
        CompiledFragment urlButtonFragment = new CompiledFragment.Builder("UrlButtonTemplate", urlButtonPossibleTypes)
                .selections(urlButtonSelections).build();
        List callButtonPossibleTypes = CollectionsKt.listOf("CallButtonTemplate");
        CompiledFragment callButtonFragment = new CompiledFragment.Builder("CallButtonTemplate",
                callButtonPossibleTypes).selections(callButtonSelections).build();
        List quickButtonsPossibleTypes = CollectionsKt.listOf("QuickButtonsTemplate");
        // QuickButtonsTemplate fragment, whose buttons are a plain ButtonType list and not the
        // action button union used by the persistent, image, carousel element and video templates.
        CompiledFragment quickButtonsFragment = new CompiledFragment.Builder("QuickButtonsTemplate",
                quickButtonsPossibleTypes).selections(quickButtonsSelections).build();
        List persistentPossibleTypes = CollectionsKt.listOf("PersistentButtonsTemplate");
        // PersistentButtonsTemplate fragment, which wraps the message text and the union-typed
        // buttons built earlier.
        CompiledFragment persistentFragment = new CompiledFragment.Builder("PersistentButtonsTemplate",
                persistentPossibleTypes).selections(persistentSelections).build();
        List imagePossibleTypes = CollectionsKt.listOf("ImageTemplate");
        CompiledFragment imageFragment = new CompiledFragment.Builder("ImageTemplate", imagePossibleTypes)
                .selections(imageSelections).build();
        List carouselPossibleTypes = CollectionsKt.listOf("CarouselTemplate");
        // CarouselTemplate fragment, which wraps the ratio and the elements list.
        CompiledFragment carouselFragment = new CompiledFragment.Builder("CarouselTemplate", carouselPossibleTypes)
                .selections(carouselSelections).build();
        List typingOnPossibleTypes = CollectionsKt.listOf("TypingOn");
        CompiledFragment typingOnFragment = new CompiledFragment.Builder("TypingOn", typingOnPossibleTypes)
                .selections(typingOnSelections).build();
        List locationTemplatePossibleTypes = CollectionsKt.listOf("LocationTemplate");
        // LocationTemplate fragment (message only); the Location fragment that follows reads the
        // coordinates.
        CompiledFragment locationTemplateFragment = new CompiledFragment.Builder("LocationTemplate",
                locationTemplatePossibleTypes).selections(locationTemplateSelections).build();
        List locationPossibleTypes = CollectionsKt.listOf("Location");
        CompiledFragment locationFragment = new CompiledFragment.Builder("Location", locationPossibleTypes)
                .selections(locationSelections).build();
        List videoPossibleTypes = CollectionsKt.listOf("VideoTemplate");
        CompiledFragment videoFragment = new CompiledFragment.Builder("VideoTemplate", videoPossibleTypes)
                .selections(videoSelections).build();
        List audioPossibleTypes = CollectionsKt.listOf("AudioTemplate");
        CompiledFragment audioFragment = new CompiledFragment.Builder("AudioTemplate", audioPossibleTypes)
                .selections(audioSelections).build();
        List announcementPossibleTypes = CollectionsKt.listOf("Announcement");
        // Payload selections: __typename followed by fifteen fragments, one per variant. At most
        // one fragment matches a given payload because each lists a different single type name. A
        // __typename outside these fifteen matches none, so only __typename is selected for it.
        List payloadSelections = CollectionsKt.listOf(new CompiledSelection[]{payloadTypenameField, textFragment,
                fileFragment, buttonFragment, urlButtonFragment, callButtonFragment, quickButtonsFragment,
                persistentFragment, imageFragment, carouselFragment, typingOnFragment, locationTemplateFragment,
                locationFragment, videoFragment, audioFragment,
                new CompiledFragment.Builder("Announcement", announcementPossibleTypes)
                        .selections(announcementSelections).build()});
        // __typename at the message level, which is non-null like every other top-level field
        // here.
        CompiledNotNullType typenameType = new CompiledNotNullType(stringScalar);
        CompiledField typenameField = new CompiledField.Builder("__typename", typenameType).build();
        CompiledNotNullType idType = new CompiledNotNullType(stringScalar);
        // Non-null string id of the message.
        CompiledField idField = new CompiledField.Builder("id", idType).build();
        // Non-null message time, typed with the custom DateTimeType.
        CompiledNotNullType timeType = new CompiledNotNullType(DateTimeType.type);
        CompiledField timeField = new CompiledField.Builder("time", timeType).build();
        // Non-null author field holding the author selections, which nest the metadata selections
        // one level deeper.
        CompiledNotNullType authorNotNull = new CompiledNotNullType(AuthorType.type);
        CompiledField authorField = new CompiledField.Builder("author", authorNotNull).selections(authorSelections)
                .build();
        // Non-null payload field. Its selections are the __typename plus the variant fragments, so
        // the concrete payload shape is known only after __typename is read.
        CompiledNotNullType payloadNotNull = new CompiledNotNullType(PayloadType.type);
        CompiledField payloadField = new CompiledField.Builder("payload", payloadNotNull).selections(payloadSelections)
                .build();
        // Non-null status of MessageStatus type. It is the last field added to the list, and
        // assigning the list completes initialization of the one public field.
        CompiledNotNullType statusType = new CompiledNotNullType(MessageStatus.type);
        fields = CollectionsKt.listOf(new CompiledField[]{typenameField, idField, timeField, authorField, payloadField,
                new CompiledField.Builder("status", statusType).build()});
    }
}
