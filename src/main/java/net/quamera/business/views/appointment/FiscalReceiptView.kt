/*
 * Shows a fiscal receipt list item, drawn in Compose, inside a classic view. The content lambda is
 * set once in init and reads params, which is Compose state. Each assign therefore recomposes the
 * item instead of setting new content. While params is null, nothing is drawn.
 */
package net.quamera.business.views.appointment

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
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListItem
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListItemParams

class FiscalReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var binding =
        DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding
    /**
     * Backed by mutableStateOf so the composition observes writes made in assign.
     */
    private var params: FiscalReceiptListItemParams? by mutableStateOf(null)

    init {
        // Called only once; updates arrive through params rather than through further setContent
        // calls.
        binding.composeView.setContent {
            params?.let {
                FiscalReceiptListItem(params = it, modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }

    /**
     * Replacing the value triggers recomposition, with 16dp horizontal padding applied to the
     * item.
     */
    fun assign(fiscalReceiptParams: FiscalReceiptListItemParams) {
        this.params = fiscalReceiptParams
    }
}
