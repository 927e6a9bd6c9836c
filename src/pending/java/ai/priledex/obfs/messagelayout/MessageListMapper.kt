package ai.priledex.obfs.messagelayout

import ai.priledex.obfs.carousel.ActionMessageItem
import ai.priledex.obfs.carousel.ActionsItem
import ai.priledex.obfs.carousel.AttachmentItem
import ai.priledex.obfs.carousel.AuthorPosition
import ai.priledex.obfs.carousel.CarouselElementGroupPosition
import ai.priledex.obfs.carousel.ChatItem
import ai.priledex.obfs.carousel.ChatItem2
import ai.priledex.obfs.carousel.ChatItemCarouselTemplateElement
import ai.priledex.obfs.carousel.ConsultantDetails
import ai.priledex.obfs.carousel.ConsultantInfo
import ai.priledex.obfs.carousel.CustomRatio
import ai.priledex.obfs.carousel.DeliveryStatus
import ai.priledex.obfs.carousel.DownloadState
import ai.priledex.obfs.carousel.FileItem
import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.obfs.carousel.GroupPosition
import ai.priledex.obfs.carousel.ImageFileItem
import ai.priledex.obfs.carousel.ListMessageItem
import ai.priledex.obfs.carousel.MediaType2
import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.carousel.NoConsultantInfo
import ai.priledex.obfs.carousel.PollAnswerItem
import ai.priledex.obfs.carousel.PollItem
import ai.priledex.obfs.carousel.SameAuthorPosition
import ai.priledex.obfs.carousel.SectionHeaderItem
import ai.priledex.obfs.carousel.TextItem
import ai.priledex.obfs.carousel.TextMessageItem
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
import ai.priledex.obfs.chat.FileFacade
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.FileMessage2
import ai.priledex.obfs.chat.LoadedState
import ai.priledex.obfs.chat.LocationMessage
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat.MessageType
import ai.priledex.obfs.chat.PollMessage
import ai.priledex.obfs.chat.TextMessage
import ai.priledex.obfs.coordination.LayoutConfigHolder
import ai.priledex.obfs.progress.SameDayChecker
import ai.priledex.obfs.uistate.toUiState

/**
 * Turns grouped chat messages into list items and reads the layout configuration when building
 * consultant headers.
 */
class MessageListMapper(private val getLayoutConfigurationUseCase: LayoutConfigHolder) : ChatItemMapper {

    /**
     * Flattens all groups into one list, with a SectionHeaderItem placed before the first message
     * of each group.
     */
    override fun ArrayList<List<ChatMessage>>.toChatItems(): List<ChatItem2> {
        return mapIndexed { groupIndex, messageGroup ->
            val isLastLoadedUnread =
                indexOfLast { it.firstOrNull()?.author is LoadedState } == groupIndex
            // True only for the last LoadedState group when no AppUserSender group comes after it.
            // indexOfLast returns -1 when no group matches, and -1 is always below groupIndex.
            val isLastAfterAppUser =
                isLastLoadedUnread && indexOfLast { it.firstOrNull()?.author is AppUserSender } < groupIndex
            // Last app user group that comes after the last consultant group (typing indicators ignored)
            val isTwoAppUserMessages =
                indexOfLast { it.firstOrNull()?.author is AppUserSender } == groupIndex &&
                    indexOfLast { it.firstOrNull()?.author is LoadedState && it.firstOrNull() !is DateSeparatorMessage } < groupIndex
            val previousGroup = getOrNull(groupIndex - 1)
            val previousMessage = previousGroup?.first()
            // Every group must hold at least one message. first() throws NoSuchElementException on
            // an empty group, both here and for previousGroup above.
            val firstMessage = messageGroup.first()
            // Authors are compared between the first messages of neighbouring groups. The first
            // group always counts as a new participant.
            val isNewParticipant = if (previousMessage != null) {
                previousMessage.author != firstMessage.author
            } else true

            // Each group is compared with the first message of the previous group, not its last
            // one. The first group has no predecessor, so it is compared with the current clock
            // and gets a day break unless it was sent today.
            val isNewDay = if (previousMessage != null) !SameDayChecker.isSameDay(
                previousMessage.timestampMillis,
                firstMessage.timestampMillis,
            ) else !SameDayChecker.isSameDay(System.currentTimeMillis(), firstMessage.timestampMillis)

            messageGroup.mapIndexed { index, message ->
                val position = when {
                    messageGroup.size == 1 -> GroupPosition.ONLY_ONE
                    index == 0 -> GroupPosition.FIRST
                    index == messageGroup.lastIndex -> GroupPosition.LAST
                    else -> GroupPosition.MIDDLE
                }
                // Only AttachmentGroupMessage items use this, as their isUnreadIndicatorVisible.
                val isLastAppUserMessage =
                    isLastAfterAppUser && index == messageGroup.lastIndex
                val isUnreadIndicatorVisible =
                    isTwoAppUserMessages && index == messageGroup.lastIndex
                // Only messages whose author equals AppUserSender get a delivery state. UPLOADING
                // and ERROR show on any such message. DELIVERED and READ show only on the last
                // message of the group picked by isTwoAppUserMessages, so earlier sent messages
                // show nothing.
                val deliveryStatus = if (message.author == AppUserSender) when {
                    message.messageStatus == MessageStatus.UPLOADING -> DeliveryStatus.UPLOADING
                    message.messageStatus == MessageStatus.ERROR -> DeliveryStatus.ERROR
                    isUnreadIndicatorVisible && message.messageStatus == MessageStatus.DELIVERED -> DeliveryStatus.DELIVERED
                    isUnreadIndicatorVisible && message.messageStatus == MessageStatus.READ -> DeliveryStatus.READ
                    else -> null
                } else null
                // This when is an expression with no else branch, so a new ChatMessage subtype
                // will not compile until it gets a branch here.
                val item: MessageItem = when (message) {
                    is TextMessage -> TextMessageItem(
                        id = message.draftId ?: message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                    )

                    is AttachmentGroupMessage -> ChatItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                        elements = message.attachments.map {
                            PollAnswerItem(
                                name = it.name,
                                url = it.url,
                            )
                        },
                        isUnreadIndicatorVisible = isLastAppUserMessage,
                    )

                    is Button -> ActionMessageItem(
                        id = message.draftId ?: message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.caption,
                        actionId = message.buttonId,
                    )

                    is PollMessage -> ListMessageItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        list = message.answers,
                        textItem = PollItem(message.text),
                        authorPosition = message.dimensions?.let { dimensions ->
                            when {
                                // Square dimensions give SameAuthorPosition. Any other size, and
                                // missing dimensions, both give WideRatio.
                                dimensions.width == dimensions.height -> SameAuthorPosition
                                else -> {
                                    WideRatio
                                }
                            }
                        } ?: WideRatio,
                    )

                    is FileMessage2 -> ListMessageItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        list = message.items,
                        textItem = FileItem(message.text),
                        authorPosition = WideRatio,
                    )

                    is ContactMessage -> AttachmentItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                        elements = message.contacts,
                    )

                    is AudioMessage -> AttachmentItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                        elements = listOf(message.attachment),
                    )

                    is LocationMessage -> AttachmentItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                        elements = listOf(message.location),
                    )

                    is ButtonMessage -> {
                        val elements = mutableListOf<ChatItemCarouselTemplateElement>()
                        // Only the first card, or the sole card, combines the message's group
                        // position with its own. Later cards get plain MIDDLE or LAST. For
                        // example, three cards in a MIDDLE message give
                        // HORIZONTAL_MIDDLE_VERTICAL_FIRST, MIDDLE and LAST. With no cards,
                        // elements stays an empty list.
                        message.carouselItems.forEachIndexed { templateIndex, item ->
                            val templatePosition = when {
                                message.carouselItems.size == 1 -> {
                                    when (position) {
                                        GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE
                                        GroupPosition.FIRST -> CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE
                                        GroupPosition.MIDDLE -> CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE
                                        GroupPosition.LAST -> CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_ONLY_ONE
                                    }
                                }

                                templateIndex == 0 -> {
                                    when (position) {
                                        GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST
                                        GroupPosition.FIRST -> CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_FIRST
                                        GroupPosition.MIDDLE -> CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_FIRST
                                        GroupPosition.LAST -> CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_FIRST
                                    }
                                }

                                templateIndex == message.carouselItems.lastIndex -> CarouselElementGroupPosition.LAST
                                else -> CarouselElementGroupPosition.MIDDLE
                            }
                            // This depends only on the message, so every card in one carousel
                            // shares it. Left gives SameAuthorPosition and every other value gives
                            // WideRatio.
                            val authorPosition: AuthorPosition = when (message.carouselPosition) {
                                CarouselPosition.Auto, CarouselPosition.Center -> WideRatio
                                CarouselPosition.Left -> SameAuthorPosition
                                else -> WideRatio
                            }
                            elements.add(
                                ChatItemCarouselTemplateElement(
                                    title = item.title,
                                    subtitle = item.subtitle,
                                    imageUrl = item.imageUrl,
                                    buttons = item.buttons,
                                    position = authorPosition,
                                    groupPosition = templatePosition,
                                    author = item.author.toUiState(),
                                )
                            )
                        }

                        ActionsItem(
                            id = message.id,
                            messageId = message.messageId,
                            timestampMillis = message.timestampMillis,
                            author = message.author.toUiState(),
                            deliveryState = deliveryStatus,
                            groupPosition = position,
                            showDetails = message.showDetails,
                            elements = elements,
                        )
                    }

                    is FileMessage -> {
                        val author = message.author.toUiState()
                        when (message.type) {
                            // Aspect follows the file's dimensions: square gives
                            // SameAuthorPosition, 1920x1080 gives CustomRatio(1920, 1080), and no
                            // dimensions gives WideRatio.
                            MessageType.PHOTO, MessageType.GENERIC_IMAGE, MessageType.GIF -> ImageFileItem(
                                id = message.draftId ?: message.id,
                                messageId = message.messageId,
                                timestampMillis = message.timestampMillis,
                                author = author,
                                deliveryState = deliveryStatus,
                                groupPosition = position,
                                showDetails = message.showDetails,
                                fileName = message.fileName,
                                caption = message.caption,
                                fileSize = message.fileSize,
                                contentUri = message.contentUri,
                                position = message.dimensions?.let { dimensions ->
                                    when {
                                        dimensions.width == dimensions.height -> SameAuthorPosition
                                        else -> {
                                            CustomRatio(dimensions.width, dimensions.height)
                                        }
                                    }
                                } ?: WideRatio,
                            )

                            // Only MP4 gets a video item. MPEG and AVI fall through to
                            // GenericFileItem with MediaType2.VIDEO.
                            MessageType.MP4 -> VideoFileItem(
                                id = message.draftId ?: message.id,
                                messageId = message.messageId,
                                timestampMillis = message.timestampMillis,
                                author = author,
                                deliveryState = deliveryStatus,
                                groupPosition = position,
                                showDetails = message.showDetails,
                                fileName = message.fileName,
                                caption = message.caption,
                                fileSize = message.fileSize,
                                contentUri = message.contentUri,
                            )

                            else -> GenericFileItem(
                                id = message.draftId ?: message.id,
                                messageId = message.messageId,
                                timestampMillis = message.timestampMillis,
                                author = author,
                                deliveryState = deliveryStatus,
                                groupPosition = position,
                                showDetails = message.showDetails,
                                fileName = message.fileName,
                                caption = message.caption,
                                fileSize = message.fileSize,
                                contentUri = message.contentUri,
                                mediaType = when (message.type) {
                                    MessageType.PHOTO, MessageType.GENERIC_IMAGE -> MediaType2.IMAGE
                                    MessageType.GIF -> MediaType2.GIF
                                    MessageType.MP4, MessageType.MPEG, MessageType.AVI -> MediaType2.VIDEO
                                    MessageType.PDF -> MediaType2.PDF
                                    MessageType.MP3, MessageType.WAV, MessageType.OGA -> MediaType2.AUDIO
                                    else -> MediaType2.UNKNOWN
                                },
                                downloadState = when (message.downloadState) {
                                    // This is a one-to-one mapping written as an expression with
                                    // no else, so a new FileFacade.DownloadState constant needs a
                                    // branch here.
                                    FileFacade.DownloadState.TO_DOWNLOAD -> DownloadState.TO_DOWNLOAD
                                    FileFacade.DownloadState.DOWNLOADING -> DownloadState.DOWNLOADING
                                    FileFacade.DownloadState.DOWNLOAD_COMPLETED -> DownloadState.DOWNLOAD_COMPLETED
                                    FileFacade.DownloadState.NONE -> DownloadState.NONE
                                },
                            )
                        }
                    }

                    is DateSeparatorMessage -> TypingOnItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                    )

                    is Announcement -> TextItem(
                        id = message.id,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toUiState(),
                        deliveryState = deliveryStatus,
                        groupPosition = position,
                        showDetails = message.showDetails,
                        text = message.text,
                    )
                }
                // Each group becomes its header followed by its items. Groups of 2 and 1 messages
                // flatten to 5 entries.
                buildList<ChatItem2> {
                    if (index == 0) add(
                        message.toSectionHeader(
                            isNewParticipant = isNewParticipant,
                            isNewDay = isNewDay,
                        )
                    )
                    add(item)
                }
            }.flatten()
        }.flatten()
    }

    fun ChatMessage.toSectionHeader(
        isNewParticipant: Boolean,
        isNewDay: Boolean,
    ): SectionHeaderItem {
        // AppUserSender headers never carry consultant details and only pass on the day break.
        when (val author = this.author) {
            is LoadedState -> {
                // The configuration is read for every header, so a change applies the next time
                // the list is mapped.
                val config = getLayoutConfigurationUseCase.repository.state.layoutConfiguration
                val firstName = author.firstName ?: ""
                val lastName = author.lastName ?: ""
                // Missing names count as empty. FULL with first name "Ann" and no last name gives
                // "Ann". A blank result, or HIDDEN, leaves the name null.
                val consultantName = when (config.consultantNameMode) {
                    ConsultantNameMode.FIRST -> firstName.trim()
                    ConsultantNameMode.FULL -> "$firstName $lastName".trim()
                    ConsultantNameMode.HIDDEN -> null
                }.takeUnless { it.isNullOrBlank() }
                // With avatars turned off, the URL is dropped even when the author has one.
                val consultantAvatarUrl = if (config.showConsultantAvatar) {
                    author.avatarUrl
                } else {
                    null
                }
                // Details appear only on a header that starts a new participant and has a name or
                // an avatar to show. Otherwise the header gets NoConsultantInfo.
                val consultantInfo: ConsultantInfo = if (
                    isNewParticipant && (consultantName != null || consultantAvatarUrl != null)
                ) {
                    ConsultantDetails(
                        consultantName = consultantName,
                        consultantAvatarUrl = consultantAvatarUrl,
                    )
                } else {
                    NoConsultantInfo
                }
                // The suffix is appended with no separator, so "m1" becomes "m1section-header".
                // This keeps the header id apart from the item id built from the same message.
                return SectionHeaderItem(
                    id = (draftId ?: id) + SECTION_ID,
                    timestampMillis = timestampMillis,
                    consultantInfo = consultantInfo,
                    isNewDay = isNewDay,
                )
            }

            is AppUserSender,
                -> return SectionHeaderItem(
                id = (draftId ?: id) + SECTION_ID,
                timestampMillis = timestampMillis,
                consultantInfo = NoConsultantInfo,
                isNewDay = isNewDay,
            )
        }
    }

    private companion object {
        const val SECTION_ID = "section-header"
    }
}
