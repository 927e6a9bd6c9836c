/*
 * Shows a hint popup with a title, a body, an optional avatar and tappable child options. assign
 * stores the hint, the avatar and the height cap, then assignData renders them. A child that has a
 * body is rendered in place and shows the back button, which redraws the stored top-level hint. A
 * child without a body passes its hintKey to the listener. onMeasure applies the stored cap to the
 * whole view.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewHintPopupBinding
import net.quamera.business.lib.data.business.hints.Hint
import net.quamera.business.utils.ContextUtils

class HintPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this view when it is inflated.
     */
    private val binding = DataBindingUtil.inflate<ViewHintPopupBinding>(LayoutInflater.from(context), R.layout.view_hint_popup, this, true)

    private var hint: Hint? = null
    private var avatar: String? = null
    private var maxHeight: Int? = null

    var listener: Listener? = null

    init {
        // Close is forwarded only after assign has set a hint.
        binding.close.setOnClickListener {
            hint?.let {
                listener?.onCloseClicked()
            }
        }
        binding.back.setOnClickListener {
            hint?.let {
                // Back always returns to the hint given to assign and not to the previous level,
                // because drilling into children never updates the stored hint.
                assignData(avatar, it)
                binding.back.visibility = View.GONE
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Until assign sets a cap, the parent's height spec is used unchanged, and after that the
        // height is limited with AT_MOST.
        val heightSpec = maxHeight?.let {
            MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST)
        } ?: heightMeasureSpec

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    fun assign(avatar: String?, hint: Hint, maxHeight: Int) {
        this.hint = hint
        this.avatar = avatar
        this.maxHeight = maxHeight

        // The content area gets the cap minus the two dimensions, so if they resolve to 16px and
        // 96px, a cap of 600 leaves 488.
        binding.contentLayout.maxHeight =
            maxHeight -
                    resources.getDimensionPixelSize(R.dimen.offset_8dp) -
                    resources.getDimensionPixelSize(R.dimen.height_48dp)

        assignData(avatar, hint)
    }

    private fun assignData(avatar: String?, hint: Hint) {
        // A null avatar leaves the image that was shown before.
        avatar?.let {
            binding.avatar.setImage(it)
        }
        binding.title.text = ContextUtils.fromHtml(hint.title)
        binding.description.text = ContextUtils.fromHtml(hint.body)

        // The old options are cleared so that repeated renders do not stack, and the list stays
        // hidden unless a child is added.
        binding.childrenLayout.removeAllViews()
        binding.childrenLayout.visibility = View.GONE
        val children = hint.children
        children?.forEachIndexed { index, child ->
            AppCompatTextView(ContextThemeWrapper(context, if (index == children.size - 1) R.style.HintOptionLast else R.style.HintOption)).apply {
                text = ContextUtils.fromHtml(child.title)
                setOnClickListener {
                    if (!child.body.isNullOrEmpty()) {
                        assignData(avatar, child)
                        binding.back.visibility = View.VISIBLE
                    } else {
                        // A child with neither a body nor a hintKey does nothing when tapped.
                        child.hintKey?.let {
                            listener?.onChildrenRedirectClicked(it)
                        }
                    }
                }
                binding.childrenLayout.addView(this)
            }
        }
        if (children?.isNotEmpty() == true) {
            binding.childrenLayout.visibility = View.VISIBLE
        }
    }

    interface Listener {
        fun onChildrenRedirectClicked(hintKey: String)
        fun onCloseClicked()
    }
}
