/*
 * Shows one break as a single row whose text is the time range from one Hour to another, formatted
 * by LocalizationHelper with the view's context.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewBreakItemBinding
import net.quamera.business.lib.data.Hour
import net.quamera.business.utils.LocalizationHelper

class BreakItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBreakItemBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_break_item, this, true)
    }

    fun assign(from: Hour, till: Hour) {
        binding.hours.text = LocalizationHelper.formatHours(context, from, till)
    }
}
