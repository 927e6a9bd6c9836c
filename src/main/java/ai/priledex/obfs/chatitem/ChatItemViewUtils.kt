/*
 * Applies layout and bound data to chat rows through the views passed in. It holds no per-row
 * state, only colorsProvider and three pixel sizes fixed at construction. The side of a row is
 * chosen by comparing the author with EmptyState: EmptyState rows go to the end and every other
 * author to the start. alignBubble, applyBubbleShape and bindDateTime all follow that rule, so
 * bubble, corners and time agree. The create methods build spinner views tinted from
 * colorsProvider.
 */
package ai.priledex.obfs.chatitem

import ai.priledex.R
import ai.priledex.chat.ItemClickHandler
import ai.priledex.chat.render.CornerRadii
import ai.priledex.obfs.carousel.AuthorState
import ai.priledex.obfs.carousel.DeliveryStatus
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.carousel.GroupPosition
import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.datetime.TimestampFormats
import ai.priledex.obfs.widget.DimensionUtils
import ai.priledex.obfs.widget.setVisible
import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.RoundedFrameLayout
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.Date

/**
 * Lays out the rows of the chat list: margins, the side each author's bubbles stand on, bubble
 * corners by the place of a message in its group, times and delivery states.
 */
internal class ChatItemViewUtils(
    private val colorsProvider: ColorsProvider,
) {
    /**
     * Converted from dp to pixels once, when this object is built, so all rows share the value.
     */
    val horizontalMargin: Int = DimensionUtils.dpToPx(16)

    val largeCornerRadius: Float = DimensionUtils.dpToPx(16).toFloat()

    val smallCornerRadius: Float = DimensionUtils.dpToPx(4).toFloat()

    /**
     * Only roots whose params carry margins get them; any other root is skipped without error.
     */
    fun applyRootLayout(root: View) {
        val layoutParams = root.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.marginStart = horizontalMargin
        layoutParams.marginEnd = horizontalMargin
        // Assigning the params back makes the view lay out again with the new margins.
        root.layoutParams = layoutParams
    }

    /**
     * The app user's bubbles stand at the end, a consultant's at the start.
     */
    fun alignBubble(author: AuthorState, root: ConstraintLayout, bubble: View) {
        // A bubble that is not a direct child of a ConstraintLayout is left where it is.
        val layoutParams = bubble.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // A bias of 1 pushes the bubble to the end and 0 to the start. This only moves it when the
        // bubble is constrained on both sides.
        layoutParams.horizontalBias = if (author == EmptyState) 1f else 0f
        bubble.layoutParams = layoutParams
        root.requestLayout()
    }

    /**
     * Corners that touch the neighbouring bubbles of the same author are small, the others large.
     */
    fun applyBubbleShape(bubble: RoundedFrameLayout, author: AuthorState, bubblePosition: GroupPosition) {
        // FIRST gives large top and small bottom corners. MIDDLE gives small corners on both. LAST
        // gives small top and large bottom. ONLY_ONE keeps all four large.
        val touchesPrevious = bubblePosition == GroupPosition.MIDDLE || bubblePosition == GroupPosition.LAST
        val touchesNext = bubblePosition == GroupPosition.FIRST || bubblePosition == GroupPosition.MIDDLE
        val top = if (touchesPrevious) smallCornerRadius else largeCornerRadius
        val bottom = if (touchesNext) smallCornerRadius else largeCornerRadius
        bubble.setCornerRadiiPx(
            if (author == EmptyState) {
                // The app user's bubbles sit at the end, so only the end corners vary and the
                // start corners stay large.
                CornerRadii(topStart = largeCornerRadius, topEnd = top, bottomEnd = bottom, bottomStart = largeCornerRadius)
            } else {
                // Other authors sit at the start, so only the start corners vary.
                CornerRadii(topStart = top, topEnd = largeCornerRadius, bottomEnd = largeCornerRadius, bottomStart = bottom)
            },
        )
    }

    fun bindDateTime(author: AuthorState, timestamp: Long, root: View, dateTimeTextView: TextView, showDateTime: Boolean) {
        dateTimeTextView.setVisible(showDateTime)
        // When hidden, the old text stays but is not shown.
        if (!showDateTime) return
        // A timestamp from today shows only the time, any other day the date. The comparison uses
        // the clock at bind time, so a row bound yesterday keeps the time form until it is bound
        // again.
        val format = if (TimestampFormats.isSameDay(timestamp, System.currentTimeMillis())) {
            TimestampFormats.timeFormat
        } else {
            TimestampFormats.dateFormat
        }
        dateTimeTextView.text = format.format(Date(timestamp))
        dateTimeTextView.setTextColor(colorsProvider.colorsConfig.messageDateTimeTextColor)
        // The time aligns to the same side as the bubble.
        dateTimeTextView.gravity = if (author == EmptyState) Gravity.END else Gravity.START
        root.requestLayout()
    }

    /**
     * Shows the delivery state of the app user's message; a failed one offers a retry.
     */
    fun bindDeliveryStatus(
        item: MessageItem,
        deliveryStatus: DeliveryStatus?,
        messageDeliveryStatusView: MessageDeliveryStatusView,
        onRetryButtonClick: ItemClickHandler,
    ) {
        // A null status hides the view and leaves its old listener in place.
        messageDeliveryStatusView.setVisible(deliveryStatus != null)
        if (deliveryStatus == null) return
        messageDeliveryStatusView.setProcessingStatus(deliveryStatus)
        // The listener is replaced on every bind, so a reused view retries the item it now shows.
        messageDeliveryStatusView.onRetryClickListener = { onRetryButtonClick.invoke(item) }
    }

    fun showInContainer(view: View, container: FrameLayout) {
        // Clearing first keeps exactly one child in the container.
        container.removeAllViews()
        container.addView(view)
    }

    /**
     * Builds an indeterminate spinner, 24 dp square and centred, tinted with the given colour.
     */
    fun createProgressBar(context: Context, color: Int): ProgressBar =
        ProgressBar(context).apply {
            isIndeterminate = true
            indeterminateTintList = ColorStateList.valueOf(color)
            layoutParams = FrameLayout.LayoutParams(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24), Gravity.CENTER)
        }

    /**
     * A veil with a spinner over a picture that is still being sent.
     */
    fun createUploadingOverlay(context: Context): View =
        FrameLayout(context).apply {
            // The veil fills its parent and uses a colour resource; its spinner uses the
            // configured upload colour.
            setBackgroundColor(ContextCompat.getColor(context, R.color.priledex_image_upload_loading_overlay))
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(createProgressBar(context, colorsProvider.colorsConfig.sentMessageImageUploadLoadingColor))
        }
}
