/*
 * Hosts a Compose loading label inside a view-based layout. The inflated root receives Compose
 * content, and nothing is drawn until assign is called.
 */
package net.quamera.business.views.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeLoadingBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.theme.QuameraTheme

class ComposeLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding = DataBindingUtils.inflateView<ViewComposeLoadingBinding>(
        this, R.layout.view_compose_loading
    )

    fun assign() {
        // Sets the content to a single Text with the loading string in the theme's paragraph style
        // and secondary color. Calling assign again replaces it.
        binding.root.setContent {
            Text(
                text = stringResource(R.string.loading),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}
