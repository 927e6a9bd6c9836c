/*
 * Hosts a Compose profile hint inside a classic view by inflating a layout that holds a
 * ComposeView and setting its content once in init. The hint's visibility comes from the
 * observable visible property, so assigning it recomposes the hint without another setContent
 * call. The cancel action goes to the nullable listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.ProfileHint
import net.quamera.business.views.compose.ProfileHintParams
import net.quamera.common.ui.utils.parseBold

class ProfileHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var binding: ViewComposeBinding =
        DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding

    var listener: ProfileHintListener? = null

    /**
     * This is backed by Compose snapshot state, so writes from outside recompose the content set
     * in init; it starts hidden.
     */
    var visible by mutableStateOf(false)

    init {
        binding.composeView.setContent {
            QuameraBizTheme {
                ProfileHint(
                    params = ProfileHintParams(
                        text = context.getString(R.string.walkthroughs_after_onboarding_wt_hint1).parseBold(),
                        visible = visible,
                        onCancelClicked = {
                            listener?.onCancelClicked()
                        },
                    )
                )
            }
        }
    }

    interface ProfileHintListener {
        fun onCancelClicked()
    }

}
