/*
 * Shows a compact commission summary: the layout is inflated into this view once at construction,
 * and assign fills the week and month amounts and labels the month row with the current month's
 * name.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCommissionPreviewBinding
import net.quamera.business.lib.data.business.commissions.CommissionThin
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.LocalizationHelper

class CommissionPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCommissionPreviewBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_commission_preview, this, true)
    }

    fun assign(commissionStats: CommissionThin?) {
        // A null argument leaves the values shown before untouched instead of clearing them.
        if (commissionStats == null) return
        binding.week.text = commissionStats.currentWeek
        // The month label comes from today's date, not from the data passed in, so it names
        // whichever month it is when assign runs.
        val calendar = CalendarUtils.getCalendarInstance()
        binding.month.setLabel(LocalizationHelper.formatLongMonthOnly(calendar.time))
        binding.month.text = commissionStats.currentMonth
    }
}
