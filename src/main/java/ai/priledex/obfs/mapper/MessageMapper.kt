/*
 * Converts a page of remote chat query data into the app's chat message models, keeping a caption
 * cache in step as it goes. toMessages walks the page's edges in reverse and hands each message
 * fragment to toMessage, dropping fragments that map to null. toMessage builds one model from the
 * first non-null payload field, then writes the captions of that model's buttons into
 * buttonCaptionLocalDataSource.captions. The button-payload branch reads that same map back to
 * caption a button message, so a button message mapped before the template holding its button gets
 * an empty caption. Sender and delivery status come from two shared private helpers.
 */
package ai.priledex.obfs.mapper

import ai.priledex.chat.adapters.MessageFragment
import ai.priledex.chat.api.MessagesQueryData
import ai.priledex.obfs.chat.Announcement
import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.Attachment
import ai.priledex.obfs.chat.AttachmentGroupMessage
import ai.priledex.obfs.chat.AudioMessage
import ai.priledex.obfs.chat.ButtonMessage
import ai.priledex.obfs.chat.CallAction
import ai.priledex.obfs.chat.CarouselItem
import ai.priledex.obfs.chat.CarouselPosition
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.ContactMessage
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.obfs.chat.DefaultAction
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.chat.FileCategory
import ai.priledex.obfs.chat.FileDimensions
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.VideoMessage
import ai.priledex.obfs.chat.LinkSource
import ai.priledex.obfs.chat.LoadedState
import ai.priledex.obfs.chat.LocationMessage
import ai.priledex.obfs.chat.MessagePage
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat.PollMessage
import ai.priledex.obfs.chat.TextMessage
import ai.priledex.obfs.chat.UrlAction
import ai.priledex.obfs.chat.AnnouncementVisibility
import ai.priledex.obfs.chat.Button
import ai.priledex.obfs.prefs.ButtonCaptionLocalDataSource

/**
 * The injected caption source is the only state the mapper holds, so captions cached by one call
 * stay visible to later calls on any mapper sharing that source.
 */
internal class MessageMapper(private val buttonCaptionLocalDataSource: ButtonCaptionLocalDataSource) {

    /**
     * Edges [a, b, c] give messages built from c, b, a, minus any that map to null. The cursor
     * goes through toString then toLong: a missing next gives a null cursor, and text that is not
     * a whole number throws NumberFormatException.
     */
    fun toMessages(data: MessagesQueryData, userId: String) = MessagePage(
        messages = data.messages.edges.reversed().mapNotNull { edge ->
            toMessage(edge.node.message, userId)
        },
        nextCursor = data.messages.next?.toString()?.toLong(),
    )

    /**
     * Branches are tested top to bottom and only the first match is used, so a payload carrying
     * both text and button becomes a TextMessage. userId is the current app user and only decides
     * the sender. Every branch parses time via toString().toLong(), which throws on non-numeric
     * text.
     */
    fun toMessage(message: MessageFragment, userId: String): ChatMessage? = when {
        message.payload.text != null -> TextMessage(
            messageId = message.messageId,
            draftId = null,
            author = message.toSender(userId),
            timestampMillis = message.time.toString().toLong(),
            messageStatus = message.toDeliveryStatus(),
            showDetails = false,
            text = message.payload.text!!.value,
        )
        // The caption is not part of the payload; it comes only from captions cached by earlier
        // mappings.
        message.payload.button != null -> {
            val buttonId = message.payload.button!!.buttonId
            // An id with no cached caption yields an empty string rather than null.
            val buttonCaption = buttonCaptionLocalDataSource.captions[buttonId].orEmpty()

            Button(
                messageId = message.messageId,
                draftId = null,
                author = message.toSender(userId),
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                caption = buttonCaption,
                buttonId = buttonId,
            )
        }
        // Each quick button keeps its own id and caption as an Attachment; the also block below
        // caches all of them.
        message.payload.quickButtons != null -> {
            val quickButtonsTemplate = message.payload.quickButtons!!
            val buttons = quickButtonsTemplate.buttons.map { button ->
                Attachment(
                    buttonId = button.buttonId,
                    caption = button.caption,
                )
            }

            AttachmentGroupMessage(
                messageId = message.messageId,
                author = message.toSender(userId),
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                text = quickButtonsTemplate.message,
                attachments = buttons,
            )
        }
        // Becomes a PollMessage. Each template button maps by its first non-null action in the
        // order call, default, URL, so a button with both a call and a URL action becomes a
        // CallAction. A button with no action is dropped by mapNotNull.
        message.payload.image != null -> {
            val imageTemplate = message.payload.image!!
            val buttons = imageTemplate.buttons.mapNotNull { button ->
                when {
                    button.callAction != null ->
                        button.callAction!!.run {
                            CallAction(
                                caption = caption,
                                phoneNumber = phoneNumber,
                            )
                        }
                    button.defaultAction != null ->
                        button.defaultAction!!.run {
                            DefaultAction(
                                caption = caption,
                                buttonId = buttonId,
                            )
                        }
                    // The LinkSource recorded on each UrlAction names the template kind the link
                    // came from; each template branch passes its own value.
                    button.urlAction != null ->
                        button.urlAction!!.run {
                            UrlAction(
                                on = LinkSource.ImageTemplate,
                                caption = caption,
                                url = url,
                            )
                        }
                    else -> null
                }
            }

            PollMessage(
                messageId = message.messageId,
                author = message.toSender(userId),
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                url = imageTemplate.url,
                dimensions = imageTemplate.dimensions?.run {
                    FileDimensions(
                        width = width,
                        height = height,
                    )
                },
                buttons = buttons,
            )
        }
        // Same button rules as the image branch, but the result carries no dimensions.
        message.payload.videoTemplate != null -> {
            val videoTemplate = message.payload.videoTemplate!!
            val buttons = videoTemplate.buttons.mapNotNull { button ->
                when {
                    button.callAction != null ->
                        button.callAction!!.run {
                            CallAction(
                                caption = caption,
                                phoneNumber = phoneNumber,
                            )
                        }
                    button.defaultAction != null ->
                        button.defaultAction!!.run {
                            DefaultAction(
                                caption = caption,
                                buttonId = buttonId,
                            )
                        }
                    button.urlAction != null ->
                        button.urlAction!!.run {
                            UrlAction(
                                on = LinkSource.VideoTemplate,
                                caption = caption,
                                url = url,
                            )
                        }
                    else -> null
                }
            }

            VideoMessage(
                messageId = message.messageId,
                author = message.toSender(userId),
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                url = videoTemplate.url,
                buttons = buttons,
            )
        }
        // Becomes a ContactMessage whose text is the template's message, with buttons mapped as in
        // the image branch.
        message.payload.persistentButtons != null -> {
            val persistentButtons = message.payload.persistentButtons!!
            val buttons = persistentButtons.buttons.mapNotNull { button ->
                when {
                    button.callAction != null ->
                        button.callAction!!.run {
                            CallAction(
                                caption = caption,
                                phoneNumber = phoneNumber,
                            )
                        }
                    button.defaultAction != null ->
                        button.defaultAction!!.run {
                            DefaultAction(
                                caption = caption,
                                buttonId = buttonId,
                            )
                        }
                    button.urlAction != null ->
                        button.urlAction!!.run {
                            UrlAction(
                                on = LinkSource.PersistentButtonsTemplate,
                                caption = caption,
                                url = url,
                            )
                        }
                    else -> null
                }
            }

            ContactMessage(
                messageId = message.messageId,
                author = message.toSender(userId),
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                text = persistentButtons.message,
                buttons = buttons,
            )
        }
        // Inside run a bare message would resolve to the function parameter, since parameters win
        // over receiver members, so this.message is needed for the template's text, while caption
        // and url come from the template.
        message.payload.urlButton != null ->
            message.payload.urlButton!!.run {
                LocationMessage(
                    messageId = message.messageId,
                    author = message.toSender(userId),
                    timestampMillis = message.time.toString().toLong(),
                    messageStatus = message.toDeliveryStatus(),
                    showDetails = false,
                    text = this.message,
                    urlAction = UrlAction(
                        on = LinkSource.UrlButtonTemplate,
                        caption = caption,
                        url = url,
                    ),
                )
            }
        message.payload.carousel != null -> {
            val carouselTemplate = message.payload.carousel!!
            // Computed once so the ButtonMessage and every CarouselItem share the same sender
            // object.
            val sender = message.toSender(userId)
            // Each carousel element maps its own buttons with the same first-match order as the
            // other templates; an element with no usable buttons still appears, with an empty
            // list.
            val elements = carouselTemplate.elements.map { carouselItem ->
                val buttons = carouselItem.buttons.mapNotNull { button ->
                    when {
                        button.callAction != null ->
                            button.callAction!!.run {
                                CallAction(
                                    caption = caption,
                                    phoneNumber = phoneNumber,
                                )
                            }
                        button.defaultAction != null ->
                            button.defaultAction!!.run {
                                DefaultAction(
                                    caption = caption,
                                    buttonId = buttonId,
                                )
                            }
                        button.urlAction != null ->
                            button.urlAction!!.run {
                                UrlAction(
                                    on = LinkSource.CarouselTemplate,
                                    caption = caption,
                                    url = url,
                                )
                            }
                        else -> null
                    }
                }

                CarouselItem(
                    title = carouselItem.title,
                    subtitle = carouselItem.subtitle,
                    imageUrl = carouselItem.imageUrl,
                    buttons = buttons,
                    author = sender,
                )
            }

            ButtonMessage(
                messageId = message.messageId,
                author = sender,
                timestampMillis = message.time.toString().toLong(),
                messageStatus = message.toDeliveryStatus(),
                showDetails = false,
                items = elements,
                // mapped by the position of the remote ratio value
                position = when (carouselTemplate.ratio.ordinal) {
                    // For example, ratio ordinal 1 gives VERTICAL; an ordinal of 4 or more throws
                    // NoWhenBranchMatchedException, which ends the whole toMessages call.
                    0 -> CarouselPosition.HORIZONTAL
                    1 -> CarouselPosition.VERTICAL
                    2 -> CarouselPosition.SQUARE
                    3 -> CarouselPosition.UNKNOWN
                    else -> throw NoWhenBranchMatchedException()
                },
            )
        }
        // As in the URL-button branch, this.message is the template's text; a bare message would
        // mean the fragment parameter.
        message.payload.callButton != null ->
            message.payload.callButton!!.run {
                AudioMessage(
                    messageId = message.messageId,
                    author = message.toSender(userId),
                    timestampMillis = message.time.toString().toLong(),
                    messageStatus = message.toDeliveryStatus(),
                    showDetails = false,
                    text = this.message,
                    callAction = CallAction(
                        caption = caption,
                        phoneNumber = phoneNumber,
                    ),
                )
            }
        // The file is not fetched yet: fileName and contentUri start as null and the status as
        // TO_DOWNLOAD, with only the remote fileId and url known.
        message.payload.file != null ->
            message.payload.file!!.run {
                FileMessage(
                    messageId = message.messageId,
                    draftId = null,
                    author = message.toSender(userId),
                    timestampMillis = message.time.toString().toLong(),
                    messageStatus = message.toDeliveryStatus(),
                    showDetails = false,
                    fileName = null,
                    fileId = fileId,
                    url = url,
                    dimensions = dimensions?.run {
                        FileDimensions(
                            width = width,
                            height = height,
                        )
                    },
                    // mapped by the position of the remote file type value
                    fileCategory = when (fileType.ordinal) {
                        // For example, ordinal 12 gives ZIP7 and ordinal 20 gives UNKNOWN; any
                        // ordinal above 20 throws NoWhenBranchMatchedException.
                        0 -> FileCategory.JPEG
                        1 -> FileCategory.PNG
                        2 -> FileCategory.GIF
                        3 -> FileCategory.MP4
                        4 -> FileCategory.PDF
                        5 -> FileCategory.MP3
                        6 -> FileCategory.AAC
                        7 -> FileCategory.DOC
                        8 -> FileCategory.DOCX
                        9 -> FileCategory.TXT
                        10 -> FileCategory.ZIP
                        11 -> FileCategory.RAR
                        12 -> FileCategory.ZIP7
                        13 -> FileCategory.HTML
                        14 -> FileCategory.SPX
                        15 -> FileCategory.MOV
                        16 -> FileCategory.AVI
                        17 -> FileCategory.XLS
                        18 -> FileCategory.XLSX
                        19 -> FileCategory.CSV
                        20 -> FileCategory.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    },
                    contentUri = null,
                    downloadStatus = DownloadStatus.TO_DOWNLOAD,
                )
            }
        // Built from the fragment's id, sender, time and status only; no other payload data is
        // read and showDetails is not passed.
        message.payload.typingOn != null -> DateSeparatorMessage(
            messageId = message.messageId,
            author = message.toSender(userId),
            timestampMillis = message.time.toString().toLong(),
            messageStatus = message.toDeliveryStatus(),
        )
        message.payload.announcement != null ->
            message.payload.announcement!!.run {
                Announcement(
                    messageId = message.messageId,
                    author = message.toSender(userId),
                    timestampMillis = message.time.toString().toLong(),
                    messageStatus = message.toDeliveryStatus(),
                    showDetails = false,
                    text = text,
                    // mapped by the position of the remote visibility value
                    visibility = when (visibility.ordinal) {
                        // Ordinals 0 and 2 both give PERSISTENT and only 1 gives TEMPORARY; for
                        // example, ordinal 2 maps to PERSISTENT.
                        0 -> AnnouncementVisibility.PERSISTENT
                        1 -> AnnouncementVisibility.TEMPORARY
                        2 -> AnnouncementVisibility.PERSISTENT
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            }
        // These payload kinds, and any payload matching no branch, yield null, so toMessages
        // leaves them out and the caption step is skipped.
        message.payload.audioTemplate != null -> null
        message.payload.location != null -> null
        message.payload.locationTemplate != null -> null
        else -> null
    }?.also { mappedMessage ->
        if (mappedMessage is AttachmentGroupMessage) {
            // Runs only on a non-null result. Writing by buttonId replaces any existing entry, so
            // the caption from the most recently mapped message wins. For example, two mapped
            // quick-button sets both using id b1 leave b1 with the second set's caption.
            mappedMessage.attachments.forEach { attachment ->
                buttonCaptionLocalDataSource.captions[attachment.buttonId] = attachment.caption
            }
        } else if (mappedMessage is VideoMessage) {
            // Video, poll and contact buttons are cached only through the helper below, which
            // stores DefaultAction captions alone.
            mappedMessage.buttons.cacheButtonCaptions()
        } else if (mappedMessage is PollMessage) {
            mappedMessage.buttons.cacheButtonCaptions()
        } else if (mappedMessage is ContactMessage) {
            mappedMessage.buttons.cacheButtonCaptions()
        } else if (mappedMessage is ButtonMessage) {
            // Carousel buttons from all items are flattened into one list first, so every item's
            // default actions are cached.
            mappedMessage.items.flatMap { it.buttons }.cacheButtonCaptions()
        }
    }

    /**
     * Takes List<Any> so that button lists of any element type can share it; call and URL actions
     * are filtered out because they have no buttonId to key the cache.
     */
    private fun List<Any>.cacheButtonCaptions() {
        filterIsInstance<DefaultAction>().forEach { button ->
            buttonCaptionLocalDataSource.captions[button.buttonId] = button.caption
        }
    }

    /**
     * The match is tested on author.userId, but the other-user sender takes its id from
     * author.metadata.userId. A null metadata id becomes an empty string, while the names and
     * picture URL pass through as they are.
     */
    private fun MessageFragment.toSender(userId: String) = if (author.userId == userId) {
        AppUserSender
    } else {
        LoadedState(
            userId = author.metadata.userId.orEmpty(),
            firstName = author.metadata.firstName,
            lastName = author.metadata.lastName,
            imageUrl = author.metadata.profilePictureUrl,
        )
    }

    // only the first remote status counts as read
    private fun MessageFragment.toDeliveryStatus() =
        when (status.ordinal) {
            // For example, ordinal 3 gives DELIVERED; an ordinal of 4 or more throws
            // NoWhenBranchMatchedException, which aborts the enclosing mapping.
            0 -> MessageStatus.READ
            1 -> MessageStatus.DELIVERED
            2 -> MessageStatus.DELIVERED
            3 -> MessageStatus.DELIVERED
            else -> throw NoWhenBranchMatchedException()
        }
}
