/*
 * Shows one of three delivery states, delivered, read or a sending error with a tappable retry
 * label, all from one inflated layout. Construction binds eleven child views, colors each state's
 * icon, text and underline from the colors config and fills the labels from the strings config, so
 * styling is set once per view. setProcessingStatus then switches which container is visible, and
 * only the error state routes the retry tap to onRetryClickListener.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.MessageDeliveryStatusViewBinding
import ai.priledex.obfs.carousel.DeliveryStatus
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.ColorsLookup
import ai.priledex.chat.render.ButtonStyleLookup
import ai.priledex.chat.render.NoOpVoidAction
import ai.priledex.obfs.widget.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

internal class MessageDeliveryStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: MessageDeliveryStatusViewBinding

    /**
     * Read when the retry label is tapped, not when the click handler is attached, so a lambda
     * assigned after setProcessingStatus still runs.
     */
    var onRetryClickListener: () -> Unit = NoOpVoidAction

    /**
     * Both providers are first resolved inside bindViews during init, so their lookups must
     * already work when the view is constructed.
     */
    private val colorsProvider: ColorsProvider by lazy(ColorsLookup)

    private val stringsProvider: StringsProvider by lazy(ButtonStyleLookup)

    init {
        LayoutInflater.from(context).inflate(R.layout.priledex_view_message_delivery_status, this)
        bindViews()
    }

    private fun bindViews() {
        // Each lookup updates the id reported if the view turns out to be missing
        var missingId = R.id.deliveredContainer
        run {
            // Lookups stop at the first missing child, and the throw below reports that child's
            // id; for example, errorUnderline is named if every view before it exists.
            val deliveredContainer = ViewBindings.findChildViewById<LinearLayout>(this, missingId) ?: return@run
            missingId = R.id.deliveredIconVectorView
            val deliveredIconVectorView =
                ViewBindings.findChildViewById<PriledexVectorView>(this, missingId) ?: return@run
            missingId = R.id.deliveredTextView
            val deliveredTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run
            missingId = R.id.errorContainer
            val errorContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@run
            missingId = R.id.errorIconVectorView
            val errorIconVectorView =
                ViewBindings.findChildViewById<PriledexVectorView>(this, missingId) ?: return@run
            missingId = R.id.errorMessageTextView
            val errorMessageTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run
            missingId = R.id.errorUnderline
            val errorUnderline = ViewBindings.findChildViewById<View>(this, missingId) ?: return@run
            missingId = R.id.readContainer
            val readContainer = ViewBindings.findChildViewById<LinearLayout>(this, missingId) ?: return@run
            missingId = R.id.readIconVectorView
            val readIconVectorView =
                ViewBindings.findChildViewById<PriledexVectorView>(this, missingId) ?: return@run
            missingId = R.id.readTextView
            val readTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run
            missingId = R.id.tryAgainTextView
            val tryAgainTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run

            binding = MessageDeliveryStatusViewBinding(
                this,
                deliveredContainer,
                deliveredIconVectorView,
                deliveredTextView,
                errorContainer,
                errorIconVectorView,
                errorMessageTextView,
                errorUnderline,
                readContainer,
                readIconVectorView,
                readTextView,
                tryAgainTextView
            )
            // The error icon, message, retry label and underline all share one color, while the
            // delivered and read states each color their own icon and text.
            with(binding) {
                errorIconVectorView.setFillColorType(FillColorType(colorsProvider.colorsConfig.messageStatusSendingErrorColor))
                colorsProvider.colorsConfig.messageStatusSendingErrorColor.run {
                    errorMessageTextView.setTextColor(this)
                    tryAgainTextView.setTextColor(this)
                    errorUnderline.setBackgroundColor(this)
                }

                deliveredIconVectorView.setFillColorType(FillColorType(colorsProvider.colorsConfig.messageStatusDeliveredColor))
                colorsProvider.colorsConfig.messageStatusDeliveredColor.run {
                    deliveredTextView.setTextColor(this)
                }

                readIconVectorView.setFillColorType(FillColorType(colorsProvider.colorsConfig.messageStatusReadColor))
                colorsProvider.colorsConfig.messageStatusReadColor.run {
                    readTextView.setTextColor(this)
                }

                // getStringsConfig is called once per label, so each of the four texts comes from
                // whatever config that call returns.
                deliveredTextView.text = stringsProvider.getStringsConfig().messageStatusDelivered
                readTextView.text = stringsProvider.getStringsConfig().messageStatusRead
                errorMessageTextView.text = stringsProvider.getStringsConfig().messageStatusSendingErrorMessage
                tryAgainTextView.text = stringsProvider.getStringsConfig().messageStatusSendingErrorTryAgain
            }
            // Returning from bindViews here after styling is what skips the throw that follows the
            // run block.
            return
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Resets to a blank state first, so at most one container shows and no retry handler survives
     * a switch away from ERROR; any other status leaves everything hidden with no click handler.
     */
    fun setProcessingStatus(messageStatusViewType: DeliveryStatus) {
        with(binding) {
            deliveredContainer.setVisible(false)
            readContainer.setVisible(false)
            errorContainer.setVisible(false)
            tryAgainTextView.setOnClickListener(null)

            when (messageStatusViewType) {
                DeliveryStatus.DELIVERED -> {
                    deliveredContainer.setVisible(true)
                }

                DeliveryStatus.READ -> {
                    readContainer.setVisible(true)
                }

                DeliveryStatus.ERROR -> {
                    errorContainer.setVisible(true)
                    // Setting the handler also makes the label clickable; the next call clears it
                    // again at the top.
                    tryAgainTextView.setOnClickListener { onRetryClicked() }
                }

                else -> {}
            }
        }
    }

    private fun onRetryClicked() {
        onRetryClickListener.invoke()
    }
}
