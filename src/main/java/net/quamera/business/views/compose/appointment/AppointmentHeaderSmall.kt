/*
 * Lets view-based layouts host the shared HeaderSmall composable inside a FrameLayout.
 * Construction inflates the compose layout into this frame, and assign then fills it.
 */
package net.quamera.business.views.compose.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams

class AppointmentHeaderSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated during construction, so the compose view exists before assign is called.
     */
    private var binding: ViewComposeBinding =
        DataBindingUtils.inflateView(this, R.layout.view_compose)

    /**
     * Each call replaces earlier content, and the frame shows nothing until the first call.
     */
    fun assign(params: HeaderSmallParams) {
        binding.composeView.setContent {
            HeaderSmall(
                params = params,
                modifier = Modifier.testTag("appointment_header_small_header_small")
            )
        }
    }
}
