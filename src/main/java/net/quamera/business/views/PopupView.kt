/*
 * Fills a popup view with a title, an optional description and a close action. The layout is
 * inflated into this view, and assign drives everything: it stores the popup type, hands the bound
 * views to the base class's confViews, renders the title as HTML, fills the description and wires
 * the close button. The popup type must be stored before the description is set, because the
 * description colour is read from it.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import net.quamera.business.R
import net.quamera.business.databinding.ViewPopupBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils

class PopupView : BasePopupView {

    private val binding = DataBindingUtils.inflateView<ViewPopupBinding>(this, R.layout.view_popup)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        id = R.id.popup_id
        // An empty listener still makes the view clickable, so taps on the popup are consumed
        // here.
        setOnClickListener { }
    }

    @JvmOverloads
    fun assign(
        popupType: PopupType,
        title: String?,
        description: String? = null,
        onCloseClicked: Runnable = Runnable {  },
        onDescriptionSpanClicked: ClickableSpanTextView.Listener? = null,
    ) {
        this.popupType = popupType

        // The last argument is false for both null and "", so an empty description counts as none.
        confViews(
            binding.root,
            binding.title,
            binding.description,
            binding.close,
            !description.isNullOrEmpty(),
        )

        binding.title.text = ContextUtils.fromHtml(title)

        setDescriptionWithClickableSpans(description, onDescriptionSpanClicked)

        binding.close.setOnClickListener { onCloseClicked.run() }
    }

    private fun setDescriptionWithClickableSpans(
        description: String?,
        onDescriptionSpanClicked: ClickableSpanTextView.Listener?,
    ) {
        if (!description.isNullOrEmpty()) {
            // Only with a listener does the description get spans in the popup type's colour, and
            // it is shown explicitly.
            if (onDescriptionSpanClicked != null) {
                binding.description.setSpannableText(description, popupType.descriptionColor)
                binding.description.visibility = View.VISIBLE
                binding.description.listener = onDescriptionSpanClicked
            } else {
                TextViewUtils.setTextAndVisibility(binding.description, description)
            }
        } else {
            // Null and empty descriptions both reach the helper as null.
            TextViewUtils.setTextAndVisibility(binding.description, null)
        }
    }
}
