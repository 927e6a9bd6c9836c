/*
 * Shows a migration banner only in migration phase 3 when a last date is known. Its title carries
 * the number of days left until that date. Taps on the learn-more control are forwarded to a
 * Listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewMigrationBinding
import net.quamera.business.lib.data.config.Config
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import kotlin.math.max

class MigrationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding: ViewMigrationBinding

	/**
	 * Read at click time, so it can be set or replaced after construction; while it is null, taps
	 * do nothing.
	 */
	var listener: Listener? = null

	init {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_migration, this, true)
		binding.learnMore.setOnClickListener { listener?.onLearnMoreClicked() }
	}

	fun assign(config: Config?) {
		if (config != null && config.migrationPhase == 3 && config.migrationPhaseLastDate != null) {
			visibility = View.VISIBLE
			val now = CalendarUtils.getCalendarInstance()
			// The daysBetween result is clamped at zero, so a last date already passed shows 0
			// days; e.g. a result of -3 becomes 0, while 5 stays 5.
			val diff = max(DateUtils.daysBetween(now.time, config.migrationPhaseLastDate), 0)
			// diff both picks the plural form and fills its count, and that phrase is placed into
			// the migration_title format string.
			binding.title.text = String.format(context.getString(R.string.migration_title), resources.getQuantityString(R.plurals.plural_day, diff, diff))
		} else {
			// Any other config, including null, hides the banner entirely.
			visibility = View.GONE
		}
	}

	interface Listener {
		fun onLearnMoreClicked()
	}
}
