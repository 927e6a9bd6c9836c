/*
 * Renders one selectable row for an existing customer, with name, lockable phone and email, avatar
 * and a radio button. Two assign overloads fill the same widgets, one from a CustomerThin and one
 * from a Params. Tapping the row checks the radio, and a change to checked reports the stored
 * customer id through customerSelectedListener. Because selection is reported from the radio's
 * listener, assign sets the radio state without notifying.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentExistingCustomerItemBinding
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.AvatarView

class AppointmentExistingCustomerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so the radio callback can report the id; it stays null until either assign runs.
     */
    private var customerId: Int? = null

    /**
     * Runs only when the radio changes to checked. Unchecking is not reported, and tapping an
     * already checked row reports nothing because a CompoundButton does not call its listener when
     * the value is unchanged.
     */
    var customerSelectedListener: ((customerId: Int?) -> Unit)? = null

    private val binding =
        DataBindingUtils.inflateView<ViewAppointmentExistingCustomerItemBinding>(
            this,
            R.layout.view_appointment_existing_customer_item
        )

    init {
        binding.radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) customerSelectedListener?.invoke(customerId)
        }
        binding.root.setOnClickListener {
            binding.radio.isChecked = true
        }
    }

    fun assign(customer: CustomerThin, selected: Boolean, hideRadio: Boolean) {
        // Stored before the radio state is set, so any report that follows carries this customer's
        // id.
        this.customerId = customer.id

        binding.name.text = customer.getFullName()

        val phone = customer.cellPhone
        // When the phone is null or empty the field is only hidden, not cleared, so it keeps its
        // earlier text while it is invisible.
        binding.phone.visibility = if (!phone.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!phone.isNullOrEmpty()) {
            binding.phone.setLockableText(
                customer.cellPhone,
                UnlockCustomerFieldType.CELL_PHONE,
                customer.id
            )
        }

        val email = customer.email
        binding.email.visibility = if (!email.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!email.isNullOrEmpty()) {
            binding.email.setLockableText(
                customer.email,
                UnlockCustomerFieldType.EMAIL,
                customer.id
            )
        }

        binding.photo.setImageWithFirstAndLastName(
            ThumbnailsUtils.getThumbnailSquareUrl(context, customer.photoUrl),
            customer.firstName,
            customer.lastName
        )

        // Uses setCheckedWithoutNotify rather than isChecked, which would run the listener from
        // init and report this customer as selected just because the row was bound.
        binding.radio.setCheckedWithoutNotify(selected)
        // Paired with the margin set below: a hidden radio gives the photo the offset_16dp left
        // margin and a visible radio resets it to 0, so a rebound view never keeps the margin from
        // its previous state.
        binding.radio.visibility = if (!hideRadio) View.VISIBLE else View.GONE

        (binding.photo.layoutParams as ViewGroup.MarginLayoutParams)
            .leftMargin = if (hideRadio) resources.getDimensionPixelSize(
            R.dimen.offset_16dp
        ) else 0
    }

    /**
     * Does the same work as the CustomerThin overload, but the avatar comes from a prepared
     * AvatarView.Params, the name is used as given, and id is non-null.
     */
    fun assign(params: Params) {
        customerId = params.id
        binding.name.text = params.name

        val phone = params.phone
        binding.phone.visibility = if (!phone.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!phone.isNullOrEmpty()) {
            binding.phone.setLockableText(
                params.phone,
                UnlockCustomerFieldType.CELL_PHONE,
                params.id
            )
        }

        val email = params.email
        binding.email.visibility = if (!email.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!email.isNullOrEmpty()) {
            binding.email.setLockableText(
                params.email,
                UnlockCustomerFieldType.EMAIL,
                params.id
            )
        }

        binding.photo.assign(params.avatarViewParams)

        binding.radio.setCheckedWithoutNotify(params.selected)
        binding.radio.visibility = if (!params.hideRadio) View.VISIBLE else View.GONE

        (binding.photo.layoutParams as ViewGroup.MarginLayoutParams)
            .leftMargin = if (params.hideRadio) resources.getDimensionPixelSize(
            R.dimen.offset_16dp
        ) else 0
    }

    /**
     * Only id, name and avatarViewParams are required; by default there is no phone or email, the
     * row is unselected and the radio is visible.
     */
    data class Params(
        val id: Int,
        val name: String,
        val avatarViewParams: AvatarView.Params,
        val phone: String? = null,
        val email: String? = null,
        val selected: Boolean = false,
        val hideRadio: Boolean = false
    )
}
