/*
 * Hosts a Compose Hint inside a classic LinearLayout. The params property is backed by Compose
 * state, and the content lambda set in init reads it. Assigning params from view code therefore
 * recomposes the content with the new hint. While params is null, nothing is drawn inside the
 * theme.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.walkthroughs.Hint
import net.quamera.business.views.compose.walkthroughs.HintParams

class HintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewComposeBinding = DataBindingUtils.inflateView(this, net.quamera.business.R.layout.view_compose)

    private val paramsState = mutableStateOf<HintParams?>(null)
    var params: HintParams?
        set(value) {
            paramsState.value = value
        }
        get() = paramsState.value

    /**
     * Runs after binding and paramsState are initialised, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        binding.composeView.setContent {
            QuameraBizTheme {
                params?.let {
                    Hint(
                        params = it,
                        hintIndicatorPosition = null,
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }
    }
}
