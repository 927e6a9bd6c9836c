/*
 * Turns compacted customer records into display parameters for an alphabetical customer list and
 * applies them to one row view. createFromList walks the list in order, comparing each record's
 * aToZLetter with its neighbours to decide whether the row opens a letter group and whether it
 * draws a bottom separator. The private create then works out which contact value to show from
 * where the search text matched. assign copies every field of a finished Params into the bound
 * child views, so a row can be reused for another customer.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerItemBinding
import net.quamera.business.lib.data.business.customers.CustomerCardType
import net.quamera.business.lib.data.business.customers.CustomerCardType.Companion.isHuman
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.utils.safeContains
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class CustomerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewCustomerItemBinding =
        inflateView(R.layout.view_customer_item)

    /**
     * Sets every child's content, visibility and click handler on each call, so a reused row keeps
     * nothing from the customer it showed before.
     */
    fun assign(params: Params) {
        binding.apply {
            photo.assign(params.photo)
            cardTypeImage.setImageResource(params.cardTypeImage)
            cardTypeImage.setBackgroundResource(params.cardTypeBackground)
            name.setTextAndVisibility(params.name)
            badges.assign(params.badges)
            contact.assign(params.contact)
            contact.visibility = if (params.contactVisibility) VISIBLE else GONE
            // The header's visibility follows whether a letter is present, and its text is set
            // even when the letter is null.
            header.visibility = if (params.topHeaderLetter != null) VISIBLE else GONE
            header.text = params.topHeaderLetter
            ContextUtils.setBackgroundResource(customer, if (params.showSeparator) R.drawable.bottom_line_background_with_margins else 0)
            // The click listener is replaced on each assign, so a tap always calls the onClick of
            // the latest Params.
            customer.setOnClickListener { params.onClick.invoke() }
        }
    }

    /**
     * The constructor is private, so instances come only from the companion's builders.
     */
    data class Params private constructor(
        override val viewType: Int,
        override val id: Int,
        val photo: AvatarView.Params,
        val cardTypeImage: Int,
        val cardTypeBackground: Int,
        val name: String,
        val contactVisibility: Boolean,
        val contact: LockableCustomerDataTextView.Params,
        val badges: BaseCustomerBadgesView.Params,
        val topHeaderLetter: String?, // Letter to display on top of this view, if null no header is displayed
        val showSeparator: Boolean, // Bottom line shown when the next item has the same letter or has no letter at all
        override val onClick: ItemViewParamsOnClickListener
    ) : AdapterItemViewParams() {

        companion object {
            /**
             * Combines the search state and the record into one Params. The contact value and its
             * field type depend on whether the match was only in the e-mail.
             */
            private fun create(
                viewType: Int,
                customerCompacted: CustomerCompacted,
                searchText: String,
                utilsResolver: UtilsResolver,
                onClickListener: (() -> Unit),
                topHeaderLetter: String? = null,
                showSeparator: Boolean,
            ): Params {
                // The search text was found only in the e-mail, or only in the phone number
                val matchesEmail = searchText.isNotEmpty() &&
                    !customerCompacted.getFullName().safeContains(searchText) &&
                    !customerCompacted.cellPhone?.replace(" ", "").safeContains(searchText) &&
                    customerCompacted.email.safeContains(searchText)
                val matchesPhone = searchText.isNotEmpty() &&
                    !customerCompacted.getFullName().safeContains(searchText) &&
                    !customerCompacted.email.safeContains(searchText) &&
                    customerCompacted.cellPhone?.replace(" ", "").safeContains(searchText)

                // Rows with a name, and non-human cards, show the contact line whenever a phone or
                // e-mail exists. Nameless human cards show it only when the search text matched
                // the e-mail or the phone.
                val contactVisibility =
                    if (customerCompacted.getFullName().isNotEmpty() || !customerCompacted.cardType.isHuman()) {
                        !customerCompacted.cellPhone.isNullOrEmpty() || !customerCompacted.email.isNullOrEmpty() ||
                            matchesEmail || matchesPhone
                    } else {
                        matchesEmail || matchesPhone
                    }

                // An e-mail-only match shows the e-mail. Otherwise getContact() is used, and a
                // null result becomes "".
                val contact = if (matchesEmail) customerCompacted.email ?: "" else customerCompacted.getContact() ?: ""
                // The field type follows the shown value: EMAIL for an e-mail match, else
                // CELL_PHONE when a phone exists, else EMAIL.
                val type = if (matchesEmail) {
                    UnlockCustomerFieldType.EMAIL
                } else {
                    if (!customerCompacted.cellPhone.isNullOrEmpty()) {
                        UnlockCustomerFieldType.CELL_PHONE
                    } else {
                        UnlockCustomerFieldType.EMAIL
                    }
                }

                val photo = AvatarView.Params.create(customer = customerCompacted, utilsResolver)
                // Only PET and VEHICLE get an icon. Every other card type passes 0.
                val cardTypeImage = when (customerCompacted.cardType) {
                    CustomerCardType.PET -> R.drawable.pet
                    CustomerCardType.VEHICLE -> R.drawable.vehicle
                    else -> 0
                }
                // The oval badge background is applied only to non-human card types.
                val cardTypeBackground = if (!customerCompacted.cardType.isHuman()) R.drawable.oval else 0
                val name = customerCompacted.atoZ ?: ""
                val contactParams = LockableCustomerDataTextView.Params(
                    customerCompacted.id,
                    contact,
                    type,
                    customerCompacted.parentFullName
                )
                val badgesParams = BaseCustomerBadgesView.Params.create(customerCompacted = customerCompacted)

                return Params(
                    viewType = viewType,
                    id = customerCompacted.id,
                    photo = photo,
                    cardTypeImage = cardTypeImage,
                    cardTypeBackground = cardTypeBackground,
                    name = name,
                    contactVisibility = contactVisibility,
                    contact = contactParams,
                    badges = badgesParams,
                    topHeaderLetter = topHeaderLetter,
                    showSeparator = showSeparator,
                    onClick = ItemViewParamsOnClickListener(onClickListener)
                )
            }

            /**
             * Assumes records with the same aToZLetter sit next to each other, because headers and
             * separators come only from the previous and next entries. Example with letters A, A,
             * B: headers are A, none, B. Separators are true, false, true, because the last row
             * has no next letter.
             */
            fun createFromList(
                customers: List<CustomerCompacted>,
                searchText: String,
                utilsResolver: UtilsResolver,
                onClickListener: ((customer: CustomerCompacted?) -> Unit),
            ): List<Params> {
                return customers.mapIndexed { index, customerCompacted ->
                    val nextAToZLetter = customers.getOrNull(index + 1)?.aToZLetter
                    // A missing next item, or a next item with a null letter, falls through to
                    // true, so a separator is drawn.
                    val showSeparator = nextAToZLetter?.let { customerCompacted.aToZLetter == nextAToZLetter } ?: true
                    create(
                        viewType = 2,
                        customerCompacted = customerCompacted,
                        searchText = searchText,
                        utilsResolver = utilsResolver,
                        onClickListener = { onClickListener(customerCompacted) },
                        topHeaderLetter = if (customerCompacted.aToZLetter == customers.getOrNull(index - 1)?.aToZLetter) null else customerCompacted.aToZLetter,
                        showSeparator = showSeparator
                    )
                }
            }
        }
    }
}
