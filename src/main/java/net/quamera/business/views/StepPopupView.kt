/*
 * Shows a step-by-step popup that pages through parallel lists of titles and descriptions, with a
 * step counter, a close button and a Compose "next" button. assign copies the lists, configures
 * the shared popup views, then calls confStep to render the current step. Each press of the button
 * increments step and re-renders, until the last title, where the same button acts as close.
 * Listener receives each new step index and every close request.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.databinding.ViewStepPopupBinding
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton

class StepPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView(context, attrs, defStyleAttr) {

    private val binding = inflateView(R.layout.view_step_popup) as ViewStepPopupBinding
    private val titles: MutableList<String> = mutableListOf()
    private val descriptions: MutableList<String> = mutableListOf()

    private var step: Int = 0
    private var buttonText by mutableStateOf("")
    var listener: Listener? = null

    init {
        id = R.id.popup_id
        // An empty click listener makes the popup consume taps, so they do not fall through to
        // views behind it.
        setOnClickListener { }
        binding.close.setOnClickListener { listener?.onCloseClicked() }
        binding.next.apply {
            // This shows the "next" label until assign runs, after which confStep replaces the
            // content.
            setContent {
                buttonText = stringResource(R.string.next)
                PopupButton(buttonText)
            }
        }
    }

    fun assign(
        popupType: PopupType,
        titles: ArrayList<String>?,
        descriptions: ArrayList<String>?
    ) {
        this.popupType = popupType
        this.titles.clear()
        this.descriptions.clear()
        // Null lists become empty. titles.size then drives both the counter total and the
        // last-step check.
        this.titles.addAll(titles ?: emptyList())
        this.descriptions.addAll(descriptions ?: emptyList())
        confViews(
            rootView = binding.root,
            titleView = binding.title,
            descriptionView = binding.description,
            closeView = binding.close,
            hasDescription = !descriptions.isNullOrEmpty()
        )
        confStep()
    }

    private fun confStep() {
        // The counter is one-based over the title count. For example, step 0 with 3 titles gives
        // "1" and "3" joined by the slash-with-spaces format.
        binding.step.text = StringUtils.format2Values(
            (step + 1).toString(),
            titles.size.toString(),
            StringUtils.Format2Values.SLASH_WITH_SPACES
        )
        // getOrNull stops an out-of-range step from throwing; the title is then cleared, and
        // setTextAndVisibility receives null for the description.
        binding.title.text = titles.getOrNull(step)
        binding.description.setTextAndVisibility(descriptions.getOrNull(step))
        binding.next.apply {
            setContent {
                // On the last step the label becomes got_it, for example at step 2 with 3 titles.
                // With no titles, 0 >= -1 holds, so got_it shows at once.
                buttonText = stringResource(if (step >= titles.size - 1) R.string.got_it else R.string.next)
                PopupButton(buttonText)
            }
        }
    }

    @Composable
    private fun PopupButton(buttonText: String) {
        QuameraBizTheme {
            SecondaryButton(
                text = buttonText,
                size = ActionButtonParams.Size.Medium,
                onClick = {
                    if (step >= titles.lastIndex) listener?.onCloseClicked()
                    else {
                        // step is incremented before confStep so the new step is drawn, and the
                        // listener gets the new index, e.g. 1 after the first press.
                        step++
                        confStep()
                        listener?.onNextClicked(step)
                    }
                }
            )
        }
    }

    interface Listener {
        fun onNextClicked(step: Int)
        fun onCloseClicked()
    }
}
