/*
 * Builds view parameters for a selectable protection-type card with a radio button, a description
 * and a percentage editor. Each public factory first gets the selection-dependent styling from
 * prepareDefaultValueParams. It then fills the texts and the editor block inside apply, which is
 * why those three fields are var with null defaults. A selected card is checked, cannot be
 * unchecked, gets the darker border and elevation, and shows the number editor.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

/**
 * background is a drawable id and elevation is a dimension resource id or 0, not a pixel size, so
 * consumers must resolve both.
 */
class PosNoShowProtectionTypeSelectViewParams(
    var radioButtonText: String? = null,
    var description: String? = null,
    val radioNotUncheckable: Boolean,
    val radioChecked: Boolean,
    val background: Int,
    val elevation: Int,
    val numberChangeVisibility: Boolean,
    var numberChangeParams: NumberChangeWithDescriptionViewParams? = null
) {
    companion object {
        /**
         * Upper bound for both percentage editors; the same value is used for prepayments and
         * cancellation fees.
         */
        private const val MAX_PERCENTAGE_VALUE = 100.0

        /**
         * Get param for filling prepayment percentages card.
         */
        fun createForPrepaymentPercentage(
            defaultValue: Double?,
            isSelected: Boolean,
            resourcesResolver: ResourcesResolver
        ): PosNoShowProtectionTypeSelectViewParams =
            prepareDefaultValueParams(isSelected).apply {
                radioButtonText = resourcesResolver.getString(R.string.prepayments)
                description =
                    resourcesResolver.getString(R.string.pos_no_show_protection_prepayments_description)
                // defaultValue may be null and is passed through untouched as the editor's
                // starting number.
                numberChangeParams = createNumberChangeWithDescriptionViewParams(
                    title = resourcesResolver.getString(R.string.pos_no_show_protection_prepayment_cost_title),
                    description = resourcesResolver.getString(R.string.pos_no_show_protection_prepayment_cost_description),
                    defaultValue = defaultValue
                )
            }

        /**
         * Get param for filling cancellation fee card.
         */
        fun createForCancellationFeePercentage(
            defaultValue: Double?,
            isSelected: Boolean,
            resourcesResolver: ResourcesResolver
        ): PosNoShowProtectionTypeSelectViewParams =
            prepareDefaultValueParams(isSelected).apply {
                radioButtonText = resourcesResolver.getString(R.string.cancellation_fee)
                description =
                    resourcesResolver.getString(R.string.pos_no_show_protection_cancellation_fee_change_description)
                numberChangeParams = createNumberChangeWithDescriptionViewParams(
                    title = resourcesResolver.getString(R.string.pos_no_show_protection_cancellation_fee_cost_title),
                    description = resourcesResolver.getString(R.string.pos_no_show_protection_cancellation_fee_cost_description),
                    defaultValue = defaultValue
                )
            }

        /**
         * With isSelected = false, the card gets radioChecked false, radioNotUncheckable false,
         * the lighter gray border, elevation 0 and a hidden editor.
         */
        private fun prepareDefaultValueParams(
            isSelected: Boolean
        ): PosNoShowProtectionTypeSelectViewParams = PosNoShowProtectionTypeSelectViewParams(
            radioNotUncheckable = isSelected,
            radioChecked = isSelected,
            background = if (isSelected) R.drawable.border_rounded_8dp_gray_very_dark else R.drawable.border_rounded_8dp_gray,
            elevation = if (isSelected) R.dimen.elevation else 0,
            numberChangeVisibility = isSelected
        )

        /**
         * Shared by both factories, so both editors hide the selector, use a non-decimal
         * percentage format and cap input at 100.0.
         */
        private fun createNumberChangeWithDescriptionViewParams(
            title: String,
            description: String,
            defaultValue: Double?
        ): NumberChangeWithDescriptionViewParams =
            NumberChangeWithDescriptionViewParams(
                title = title,
                description = description,
                selectorVisibility = false,
                isDecimalFormat = false,
                isPercentage = true,
                number = defaultValue,
                maxNumber = MAX_PERCENTAGE_VALUE
            )
    }
}
