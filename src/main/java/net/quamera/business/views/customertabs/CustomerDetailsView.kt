/*
 * Shows a customer's detail rows (additional info, pet type, weight, VIN, year, internal note,
 * allergens, email, address, birthday, tax ID) as OptionWithLabelView rows in one inflated layout.
 * Params.create turns a CustomerDetailed into one row setting per row, choosing each text and
 * whether the row shows a right arrow from the customer's card type. The Params-based assign then
 * pushes those settings into the rows and makes each row click report its Option to a single
 * listener. The CustomerDetailed-based assign instead writes texts for part of the rows straight
 * from the customer and does not set arrows or click listeners.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerDetailsBinding
import net.quamera.business.lib.data.business.customers.CustomerCardType
import net.quamera.business.lib.data.business.customers.CustomerCardType.Companion.isHuman
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.OptionWithLabelView
import java.util.Calendar

class CustomerDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Both birthday formatting paths compare the birthday's Calendar.YEAR with this value and
         * pass true to formatMediumDate only on an exact match.
         */
        private const val YEAR_WHEN_FULL_DATE_NOT_DISPLAYED = 1917
    }

    /**
     * The binding is created while the view is constructed, so both assign methods can reach every
     * row as soon as the view exists.
     */
    private val binding = inflateView(R.layout.view_customer_details) as ViewCustomerDetailsBinding

    /**
     * Each option carries the edit field it maps to, so a click handler can open the matching
     * editor; ADDITIONAL_INFO carries null, so handlers must allow for an option with no edit
     * field.
     */
    enum class Option(val fieldToEdit: NavigationUtilsOld.EditCustomer.FieldToEdit?) {
        ADDITIONAL_INFO(null),
        PET_TYPE(NavigationUtilsOld.EditCustomer.FieldToEdit.PET_TYPE),
        WEIGHT(NavigationUtilsOld.EditCustomer.FieldToEdit.WEIGHT),
        VIN_NUMBER(NavigationUtilsOld.EditCustomer.FieldToEdit.VIN_NUMBER),
        YEAR(NavigationUtilsOld.EditCustomer.FieldToEdit.YEAR),
        INTERNAL_NOTE(NavigationUtilsOld.EditCustomer.FieldToEdit.INTERNAL_NOTE),
        ALLERGENS(NavigationUtilsOld.EditCustomer.FieldToEdit.ALLERGENS),
        EMAIL(NavigationUtilsOld.EditCustomer.FieldToEdit.EMAIL),
        ADDRESS(NavigationUtilsOld.EditCustomer.FieldToEdit.ADDRESS),
        BIRTHDAY(NavigationUtilsOld.EditCustomer.FieldToEdit.BIRTHDAY),
        TAX_ID(NavigationUtilsOld.EditCustomer.FieldToEdit.TAX_ID)
    }

    /**
     * The constructor is private, so callers build instances through create.
     */
    data class Params private constructor(
        val additionalInfoParams: OptionWithLabelView.Params,
        val petTypeParams: OptionWithLabelView.Params,
        val weightParams: OptionWithLabelView.Params,
        val vinNumberParams: OptionWithLabelView.Params,
        val yearParams: OptionWithLabelView.Params,
        val internalNoteParams: OptionWithLabelView.Params,
        val allergensParams: OptionWithLabelView.Params,
        val emailParams: OptionWithLabelView.Params,
        val addressParams: OptionWithLabelView.Params,
        val birthdayParams: OptionWithLabelView.Params,
        val taxIdParams: OptionWithLabelView.Params,
        val optionClickedListener: (Option) -> Unit,
    ) {

        companion object {

            /**
             * Every row's text comes from customerMergedData except year and weight, which are
             * formatted first; the card type may be null, and then every equality check against
             * PET or VEHICLE is false.
             */
            fun create(
                customer: CustomerDetailed,
                cacheResolver: CacheResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                optionClickedListener: (Option) -> Unit
            ): Params {
                // Both values are read once through safe calls; if typeData is null, the five pet
                // and vehicle rows get null text.
                val cardType = customer.customerMergedData.typeData?.cardType
                val additionalData = customer.customerMergedData.typeData?.additionalData

                // Arrow rules: additional info for PET or VEHICLE; pet type and weight only for
                // PET; VIN and year only for VEHICLE; allergens and birthday for any type but
                // VEHICLE, including a null type; email, address and tax ID only when the type is
                // human and the customer is an active family member. The internal note row sets no
                // arrow, so it keeps the default in OptionWithLabelView.Params.
                return Params(
                    additionalInfoParams = OptionWithLabelView.Params(
                        text = additionalData?.additionalInfo,
                        showRightArrow = cardType == CustomerCardType.PET || cardType == CustomerCardType.VEHICLE
                    ),
                    petTypeParams = OptionWithLabelView.Params(
                        text = additionalData?.petType,
                        showRightArrow = cardType == CustomerCardType.PET
                    ),
                    weightParams = OptionWithLabelView.Params(
                        text = cacheResolver.getMassUnit()?.parseDouble(additionalData?.weight, true),
                        showRightArrow = cardType == CustomerCardType.PET
                    ),
                    vinNumberParams = OptionWithLabelView.Params(
                        text = additionalData?.vinNumber,
                        showRightArrow = cardType == CustomerCardType.VEHICLE
                    ),
                    yearParams = OptionWithLabelView.Params(
                        text = IntUtils.getAsString(additionalData?.year),
                        showRightArrow = cardType == CustomerCardType.VEHICLE
                    ),
                    internalNoteParams = OptionWithLabelView.Params(
                        text = customer.customerMergedData.businessSecretNote
                    ),
                    allergensParams = OptionWithLabelView.Params(
                        text = customer.customerMergedData.allergens,
                        showRightArrow = cardType != CustomerCardType.VEHICLE
                    ),
                    emailParams = OptionWithLabelView.Params(
                        text = customer.customerMergedData.email,
                        showRightArrow = cardType.isHuman() &&
                                customer.customerMergedData.isActiveFamilyMember
                    ),
                    addressParams = OptionWithLabelView.Params(
                        text = customer.customerMergedData.addressLine1,
                        showRightArrow = cardType.isHuman() &&
                                customer.customerMergedData.isActiveFamilyMember
                    ),
                    birthdayParams = OptionWithLabelView.Params(
                        text = localizationHelperResolver.formatMediumDate(
                            customer.customerMergedData.getBirthdayAsCalendar()?.time,
                            customer.customerMergedData.getBirthdayAsCalendar()?.get(Calendar.YEAR) ==
                                    YEAR_WHEN_FULL_DATE_NOT_DISPLAYED
                        ),
                        showRightArrow = cardType != CustomerCardType.VEHICLE
                    ),
                    taxIdParams = OptionWithLabelView.Params(
                        text = customer.customerMergedData.taxId,
                        showRightArrow = cardType.isHuman() &&
                                customer.customerMergedData.isActiveFamilyMember
                    ),
                    optionClickedListener = optionClickedListener
                )
            }
        }
    }

    /**
     * Call this again with new Params to refresh the view; each setOnClickListener call replaces
     * the row's previous listener, so the latest listener is the one used.
     */
    fun assign(params: Params) {
        binding.additionalInfo.assign(params.additionalInfoParams)
        binding.petType.assign(params.petTypeParams)
        binding.weight.assign(params.weightParams)
        binding.vinNumber.assign(params.vinNumberParams)
        binding.year.assign(params.yearParams)
        binding.internalNote.assign(params.internalNoteParams)
        binding.allergens.assign(params.allergensParams)
        binding.email.assign(params.emailParams)
        binding.address.assign(params.addressParams)
        binding.birthday.assign(params.birthdayParams)
        binding.taxId.assign(params.taxIdParams)

        // Every listener calls the same optionClickedListener and only the Option passed differs,
        // so one when-branch per Option in the caller covers all rows.
        binding.additionalInfo.setOnClickListener { params.optionClickedListener(Option.ADDITIONAL_INFO) }
        binding.petType.setOnClickListener { params.optionClickedListener(Option.PET_TYPE) }
        binding.weight.setOnClickListener { params.optionClickedListener(Option.WEIGHT) }
        binding.vinNumber.setOnClickListener { params.optionClickedListener(Option.VIN_NUMBER) }
        binding.year.setOnClickListener { params.optionClickedListener(Option.YEAR) }
        binding.internalNote.setOnClickListener { params.optionClickedListener(Option.INTERNAL_NOTE) }
        binding.allergens.setOnClickListener { params.optionClickedListener(Option.ALLERGENS) }
        binding.email.setOnClickListener { params.optionClickedListener(Option.EMAIL) }
        binding.address.setOnClickListener { params.optionClickedListener(Option.ADDRESS) }
        binding.birthday.setOnClickListener { params.optionClickedListener(Option.BIRTHDAY) }
        binding.taxId.setOnClickListener { params.optionClickedListener(Option.TAX_ID) }
    }

    /**
     * This path sets the note, allergens, address, email, birthday and tax ID texts only; it
     * leaves arrows, click listeners and the other rows as they were.
     */
    fun assign(customer: CustomerDetailed) {
        with(binding) {
            val sb = StringBuilder()
            if (!customer.customerMergedData.addressLine1.isNullOrEmpty()) {
                sb.append(customer.customerMergedData.addressLine1)
            }
            if (!customer.customerMergedData.addressLine2.isNullOrEmpty()) {
                sb.append(" ").append(customer.customerMergedData.addressLine2)
            }
            if (!customer.customerMergedData.city.isNullOrEmpty()) {
                sb.append(", ").append(customer.customerMergedData.city)
            }
            if (!customer.customerMergedData.zipcode.isNullOrEmpty()) {
                sb.append(" ").append(customer.customerMergedData.zipcode)
            }

            internalNote.text = customer.customerMergedData.businessSecretNote
            allergens.text = customer.customerMergedData.allergens
            address.text = sb.toString()
            // The check is case-sensitive and matches only the exact email "LOCKED"; in that case
            // the row shows its icon and a fixed placeholder instead of the email.
            val locked = "LOCKED" == customer.customerMergedData.email
            email.showIcon(locked)
            email.text = if (locked) "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022" else customer.customerMergedData.email

            // The Calendar is read once and reused; null clears the birthday text, otherwise the
            // same year check as in Params.create chooses the flag for formatMediumDate.
            val birthdayAsCalendar = customer.customerMergedData.getBirthdayAsCalendar()
            if (birthdayAsCalendar == null) {
                birthday.text = null
            } else {
                birthday.text = LocalizationHelper.formatMediumDate(
                    birthdayAsCalendar.time,
                    context,
                    birthdayAsCalendar.get(Calendar.YEAR) == YEAR_WHEN_FULL_DATE_NOT_DISPLAYED
                )
            }
            // The tax ID here comes from businessCustomer, whereas Params.create reads it from
            // customerMergedData.
            taxId.text = customer.businessCustomer.taxId
        }
    }
}
