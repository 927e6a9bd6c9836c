/*
 * Shows one row of a register summary: a label plus expected, counted and difference amounts.
 * Params.createParams turns raw doubles into formatted texts and colour ids. A negative expected
 * or counted amount turns red, the counted text is filled only when the difference is non-zero,
 * and a positive difference gets a plus sign and green. assignParams applies a Params to the
 * inflated binding, switching the typeface for total rows and toggling the counted, difference and
 * separator views. Layout attributes can preset the background, the label and semibold amounts.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosRegisterSummaryItemBinding
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

open class PosRegisterSummaryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class Params(override val viewType: Int = 0,
                 val label: String? = null,
                 @ColorRes val labelTextColor: Int? = null,
                 val expectedText: String? = null,
                 @ColorRes val expectedColor: Int? = null,
                 val countedText: String? = null,
                 @ColorRes val countedColor: Int? = null,
                 val diffTextAndColor: Pair<String?, Int?>? = null,
                 val showCounted: Boolean = false,
                 val showDiff: Boolean = false,
                 val isForTotal: Boolean = false,
                 @ColorRes val textColor: Int? = null,
                 val showHorizontalLine: Boolean = false,
                 val margins: Int? = null,
                 @DrawableRes val background: Int? = null
    ) : AdapterItemViewParams() {
        companion object {
            /**
             * Amounts are formatted by currency.parseDouble, so with a null currency the expected
             * and difference texts are null; textColor, margins and background are left null.
             */
            fun createParams(viewType: Int = 0, label: String? = null,
                             @ColorRes labelTextColor: Int? = null, expected: Double? = null, counted: Double? = null,
                             diff: Double? = null, showCounted: Boolean, isForTotal: Boolean = false, showHorizontalLine: Boolean = false,
                             currency: Currency? = null): Params {
                // The difference shows only when counted is shown and diff is non-zero. Example:
                // expected 100, counted 90, diff -10 yields a counted text, a red difference and a
                // visible diff. Counted 100 with diff 0 leaves the counted text empty and hides
                // the diff.
                return Params(viewType, label, labelTextColor, currency?.parseDouble(expected), getGreenColorIfPositiveElseRed(expected),
                              getFormattedCountedText(counted, diff, currency), getGreenColorIfPositiveElseRed(counted),
                              getDiffTextAndColor(diff, currency), showCounted, showCounted && DoubleUtils.isNotZero(diff),
                              isForTotal, showHorizontalLine = showHorizontalLine)
            }

            /**
             * Row with just a label and counted text: gray label, separator line, middle-shadow
             * background; expected and difference stay unset.
             */
            fun createDefaultViewParams(label: String?, countedText: String?) =
                Params(label = label, labelTextColor = R.color.gray, countedText = countedText, showCounted = true, showHorizontalLine = true,
                       background = R.drawable.rounded_middle_shadow)

            /**
             * Flagged as a total, so assignParams uses the semibold typeface; it also gets a
             * darker label and the bottom-shadow background.
             */
            fun createParamsForTotal(label: String?, countedText: String?) =
                Params(label = label, countedText = countedText, showCounted = true, showHorizontalLine = true,
                       isForTotal = true, labelTextColor = R.color.gray_very_dark, background = R.drawable.rounded_bottom_shadow)

            /**
             * Gives red_status when DoubleUtils reports the amount below zero and gray_very_dark
             * in every other case.
             */
            private fun getGreenColorIfPositiveElseRed(expected: Double?) = if (DoubleUtils.isLessThanZero(expected))
                R.color.red_status
            else R.color.gray_very_dark

            /**
             * When the difference is zero this is an empty string, whatever the currency.
             */
            private fun getFormattedCountedText(counted: Double?, diff: Double?, currency: Currency?) = if (DoubleUtils.isNotZero(diff))
                currency?.parseDouble(counted)
            else ""

            /**
             * The colour is never null: green_status with a plus sign before the formatted amount
             * when diff is above zero, red_status otherwise, zero included.
             */
            private fun getDiffTextAndColor(diff: Double?, currency: Currency?): Pair<String?, Int> {
                return if (DoubleUtils.isGreaterThanZero(diff))
                    currency?.parseDouble(diff)?.let { "+$it" } to R.color.green_status
                else
                    currency?.parseDouble(diff) to R.color.red_status
            }
        }
    }

    /**
     * Protected in an open class, so subclasses can reach the inflated views.
     */
    protected val binding: ViewPosRegisterSummaryItemBinding = DataBindingUtils.inflateView(this, R.layout.view_pos_register_summary_item)

    init {
        // Styleable index 0 is the background (default middle shadow), 1 the label text and 2 a
        // flag for semibold amounts; the TypedArray is recycled after reading.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PosRegisterSummaryItemView, 0, 0)
        setBackgroundResource(array.getResourceId(0, R.drawable.rounded_middle_shadow))
        setLabel(array.getString(1))
        if (array.getBoolean(2, false)) setSemiBold()
        array.recycle()
    }

    /**
     * Sends every background change, including the one made in the init block, to binding.root
     * instead of this layout.
     */
    override fun setBackgroundResource(@DrawableRes background: Int) {
        binding.root.setBackgroundResource(background)
    }

    /**
     * Changes only the three amount views; the label keeps its typeface.
     */
    private fun setSemiBold() {
        val typefaceSemiBold = FontUtils.getTypefaceSemiBold(context)
        binding.expected.typeface = typefaceSemiBold
        binding.counted.typeface = typefaceSemiBold
        binding.diff.typeface = typefaceSemiBold
    }

    fun setLabel(label: String?) {
        binding.label.text = label
    }

    private fun setTypeFace(typeface: Typeface?) {
        binding.expected.typeface = typeface
        binding.counted.typeface = typeface
        binding.diff.typeface = typeface
        binding.label.typeface = typeface
    }

    /**
     * setTypeFace resets all four views, so a semibold style set from attributes lasts only until
     * the first assignParams call.
     */
    fun assignParams(item: Params) {
        val typeface = if (item.isForTotal) FontUtils.getTypefaceSemiBold(context) else FontUtils.getTypefaceRegular(context)
        setTypeFace(typeface)

        // A null label, colour or background leaves the value already on the view, while the
        // expected and counted texts are always overwritten, even with null.
        item.labelTextColor?.let { binding.label.setTextColor(ContextCompat.getColor(context, it)) }
        binding.horizontalLine.visibility = if (item.showHorizontalLine) View.VISIBLE else View.GONE
        item.label?.let { binding.label.text = it }

        binding.expected.text = item.expectedText
        item.expectedColor?.let { binding.expected.setTextColor(ContextCompat.getColor(context, it)) }

        binding.counted.visibility = if (item.showCounted) View.VISIBLE else View.GONE
        binding.counted.text = item.countedText
        item.countedColor?.let { binding.counted.setTextColor(ContextCompat.getColor(context, it)) }

        binding.diff.visibility = if (item.showDiff) View.VISIBLE else View.GONE
        // A null pair leaves the previous difference text; a null colour inside the pair keeps the
        // previous colour.
        item.diffTextAndColor?.let {
            binding.diff.text = it.first
            it.second?.let { color -> binding.diff.setTextColor(ContextCompat.getColor(context, color)) }
        }

        item.background?.let { binding.root.setBackgroundResource(it) }
    }
}
