/*
 * Wraps the shared Compose CalendarBar in a FrameLayout so view-based layouts can use it. The
 * Compose content set in init reads params, a snapshot state, so each assign call both toggles the
 * view's visibility and makes the bar recompose with the new values.
 */
package net.quamera.business.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.banners.CalendarBar
import net.quamera.common.ui.banners.CalendarBarParams

class CalendarBarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
	private var binding: ViewComposeBinding =
		DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding

	/**
	 * This is snapshot state, so a write from assign makes the setContent block below recompose.
	 */
	private var params by mutableStateOf<CalendarBarParams?>(null)

	init {
		binding.composeView.setContent {
			params?.let {
				CalendarBar(it, Modifier.statusBarsPadding())
			}
		}
	}

	fun assign(params: CalendarBarParams?) {
		// Null gives GONE, which frees the layout space, and the content then draws nothing.
		this.visibility = if (params != null) View.VISIBLE else View.GONE
		this.params = params
	}
}
