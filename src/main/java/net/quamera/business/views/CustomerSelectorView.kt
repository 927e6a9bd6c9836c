/*
 * Shows either a select prompt or a chosen customer's panel, switching between them through a
 * two-value state that confState turns into the visibility of the select and customer views. Each
 * assign call fills the name, avatar, contact, badge, allergen, card-status and deleted-user views
 * for one kind of customer data, then records customerId, sets the name's end arrow through
 * handleCustomerId and calls confState last. The select and clear buttons both return the view to
 * the select prompt before telling the listener. Taps on the panel reach the listener only while a
 * customerId is held.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerSelectorBinding
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.ThumbnailsUtils

class CustomerSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding =
        DataBindingUtils.inflateView<ViewCustomerSelectorBinding>(this, R.layout.view_customer_selector)

    /**
     * Starts as SELECT; the assign methods move it to SELECTED and only confSelect moves it back,
     * while null input to the detailed, compacted and POS overloads leaves it unchanged.
     */
    private var state = State.SELECT
    /**
     * Id handed to panel taps; while it is null, taps are ignored and no arrow is drawn.
     */
    private var customerId: Int? = null

    /**
     * A null listener simply drops the taps after the view has updated itself.
     */
    var listener: Listener? = null

    init {
        // Both buttons reset to the select prompt before notifying, so the listener sees the view
        // already showing it.
        binding.select.setOnClickListener {
            confSelect()
            listener?.onSelectClicked()
        }
        binding.clear.setOnClickListener {
            confSelect()
            listener?.onClearClicked()
        }
        binding.customer.setOnClickListener {
            customerId?.let {
                listener?.onCustomerClicked(it)
            }
        }
        confState()
    }

    /**
     * The panel's id comes from customerMergedData, but the lockable contact text is tied to
     * businessCustomer's id. Badges and allergens are filled only when their flags are set and
     * hidden otherwise. A null customer only clears customerId, so the arrow goes away but the
     * name, avatar and contact keep their earlier content.
     */
    fun assignCustomer(
        customerDetailed: CustomerDetailed?,
        editable: Boolean,
        showAllergens: Boolean,
        showBadges: Boolean,
        utilsResolver: UtilsResolver,
    ) {
        customerDetailed?.run {
            state = State.SELECTED
            customerId = customerMergedData.id
            assignContactDetails(businessCustomer.id, customerMergedData.cellPhone, customerMergedData.email)

            binding.name.visibility = View.VISIBLE
            binding.name.text = customerDetailed.customerMergedData.fullName

            val avatarParams = AvatarView.Params.create(customerDetailed, utilsResolver)
            binding.image.assign(avatarParams)

            if (showBadges) {
                binding.badges.assign(BaseCustomerBadgesView.Params.create(customerDetailed))
            } else {
                binding.badges.visibility = View.GONE
            }
            if (showAllergens) {
                binding.allergens.assign(customerDetailed)
            } else {
                binding.allergens.visibility = View.GONE
            }
            confEditable(editable)
        } ?: run {
            customerId = null
        }

        // Card status and deleted-user views are filled only by other paths, so they are hidden
        // here whatever the input.
        binding.clientCardStatusSeparator.visibility = View.GONE
        binding.clientCardStatus.visibility = View.GONE
        binding.deletedUser.visibility = View.GONE

        handleCustomerId()

        confState()
    }

    /**
     * Works like the detailed overload, except that one id feeds both customerId and contact
     * locking and allergens are always hidden.
     */
    fun assignCustomer(
        customerCompacted: CustomerCompacted?,
        editable: Boolean,
        showBadges: Boolean,
        utilsResolver: UtilsResolver
    ) {
        customerCompacted?.run {
            state = State.SELECTED
            customerId = this.id
            assignContactDetails(this.id, cellPhone, email)

            binding.name.visibility = View.VISIBLE
            binding.name.text = getFullName()

            val avatarParams = AvatarView.Params.create(customerCompacted, utilsResolver)
            binding.image.assign(avatarParams)
            // Runs after the avatar params are assigned and sets a square thumbnail of photoUrl
            // plus first and last name on the same image view.
            binding.image.setImageWithFirstAndLastName(
                photoUrl = ThumbnailsUtils.getThumbnailImageUrl(photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE),
                firstName = firstName,
                lastName = lastName
            )

            if (showBadges) {
                binding.badges.assign(BaseCustomerBadgesView.Params.create(customerCompacted))
            } else {
                binding.badges.visibility = View.GONE
            }
            binding.allergens.visibility = View.GONE

            confEditable(editable)
        } ?: run {
            customerId = null
        }

        binding.clientCardStatusSeparator.visibility = View.GONE
        binding.clientCardStatus.visibility = View.GONE
        binding.deletedUser.visibility = View.GONE

        handleCustomerId()

        confState()
    }

    /**
     * customerId is cleared first, so a null input or a null id leaves no arrow and no tap target.
     * Contact details are refreshed only when id is non-null, since assignContactDetails needs an
     * Int.
     */
    fun assignCustomer(customerInfo: PosCustomerInfo?, editable: Boolean) {
        customerId = null
        customerInfo?.run {
            customerId = id
            state = State.SELECTED
            id?.let { assignContactDetails(it, phone, email) }

            binding.name.visibility = View.VISIBLE
            binding.name.text = fullName

            val photo = ThumbnailsUtils.getThumbnailImageUrl(photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE)
            binding.image.setImageWithName(photo, fullName)

            binding.badges.visibility = View.GONE
            binding.allergens.visibility = View.GONE

            // Separator and card status use the same hasPayByApp test, so they appear and hide
            // together.
            binding.clientCardStatusSeparator.visibility = if (shouldShowCustomerBadge(this)) View.VISIBLE else View.GONE
            binding.clientCardStatus.visibility = if (shouldShowCustomerBadge(this)) View.VISIBLE else View.GONE
            binding.deletedUser.visibility = View.GONE

            // Example: hasPayByApp true with autopayEnabled false shows the card-on-file text in
            // black_light on background_secondary; with autopay on, the sea colours and the
            // autopay text are used.
            if (shouldShowCustomerBadge(this)) {
                val color = if (autopayEnabled) {
                    R.color.contentSea
                } else {
                    R.color.black_light
                }
                val backgroundColor = if (autopayEnabled) {
                    R.color.backgroundSeaLight
                } else {
                    R.color.background_secondary
                }
                val text = resources.getString(
                    if (autopayEnabled) {
                        R.string.pos_transaction_autopay_enabled
                    } else {
                        R.string.pos_transaction_payment_card_on_file
                    })
                binding.clientCardStatus.assign(
                    StatusView.Params(R.drawable.card_icon, color, backgroundColor, text)
                )
            }


            confEditable(editable)
        }

        handleCustomerId()

        confState()
    }

    /**
     * autopayEnabled changes only how the badge looks, not whether it appears.
     */
    private fun shouldShowCustomerBadge(customerInfo: PosCustomerInfo): Boolean {
        return customerInfo.hasPayByApp
    }

    /**
     * customerId is always null here, so no arrow is drawn and panel taps are ignored.
     * confEditable is not called, so the clear button keeps whatever visibility an earlier assign
     * left.
     */
    fun assignCustomer(customerMultiMode: CustomerMultiMode) {
        customerId = null
        state = State.SELECTED

        binding.name.visibility = View.VISIBLE
        binding.name.text = customerMultiMode.name
        binding.image.setName(customerMultiMode.name)
        binding.contact.visibility = View.GONE
        binding.badges.visibility = View.GONE
        binding.allergens.visibility = View.GONE
        binding.clientCardStatus.visibility = View.GONE
        binding.clientCardStatusSeparator.visibility = View.GONE
        binding.deletedUser.visibility = View.GONE

        handleCustomerId()

        confState()
    }

    /**
     * Only the deleted-user label stays visible. Editing is forced off, so the clear button is
     * hidden.
     */
    fun assignDeletedUser() {
        customerId = null
        state = State.SELECTED

        binding.name.visibility = View.GONE
        binding.image.setName(null)
        binding.contact.visibility = View.GONE
        binding.badges.visibility = View.GONE
        binding.allergens.visibility = View.GONE
        binding.clientCardStatus.visibility = View.GONE
        binding.clientCardStatusSeparator.visibility = View.GONE
        binding.deletedUser.visibility = View.VISIBLE

        handleCustomerId()

        confEditable(false)

        confState()
    }

    /**
     * customerId and the panel's contents are left as they are; they are only hidden.
     */
    fun confSelect() {
        state = State.SELECT
        confState()
    }

    /**
     * Editable shows the clear button and gives the badges no right margin. Non-editable hides the
     * button and gives the badges the offset_12dp dimension as their right margin instead.
     */
    private fun confEditable(editable: Boolean) {
        (binding.badges.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = when (editable) {
            true -> 0
            false -> resources.getDimensionPixelSize(R.dimen.offset_12dp)
        }
        binding.clear.visibility = when (editable) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The contact line is visible when either value is non-empty, and the phone wins when both
     * are. Example: a null phone with an email set shows the email locked as EMAIL. When both are
     * empty, the line is hidden and keeps its earlier text.
     */
    private fun assignContactDetails(id: Int, cellPhone: String?, email: String?) {
        val showContact = cellPhone.isNullOrEmpty().not() || email.isNullOrEmpty().not()
        binding.contact.visibility = if (showContact) View.VISIBLE else View.GONE

        when {
            !cellPhone.isNullOrEmpty() -> {
                binding.contact.setLockableText(cellPhone, UnlockCustomerFieldType.CELL_PHONE, id)
            }
            !email.isNullOrEmpty() -> {
                binding.contact.setLockableText(email, UnlockCustomerFieldType.EMAIL, id)
            }
        }
    }

    /**
     * The end arrow appears only when customerId is set. Every assign calls it after setting
     * customerId.
     */
    private fun handleCustomerId() {
        // A resource id of 0 removes any drawable in the end slot.
        binding.name.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            customerId?.let { R.drawable.arrow_right_black } ?: 0, 0
        )
    }

    /**
     * With only two states, exactly one of the select and customer views is visible after each
     * call.
     */
    private fun confState() {
        binding.select.visibility = when (state == State.SELECT) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.customer.visibility = when (state == State.SELECTED) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private enum class State { SELECT, SELECTED }

    /**
     * onCustomerClicked receives the stored customerId, which is never null when it is called.
     */
    interface Listener {
        fun onSelectClicked()
        fun onClearClicked()
        fun onCustomerClicked(customerId: Int)
    }
}
