/*
 * Lets view-based layouts show the SuggestedAIBadge composable. It inflates a compose binding into
 * a LinearLayout and sets the content once, during construction.
 */
package net.quamera.business.views.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.onboarding.SuggestedAIBadge

class SuggestedAIBadgeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	private val binding: ViewComposeBinding =
		DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding

	init {
		binding.composeView.setContent {
			// No modifier is passed here, so the badge gets the default empty Modifier.
			SuggestedAIBadge()
		}
	}
}
