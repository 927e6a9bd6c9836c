/*
 * Hosts the Compose DepositRequired content inside a plain FrameLayout by way of the inflated
 * layout's ComposeView. The content reads a params value held in Compose state. Calling assign
 * replaces that value, so the content recomposes with the new data. Nothing is drawn before the
 * first assign.
 */
package net.quamera.business.views.payments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.payments.DepositRequired
import net.quamera.business.views.compose.payments.DepositRequiredParams
import net.quamera.common.ui.theme.QuameraTheme

class DepositRequiredView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding
    /**
     * Held as snapshot state so that a write from assign makes the content set in init recompose.
     */
    private var params: DepositRequiredParams? by mutableStateOf(null)

    init {
        binding.composeView.setContent {
            // While params is still null the composition emits nothing, so the view stays empty.
            params?.let {
                DepositRequired(
                    Modifier
                        .background(QuameraTheme.colors.backgroundPrimary)
                        .padding(horizontal = 16.dp),
                    it
                )
            }
        }
    }

    fun assign(params: DepositRequiredParams) {
        this.params = params
    }

}
