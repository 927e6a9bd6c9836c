/*
 * Renders one payment-method row of a point-of-sale transaction, inflating its layout once and
 * reusing the binding on every refresh. assign sets the label, icon and selection styling, and
 * works out a disable reason for unselected rows. assignStripe calls assign first, then overrides
 * the connect button, loader, enabled state and label for the card-reader row. Greyed icons come
 * from tinting a mutated drawable, and connect-button taps go to the nullable listener.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionPaymentMethodItemBinding
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.pos.PosPaymentTypeChoiceUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class PosTransactionPaymentMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding: ViewPosTransactionPaymentMethodItemBinding =
        DataBindingUtils.inflateView(
            this,
            R.layout.view_pos_transaction_payment_method_item
        ) as ViewPosTransactionPaymentMethodItemBinding

    var listener: Listener? = null

    init {
        // The listener is read at click time, so one set after construction still receives clicks.
        binding.connect.setOnClickListener { listener?.onConnectClicked() }
    }

    fun assignStripe(
        posPaymentTypeChoice: PosPaymentTypeChoice,
        selected: Boolean,
        showConnectButton: Boolean,
        showLoader: Boolean,
        showStripeError: Boolean,
        cardReaderLabel: String?,
        terminalOrderedOrShippedAndNotConnected: Boolean
    ) {
            // This must run first because assign hides the connect button and loader at its end;
            // the lines below re-show them.
            assign(posPaymentTypeChoice, selected, null, false, terminalOrderedOrShippedAndNotConnected)
            // Example: showConnectButton false, showStripeError true and the terminal flag false
            // give a visible button with the location-needed text. The terminal flag hides the
            // button in every case.
            binding.connect.isVisible = (showConnectButton || showStripeError) && !terminalOrderedOrShippedAndNotConnected
            binding.connect.text = resources.getString(
                if (showConnectButton) R.string.stripe_connect else R.string.stripe_location_needed_go_to_settings
            )
            binding.loader.isVisible = showLoader
            // The row is enabled only when none of the four blocking flags is set, replacing
            // whatever assign chose.
            isEnabled = !showConnectButton && !showLoader && !showStripeError && !terminalOrderedOrShippedAndNotConnected

            if (!isEnabled)
                setDisabledIcon(PosPaymentTypeChoiceUtils.getImageForPaymentType(posPaymentTypeChoice.code, true))

        // This replaces the choice label that assign set, falling back to a generic card-reader
        // string when the label is null.
        val cardReader = cardReaderLabel ?: resources.getString(R.string.stripe_card_reader)
        binding.paymentType.text = cardReader
    }

    fun assign(
        posPaymentTypeChoice: PosPaymentTypeChoice,
        selected: Boolean,
        customerId: Int?,
        isFamilyAndFriends: Boolean,
        terminalNotShipped: Boolean = false
    ) {
        binding.paymentType.text = posPaymentTypeChoice.label
        binding.root.isSelected = selected
        val image = PosPaymentTypeChoiceUtils.getImageForPaymentType(posPaymentTypeChoice.code, true)
        binding.disableDescription.isGone = true
        binding.connect.isGone = true
        // A selected row is always enabled with a full-colour icon; disable reasons are checked
        // only for unselected rows.
        when {
            selected -> {
                isEnabled = true
                ViewCompat.setElevation(binding.root, resources.getDimensionPixelSize(R.dimen.elevation).toFloat())
                FontUtils.setTypefaceSemiBold(binding.paymentType)
                binding.image.setImageResource(image)
            }

            else -> {
                isEnabled = true
                ViewCompat.setElevation(binding.root, 0f)
                FontUtils.setTypefaceRegular(binding.paymentType)
                // The first matching case wins, and an empty string means the method is usable.
                val disableReason = when {
                    "pay_by_app" == posPaymentTypeChoice.code && customerId == null ->
                        context.getString(R.string.pos_transaction_pay_by_app_unavailable)

                    "pay_by_app" == posPaymentTypeChoice.code && isFamilyAndFriends ->
                        context.getString(R.string.pos_transaction_pay_by_app_unavailable)

                    "square" == posPaymentTypeChoice.code && !QuameraApplication.getSquarePosClient().isPointOfSaleInstalled() ->
                        context.getString(R.string.pos_transaction_no_square_app)

                    "stripe_terminal" == posPaymentTypeChoice.code && terminalNotShipped ->
                        context.getString(R.string.stripe_disconnected)

                    else -> ""
                }
                if (disableReason.isNotBlank()) {
                    isEnabled = false
                    binding.disableDescription.text = disableReason
                    binding.disableDescription.isVisible = true
                    setDisabledIcon(image)
                } else {
                    binding.image.setImageResource(image)
                }
            }
        }
        // Both are hidden for every caller; assignStripe re-shows them after this returns.
        binding.connect.isVisible = false
        binding.loader.isVisible = false
    }

    private fun setDisabledIcon(image: Int) {
        // The !! throws if the resource yields no drawable. mutate keeps the gray tint off other
        // users of the same drawable resource.
        val drawable = ContextCompat.getDrawable(context, image)!!
        drawable.mutate().setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_ATOP)
        binding.image.setImageDrawable(drawable)
    }

    interface Listener {
        fun onConnectClicked()
    }
}
