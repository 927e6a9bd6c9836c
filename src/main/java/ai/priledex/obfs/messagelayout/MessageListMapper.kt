/*
 * Turns groups of chat messages into one flat list of UI list items, placing a section header
 * before the first message of each group. toChatItems works out flags for each group from where it
 * sits among all groups and how it relates to the group before it. It then maps every message, by
 * its concrete type, to an item that carries its bubble position and delivery status.
 * toSectionHeader builds each header and reads the layout configuration from the
 * LayoutConfigHolder to choose the consultant name and avatar. For each group, the output is the
 * header followed by that group's items, in input order.
 */
package ai.priledex.obfs.messagelayout

import ai.priledex.obfs.carousel.ActionMessageItem
import ai.priledex.obfs.carousel.ActionsItem
import ai.priledex.obfs.carousel.ActionBubbleItem
import ai.priledex.obfs.carousel.AuthorPosition
import ai.priledex.obfs.carousel.CarouselElementGroupPosition
import ai.priledex.obfs.carousel.ChatItem
import ai.priledex.obfs.carousel.ChatListItem
import ai.priledex.obfs.carousel.ChatItemCarouselTemplateElement
import ai.priledex.obfs.carousel.AuthorDetails
import ai.priledex.obfs.carousel.ConsultantInfo
import ai.priledex.obfs.carousel.CustomRatio
import ai.priledex.obfs.carousel.DeliveryStatus
import ai.priledex.obfs.carousel.DownloadState
import ai.priledex.obfs.carousel.FileItem
import ai.priledex.obfs.carousel.AuthorState
import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.obfs.carousel.GroupPosition
import ai.priledex.obfs.carousel.ImageFileItem
import ai.priledex.obfs.carousel.ImageMessageItem
import ai.priledex.obfs.carousel.GenericFileType
import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.carousel.NoAuthor
import ai.priledex.obfs.carousel.PollAnswerItem
import ai.priledex.obfs.carousel.PollItem
import ai.priledex.obfs.carousel.SameAuthorPosition
import ai.priledex.obfs.carousel.SectionHeaderItem
import ai.priledex.obfs.carousel.TextItem
import ai.priledex.obfs.carousel.TextMessageItem
import ai.priledex.obfs.chat.ActionButton
import ai.priledex.obfs.carousel.TypingOnItem
import ai.priledex.obfs.carousel.VideoFileItem
import ai.priledex.obfs.carousel.WideRatio
import ai.priledex.obfs.chat.Announcement
import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.AttachmentGroupMessage
import ai.priledex.obfs.chat.AudioMessage
import ai.priledex.obfs.chat.Button
import ai.priledex.obfs.chat.ButtonMessage
import ai.priledex.obfs.chat.CarouselPosition
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.ConsultantNameMode
import ai.priledex.obfs.chat.ContactMessage
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.chat.FileCategory
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.VideoMessage
import ai.priledex.obfs.chat.LoadedState
import ai.priledex.obfs.chat.LocationMessage
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat.PollMessage
import ai.priledex.obfs.chat.TextMessage
import ai.priledex.obfs.coordination.LayoutConfigHolder
import ai.priledex.obfs.datetime.TimestampFormats
import ai.priledex.chat.toUiState

/**
 * Holds no state of its own besides the configuration holder, which only toSectionHeader reads.
 */
internal class MessageListMapper(private val getLayoutConfigurationUseCase: LayoutConfigHolder) : ChatItemMapper {

    /**
     * Each inner list is one group of messages, and each group is judged only by its first
     * message. The result is a single flat list in which every group becomes a header followed by
     * one item per message.
     */
    override fun ArrayList<List<ChatMessage>>.toChatItems(): List<ChatListItem> {
        // mapIndexed gives a list per group, and the outer flatten joins these lists. The flags
        // below rescan the whole outer list each time with indexOfLast.
        return mapIndexed { groupIndex, messageGroup ->
            val isLastLoadedUnread =
                indexOfLast { it.firstOrNull()?.author is LoadedState } == groupIndex
            // This also requires that no AppUserSender-led group comes later. When there is no
            // AppUserSender group at all, indexOfLast is -1 and that check passes. Example: groups
            // led by AppUserSender, LoadedState, LoadedState give true only at index 2.
            val isLastAfterAppUser =
                isLastLoadedUnread && indexOfLast { it.firstOrNull()?.author is AppUserSender } < groupIndex
            // Last app user group that comes after the last consultant group (typing indicators ignored)
            val isTwoAppUserMessages =
                indexOfLast { it.firstOrNull()?.author is AppUserSender } == groupIndex &&
                    indexOfLast { it.firstOrNull()?.author is LoadedState && it.firstOrNull() !is DateSeparatorMessage } < groupIndex
            val previousGroup = getOrNull(groupIndex - 1)
            // first() throws on an empty list, so every group must hold at least one message, even
            // though the scans above use firstOrNull.
            val previousMessage = previousGroup?.first()
            val firstMessage = messageGroup.first()
            // Authors are compared with equals. The first group has no predecessor, so it always
            // counts as a new participant.
            val isNewParticipant = if (previousMessage != null) {
                previousMessage.author != firstMessage.author
            } else true

            // The comparison uses the previous group's first message, not its last. The first
            // group is compared with the current time, so a first group from today hides the
            // timestamp, while one from yesterday shows it.
            val isNewDay = if (previousMessage != null) !TimestampFormats.isSameDay(
                previousMessage.timestampMillis,
                firstMessage.timestampMillis,
            ) else !TimestampFormats.isSameDay(System.currentTimeMillis(), firstMessage.timestampMillis)

            messageGroup.mapIndexed { index, message ->
                val position = when {
                    // A single message gets ONLY_ONE. A group of three gives FIRST, MIDDLE and
                    // LAST, and a group of two gives FIRST and LAST.
                    messageGroup.size == 1 -> GroupPosition.ONLY_ONE
                    index == 0 -> GroupPosition.FIRST
                    index == messageGroup.lastIndex -> GroupPosition.LAST
                    else -> GroupPosition.MIDDLE
                }
                // Only AttachmentGroupMessage items use this, as their quickButtonsVisible.
                val isLastAppUserMessage =
                    isLastAfterAppUser && index == messageGroup.lastIndex
                // True only on the last message of the group flagged by isTwoAppUserMessages. It
                // enables the DELIVERED and READ cases below.
                val isUnreadIndicatorVisible =
                    isTwoAppUserMessages && index == messageGroup.lastIndex
                // Only messages whose author equals AppUserSender get a status, and all others get
                // null. UPLOADING and ERROR show on any such message. Example: in the flagged
                // group of two DELIVERED messages, the first gets null and the second gets
                // DELIVERED.
                val deliveryStatus = if (message.author == AppUserSender) when {
                    message.messageStatus == MessageStatus.UPLOADING -> DeliveryStatus.UPLOADING
                    message.messageStatus == MessageStatus.ERROR -> DeliveryStatus.ERROR
                    isUnreadIndicatorVisible && message.messageStatus == MessageStatus.DELIVERED -> DeliveryStatus.DELIVERED
                    isUnreadIndicatorVisible && message.messageStatus == MessageStatus.READ -> DeliveryStatus.READ
                    else -> null
                } else null
                // This when is used as an expression with no else, so a new ChatMessage subtype
                // needs a branch here. Text, Button and file items take draftId as their id when
                // it is set. All other items use messageId for both id and messageId.
                val item: MessageItem = when (message) {
                    is TextMessage -> TextMessageItem(
                        id = message.draftId ?: message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                    )

                    is AttachmentGroupMessage -> ChatItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                        quickButtons = message.attachments.map {
                            // Attachments keep their order and become one PollAnswerItem each.
                            // Their visibility comes only from isLastAppUserMessage, so it is
                            // shown on at most one message.
                            PollAnswerItem(
                                buttonId = it.buttonId,
                                caption = it.caption,
                            )
                        },
                        quickButtonsVisible = isLastAppUserMessage,
                    )

                    is Button -> ActionMessageItem(
                        id = message.draftId ?: message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.caption,
                        actionId = message.buttonId,
                    )

                    is PollMessage -> ImageMessageItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        actionButtons = message.buttons,
                        content = PollItem(message.url),
                        position = message.dimensions?.let { dimensions ->
                            when {
                                // Example: 200 by 200 gives SameAuthorPosition. Both 300 by 200
                                // and missing dimensions give WideRatio.
                                dimensions.width == dimensions.height -> SameAuthorPosition
                                else -> {
                                    WideRatio
                                }
                            }
                        } ?: WideRatio,
                    )

                    is VideoMessage -> ImageMessageItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        actionButtons = message.buttons,
                        content = FileItem(message.url),
                        position = WideRatio,
                    )

                    is ContactMessage -> ActionBubbleItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                        actionButtons = message.buttons,
                    )

                    is AudioMessage -> ActionBubbleItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                        actionButtons = listOf(message.callAction),
                    )

                    is LocationMessage -> ActionBubbleItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                        actionButtons = listOf(message.urlAction),
                    )

                    is ButtonMessage -> {
                        // Cards are added in the order of message.items. The finished list is
                        // passed to ActionsItem below.
                        val elements = mutableListOf<ChatItemCarouselTemplateElement>()
                        // Only the first card, or the sole card, combines the message's group
                        // position with its own. Later cards get plain Multiple or MultipleEnd. For
                        // example, three cards in a MIDDLE message give
                        // HorizontalEnd, Multiple and MultipleEnd. With no cards,
                        // elements stays an empty list.
                        message.items.forEachIndexed { templateIndex, item ->
                            val templatePosition = when {
                                // With one card, the vertical variants follow the group position
                                // directly. For example, a FIRST message gives VerticalStart.
                                message.items.size == 1 -> {
                                    when (position) {
                                        GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.Single
                                        GroupPosition.FIRST -> CarouselElementGroupPosition.VerticalStart
                                        GroupPosition.MIDDLE -> CarouselElementGroupPosition.VerticalMiddle
                                        GroupPosition.LAST -> CarouselElementGroupPosition.VerticalEnd
                                    }
                                }

                                templateIndex == 0 -> {
                                    when (position) {
                                        GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.HorizontalStart
                                        GroupPosition.FIRST -> CarouselElementGroupPosition.HorizontalMiddle
                                        GroupPosition.MIDDLE -> CarouselElementGroupPosition.HorizontalEnd
                                        GroupPosition.LAST -> CarouselElementGroupPosition.HorizontalEndSingle
                                    }
                                }

                                templateIndex == message.items.lastIndex -> CarouselElementGroupPosition.MultipleEnd
                                else -> CarouselElementGroupPosition.Multiple
                            }
                            // This depends only on the message, so every card in one carousel
                            // shares it. SQUARE gives SameAuthorPosition and every other value gives
                            // WideRatio.
                            val authorPosition: AuthorPosition = when (message.position) {
                                CarouselPosition.HORIZONTAL, CarouselPosition.VERTICAL -> WideRatio
                                CarouselPosition.SQUARE -> SameAuthorPosition
                                else -> WideRatio
                            }
                            // mediaRatio is the same for every card, but each card takes its
                            // author from its own item, not from the message.
                            elements.add(
                                ChatItemCarouselTemplateElement(
                                    title = item.title,
                                    subtitle = item.subtitle,
                                    imageUrl = item.imageUrl,
                                    buttons = item.buttons,
                                    mediaRatio = authorPosition,
                                    carouselElementGroupPosition = templatePosition,
                                    author = item.author.toUiState(),
                                )
                            )
                        }

                        // The carousel as a whole carries the message's group position and
                        // delivery status, while each card carries its own carousel position.
                        ActionsItem(
                            id = message.messageId,
                            messageId = message.messageId,
                            timestamp = message.timestampMillis,
                            author = message.author.toUiState(),
                            deliveryStatus = deliveryStatus,
                            bubblePosition = position,
                            showDateTime = message.showDetails,
                            elements = elements,
                        )
                    }

                    is FileMessage -> {
                        // The author is converted once here and shared by all three file branches.
                        val author = message.author.toUiState()
                        when (message.fileCategory) {
                            // GIF is handled as an image here, so only the categories outside
                            // these three and MP4 reach GenericFileItem.
                            FileCategory.JPEG, FileCategory.PNG, FileCategory.GIF -> ImageFileItem(
                                id = message.draftId ?: message.messageId,
                                messageId = message.messageId,
                                timestamp = message.timestampMillis,
                                author = author,
                                deliveryStatus = deliveryStatus,
                                bubblePosition = position,
                                showDateTime = message.showDetails,
                                fileName = message.fileName,
                                contentUri = message.contentUri,
                                imageUrl = message.url,
                                aspectRatio = message.dimensions?.let { dimensions ->
                                    when {
                                        dimensions.width == dimensions.height -> SameAuthorPosition
                                        else -> {
                                            // Example: 400 by 300 gives CustomRatio(400, 300),
                                            // which keeps the raw width and height. Square images
                                            // instead get SameAuthorPosition, and missing
                                            // dimensions give WideRatio.
                                            CustomRatio(dimensions.width, dimensions.height)
                                        }
                                    }
                                } ?: WideRatio,
                            )

                            // Only MP4 gets a video item. MOV and AVI fall through to
                            // GenericFileItem with GenericFileType.VIDEO.
                            FileCategory.MP4 -> VideoFileItem(
                                id = message.draftId ?: message.messageId,
                                messageId = message.messageId,
                                timestamp = message.timestampMillis,
                                author = author,
                                deliveryStatus = deliveryStatus,
                                bubblePosition = position,
                                showDateTime = message.showDetails,
                                fileName = message.fileName,
                                videoUrl = message.url,
                            )

                            else -> GenericFileItem(
                                id = message.draftId ?: message.messageId,
                                messageId = message.messageId,
                                timestamp = message.timestampMillis,
                                author = author,
                                deliveryStatus = deliveryStatus,
                                bubblePosition = position,
                                showDateTime = message.showDetails,
                                fileName = message.fileName,
                                fileId = message.fileId,
                                fileType = when (message.fileCategory) {
                                    FileCategory.JPEG, FileCategory.PNG -> GenericFileType.IMAGE
                                    FileCategory.GIF -> GenericFileType.GIF
                                    FileCategory.MP4, FileCategory.MOV, FileCategory.AVI -> GenericFileType.VIDEO
                                    FileCategory.PDF -> GenericFileType.PDF
                                    // Any file category not named in these branches becomes
                                    // GenericFileType.UNKNOWN.
                                    FileCategory.MP3, FileCategory.AAC, FileCategory.SPX -> GenericFileType.AUDIO
                                    else -> GenericFileType.UNKNOWN
                                },
                                downloadState = when (message.downloadStatus) {
                                    // This is a one-to-one mapping written as an expression with
                                    // no else, so a new DownloadStatus constant needs a
                                    // branch here.
                                    DownloadStatus.TO_DOWNLOAD -> DownloadState.TO_DOWNLOAD
                                    DownloadStatus.DOWNLOADING -> DownloadState.DOWNLOADING
                                    DownloadStatus.DOWNLOAD_COMPLETED -> DownloadState.DOWNLOAD_COMPLETED
                                    DownloadStatus.NONE -> DownloadState.NONE
                                },
                            )
                        }
                    }

                    is DateSeparatorMessage -> TypingOnItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                    )

                    is Announcement -> TextItem(
                        id = message.messageId,
                        messageId = message.messageId,
                        timestamp = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryStatus = deliveryStatus,
                        bubblePosition = position,
                        showDateTime = message.showDetails,
                        text = message.text,
                    )
                }
                // Only the first message of a group (index 0) is preceded by a header. Example:
                // groups [a, b] and [c] flatten to header a, a, b, header c, c.
                buildList<ChatListItem> {
                    if (index == 0) add(
                        message.toSectionHeader(
                            isNewParticipant = isNewParticipant,
                            isNewDay = isNewDay,
                        )
                    )
                    // The item is added after any header, so a header always comes directly before
                    // the item for its group's first message.
                    add(item)
                }
            }.flatten()
        }.flatten()
    }

    /**
     * Both flags come from the caller. isNewParticipant decides whether consultant details may
     * appear, and isNewDay becomes showTimestamp unchanged.
     */
    fun ChatMessage.toSectionHeader(
        isNewParticipant: Boolean,
        isNewDay: Boolean,
    ): SectionHeaderItem {
        when (val author = this.author) {
            is LoadedState -> {
                // The configuration is looked up inside this branch, so it is read again for every
                // consultant header built. AppUserSender headers do not read it.
                val config = getLayoutConfigurationUseCase.layoutConfigurationRepository.layoutConfigurationLocalDataSource.layoutConfiguration
                val firstName = author.firstName ?: ""
                val lastName = author.lastName ?: ""
                // Missing names count as empty. FULL_NAME with first name "Ann" and no last name gives
                // "Ann". A blank result, or HIDDEN, leaves the name null.
                val consultantName = when (config.consultantNameMode) {
                    ConsultantNameMode.FIRST_NAME -> firstName.trim()
                    ConsultantNameMode.FULL_NAME -> "$firstName $lastName".trim()
                    ConsultantNameMode.HIDDEN -> null
                }.takeUnless { it.isNullOrBlank() }
                // When showConsultantAvatar is false, the avatar is dropped even if the author has
                // an image URL.
                val consultantAvatarUrl = if (config.showConsultantAvatar) {
                    author.imageUrl
                } else {
                    null
                }
                // Details appear only on a header that starts a new participant and has a name or
                // an avatar to show. Otherwise the header gets NoAuthor.
                val consultantInfo: ConsultantInfo = if (
                    isNewParticipant && (consultantName != null || consultantAvatarUrl != null)
                ) {
                    AuthorDetails(
                        name = consultantName,
                        avatarUrl = consultantAvatarUrl,
                    )
                } else {
                    NoAuthor
                }
                // The suffix is appended with no separator. Message id m1 gives the header id
                // m1section-header, which differs from the item id m1 built for the same message.
                return SectionHeaderItem(
                    id = (draftId ?: messageId) + SECTION_ID,
                    timestamp = timestampMillis,
                    authorInfo = consultantInfo,
                    showTimestamp = isNewDay,
                )
            }

            is AppUserSender,
                -> return SectionHeaderItem(
                id = (draftId ?: messageId) + SECTION_ID,
                timestamp = timestampMillis,
                authorInfo = NoAuthor,
                showTimestamp = isNewDay,
            )
        }
    }

    /**
     * SECTION_ID is the suffix appended to a message's draftId or messageId to form its header id.
     */
    private companion object {
        const val SECTION_ID = "section-header"
    }
}
