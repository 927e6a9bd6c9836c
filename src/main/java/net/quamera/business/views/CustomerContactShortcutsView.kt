/*
 * Shows a row of contact shortcuts (invite, text, call, email, WhatsApp) for one customer and
 * passes taps to a host-set listener. assign sets each shortcut's enabled state, icon, label
 * colour and visibility from the customer. For an inactive family member, availability comes from
 * the parent entry in familyAndFriends rather than from the customer's own contact data. A phone
 * or email value equal to "LOCKED" swaps that shortcut's icon for a locker.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerContactShortcutsBinding
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.GooglePlayUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomerContactShortcutsView : LinearLayout {

    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_customer_contact_shortcuts) as ViewCustomerContactShortcutsBinding

    /**
     * The callbacks carry no data, so the host has to track which customer it passed to assign.
     */
    interface CustomerContactShortcutsListener {
        fun onInviteSelected()
        fun onTextSelected()
        fun onPhoneSelected()
        fun onEmailSelected()
        fun onWhatsAppSelected()
    }

    /**
     * While this is null, taps on the shortcuts do nothing.
     */
    var listener: CustomerContactShortcutsListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * Each click reads listener at tap time, so the host can set or replace it after construction.
     */
    init {
        binding.invite.setOnClickListener { listener?.onInviteSelected() }
        binding.text.setOnClickListener { listener?.onTextSelected() }
        binding.phone.setOnClickListener { listener?.onPhoneSelected() }
        binding.email.setOnClickListener { listener?.onEmailSelected() }
        binding.whatsapp.setOnClickListener { listener?.onWhatsAppSelected() }
    }

    fun assign(customer: CustomerDetailed) {
        // Exact string match on the merged data. Because "LOCKED" is non-empty, a customer who is
        // not a family member with a locked value still counts as available below: the label is
        // dark while the icon is the locker.
        val isSMSLocked = customer.customerMergedData.cellPhone == "LOCKED"
        val isEmailLocked = customer.customerMergedData.email == "LOCKED"

        with(binding) {
            /*                 Invite                 */
            invite.isEnabled = BusinessUtils.isBusinessNotVisibleAndNoDelay(
                QuameraApplication.getBusinessDetails(context),
            ).not() && customer.canInvite
            invite.visibility =
                if (customer.customerMergedData.isInactiveFamilyMember || customer.inviteStatus == InviteStatus.ALREADY_BOOKED) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // When inviting is not possible, the label shows the translated inviteStatus instead
            // of the invite text.
            inviteText.text =
                if (customer.canInvite) resources.getString(R.string.invite) else TextUtils.translateEnum(
                    context,
                    customer.inviteStatus,
                )

            /*                 E-mail                 */
            val isMailAvailable = isMailAvailable(customer)
            // Icon priority is locked first, then active, then inactive; the label colour follows
            // availability alone.
            emailImg.setImageResource(
                if (isEmailLocked) R.drawable.control_locker_fill_on
                else if (isMailAvailable) R.drawable.email
                else R.drawable.email_inactive
            )
            updateTextColor(emailText, isMailAvailable)
            // Email is hidden only for an inactive family member whose parent has no email.
            email.visibility =
                if (customer.customerMergedData.isInactiveFamilyMember && isMailAvailable.not()) View.GONE else View.VISIBLE

            /*                 Text                 */
            val isCellPhoneAvailable = isCellPhoneAvailable(customer)
            // Text, call and WhatsApp share the cell-phone lock flag and availability.
            textImg.setImageResource(
                if (isSMSLocked) R.drawable.control_locker_fill_on
                else if (isCellPhoneAvailable) R.drawable.text
                else R.drawable.text_inactive
            )
            updateTextColor(textText, isCellPhoneAvailable)

            /*                 Call                 */
            phoneImg.setImageResource(
                if (isSMSLocked) R.drawable.control_locker_fill_on
                else if (isCellPhoneAvailable) R.drawable.call
                else R.drawable.call_inactive
            )
            updateTextColor(callText, isCellPhoneAvailable)

            /*                 WhatsApp                 */
            whatsappImg.setImageResource(
                if (isSMSLocked) R.drawable.control_locker_fill_on
                else if (isCellPhoneAvailable) R.drawable.whatsapp
                else R.drawable.whatsapp_inactive
            )
            updateTextColor(whatsAppText, isCellPhoneAvailable)

            /*                 Visibility                 */
            val shouldShowGroup =
                isCellPhoneAvailable || customer.customerMergedData.isInactiveFamilyMember.not()
            text.visibility = if (shouldShowGroup) View.VISIBLE else View.GONE
            phone.visibility = if (shouldShowGroup) View.VISIBLE else View.GONE
            // WhatsApp also needs one of the two WhatsApp apps installed.
            whatsapp.visibility =
                if (isWhatsAppInstalled() && shouldShowGroup) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns false when familyAndFriends is null, when no entry is a parent, or when the first
     * parent's phone is null or empty.
     */
    private fun isCellPhoneAvailable(customer: CustomerDetailed): Boolean =
        if (customer.customerMergedData.isInactiveFamilyMember) {
            customer.familyAndFriends?.find { it.isParent }?.cellPhone.isNullOrEmpty().not()
        } else {
            customer.customerMergedData.cellPhone.isNullOrEmpty().not()
        }

    private fun isWhatsAppInstalled(): Boolean {
        // True if either package is installed; the business package is checked first.
        if (!GooglePlayUtils.isAppInstalled(context, "com.whatsapp.w4b")) {
            if (!GooglePlayUtils.isAppInstalled(context, "com.whatsapp")) {
                return false
            }
        }
        return true
    }

    private fun isMailAvailable(customer: CustomerDetailed): Boolean =
        if (customer.customerMergedData.isInactiveFamilyMember) {
            customer.familyAndFriends?.find { it.isParent }?.email.isNullOrEmpty().not()
        } else {
            customer.customerMergedData.email.isNullOrEmpty().not()
        }

    /**
     * Active labels use gray_very_dark and inactive ones use gray.
     */
    private fun updateTextColor(view: TextView, isActive: Boolean) {
        view.setTextColor(
            ContextCompat.getColor(
                context,
                if (isActive) R.color.gray_very_dark else R.color.gray,
            ),
        )
    }
}
