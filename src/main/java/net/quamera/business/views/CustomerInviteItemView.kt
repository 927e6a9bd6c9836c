/*
 * Shows one customer in an invite list with a photo, name, app-user badge, invite status and
 * invite button. assign must run before the button does anything, since it stores the row position
 * and customer that the button's click handler reports to listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerInviteItemBinding
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils
import java.util.Date

class CustomerInviteItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    var listener: Listener? = null
    private val binding = DataBindingUtils.inflateView<ViewCustomerInviteItemBinding>(this, R.layout.view_customer_invite_item)

    /**
     * These stay 0 and null until assign runs, and a click before then is dropped because customer
     * is null.
     */
    private var position = 0
    private var customer: CustomerToInvite? = null

    init {
        binding.invite.setOnClickListener {
            // Copying the mutable property into a local lets the null check smart-cast it.
            val customer = customer
            if (customer == null || listener == null) {
                return@setOnClickListener
            }
            listener!!.onInviteClicked(position, customer)
        }
    }

    /**
     * The shown name falls back to the contact value when the full name is blank. canInvite
     * decides whether the button appears at all, while inviteEnabled only toggles whether a
     * visible button can be pressed.
     */
    fun assign(position: Int, customer: CustomerToInvite, visibleDelayTill: Date?, inviteEnabled: Boolean) {
        this.position = position
        this.customer = customer
        val image = customer.photoUrl
        binding.image.setImageWithFirstAndLastName(image, customer.firstName, customer.lastName)
        if (customer.getFullName().isNotBlank()) {
            binding.name.text = customer.getFullName()
        } else {
            binding.name.text = customer.getContact()
        }
        binding.isUser.visibility = if (customer.isUser) View.VISIBLE else View.GONE
        binding.invite.visibility = if (customer.canInvite) View.VISIBLE else View.GONE
        binding.invite.isEnabled = inviteEnabled
        val inviteText = TextUtils.translateEnum(context, customer.inviteStatus)
        // A date is added only for a pending invite that has one, formatted as a medium date after
        // the translated status. In every other case the status appears alone.
        if (InviteStatus.INVITE_PENDING == customer.inviteStatus && visibleDelayTill != null) {
            binding.inviteStatus.text = StringUtils.format2Values(
                inviteText,
                LocalizationHelper.formatMediumDate(visibleDelayTill, context), StringUtils.Format2Values.BRACKETS_WITH_SPACE
            )
        } else {
            binding.inviteStatus.text = inviteText
        }
    }

    interface Listener {
        fun onInviteClicked(position: Int, customer: CustomerToInvite)
    }

}
