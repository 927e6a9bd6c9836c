/*
 * A pill-shaped text label showing either a booking status or a payment transaction status. init
 * gives it an oval background, and each setter then sets the text and recolors that background and
 * the text. Booking status colors come from AppointmentUtils, transaction colors from
 * PosTransactionUtils, and assign takes ready-made resource ids from Params. The setters overwrite
 * each other's text and colors, so the last call decides what is shown.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

open class BookingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // This drawable must stay a GradientDrawable, because every recoloring method below casts
        // the background to that type.
        setBackgroundResource(R.drawable.oval_corners_background)
        setTextAppearance(context, R.style.TextRegularSemiBold)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        val padding = resources.getDimensionPixelSize(R.dimen.offset_4dp)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
    }

    fun setBookingStatus(bookingStatus: BookingStatus?) {
        text = TextUtils.translateEnum(context, bookingStatus)
        setBookingStatusColors(bookingStatus)
    }

    fun setBookingStatus(bookingStatus: BookingStatus?, posLabel: String?) {
        val shortStatusLabel = TextUtils.translateEnum(context, bookingStatus)
        val posLabelSb = StringBuilder(shortStatusLabel)
        if (!posLabel.isNullOrEmpty()) {
            // Example: a translated status S and posLabel "Paid" give "S • Paid"; a null or empty
            // posLabel leaves just S.
            posLabelSb.append(" • ").append(posLabel)
        }
        text = posLabelSb.toString()
        setBookingStatusColors(bookingStatus)
    }

    fun setBookingStatusAndVisibility(text: String) {
        setTextAndVisibility(text)
        // Fixed warning colors, independent of any booking status.
        setBookingStatusColors(R.color.backgroundWarningLight, R.color.backgroundWarning)
    }

    private fun setBookingStatusColors(bookingStatus: BookingStatus?) {
        val backgroundColor =
            AppointmentUtils.getBackgroundColorForStatus(bookingStatus)
        val color = AppointmentUtils.getColorForStatus(bookingStatus)
        setBookingStatusColors(backgroundColor, color)
    }

    private fun setBookingStatusColors(
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int
    ) {
        // Mutating first means setColor changes only this view's copy rather than a drawable state
        // shared with other views loaded from the same resource.
        val background = background.mutate()
        (background as GradientDrawable)
            .setColor(ContextCompat.getColor(context, backgroundColor))
        setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setShortTransactionStatus(statusType: PosShortTransactionStatusType?, statusText: String?) {
        // A null status hides the label but leaves its previous text and colors in place.
        if (statusType == null) {
            visibility = GONE
            return
        }
        val mutableBackground = background.mutate()
        (mutableBackground as GradientDrawable).setColor(
            ContextCompat.getColor(
                context,
                PosTransactionUtils.getLightColor(statusType)
            )
        )
        setTextColor(ContextCompat.getColor(context, PosTransactionUtils.getColor(statusType)))
        text = statusText
        visibility = VISIBLE
    }

    fun assign(item: Params) {
        // A hidden item leaves text and colors untouched. A null color in a visible item keeps
        // whatever color the label already had, so reused views can show a stale color.
        if (item.isVisible) {
            item.backgroundColor?.let { backgroundColor ->
                val mutableBackground = background.mutate()
                mutableBackground as GradientDrawable
                mutableBackground.setColor(
                    ContextCompat.getColor(context, backgroundColor)
                )
            }
            item.textColor?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
            text = item.label
        }
        isVisible = item.isVisible
    }

    /**
     * textColor and backgroundColor are color resource ids, resolved with ContextCompat.getColor
     * in assign.
     */
    class Params(
        val isVisible: Boolean,
        val textColor: Int? = null,
        val backgroundColor: Int? = null,
        val label: String? = null,
    ) : AdapterItemViewParams()
}
