/*
 * Shows one Stripe card reader as a list row, with its icon, two text lines, a connect button, a
 * status badge, an update-app button and a progress loader. Callers first build an immutable
 * Params through one of its factory methods, which turn a reader and its status into resource ids,
 * strings and visibility flags. assign then copies those values onto the inflated binding. Because
 * every view state is decided in the factories, assign only applies values and makes no decisions
 * of its own.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.stripe.stripeterminal.external.models.Reader

import net.quamera.business.R
import net.quamera.business.data.InternalStripeReaderStatus
import net.quamera.business.databinding.ViewStripeDeviceItemBinding
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class StripeDeviceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built once when the view is constructed, so its child views exist before the first assign
     * call.
     */
    private val binding: ViewStripeDeviceItemBinding =
        inflateView(R.layout.view_stripe_device_item)

    /**
     * Can be called again on the same view with new Params, as happens when a list reuses rows, so
     * every field that is always set here reflects only the latest item.
     */
    fun assign(item: Params) {
        with(binding) {
            // Each call replaces both listeners, so a reused row never keeps the callbacks of an
            // earlier item.
            connect.setOnClickListener { item.onConnectClick?.invoke() }
            updateApp.setOnClickListener { item.onUpdateClick.invoke() }

            firstLine.text = item.firstLine
            secondLine.text = item.secondLine
            icon.setImageResource(item.readerIcon)

            connect.visibility = if (item.connectVisibility) View.VISIBLE else View.GONE
            connect.isEnabled = item.connectEnabled

            connectionStatus.visibility = if (item.connectionStatusVisibility) View.VISIBLE else View.GONE
            updateApp.visibility = if (item.updateAppVisibility) View.VISIBLE else View.GONE
            icon.visibility = if (item.iconVisibility) View.VISIBLE else View.GONE
            loader.visibility = if (item.loaderVisibility) View.VISIBLE else View.GONE

            // A null color resource skips the call and leaves whatever text color the view already
            // had.
            item.statusTextColor?.let {
                connectionStatus.setTextColor(ContextCompat.getColor(context, it))
            }
            // The badge background is tinted rather than replaced, so its drawable shape is kept
            // and only its color changes.
            item.statusBackgroundColor?.let {
                connectionStatus.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        it
                    )
                )
            }
            connectionStatus.text = item.statusText
            // A null resource gives a null drawable, and passing it below removes any start icon
            // set by an earlier item.
            val drawableLeft = item.statusDrawableLeft?.let {
                ResourcesCompat.getDrawable(resources, it, null)
            }
            connectionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        }
    }

    /**
     * The constructor is private, so instances come only from the companion factories below, which
     * keep the visibility flags consistent with each other.
     */
    class Params private constructor(
        override val viewType: Int = 0,
        val onConnectClick: ItemViewParamsOnClickListener? = null,
        val onUpdateClick: ItemViewParamsOnClickListener,
        @DrawableRes val readerIcon: Int,
        val firstLine: String?,
        val secondLine: String?,
        val connectVisibility: Boolean,
        val connectEnabled: Boolean = false,
        val connectionStatusVisibility: Boolean,
        val updateAppVisibility: Boolean,
        val iconVisibility: Boolean,
        val loaderVisibility: Boolean,
        @ColorRes val statusBackgroundColor: Int? = null,
        @ColorRes val statusTextColor: Int? = null,
        @DrawableRes val statusDrawableLeft: Int? = null,
        val statusText: String? = null
    ) : AdapterItemViewParams() {
        companion object {
            /**
             * Builds a row from a StripeReader and its current status. Exactly one of the connect
             * button and the status badge is visible, depending on whether the status is
             * READY_TO_CONNECT. Exactly one of the icon and the loader is visible, depending on
             * whether the status is UPDATING. For example, UPDATING with updateProgress 42 hides
             * the icon, shows the loader and puts 42 into the progress text.
             */
            fun create(
                viewType: Int = 0,
                reader: StripeReader,
                isConnectEnabled: Boolean,
                onConnectClick: (() -> Unit)? = null,
                resourcesResolver: ResourcesResolver,
                utilsResolver: UtilsResolver,
                readerStatus: InternalStripeReaderStatus,
                updateProgress: Int = 0,
            ) = Params(
                viewType = viewType,
                onConnectClick = ItemViewParamsOnClickListener {
                    // The listener is always created, even when no lambda is passed; in that case
                    // a click simply does nothing.
                    onConnectClick?.invoke()
                },
                readerIcon = getReaderIcon(reader.deviceType),
                firstLine = getFirstLine(reader, resourcesResolver),
                secondLine = getSecondLine(reader, resourcesResolver),
                connectVisibility = readerStatus == InternalStripeReaderStatus.READY_TO_CONNECT,
                connectEnabled = isConnectEnabled,
                connectionStatusVisibility = readerStatus != InternalStripeReaderStatus.READY_TO_CONNECT,
                updateAppVisibility = isDeviceTypeUnknown(reader.deviceType),
                iconVisibility = readerStatus != InternalStripeReaderStatus.UPDATING,
                loaderVisibility = readerStatus == InternalStripeReaderStatus.UPDATING,
                statusBackgroundColor = getStatusBackgroundColor(readerStatus),
                statusTextColor = getStatusTextColor(readerStatus),
                statusDrawableLeft = getStatusDrawableLeft(readerStatus),
                statusText = getStatusText(
                    readerStatus = readerStatus,
                    resourcesResolver = resourcesResolver,
                    updateProgress = updateProgress
                ),
                onUpdateClick = defaultOnUpdateClick(utilsResolver)
            )

            /**
             * CONNECTED, TEMPORARY_BUSY and OFFLINE each get a background tint; every other status
             * returns null, so assign leaves the tint untouched.
             */
            @ColorRes
            private fun getStatusBackgroundColor(readerStatus: InternalStripeReaderStatus): Int? =
                when (readerStatus) {
                    InternalStripeReaderStatus.CONNECTED -> R.color.green_status_background
                    InternalStripeReaderStatus.TEMPORARY_BUSY -> R.color.yellow_status_background
                    InternalStripeReaderStatus.OFFLINE -> R.color.gray_status_background
                    else -> null
                }

            /**
             * Follows the same three statuses as the background color, so the badge text and its
             * tint change together.
             */
            @ColorRes
            private fun getStatusTextColor(readerStatus: InternalStripeReaderStatus): Int? =
                when (readerStatus) {
                    InternalStripeReaderStatus.CONNECTED -> R.color.green_status
                    InternalStripeReaderStatus.TEMPORARY_BUSY -> R.color.yellow_status
                    InternalStripeReaderStatus.OFFLINE -> R.color.gray_status
                    else -> null
                }

            /**
             * Only a connected reader shows a start icon in the badge; null makes assign clear the
             * icon.
             */
            @DrawableRes
            private fun getStatusDrawableLeft(readerStatus: InternalStripeReaderStatus): Int? =
                when (readerStatus) {
                    InternalStripeReaderStatus.CONNECTED -> R.drawable.thick_green
                    else -> null
                }

            /**
             * This when has no else branch, so it has to name every status, and a new status would
             * need its own branch here. UPDATING builds its text from a format string and the
             * progress value.
             */
            private fun getStatusText(
                readerStatus: InternalStripeReaderStatus,
                resourcesResolver: ResourcesResolver,
                updateProgress: Int
            ) = when (readerStatus) {
                InternalStripeReaderStatus.CONNECTED -> resourcesResolver.getString(R.string.stripe_connected)
                InternalStripeReaderStatus.TEMPORARY_BUSY -> resourcesResolver.getString(R.string.stripe_terminal_busy)
                InternalStripeReaderStatus.OFFLINE -> resourcesResolver.getString(R.string.turned_off)
                InternalStripeReaderStatus.UPDATING -> StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_update_progress),
                    updateProgress
                )
                // The badge is hidden in this status because connectionStatusVisibility is false,
                // so the empty text is never shown.
                InternalStripeReaderStatus.READY_TO_CONNECT -> ""
            }

            /**
             * Used when no supported reader type is known. It shows the question-mark icon, a
             * message asking the user to update the app and only the update button. It uses the
             * default viewType 0 and has no connect listener.
             */
            fun createForUnknownReader(
                resourcesResolver: ResourcesResolver,
                utilsResolver: UtilsResolver
            ) = Params(
                readerIcon = R.drawable.question_in_gray_circle,
                firstLine = resourcesResolver.getString(R.string.stripe_unknown_reader),
                secondLine = resourcesResolver.getString(R.string.stripe_update_app_dsc),
                connectVisibility = false,
                connectEnabled = false,
                connectionStatusVisibility = false,
                updateAppVisibility = true,
                iconVisibility = true,
                loaderVisibility = false,
                onUpdateClick = defaultOnUpdateClick(utilsResolver)
            )

            /**
             * Builds a row straight from an SDK Reader, with the connect button shown and enabled
             * and the serial number as the second line. Unlike create, it takes no status, so it
             * never shows a badge or a loader.
             */
            fun createForStripeM2(
                reader: Reader,
                onConnectClick: () -> Unit,
                resourcesResolver: ResourcesResolver,
                utilsResolver: UtilsResolver
            ) = Params(
                readerIcon = R.drawable.m2,
                firstLine = resourcesResolver.getString(R.string.stripe_m2),
                secondLine = reader.serialNumber,
                connectVisibility = true,
                connectEnabled = true,
                connectionStatusVisibility = false,
                updateAppVisibility = false,
                iconVisibility = true,
                loaderVisibility = false,
                onUpdateClick = defaultOnUpdateClick(utilsResolver),
                onConnectClick = ItemViewParamsOnClickListener(onConnectClick)
            )

            /**
             * Same layout as createForStripeM2, differing only in the icon and the title string.
             */
            fun createForBBPOS(
                reader: Reader,
                onConnectClick: () -> Unit,
                resourcesResolver: ResourcesResolver,
                utilsResolver: UtilsResolver
            ) = Params(
                readerIcon = R.drawable.bbpos_list,
                firstLine = resourcesResolver.getString(R.string.stripe_bbpos),
                secondLine = reader.serialNumber,
                connectVisibility = true,
                connectEnabled = true,
                connectionStatusVisibility = false,
                updateAppVisibility = false,
                iconVisibility = true,
                loaderVisibility = false,
                onUpdateClick = defaultOnUpdateClick(utilsResolver),
                onConnectClick = ItemViewParamsOnClickListener(onConnectClick)
            )

            /**
             * Every factory uses this as the update action, which opens the store through
             * utilsResolver.
             */
            private fun defaultOnUpdateClick(utilsResolver: UtilsResolver) =
                ItemViewParamsOnClickListener {
                    utilsResolver.googlePlayUtilsOpenStoreForQuameraBizApp()
                }

            /**
             * The else branch also catches a null device type and falls back to the same
             * question-mark icon used for unknown readers.
             */
            @DrawableRes
            private fun getReaderIcon(deviceType: StripeReaderType?) =
                when (deviceType) {
                    StripeReaderType.BB_POS -> R.drawable.bbpos_list
                    StripeReaderType.M2 -> R.drawable.m2
                    StripeReaderType.WISE_POS -> R.drawable.wisepos
                    else -> R.drawable.question_in_gray_circle
                }

            /**
             * BB_POS always shows a fixed name, while M2 and WISE_POS show the reader's own label.
             * Any other type, including null, gets the unknown-reader text.
             */
            private fun getFirstLine(reader: StripeReader, resourcesResolver: ResourcesResolver) =
                when (reader.deviceType) {
                    StripeReaderType.BB_POS -> resourcesResolver.getString(R.string.stripe_bbpos)
                    StripeReaderType.M2,
                    StripeReaderType.WISE_POS -> reader.label

                    else -> resourcesResolver.getString(R.string.stripe_unknown_reader)
                }

            /**
             * An unknown type replaces the serial number with the update-app hint, matching the
             * update button that create shows for the same case.
             */
            private fun getSecondLine(reader: StripeReader, resourcesResolver: ResourcesResolver) =
                when {
                    isDeviceTypeUnknown(reader.deviceType) -> resourcesResolver.getString(R.string.stripe_update_app_dsc)
                    else -> reader.serialNumber
                }

            /**
             * Returns true for null and for any type outside these three. It controls both the
             * second-line text and the update button, so those two always agree.
             */
            private fun isDeviceTypeUnknown(readerType: StripeReaderType?) =
                readerType !in listOf(
                    StripeReaderType.BB_POS,
                    StripeReaderType.WISE_POS,
                    StripeReaderType.M2
                )
        }
    }
}
