/*
 * Turns a list of ChatListItem values into chat rows for a RecyclerView, one row layout and view
 * holder for each item subtype. getItemViewType maps every item to a ChatViewType and hands
 * RecyclerView its ordinal. onCreateViewHolder turns that ordinal back into the enum, inflates the
 * matching layout, checks that the required child views exist and wraps them in a binding and a
 * holder, giving the holder the click handlers it needs. onBindViewHolder casts the holder back to
 * the type that branch expects and fills it from the item: layout, bubble shape and colors by
 * author, text, media, buttons and delivery or transfer state. The three mappings must stay in
 * step, because a mismatch shows up as a ClassCastException at bind time.
 */
package ai.priledex.obfs.adapter

import ai.priledex.R
import ai.priledex.chat.ActionButtonHandler
import ai.priledex.chat.FileItemHandler
import ai.priledex.chat.ImageUrlHandler
import ai.priledex.chat.ItemActionHandler
import ai.priledex.chat.ItemClickHandler
import ai.priledex.chat.QuickButtonHandler
import ai.priledex.chat.VideoUrlHandler
import ai.priledex.chat.applyMediaRatio
import ai.priledex.obfs.carousel.AuthorPosition
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.carousel.ChatListItem
import ai.priledex.obfs.carousel.ActionBubbleItem
import ai.priledex.obfs.carousel.ImageMessageItem
import ai.priledex.obfs.carousel.TextMessageItem
import android.view.View
import ai.priledex.chat.render.FillColorType
import ai.priledex.obfs.binding.ActionBubbleBinding
import ai.priledex.obfs.binding.ActionMessageBinding
import ai.priledex.obfs.binding.ReceivedMessageBinding
import ai.priledex.obfs.binding.CarouselItemBinding
import ai.priledex.obfs.binding.GenericFileBinding
import ai.priledex.obfs.binding.ImageFileBinding
import ai.priledex.obfs.binding.LoadingViewBinding
import ai.priledex.obfs.binding.ImageMessageBinding
import ai.priledex.obfs.binding.QuickButtonsBinding
import ai.priledex.obfs.binding.TextItemBinding
import ai.priledex.obfs.binding.TextMessageBinding
import ai.priledex.obfs.binding.TypingOnBinding
import ai.priledex.obfs.binding.VideoFileItemBinding
import ai.priledex.obfs.carousel.ActionMessageItem
import ai.priledex.obfs.carousel.ActionsItem
import ai.priledex.obfs.carousel.ChatItem
import ai.priledex.obfs.carousel.DeliveryStatus
import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.obfs.carousel.ImageFileItem
import ai.priledex.obfs.carousel.LoadingItem
import ai.priledex.obfs.carousel.SectionHeaderItem
import ai.priledex.obfs.carousel.TextItem
import ai.priledex.obfs.carousel.TypingOnItem
import ai.priledex.obfs.carousel.VideoFileItem
import ai.priledex.obfs.carousel.WideRatio
import ai.priledex.chat.quickreply.QuickButtonAdapter
import ai.priledex.chat.bubble.QuickButtonClickHandler
import ai.priledex.chat.bubble.QuickButtonsViewHolder
import ai.priledex.obfs.widget.inflaterOf
import ai.priledex.obfs.widget.setVisible
import ai.priledex.chat.viewholder.ActionBubbleViewHolder
import ai.priledex.chat.viewholder.TypingOnViewHolder
import ai.priledex.chat.viewholder.ActionsViewHolder
import ai.priledex.chat.viewholder.BubbleClickAction
import ai.priledex.chat.viewholder.ButtonMessageViewHolder
import ai.priledex.chat.viewholder.ItemActionCallback
import ai.priledex.chat.viewholder.GenericFileItemViewHolder
import ai.priledex.chat.viewholder.ImageFileItemViewHolder
import ai.priledex.chat.viewholder.ImageMessageViewHolder
import ai.priledex.chat.viewholder.LoadingViewHolder
import ai.priledex.chat.viewholder.NoOpAction
import ai.priledex.chat.viewholder.ReceivedMessageViewHolder
import ai.priledex.chat.viewholder.TextItemViewHolder
import ai.priledex.chat.viewholder.TextMessageViewHolder
import ai.priledex.chat.viewholder.VideoFileItemViewHolder
import ai.priledex.chat.viewholder.VideoPlayAction
import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.RoundedFrameLayout
import ai.priledex.ui.view.TextRoundedFrameLayout
import ai.priledex.ui.view.TextViewWithClickableLinks
import ai.priledex.ui.view.VideoThumbnailView
import ai.priledex.ui.view.PriledexVectorView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference

/**
 * The click handlers are given to holders only when they are created, in onCreateViewHolder, so
 * every holder of a type shares the same handler instances for its whole life. recyclerView is
 * read only in the ActionsItem branch, to get the list's measured width. Because it is a
 * WeakReference, the adapter does not keep the list alive. ChatItemDiffCallback decides which rows
 * ListAdapter rebinds when a new list is submitted.
 */
internal class ChatMessageAdapter(
    private val recyclerView: WeakReference<RecyclerView>,
    private val onRetryButtonClick: ItemClickHandler,
    private val onQuickButtonClick: QuickButtonHandler,
    private val onPlayVideoButtonClick: VideoUrlHandler,
    private val onImageClick: ImageUrlHandler,
    private val onActionButtonClick: ActionButtonHandler,
    private val onOpenOrDownloadGenericFileButtonClick: FileItemHandler,
    private val messageBubbleClicked: ItemActionHandler,
) : ListAdapter<ChatListItem, RecyclerView.ViewHolder>(ChatItemDiffCallback) {

    /**
     * Each ChatListItem subtype maps to exactly one ChatViewType, and the ordinal is what RecyclerView
     * stores as the view type. This when is an expression with no else branch, so a new ChatListItem
     * subtype will not compile until it is mapped here. onCreateViewHolder and onBindViewHolder
     * then need matching branches as well.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LoadingItem -> ChatViewType.Loading
        is ActionBubbleItem -> ChatViewType.ActionButtonsTemplate
        is TextItem -> ChatViewType.Announcement
        is ActionMessageItem -> ChatViewType.Button
        is ActionsItem -> ChatViewType.CarouselTemplate
        is GenericFileItem -> ChatViewType.GenericFile
        is ImageFileItem -> ChatViewType.ImageFile
        is ImageMessageItem -> ChatViewType.MediaTemplate
        is ChatItem -> ChatViewType.QuickButtonsTemplate
        is TextMessageItem -> ChatViewType.Text
        is TypingOnItem -> ChatViewType.TypingOn
        is VideoFileItem -> ChatViewType.VideoFile
        is SectionHeaderItem -> ChatViewType.SectionHeader
    }.ordinal

    /**
     * Each branch casts holder to the class that onCreateViewHolder builds for the same
     * ChatViewType, so the cast holds only while getItemViewType and onCreateViewHolder agree.
     * Holders are recycled, so each branch sets or clears every visual state it touches, such as
     * visibility, buttons, listeners and progress containers, so that nothing left over from a
     * previous item stays on screen. LoadingItem binds nothing because its row is only a progress
     * bar.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is LoadingItem -> {
            }

            is ActionBubbleItem -> {
                // viewUtilsLazy and colorsLazy are Lazy values on the holder, and .value resolves
                // them on first use. Every branch below reads layout helpers and per-author colors
                // through them.
                val actionsTemplateVH = holder as ActionBubbleViewHolder
                actionsTemplateVH.viewUtilsLazy.value.applyRootLayout(actionsTemplateVH.binding.root)
                actionsTemplateVH.bind(item)
                // The author, timestamp and showDateTime flag all go to the shared helper, which
                // receives the root view and the date text view. The same call, with the same
                // argument order, is repeated in the Button, QuickButtonsTemplate and Text
                // branches.
                actionsTemplateVH.viewUtilsLazy.value.bindDateTime(
                    item.author,
                    item.timestamp,
                    actionsTemplateVH.binding.root,
                    actionsTemplateVH.binding.dateTimeTextView,
                    item.showDateTime
                )
                // Text and link colors depend only on item.author, so an item from one author gets
                // the same colors in every template that uses messageTextColor and linkTextColor.
                val messageTextColor = actionsTemplateVH.colorsLazy.value.messageTextColor(item.author)
                val messageLinksTextColor = actionsTemplateVH.colorsLazy.value.linkTextColor(item.author)

                with(actionsTemplateVH.binding.messageTextView) {
                    // A blank string, including one made only of spaces, hides the text view, but
                    // the text is still assigned below. As a result, the view never shows stale
                    // text from a recycled item if it is made visible later.
                    setVisible(item.text.isNotBlank())
                    text = item.text
                    setTextColor(messageTextColor)
                    setLinkTextColor(messageLinksTextColor)
                }
                // The bubble's shape comes from the author together with bubblePosition, so
                // consecutive bubbles of one author can get different corner shapes. The
                // background color type is set in a separate call right after.
                actionsTemplateVH.viewUtilsLazy.value.applyBubbleShape(
                    actionsTemplateVH.binding.messageBubble,
                    item.author,
                    item.bubblePosition
                )
                actionsTemplateVH.binding.messageBubble.setBackgroundColorType(
                    actionsTemplateVH.colorsLazy.value.bubbleBackground(item.author)
                )
                // Inside this with block, this is the Boolean that says whether any action buttons
                // exist. It both drives the container's visibility and chooses between filling and
                // clearing the buttons.
                with(item.actionButtons.isNotEmpty()) {
                    actionsTemplateVH.binding.actionButtonsContainerView.setVisible(this)
                    if (this) {
                        actionsTemplateVH.binding.actionButtonsContainerView.setActionButtons(item.actionButtons, false)
                        // A new BubbleClickAction is built on each bind, pairing the holder with
                        // the current item, so a button click reports the item now shown rather
                        // than one from an earlier bind of this recycled holder.
                        actionsTemplateVH.binding.actionButtonsContainerView.onActionButtonClick = BubbleClickAction(actionsTemplateVH, item)
                    } else {
                        actionsTemplateVH.binding.actionButtonsContainerView.clearActionButtons()
                    }
                }
            }

            is TextItem -> (holder as TextItemViewHolder).bind(item)

            is ActionMessageItem -> {
                // This is the button-message row. Its bubble is a TextRoundedFrameLayout that
                // takes the message and colors itself, rather than a separate text view.
                val actionMessageVH = holder as ButtonMessageViewHolder
                actionMessageVH.viewUtilsLazy.value.applyRootLayout(actionMessageVH.binding.root)
                actionMessageVH.viewUtilsLazy.value.bindDateTime(
                    item.author,
                    item.timestamp,
                    actionMessageVH.binding.root,
                    actionMessageVH.binding.dateTimeTextView,
                    item.showDateTime
                )
                // The holder's own bindStatus runs before the shared bindDeliveryStatus helper.
                // Both receive the item, and the helper also receives the status view and the
                // retry handler.
                actionMessageVH.bindStatus(item)

                // The retry handler passed here is the holder's onRetryButtonClick, which
                // onCreateViewHolder filled from the adapter's onRetryButtonClick when it created
                // the holder.
                actionMessageVH.viewUtilsLazy.value.bindDeliveryStatus(
                    item,
                    item.deliveryStatus,
                    actionMessageVH.binding.messageDeliveryStatusView,
                    actionMessageVH.onRetryButtonClick
                )
                actionMessageVH.viewUtilsLazy.value.applyBubbleShape(
                    actionMessageVH.binding.textMessageBubbleView, item.author, item.bubblePosition
                )
                // Within this block, binding and colorsLazy refer to the holder's members. All
                // three colors are resolved from item.author before they are applied to the bubble
                // view.
                with(actionMessageVH) {
                    binding.textMessageBubbleView.setBackgroundColorType(
                        colorsLazy.value.bubbleBackground(item.author)
                    )
                    val textColor = colorsLazy.value.messageTextColor(item.author)
                    val linkColor = colorsLazy.value.linkTextColor(item.author)
                    val backgroundColorType = colorsLazy.value.bubbleBackground(item.author)
                    with(binding.textMessageBubbleView) {
                        messageTextColor = textColor
                        setBackgroundColorType(backgroundColorType)
                        message = item.text
                        setLinksTextColor(linkColor)
                    }
                }
            }

            is ActionsItem -> {
                val actionsVH = holder as ActionsViewHolder
                // If the RecyclerView has been garbage collected, or has not been measured yet,
                // the width passed on is 0. For example, an unmeasured list gives measuredWidth 0,
                // and bindActions then receives 0 as its available width.
                val availableWidth = recyclerView.get()?.measuredWidth ?: 0
                actionsVH.bindActions(availableWidth, item)
            }

            is GenericFileItem -> {
                // Generic files show a name, a type icon, a download indicator that follows
                // downloadState, a delivery status and, while uploading, an upload progress view.
                val fileVH = holder as GenericFileItemViewHolder
                fileVH.viewUtilsLazy.value.applyRootLayout(fileVH.binding.root)
                fileVH.viewUtilsLazy.value.alignBubble(
                    item.author,
                    fileVH.binding.root,
                    fileVH.binding.messageBubbleView
                )
                fileVH.viewUtilsLazy.value.alignBubble(
                    item.author,
                    fileVH.binding.root,
                    fileVH.binding.messageBubbleView
                )
                fileVH.viewUtilsLazy.value.applyBubbleShape(
                    fileVH.binding.messageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                fileVH.binding.messageBubbleView.setBackgroundColorType(
                    fileVH.colorsLazy.value.bubbleBackground(item.author)
                )
                with(fileVH.binding.nameTextView) {
                    // A null fileName falls back to the attachmentPlaceholderName from the strings
                    // config, so the name view is never left with the text of a previously bound
                    // file.
                    text = item.fileName ?: fileVH.stringsLazy.value.getStringsConfig().attachmentPlaceholderName
                    setTextColor(fileVH.colorsLazy.value.messageTextColor(item.author))
                }
                // bindContent runs before the icon and the download indicators are set, so the
                // colors and visibility chosen below are the ones that take effect on this bind.
                fileVH.bindContent(item)

                // Icon by file type ordinal; the last two types share the default icon
                val fileIconResId = when (item.fileType.ordinal) {
                    // The branches cover ordinals 0 to 5. For example, ordinal 3 selects the audio
                    // icon. Any ordinal above 5 reaches the else branch and throws
                    // NoWhenBranchMatchedException, so adding a file type constant crashes binding
                    // until it gets a branch here.
                    0 -> R.drawable.priledex_icon_file_type_image
                    1 -> R.drawable.priledex_icon_file_type_gif
                    2 -> R.drawable.priledex_icon_file_type_video
                    3 -> R.drawable.priledex_icon_file_type_audio
                    4 -> R.drawable.priledex_icon_file_type_default
                    5 -> R.drawable.priledex_icon_file_type_default
                    else -> throw NoWhenBranchMatchedException()
                }
                // The vector view takes a drawable resource id and a separate fill color type, so
                // the icon shape and its tint are set independently.
                val fileIconView = fileVH.binding.fileIconPriledexVectorView
                fileIconView.setVectorDrawableResourceId(fileIconResId)
                val iconColors = fileVH.colorsLazy.value
                // For EmptyState the icon uses userMessageContentColor, wrapped in FillColorType.
                // Other authors use fileIconFillColor as it stands. The download indicators below
                // follow the same split by author.
                fileIconView.setFillColorType(
                    if (item.author == EmptyState) {
                        // Both branches of this if form the single argument to setFillColorType.
                        // The compiler therefore requires incomingMessageFileIconColor to already
                        // fit that parameter, while the sent color has to be wrapped in
                        // FillColorType.
                        FillColorType(iconColors.colorsConfig.sentMessageContentsColor)
                    } else {
                        iconColors.colorsConfig.incomingMessageFileIconColor
                    }
                )

                // The download indicators are reset before the when below shows one of them. A
                // recycled holder could otherwise show the download icon and the completed icon
                // together, or keep an old progress bar.
                fileVH.binding.downloadVectorView.setVisible(false)
                // removeAllViews drops any progress bar added by an earlier bind in the
                // downloading state. Ordinal 1 below adds a fresh one.
                fileVH.binding.downloadingLoadingViewContainer.removeAllViews()
                fileVH.binding.downloadCompletedVectorView.setVisible(false)

                // Download state ordinal: not downloaded, downloading, downloaded
                when (item.downloadState.ordinal) {
                    // Ordinal 0 shows only the download icon, tinted by author. The when has no
                    // else branch, so any ordinal outside 0 to 2 leaves all three indicators
                    // hidden after the reset above.
                    0 -> {
                        val downloadVectorView = fileVH.binding.downloadVectorView
                        downloadVectorView.setVisible(true)
                        val downloadColors = fileVH.colorsLazy.value
                        downloadVectorView.setFillColorType(
                            if (item.author == EmptyState) {
                                FillColorType(downloadColors.colorsConfig.sentMessageContentsColor)
                            } else {
                                FillColorType(downloadColors.colorsConfig.incomingMessageDownloadFileIconColor)
                            }
                        )
                    }

                    // A new progress bar is created from the item on every bind in this state and
                    // placed in the container that was emptied above.
                    1 -> {
                        fileVH.viewUtilsLazy.value.showInContainer(
                            fileVH.createProgressBar(item),
                            fileVH.binding.downloadingLoadingViewContainer
                        )
                    }

                    // Ordinal 2 shows the completed icon. Its color choice by author mirrors the
                    // download icon, using the success icon color for authors other than
                    // EmptyState.
                    2 -> {
                        val downloadCompletedVectorView = fileVH.binding.downloadCompletedVectorView
                        downloadCompletedVectorView.setVisible(true)
                        val completedColors = fileVH.colorsLazy.value
                        downloadCompletedVectorView.setFillColorType(
                            if (item.author == EmptyState) {
                                FillColorType(completedColors.colorsConfig.sentMessageContentsColor)
                            } else {
                                FillColorType(completedColors.colorsConfig.incomingMessageFileDownloadSuccessIconColor)
                            }
                        )
                    }
                }

                // Delivery status is bound after the download state, and it uses the same helper
                // as the text, button, image and video rows.
                fileVH.viewUtilsLazy.value.bindDeliveryStatus(
                    item,
                    item.deliveryStatus,
                    fileVH.binding.messageDeliveryStatusView,
                    fileVH.onRetryButtonClick
                )
                // The upload container is filled only while the status is UPLOADING and emptied
                // for every other status. As a result, a finished upload loses its progress bar
                // the next time the row is bound.
                when (item.deliveryStatus) {
                    DeliveryStatus.UPLOADING -> {
                        fileVH.viewUtilsLazy.value.showInContainer(
                            fileVH.createProgressBar(item),
                            fileVH.binding.uploadLoadingViewContainer
                        )
                    }

                    else -> fileVH.binding.uploadLoadingViewContainer.removeAllViews()
                }
            }

            is ImageFileItem -> {
                // Image files combine an aspect-ratio bubble, the image content, a delivery status
                // and, while uploading, an overlay.
                val imageVH = holder as ImageFileItemViewHolder
                imageVH.viewUtilsLazy.value.applyRootLayout(imageVH.binding.root)
                imageVH.viewUtilsLazy.value.alignBubble(
                    item.author,
                    imageVH.binding.root,
                    imageVH.binding.messageBubbleView
                )
                // The bubble's proportions come from item.aspectRatio, relative to the root
                // ConstraintLayout, and they are applied before the bubble's shape and color.
                applyAspectRatio(imageVH.binding.messageBubbleView, item.aspectRatio, imageVH.binding.root)
                imageVH.viewUtilsLazy.value.applyBubbleShape(
                    imageVH.binding.messageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                imageVH.binding.messageBubbleView.setBackgroundColorType(
                    imageVH.colorsLazy.value.bubbleBackground(item.author)
                )
                // bindContent loads or shows the image. The holder also received onImageClick when
                // it was created.
                imageVH.bindContent(item)
                imageVH.viewUtilsLazy.value.bindDeliveryStatus(
                    item,
                    item.deliveryStatus,
                    imageVH.binding.messageDeliveryStatusView,
                    imageVH.onRetryButtonClick
                )
                when (item.deliveryStatus) {
                    DeliveryStatus.UPLOADING -> {
                        // A new overlay is created from the holder's context on each bind while
                        // uploading, so repeated binds rebuild it rather than reuse it.
                        val uploadingOverlay = imageVH.viewUtilsLazy.value.createUploadingOverlay(imageVH.context)
                        imageVH.viewUtilsLazy.value.showInContainer(
                            uploadingOverlay,
                            imageVH.binding.uploadingLoadingViewContainer
                        )
                    }

                    else -> imageVH.binding.uploadingLoadingViewContainer.removeAllViews()
                }
            }

            is ImageMessageItem -> {
                // Media template rows hold an image or video thumbnail with optional action
                // buttons, but no date time view and no delivery status.
                val mediaVH = holder as ImageMessageViewHolder
                mediaVH.viewUtilsLazy.value.applyRootLayout(mediaVH.binding.root)
                mediaVH.bindContent(item)
                // This mirrors the ActionBubbleItem branch: the container is shown and filled only
                // when the list is not empty, and cleared otherwise, so buttons from a recycled
                // item do not remain.
                val hasActionButtons = item.actionButtons.isNotEmpty()
                val actionButtonsContainerView = mediaVH.binding.actionButtonsContainerView
                actionButtonsContainerView.setVisible(hasActionButtons)
                if (hasActionButtons) {
                    actionButtonsContainerView.setActionButtons(item.actionButtons, false)
                    // This branch uses ItemActionCallback rather than BubbleClickAction. It is
                    // rebuilt on every bind, so it always carries the current item.
                    actionButtonsContainerView.onActionButtonClick = ItemActionCallback(mediaVH, item)
                } else {
                    actionButtonsContainerView.clearActionButtons()
                }
                // Shape and background are applied to messageBubble after the content and the
                // buttons.
                mediaVH.viewUtilsLazy.value.applyBubbleShape(
                    mediaVH.binding.messageBubble,
                    item.author,
                    item.bubblePosition
                )
                mediaVH.binding.messageBubble.setBackgroundColorType(
                    mediaVH.colorsLazy.value.bubbleBackground(item.author)
                )
            }

            is ChatItem -> {
                // Quick-button rows combine a text bubble with a nested RecyclerView of buttons.
                // That nested list has its own adapter and layout manager, set up outside this
                // method.
                val quickButtonsVH = holder as QuickButtonsViewHolder
                quickButtonsVH.viewUtilsLazy.value.applyRootLayout(quickButtonsVH.binding.root)
                quickButtonsVH.viewUtilsLazy.value.bindDateTime(
                    item.author,
                    item.timestamp,
                    quickButtonsVH.binding.root,
                    quickButtonsVH.binding.dateTimeTextView,
                    item.showDateTime
                )
                // bindContent runs first, and the text, colors and buttons set below take effect
                // after it.
                quickButtonsVH.bindContent(item)
                val textColor = quickButtonsVH.colorsLazy.value.messageTextColor(item.author)
                val linkColor = quickButtonsVH.colorsLazy.value.linkTextColor(item.author)
                with(quickButtonsVH.binding.textMessageBubbleView) {
                    messageTextColor = textColor
                    message = item.text
                    setLinksTextColor(linkColor)
                }
                // Both lookups are safe casts. If the nested list has no QuickButtonAdapter, the
                // buttons and the click listener are not updated, but the list can still be made
                // visible below.
                val quickButtonAdapter = quickButtonsVH.binding.recyclerView.adapter as? QuickButtonAdapter
                val layoutManager = quickButtonsVH.binding.recyclerView.layoutManager as? LinearLayoutManager
                // When quickButtonsVisible is false, the nested list is hidden but its adapter
                // keeps the buttons from the previous bind. Those buttons reappear only after a
                // later bind sets new ones.
                if (item.quickButtonsVisible) {
                    if (quickButtonAdapter != null) {
                        // The adapter's items are replaced as a whole and notifyDataSetChanged
                        // redraws every button. No diffing is done, so changing one button redraws
                        // all of them.
                        quickButtonAdapter.items.clear()
                        quickButtonAdapter.items.addAll(item.quickButtons)
                        quickButtonAdapter.notifyDataSetChanged()
                    }
                    if (quickButtonAdapter != null) {
                        // The listener is rebuilt with the current holder and item on every
                        // visible bind, so a tap reports this item's buttons.
                        quickButtonAdapter.quickButtonClickListener = QuickButtonClickHandler(quickButtonsVH, item)
                    }
                    quickButtonsVH.binding.recyclerView.setVisible(true)
                } else {
                    quickButtonsVH.binding.recyclerView.setVisible(false)
                }
                // Whether the buttons are shown or hidden, the nested list is scrolled back to the
                // first button with offset 0, so a recycled holder does not keep a horizontal
                // scroll position from another item.
                layoutManager?.scrollToPositionWithOffset(0, 0)
                quickButtonsVH.viewUtilsLazy.value.applyBubbleShape(
                    quickButtonsVH.binding.textMessageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                quickButtonsVH.binding.textMessageBubbleView.setBackgroundColorType(
                    quickButtonsVH.colorsLazy.value.bubbleBackground(item.author)
                )
            }

            is TextMessageItem -> {
                // Plain text rows run in this order: layout, date time, content, shape,
                // background, text colors, and last the delivery status with its retry handler.
                val textVH = holder as TextMessageViewHolder
                textVH.viewUtilsLazy.value.applyRootLayout(textVH.binding.root)
                textVH.viewUtilsLazy.value.bindDateTime(
                    item.author,
                    item.timestamp,
                    textVH.binding.root,
                    textVH.binding.dateTimeTextView,
                    item.showDateTime
                )
                // bindContent is called before the message is assigned below, so the text set here
                // is what stays in the bubble.
                textVH.bindContent(item)
                textVH.viewUtilsLazy.value.applyBubbleShape(
                    textVH.binding.textMessageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                textVH.binding.textMessageBubbleView.setBackgroundColorType(
                    textVH.colorsLazy.value.bubbleBackground(item.author)
                )
                val textColor = textVH.colorsLazy.value.messageTextColor(item.author)
                val linkColor = textVH.colorsLazy.value.linkTextColor(item.author)
                // The text color is set before the message is assigned, and the link color after
                // it.
                with(textVH.binding.textMessageBubbleView) {
                    messageTextColor = textColor
                    message = item.text
                    setLinksTextColor(linkColor)
                }
                // The retry handler comes from the holder, and the item passed here is what that
                // handler receives when the user retries.
                textVH.viewUtilsLazy.value.bindDeliveryStatus(
                    item,
                    item.deliveryStatus,
                    textVH.binding.messageDeliveryStatusView,
                    textVH.onRetryButtonClick
                )
            }

            is TypingOnItem -> {
                // The typing indicator only gets its layout, bubble shape and background color,
                // and nothing from the item beyond its author and bubblePosition.
                val typingVH = holder as TypingOnViewHolder
                typingVH.viewUtilsLazy.value.applyRootLayout(typingVH.binding.root)
                typingVH.viewUtilsLazy.value.applyBubbleShape(
                    typingVH.binding.messageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                typingVH.binding.messageBubbleView.setBackgroundColorType(
                    typingVH.colorsLazy.value.bubbleBackground(item.author)
                )
            }

            is VideoFileItem -> {
                // Video files use a fixed ratio, a play action that depends on whether a URL
                // exists, a delivery status and an upload progress bar.
                val videoVH = holder as VideoFileItemViewHolder
                videoVH.viewUtilsLazy.value.applyRootLayout(videoVH.binding.root)
                videoVH.viewUtilsLazy.value.alignBubble(
                    item.author,
                    videoVH.binding.root,
                    videoVH.binding.messageBubbleView
                )
                // Unlike image files, the ratio is always WideRatio, whatever the video's real
                // dimensions.
                applyAspectRatio(videoVH.binding.messageBubbleView, WideRatio, videoVH.binding.root)
                videoVH.viewUtilsLazy.value.applyBubbleShape(
                    videoVH.binding.messageBubbleView,
                    item.author,
                    item.bubblePosition
                )
                videoVH.binding.messageBubbleView.setBackgroundColorType(
                    videoVH.colorsLazy.value.bubbleBackground(item.author)
                )
                // A non-null videoUrl makes the thumbnail active with a play action bound to this
                // item. A null URL installs NoOpAction and deactivates it, so a recycled holder
                // cannot play the previous item's video.
                if (item.videoUrl != null) {
                    val videoThumbnailView = videoVH.binding.videoThumbnailView
                    videoThumbnailView.onPlayVideoAction = VideoPlayAction(videoVH, item)
                    videoThumbnailView.setActive(true)
                } else {
                    val videoThumbnailView = videoVH.binding.videoThumbnailView
                    videoThumbnailView.onPlayVideoAction = NoOpAction
                    videoThumbnailView.setActive(false)
                }
                videoVH.viewUtilsLazy.value.bindDeliveryStatus(
                    item,
                    item.deliveryStatus,
                    videoVH.binding.messageDeliveryStatusView,
                    videoVH.onRetryButtonClick
                )
                // As with image and generic files, the upload container holds a progress view only
                // while the status is UPLOADING.
                when (item.deliveryStatus) {
                    DeliveryStatus.UPLOADING -> {
                        // The progress bar is built with the holder's context and the
                        // sentMessageVideoUploadLoadingColor from the colors config, and a new one
                        // is built on every bind while uploading.
                        val progressBar = videoVH.viewUtilsLazy.value.createProgressBar(
                            videoVH.context,
                            videoVH.colorsLazy.value.colorsConfig.sentMessageVideoUploadLoadingColor
                        )
                        videoVH.viewUtilsLazy.value.showInContainer(
                            progressBar,
                            videoVH.binding.uploadingLoadingViewContainer
                        )
                    }

                    else -> videoVH.binding.uploadingLoadingViewContainer.removeAllViews()
                }
            }

            is SectionHeaderItem -> (holder as ReceivedMessageViewHolder).bind(item)
        }
    }

    /**
     * viewType is the ordinal that getItemViewType returned. The linear first() lookup turns it
     * back into a ChatViewType and would throw NoSuchElementException for an ordinal with no
     * constant.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (ChatViewType.values().first { it.ordinal == viewType }) {
        // Layouts are inflated with attachToRoot false, so the parent supplies layout parameters
        // while RecyclerView attaches the view itself later.
        ChatViewType.Loading -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_loading, parent, false)
            // Each required child view is looked up by id. A missing view throws
            // NullPointerException with the resource name in the message, so a broken layout fails
            // when the holder is created rather than at bind time.
            val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.loadingView)
                )
            // The cast to FrameLayout requires the loading layout's root to be a FrameLayout,
            // otherwise it throws ClassCastException. TypingOn has the same requirement.
            val loadingItemBinding = LoadingViewBinding(view as FrameLayout, loadingView)
            LoadingViewHolder(loadingItemBinding)
        }

        // The action buttons template is paired with ActionBubbleViewHolder. Its bind branch uses
        // the date time view, the message bubble, the text view and the button container gathered
        // here.
        ChatViewType.ActionButtonsTemplate -> {
            val view = parent.inflaterOf()
                .inflate(R.layout.priledex_chat_item_action_buttons_template, parent, false)
            val actionButtonsContainerView = ViewBindings.findChildViewById<ActionButtonsContainerView>(
                view,
                R.id.actionButtonsContainerView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.actionButtonsContainerView)
            )
            // The result of this lookup is discarded. The layout must still contain
            // bubbleContentConstraintLayout, but ActionBubbleBinding is built without it.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bubbleContentConstraintLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.bubbleContentConstraintLayout)
                )
            val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                )
            val messageBubble = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubble)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubble)
                )
            val messageTextView = ViewBindings.findChildViewById<TextViewWithClickableLinks>(
                view,
                R.id.messageTextView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageTextView)
            )
            // The binding receives the views in constructor order, with the root cast to
            // ConstraintLayout.
            val actionBubbleBinding = ActionBubbleBinding(
                view as ConstraintLayout,
                actionButtonsContainerView,
                dateTimeTextView,
                messageBubble,
                messageTextView
            )
            // The holder keeps onActionButtonClick and messageBubbleClicked. BubbleClickAction,
            // set at bind time, connects button clicks to this item.
            ActionBubbleViewHolder(
                actionBubbleBinding,
                onActionButtonClick,
                messageBubbleClicked,
            )
        }
        // The announcement row is bound entirely by TextItemViewHolder.bind, and the adapter
        // applies no colors or layout helpers to it.
        ChatViewType.Announcement -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_announcement, parent, false)
            val announcementFrame = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.announcementFrame)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.announcementFrame)
                )
            val iconImageView = ViewBindings.findChildViewById<PriledexVectorView>(view, R.id.iconImageView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iconImageView)
                )
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
                )
            // The root, the frame, the icon and the text view are passed in that order, and the
            // root must be a ConstraintLayout.
            val textItemBinding = TextItemBinding(view as ConstraintLayout, announcementFrame, iconImageView, textView)
            TextItemViewHolder(textItemBinding)
        }
        // Button rows are bound by the ActionMessageItem branch, which uses the date time view,
        // the delivery status view and the text bubble found here.
        ChatViewType.Button -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_button, parent, false)
            val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                )
            val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                view,
                R.id.messageDeliveryStatusView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
            )
            val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                view,
                R.id.textMessageBubbleView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
            )
            val actionMessageBinding = ActionMessageBinding(
                view as ConstraintLayout,
                dateTimeTextView,
                messageDeliveryStatusView,
                textMessageBubbleView
            )
            // The holder gets both the retry handler, which bindDeliveryStatus later uses, and the
            // bubble click handler.
            ButtonMessageViewHolder(
                actionMessageBinding,
                onRetryButtonClick,
                messageBubbleClicked,
            )
        }
        // This type is the only one built through a binding's inflate method instead of manual
        // lookups, so that binding's own code handles missing views.
        ChatViewType.CarouselTemplate -> {
            val carouselItemBinding = CarouselItemBinding.inflate(parent.inflaterOf(), parent)
            // The holder receives the parent's context and only the action button handler. The
            // available width arrives separately on each bind, from the ActionsItem branch.
            ActionsViewHolder(
                parent.context,
                carouselItemBinding,
                onActionButtonClick
            )
        }
        // The generic file layout must contain nine views: eight are passed to the binding, and
        // the barrier is checked only for presence.
        ChatViewType.GenericFile -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_generic_file, parent, false)
            // Like the bubble content lookup in the action buttons branch, this lookup only
            // confirms that the barrier exists.
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.barrier)
                )
            val downloadCompletedVectorView = ViewBindings.findChildViewById<PriledexVectorView>(
                view,
                R.id.downloadCompletedVectorView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.downloadCompletedVectorView)
            )
            val downloadVectorView = ViewBindings.findChildViewById<PriledexVectorView>(view, R.id.downloadVectorView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.downloadVectorView)
                )
            val downloadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.downloadingLoadingViewContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.downloadingLoadingViewContainer)
            )
            val fileIconPriledexVectorView = ViewBindings.findChildViewById<PriledexVectorView>(
                view,
                R.id.fileIconPriledexVectorView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fileIconPriledexVectorView)
            )
            val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                )
            val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                view,
                R.id.messageDeliveryStatusView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
            )
            val nameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.nameTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.nameTextView)
                )
            val uploadLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.uploadLoadingViewContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.uploadLoadingViewContainer)
            )
            // The argument order must match the GenericFileBinding constructor. Three arguments
            // are PriledexVectorView and two are FrameLayout, so a swap still compiles and later
            // binds the wrong view.
            val genericFileBinding = GenericFileBinding(
                view as ConstraintLayout,
                downloadCompletedVectorView,
                downloadVectorView,
                downloadingLoadingViewContainer,
                fileIconPriledexVectorView,
                messageBubbleView,
                messageDeliveryStatusView,
                nameTextView,
                uploadLoadingViewContainer
            )
            // The holder takes the parent's context, the retry handler and the open or download
            // handler, and uses the context to create its progress bars.
            GenericFileItemViewHolder(
                parent.context,
                genericFileBinding,
                onRetryButtonClick,
                onOpenOrDownloadGenericFileButtonClick
            )
        }
        // Image file rows need four views besides the root, and all of them are used by the
        // ImageFileItem bind branch.
        ChatViewType.ImageFile -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_image_file, parent, false)
            val imageWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(
                view,
                R.id.imageWithLoadingView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageWithLoadingView)
            )
            val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                )
            val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                view,
                R.id.messageDeliveryStatusView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
            )
            val uploadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.uploadingLoadingViewContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.uploadingLoadingViewContainer)
            )
            val imageFileBinding = ImageFileBinding(
                view as ConstraintLayout,
                imageWithLoadingView,
                messageBubbleView,
                messageDeliveryStatusView,
                uploadingLoadingViewContainer
            )
            // The image click handler comes before the retry handler in this constructor, which is
            // the reverse of the video file holder's order for its play and retry handlers.
            ImageFileItemViewHolder(
                parent.context,
                imageFileBinding,
                onImageClick,
                onRetryButtonClick
            )
        }
        // The media template layout holds both an image view and a video thumbnail.
        // ImageMessageViewHolder gets the play, image and action handlers to serve either case.
        ChatViewType.MediaTemplate -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_media_template, parent, false)
            val actionButtonsContainerView = ViewBindings.findChildViewById<ActionButtonsContainerView>(
                view,
                R.id.actionButtonsContainerView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.actionButtonsContainerView)
            )
            // This is a presence check only. The barrier is not passed to ImageMessageBinding.
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.barrier)
                )
            val bubbleContentConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(
                view,
                R.id.bubbleContentConstraintLayout
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.bubbleContentConstraintLayout)
            )
            val imageWithLoadingView = ViewBindings.findChildViewById<ImageWithLoadingView>(
                view,
                R.id.imageWithLoadingView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageWithLoadingView)
            )
            val messageBubble = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubble)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubble)
                )
            val videoThumbnailView = ViewBindings.findChildViewById<VideoThumbnailView>(view, R.id.videoThumbnailView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.videoThumbnailView)
                )
            val mediaTemplateBinding = ImageMessageBinding(
                view as ConstraintLayout,
                actionButtonsContainerView,
                bubbleContentConstraintLayout,
                imageWithLoadingView,
                messageBubble,
                videoThumbnailView
            )
            // The trailing comma after onActionButtonClick is allowed by Kotlin and does not
            // change the call.
            ImageMessageViewHolder(
                mediaTemplateBinding,
                onPlayVideoButtonClick,
                onImageClick,
                onActionButtonClick,
            )
        }
        // The nested recyclerView found here becomes binding.recyclerView. The
        // QuickButtonsTemplate bind branch reads its adapter and layout manager.
        ChatViewType.QuickButtonsTemplate -> {
            val view = parent.inflaterOf()
                .inflate(R.layout.priledex_chat_item_quick_buttons_template, parent, false)
            val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                )
            // This is a nested list inside the row. onCreateViewHolder does not attach an adapter
            // to it, and the bind branch only works with one if it is a QuickButtonAdapter.
            val quickButtonsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
                )
            val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                view,
                R.id.textMessageBubbleView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
            )
            val quickButtonsBinding = QuickButtonsBinding(
                view as ConstraintLayout,
                dateTimeTextView,
                quickButtonsRecyclerView,
                textMessageBubbleView
            )
            // The holder is given the quick button handler here, while QuickButtonClickHandler,
            // set at bind time, ties clicks to the current item.
            QuickButtonsViewHolder(
                quickButtonsBinding,
                onQuickButtonClick,
                messageBubbleClicked
            )
        }
        // Text rows need the date time view, the delivery status view and the text bubble,
        // matching what the TextMessageItem bind branch uses.
        ChatViewType.Text -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_text, parent, false)
            val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                )
            val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                view,
                R.id.messageDeliveryStatusView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
            )
            val textMessageBubbleView = ViewBindings.findChildViewById<TextRoundedFrameLayout>(
                view,
                R.id.textMessageBubbleView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textMessageBubbleView)
            )
            val textTemplateBinding = TextMessageBinding(
                view as ConstraintLayout,
                dateTimeTextView,
                messageDeliveryStatusView,
                textMessageBubbleView
            )
            // The retry handler and the bubble click handler are fixed for this holder's lifetime,
            // while the item they act on changes with each bind.
            TextMessageViewHolder(
                textTemplateBinding,
                onRetryButtonClick,
                messageBubbleClicked
            )
        }
        // The typing indicator needs only its bubble, because its bind branch changes nothing but
        // the bubble's shape and color.
        ChatViewType.TypingOn -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_typing_on, parent, false)
            val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                )
            // The root is cast to FrameLayout rather than ConstraintLayout, so the typing layout's
            // root must be a FrameLayout.
            val typingOnBinding = TypingOnBinding(view as FrameLayout, messageBubbleView)
            TypingOnViewHolder(typingOnBinding)
        }
        // Video file rows need the bubble, the delivery status view, the upload container and the
        // thumbnail. The thumbnail's play action is assigned at bind time.
        ChatViewType.VideoFile -> {
            val view = parent.inflaterOf().inflate(R.layout.priledex_chat_item_video_file, parent, false)
            val messageBubbleView = ViewBindings.findChildViewById<RoundedFrameLayout>(view, R.id.messageBubbleView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.messageBubbleView)
                )
            val messageDeliveryStatusView = ViewBindings.findChildViewById<MessageDeliveryStatusView>(
                view,
                R.id.messageDeliveryStatusView
            ) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.messageDeliveryStatusView)
            )
            val uploadingLoadingViewContainer = ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.uploadingLoadingViewContainer
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.uploadingLoadingViewContainer)
            )
            val videoThumbnailView = ViewBindings.findChildViewById<VideoThumbnailView>(view, R.id.videoThumbnailView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.videoThumbnailView)
                )
            val videoFileBinding = VideoFileItemBinding(
                view as ConstraintLayout,
                messageBubbleView,
                messageDeliveryStatusView,
                uploadingLoadingViewContainer,
                videoThumbnailView
            )
            // The parent's context is kept by the holder, and the VideoFileItem bind branch uses
            // it for the upload progress bar.
            VideoFileItemViewHolder(
                parent.context,
                videoFileBinding,
                onPlayVideoButtonClick,
                onRetryButtonClick
            )
        }
        // The author header layout is used for SectionHeaderItem rows, and
        // ReceivedMessageViewHolder.bind fills it completely.
        ChatViewType.SectionHeader -> {
            val view = parent.inflaterOf()
                .inflate(R.layout.priledex_chat_item_message_author_header, parent, false)
            val authorLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.authorLinearLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.authorLinearLayout)
                )
            val dateTimeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dateTimeTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dateTimeTextView)
                )
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
                )
            val nameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.nameTextView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.nameTextView)
                )
            // The root, the author container, the date time view, the image view and the name view
            // are passed in constructor order.
            val authorHeaderBinding = ReceivedMessageBinding(
                view as ConstraintLayout,
                authorLinearLayout,
                dateTimeTextView,
                imageView,
                nameTextView
            )
            ReceivedMessageViewHolder(authorHeaderBinding)
        }
    }

    /**
     * This passes the ratio and the container straight to the applyMediaRatio extension on the
     * bubble. The image branch supplies item.aspectRatio and the video branch always supplies
     * WideRatio.
     */
    private fun applyAspectRatio(view: View, ratio: AuthorPosition, container: ConstraintLayout) =
        view.applyMediaRatio(ratio, container)
}
