/*
 * Hosts the Compose content for a prepayment-required toggle inside a classic View, so XML layouts
 * can use it. Public fields become the parameters of PrepaymentRequired each time the content
 * composes. User actions go out through the listener interface, and the view keeps no state of its
 * own from them. The host writes the fields and sets the listener, in any order after
 * construction.
 */
package net.quamera.business.views.prepayment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.compose.payments.PrepaymentRequired
import net.quamera.business.views.compose.payments.PrepaymentRequiredParams

class PrepaymentRequiredToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Initialised before the init block runs, because property initialisers and init blocks run in
     * declaration order and init needs composeView.
     */
    private val binding: ViewComposeBinding =
        inflateView(R.layout.view_compose)

    var listener: PrepaymentRequiredListener? = null
    /**
     * Plain field rather than snapshot state, so its value is only picked up when the content
     * composes.
     */
    var isToggleChecked = true
    /**
     * Snapshot state: assigning it recomposes the content.
     */
    var available by mutableStateOf(false)
    var iconVisible by mutableStateOf(true)

    init {

        binding.composeView.setContent {

            // Reads listener when the callback fires, not when it is built, so a listener set
            // after init still gets events; with no listener the event is dropped.
            val onCheckedChange: (Boolean) -> Unit = { checked: Boolean ->
                listener?.onCheckedChanged(checked)
            }

            val onIconClick: () -> Unit = {
                listener?.onIconClicked()
            }

            PrepaymentRequired(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = PrepaymentRequiredParams(
                    isToggleChecked,
                    onCheckedChange,
                    available,
                    onIconClick,
                    iconVisible
                )
            )

        }
    }

    /**
     * onCheckedChanged only reports the new value; the view does not update isToggleChecked
     * itself.
     */
    interface PrepaymentRequiredListener {
        fun onCheckedChanged(checked: Boolean)
        fun onIconClicked()
    }
}
